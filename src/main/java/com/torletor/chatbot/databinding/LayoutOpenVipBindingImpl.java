package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torletor.chatbot.R;

/** Binding of R.layout.layout_open_vip: the root is tagged "layout/layout_open_vip_0", the views are found by id. */
public class LayoutOpenVipBindingImpl extends LayoutOpenVipBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOpenVipTips, 1);
        sViewsWithIds.put(R.id.tvOpenVip, 2);
    }

    private long mDirtyFlags = -1L;

    public LayoutOpenVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutOpenVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        setRootTag(root);
        init();
        invalidateAll();
    }

    /** Wires the listeners that read the variables at click time. */
    private void init() {
        tvOpenVip.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onVipHintClick(v);
        });
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 == variableId) {
            setViewModel((com.prinerix.ailover.msg.viewmodel.ConversationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.msg.viewmodel.ConversationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
