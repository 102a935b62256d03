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
import com.torletor.chatbot.R;

/** Binding of dialog_love_master_bottom (LoveMasterBottomDialog): sex, mode and start. */
public abstract class DialogLoveMasterBottomBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvBoy;

    @NonNull
    public final TextView tvGirl;

    @NonNull
    public final TextView tvMode1;

    @NonNull
    public final TextView tvMode2;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvClose;

    protected DialogLoveMasterBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvBoy, TextView tvGirl, TextView tvMode1, TextView tvMode2, TextView tvStart, TextView tvClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.tvMode1 = tvMode1;
        this.tvMode2 = tvMode2;
        this.tvStart = tvStart;
        this.tvClose = tvClose;
    }

    @NonNull
    public static DialogLoveMasterBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogLoveMasterBottomBinding>inflateInternal(inflater, R.layout.dialog_love_master_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoveMasterBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoveMasterBottomBinding bind(@NonNull View view) {
        return (DialogLoveMasterBottomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_love_master_bottom);
    }
}
