/*
 * Declares the views and the two variables of the DIY list layout, a view model and a click proxy,
 * for a concrete subclass to fill and bind. The static methods build the views from
 * R.layout.fragment_diy_list or wrap a tree already inflated from it.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinerix.ailover.diy.ui.DiyListFragment;
import com.prinerix.ailover.diy.viewmodel.DiyListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qgame.animplayer.AnimView;
import com.torletor.chatbot.R;

/** Binding of fragment_diy_list (DiyListFragment): the list, the create layout and its animation views. */
public abstract class FragmentDiyListBinding extends ViewDataBinding {
    @NonNull public final AnimView animView;
    @NonNull public final View animWhiteBg;
    @NonNull public final ImageView ivAnim;
    @NonNull public final FrameLayout layoutCreateAnim;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TextView tvCreateBoy;
    @NonNull public final TextView tvCreateGirl;
    @NonNull public final FrameLayout viewAnim;

    /**
     * These fields are filled only through the abstract setters, and unlike
     * FragmentConversationBinding there are no getters. Callers keep their own reference to the
     * view model and proxy.
     */
    @Nullable protected DiyListViewModel mVm;
    @Nullable protected DiyListFragment.ClickProxy mClick;

    protected FragmentDiyListBinding(Object component, View root, int localFieldCount,
            AnimView animView, View animWhiteBg, ImageView ivAnim, FrameLayout layoutCreateAnim,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvCreateBoy,
            TextView tvCreateGirl, FrameLayout viewAnim) {
        super(component, root, localFieldCount);
        this.animView = animView;
        this.animWhiteBg = animWhiteBg;
        this.ivAnim = ivAnim;
        this.layoutCreateAnim = layoutCreateAnim;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvCreateBoy = tvCreateBoy;
        this.tvCreateGirl = tvCreateGirl;
        this.viewAnim = viewAnim;
    }

    public abstract void setVm(@Nullable DiyListViewModel vm);

    public abstract void setClick(@Nullable DiyListFragment.ClickProxy click);

    @NonNull
    public static FragmentDiyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attach) {
        // DataBindingUtil.inflate picks the binding class registered for this layout id and
        // returns it typed by the assignment, so no cast is needed here.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_diy_list, parent, attach);
    }

    @NonNull
    public static FragmentDiyListBinding bind(@NonNull View view) {
        // Passes a null DataBindingComponent where FragmentConversationBinding passes the default
        // one, so adapters that need a component get none.
        return (FragmentDiyListBinding) bind(null, view, R.layout.fragment_diy_list);
    }
}
