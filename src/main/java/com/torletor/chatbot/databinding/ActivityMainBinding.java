/*
 * Base type of the activity_main binding. It holds the seven views found by id and the
 * MainViewModel set through setVm, which only the Impl implements. inflate and bind go through
 * DataBindingUtil, which returns the Impl for this layout, so callers get a binding that is ready
 * to use.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.prinerix.ailover.viewmodel.MainViewModel;
import com.torletor.chatbot.R;

/** Binding of activity_main: the fragment host, the five tabs and the chat tab's unread badge. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull public final FrameLayout navHostFragment;
    @NonNull public final TextView tabHome;
    @NonNull public final TextView tabDiy;
    @NonNull public final TextView tabChat;
    @NonNull public final TextView tabExplore;
    @NonNull public final TextView tabMe;
    @NonNull public final TextView tvUnread;

    /**
     * The Impl reads this when it binds and when a tab is tapped. It is set only through setVm, so
     * that each change triggers a rebind.
     */
    @Bindable
    @Nullable
    protected MainViewModel mVm;

    protected ActivityMainBinding(Object component, View root, int localFieldCount, FrameLayout navHostFragment,
            TextView tabHome, TextView tabDiy, TextView tabChat, TextView tabExplore, TextView tabMe, TextView tvUnread) {
        super(component, root, localFieldCount);
        this.navHostFragment = navHostFragment;
        this.tabHome = tabHome;
        this.tabDiy = tabDiy;
        this.tabChat = tabChat;
        this.tabExplore = tabExplore;
        this.tabMe = tabMe;
        this.tvUnread = tvUnread;
    }

    public abstract void setVm(@Nullable MainViewModel vm);

    @Nullable
    public MainViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and the root is not attached, so the caller places the root itself,
        // for example as the activity's content view.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return (ActivityMainBinding) bind(null, view, R.layout.activity_main);
    }
}
