/*
 * Concrete binding of a DIY list row. setBean stores the bean, marks it dirty and requests a
 * rebind. executeBindings then clears the mask and rewrites the name, the description and the
 * public tag's visibility together.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torletor.chatbot.BR;
import com.torletor.chatbot.R;

import model.DiyBean;

/** Binds item_diy_list to the bean: name, description, and the "public" tag for a public companion. */
public class ItemDiyListBindingImpl extends ItemDiyListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ivMore has no expression and is found by id in slot 4. Slots 1 to 3 are the bound text
        // views and slot 0 is the root.
        sViewsWithIds.put(R.id.ivMore, 4);
    }

    private static final long DIRTY_BEAN = 0x1L;
    private static final long DIRTY_ALL = 0x2L;

    /**
     * -1 marks every bit dirty until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public ItemDiyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDiyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.tvName.setTag(null);
        this.tvPublic.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        // The first pass runs with DIRTY_ALL, so a row bound before setBean shows empty text and a
        // hidden tag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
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
        // Returns true only for BR.bean; a value of another type fails with ClassCastException in
        // the cast.
        if (variableId == BR.bean) {
            setBean((DiyBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable DiyBean bean) {
        this.mBean = bean;
        synchronized (this) {
            mDirtyFlags |= DIRTY_BEAN;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both bits lead to the same full update. For example, a bean with isPublic true gives
        // VISIBLE, while isPublic false or a null bean gives GONE. A null bean also sets both
        // texts to null, which shows empty text.
        if ((dirtyFlags & (DIRTY_BEAN | DIRTY_ALL)) != 0) {
            DiyBean bean = mBean;
            // TextViewBindingAdapter.setText skips the call when the new text equals the shown
            // one, so rebinding an unchanged row doesn't reset the text.
            TextViewBindingAdapter.setText(this.tvName, bean != null ? bean.getName() : null);
            TextViewBindingAdapter.setText(this.tvDesc, bean != null ? bean.getDesc() : null);
            this.tvPublic.setVisibility(bean != null && bean.isPublic() ? View.VISIBLE : View.GONE);
        }
    }
}
