/*
 * Declares the single view handle of the DIY main layout, a container frame, and the static ways
 * to inflate that layout or wrap a tree already inflated.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/** Binding of fragment_diy_main (DiyMainFragment): the container of the DIY list. */
public abstract class FragmentDiyMainBinding extends ViewDataBinding {
    @NonNull public final FrameLayout flContainer;

    protected FragmentDiyMainBinding(Object component, View root, int localFieldCount, FrameLayout flContainer) {
        super(component, root, localFieldCount);
        this.flContainer = flContainer;
    }

    @NonNull
    public static FragmentDiyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attach) {
        // Returns the binding class registered for fragment_diy_main, typed by the assignment.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_diy_main, parent, attach);
    }

    @NonNull
    public static FragmentDiyMainBinding bind(@NonNull View view) {
        // No DataBindingComponent is passed, and the cast relies on the view being the root of
        // this layout.
        return (FragmentDiyMainBinding) bind(null, view, R.layout.fragment_diy_main);
    }
}
