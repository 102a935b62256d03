/*
 * In the constructor, each tab's click is wired to vm.selectTab with the tab's position, and the
 * whole binding is marked dirty. Binding observes vm.selectedTab as local field 0, so a change in
 * that LiveData marks the binding dirty and triggers a rebind. executeBindings then selects only
 * the tab whose index equals the value.
 */
package com.torletor.chatbot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prinerix.ailover.viewmodel.MainViewModel;
import com.torletor.chatbot.BR;
import com.torletor.chatbot.R;

/** Binds vm.selectedTab to the tabs' selected state; a tab tap goes to vm.selectTab(index). */
public class ActivityMainBindingImpl extends ActivityMainBinding {
    private static final int FIELD_SELECTED_TAB = 0;
    /**
     * With every bit set, the binding counts as pending until the first executeBindings resets the
     * flags to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 1,
                (FrameLayout) root.findViewById(R.id.nav_host_fragment),
                (TextView) root.findViewById(R.id.tabHome),
                (TextView) root.findViewById(R.id.tabDiy),
                (TextView) root.findViewById(R.id.tabChat),
                (TextView) root.findViewById(R.id.tabExplore),
                (TextView) root.findViewById(R.id.tabMe),
                (TextView) root.findViewById(R.id.tvUnread));
        setRootTag(root);
        TextView[] tabs = tabs();
        // The index follows tabs(): 0 home, 1 DIY, 2 chat, 3 explore, 4 me.
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> {
                // mVm is read at click time, so a tap before setVm, or after it is set to null,
                // does nothing.
                MainViewModel vm = mVm;
                if (vm != null) vm.selectTab(index);
            });
        }
        invalidateAll();
    }

    private TextView[] tabs() {
        return new TextView[] {tabHome, tabDiy, tabChat, tabExplore, tabMe};
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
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
        if (BR.vm == variableId) {
            setVm((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable MainViewModel vm) {
        mVm = vm;
        synchronized (this) {
            // This bit marks the vm as changed. executeBindings clears every bit, whichever ones
            // are set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == FIELD_SELECTED_TAB) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MainViewModel vm = mVm;
        // Moves the observation to the current vm's selectedTab, or drops it when vm is null, so
        // onFieldChange reacts to one model only.
        updateLiveDataRegistration(FIELD_SELECTED_TAB, vm != null ? vm.getSelectedTab() : null);
        // Without a vm, -1 matches no tab and every tab is deselected. A value of 2 selects only
        // tabChat.
        int selected = vm != null ? vm.getSelectedTab().getValue() : -1;
        TextView[] tabs = tabs();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == selected);
        }
    }
}
