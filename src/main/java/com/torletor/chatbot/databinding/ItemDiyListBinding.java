/*
 * Declares the views of one DIY list row and its bean variable, which is set through the abstract
 * setBean. The static methods build the row from R.layout.item_diy_list or wrap a row already
 * inflated.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

import model.DiyBean;

/** Binding of item_diy_list (DiyListViewBinder): one DIY companion. */
public abstract class ItemDiyListBinding extends ViewDataBinding {
    @NonNull public final ImageView ivMore;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvPublic;

    /**
     * Holds the last bean passed to setBean; there is no getter, so the row's owner keeps its own
     * reference.
     */
    @Nullable protected DiyBean mBean;

    protected ItemDiyListBinding(Object component, View root, int localFieldCount, ImageView ivMore,
            TextView tvDesc, TextView tvName, TextView tvPublic) {
        super(component, root, localFieldCount);
        this.ivMore = ivMore;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvPublic = tvPublic;
    }

    public abstract void setBean(@Nullable DiyBean bean);

    @NonNull
    public static ItemDiyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attach) {
        // With attach false, the row takes layout params from parent but is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_diy_list, parent, attach);
    }

    @NonNull
    public static ItemDiyListBinding bind(@NonNull View view) {
        return (ItemDiyListBinding) bind(null, view, R.layout.item_diy_list);
    }
}
