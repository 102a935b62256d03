/*
 * Concrete binding of the DIY list layout. It maps the inflated views into a slot array, hands
 * them to the base class, and wires the two create buttons to the click proxy. Each setter records
 * its variable in a dirty bit mask and requests a rebind. executeBindings later reads and clears
 * that mask and sets the button listeners, which call the proxy that is current when the click
 * happens.
 */
package com.torletor.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.prinerix.ailover.diy.ui.DiyListFragment;
import com.prinerix.ailover.diy.viewmodel.DiyListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qgame.animplayer.AnimView;
import com.torletor.chatbot.BR;
import com.torletor.chatbot.R;

/** Binds fragment_diy_list: the two create buttons call click.go2diy(1) (boy) and go2diy(2) (girl). */
public class FragmentDiyListBindingImpl extends FragmentDiyListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // views with an id and no binding expression, by their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and slots 1 and 2 are the two create buttons, which carry
        // expressions and are found by their layout tags instead. The array size of 10 passed to
        // mapBindings covers slots 0 to 9.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.layoutCreateAnim, 5);
        sViewsWithIds.put(R.id.animView, 6);
        sViewsWithIds.put(R.id.viewAnim, 7);
        sViewsWithIds.put(R.id.ivAnim, 8);
        sViewsWithIds.put(R.id.animWhiteBg, 9);
    }

    /**
     * There is one dirty bit per variable plus DIRTY_ALL for a full rebind, and they combine with
     * OR; for example, setting vm and then click gives 0x3.
     */
    private static final long DIRTY_VM = 0x1L;
    private static final long DIRTY_CLICK = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The listener reads mClick at click time, not at bind time, so it follows the latest proxy
     * and does nothing once the proxy is null.
     */
    private final View.OnClickListener mCallback1 = v -> {
        DiyListFragment.ClickProxy click = mClick;
        if (click != null) click.go2diy(1);
    };
    private final View.OnClickListener mCallback2 = v -> {
        DiyListFragment.ClickProxy click = mClick;
        if (click != null) click.go2diy(2);
    };

    /**
     * -1 sets every bit, so the binding counts as pending from construction until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public FragmentDiyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentDiyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AnimView) bindings[6],
                (View) bindings[9],
                (ImageView) bindings[8],
                (FrameLayout) bindings[5],
                (RecyclerView) bindings[4],
                (SmartRefreshLayout) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (FrameLayout) bindings[7]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tags mapBindings read to find these views, so the view tags are free after
        // binding.
        this.mboundView0.setTag(null);
        this.tvCreateBoy.setTag(null);
        this.tvCreateGirl.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        // Forces a first full pass, so the listeners are set even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it; DIRTY_ALL alone makes executeBindings
            // redo every binding.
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
        if (variableId == BR.vm) {
            setVm((DiyListViewModel) variable);
            return true;
        }
        if (variableId == BR.click) {
            setClick((DiyListFragment.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable DiyListViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VM;
        }
        // notifyPropertyChanged tells this binding's observers about the new vm, and requestRebind
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable DiyListFragment.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= DIRTY_CLICK;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask under the lock, so a setter that runs during the view updates
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the click and full-rebind bits lead to work. For example, mask 0x2 after
        // setClick(proxy) attaches both callbacks, and after setClick(null) both listeners are set
        // to null.
        if ((dirtyFlags & (DIRTY_CLICK | DIRTY_ALL)) != 0) {
            boolean hasClick = mClick != null;
            this.tvCreateBoy.setOnClickListener(hasClick ? mCallback1 : null);
            this.tvCreateGirl.setOnClickListener(hasClick ? mCallback2 : null);
        }
    }
}
