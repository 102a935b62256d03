/*
 * Integer ids of the data-binding variables. A binding's setVariable matches its own id;
 * ActivityMainBindingImpl accepts only vm (7).
 */
package com.torletor.chatbot;

/** Binding variable ids, matching InnerBrLookup in DataBinderMapperImpl. */
public class BR {
    public static final int _all = 0;
    public static final int aiAndSelectViewModel = 1;
    public static final int bean = 2;
    public static final int click = 3;
    public static final int clickProxy = 4;
    public static final int viewModel = 5;
    public static final int viewmodel = 6;
    public static final int vm = 7;
}
