package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.torletor.chatbot.R;

/** Binding of layout_open_vip, the VIP overlay of the conversation (FragmentConversationBindingImpl passes it the view model as variable 5). */
public abstract class LayoutOpenVipBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvOpenVipTips;

    @NonNull
    public final TextView tvOpenVip;

    @Bindable
    protected ConversationViewModel mViewModel;

    protected LayoutOpenVipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvOpenVipTips, TextView tvOpenVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOpenVipTips = tvOpenVipTips;
        this.tvOpenVip = tvOpenVip;
    }

    public abstract void setViewModel(@Nullable ConversationViewModel viewModel);

    @Nullable
    public ConversationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutOpenVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutOpenVipBinding>inflateInternal(inflater, R.layout.layout_open_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutOpenVipBinding bind(@NonNull View view) {
        return (LayoutOpenVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_open_vip);
    }
}
