package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torletor.chatbot.R;

/** Binding of R.layout.dialog_love_master_bottom: the root is tagged "layout/dialog_love_master_bottom_0", the views are found by id. */
public class DialogLoveMasterBottomBindingImpl extends DialogLoveMasterBottomBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvBoy, 2);
        sViewsWithIds.put(R.id.tvGirl, 3);
        sViewsWithIds.put(R.id.tvMode1, 4);
        sViewsWithIds.put(R.id.tvMode2, 5);
        sViewsWithIds.put(R.id.tvStart, 6);
        sViewsWithIds.put(R.id.tvClose, 7);
    }

    private long mDirtyFlags = -1L;

    public DialogLoveMasterBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogLoveMasterBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
        );
        setRootTag(root);
        init();
        invalidateAll();
    }

    /** Wires the listeners that read the variables at click time. */
    private void init() {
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
        return false;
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
