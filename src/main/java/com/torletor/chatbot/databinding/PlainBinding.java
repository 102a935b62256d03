/*
 * A binding with no views, variables or expressions, for a layout that only needs a
 * ViewDataBinding attached to its root.
 */
package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** No-op binding shared by the layouts that bind nothing: no variables, fields or views. */
public class PlainBinding extends ViewDataBinding {
    public PlainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Attaches this binding to the root, so a lookup on that view finds it.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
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
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: there is never anything to bind, so a rebind requested by invalidateAll
        // runs the empty executeBindings.
        return false;
    }
}
