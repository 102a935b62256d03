package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.prinerix.ailover.view.MyViewPager;
import com.torletor.chatbot.R;

/** Binding of fragment_conversation_viewpager: pages of ConversationFragment. */
public abstract class FragmentConversationViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final MyViewPager conversationPager;

    protected FragmentConversationViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, MyViewPager conversationPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversationPager = conversationPager;
    }

    @NonNull
    public static FragmentConversationViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentConversationViewpagerBinding>inflateInternal(inflater, R.layout.fragment_conversation_viewpager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConversationViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentConversationViewpagerBinding bind(@NonNull View view) {
        return (FragmentConversationViewpagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_conversation_viewpager);
    }
}
