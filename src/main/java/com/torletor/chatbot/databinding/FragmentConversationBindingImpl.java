/*
 * Binds the conversation screen's views to a ConversationViewModel and a
 * ConversationFragment.ProxyClick, and turns observable fields and LiveData values into
 * visibility, text and selected state. A change to an observed value arrives in onFieldChange,
 * which sets one bit of mDirtyFlags. The two variable setters and invalidateAll set their own bits
 * and request a rebind. executeBindings snapshots and clears the flags under the lock, reads only
 * the values those bits reach, combines them through chained boolean gates and writes only the
 * views whose masks match. Taps from sixteen ClickListener objects return to handleClick by id,
 * and typed text flows back through textInverseListener.
 */
package com.torletor.chatbot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.baselib.lib.callback.databind.BooleanObservableField;
import com.baselib.lib.callback.databind.IntObservableField;
import com.baselib.lib.callback.databind.StringObservableField;
import com.baselib.lib.callback.livedata.BooleanLiveData;
import com.torletor.chatbot.R;
import com.prinerix.ailover.msg.ui.ConversationFragment;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.prinerix.ailover.util.ViewBindingAdapter;

import callback.ClickListener;

/**
 * Serves as the ClickCallback for every ClickListener built in the constructor, so a tap on a
 * bound view ends in handleClick with the id that listener was created with.
 */
public class FragmentConversationBindingImpl extends FragmentConversationBinding implements ClickListener.ClickCallback {

    /**
     * Null here, so mapBindings is given no included layouts to bind.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 29 to 44 of the 45-slot bindings array, for views found by id
        // rather than by binding tag. The constructor casts slot 29 and slots 40 to 43 to ViewStub
        // and wraps each in a ViewStubProxy, and it casts slot 44 to VoiceView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutOpenVip, 29);
        sViewsWithIds.put(R.id.ivBg, 30);
        sViewsWithIds.put(R.id.mViewPager, 31);
        sViewsWithIds.put(R.id.frameInput, 32);
        sViewsWithIds.put(R.id.tvVoice, 33);
        sViewsWithIds.put(R.id.layoutInputBarrier, 34);
        sViewsWithIds.put(R.id.layoutIconBarrier, 35);
        sViewsWithIds.put(R.id.tvThemeBubble, 36);
        sViewsWithIds.put(R.id.layoutSweet, 37);
        sViewsWithIds.put(R.id.ivLevel, 38);
        sViewsWithIds.put(R.id.tvSweetNum, 39);
        sViewsWithIds.put(R.id.vsStory3, 40);
        sViewsWithIds.put(R.id.vsStory1, 41);
        sViewsWithIds.put(R.id.vsStory0, 42);
        sViewsWithIds.put(R.id.vsAd, 43);
        sViewsWithIds.put(R.id.vVoicePanel, 44);
    }

    // Two-way binding: copies the edited input text back into the view model
    public InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of etInput once setTextWatcher installs this listener
            // during a full rebind, and reads the current text as a String.
            String textString = TextViewBindingAdapter.getTextString(FragmentConversationBindingImpl.this.etInput);
            // The view model and its field are looked up at change time. Text typed while no view
            // model or no input field is set is therefore not stored anywhere.
            ConversationViewModel viewModel = FragmentConversationBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField inputTextField = viewModel.getInputText();
                if (inputTextField != null) {
                    // Setting the field notifies local field 12, which marks bit 0x1000, so
                    // executeBindings writes the same string back into etInput.
                    // TextViewBindingAdapter.setText skips a write whose text is unchanged, so
                    // this echo does not loop.
                    inputTextField.set(textString);
                }
            }
        }
    };
    /**
     * Holds the pending-change bits for the next executeBindings. Bits 0 to 21 mirror local field
     * ids 0 to 21 (bit n is 1 << n), bit 22 marks a new click proxy, bit 23 a new view model and
     * bit 24 a full rebind. The start value of -1 is replaced by invalidateAll at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Second word of pending bits, checked by hasPendingBindings. This class only resets it to
     * zero; the branch bits that executeBindings derives live in its local copy and are never
     * written back.
     */
    public long mDirtyFlags_2 = -1L;
    // views
    @NonNull
    public final View overlayView;
    @NonNull
    public final View voicePanelView;
    @NonNull
    public final TextView sendButtonText;
    @NonNull
    public final View bottomBarView;
    @NonNull
    public final ImageView avatarImage;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    /**
     * Each mCallbackN is a ClickListener built with id N, and that id picks the case in
     * handleClick. For example, mCallback14 is set on nicknameText, lands in case 14 and calls
     * onTipClick on the view model.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated root once and fills a 45-slot array. Tagged views take their
     * tag index, and views listed in sViewsWithIds take the slot mapped to their id.
     */
    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * The 22 passed upward is the count of local observed fields, matching cases 0 to 21 in
     * onFieldChange. The casts are positional, so their order must line up with the parent
     * constructor's parameters and with the layout's slot numbers.
     */
    public FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 22
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.EditText) bindings[19]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[38]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[34]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[29])
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.prinerix.ailover.view.MyViewPager) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (com.prinerix.ailover.msg.widget.VoiceTextView) bindings[33]
            , (android.view.View) bindings[25]
            , (com.prinerix.ailover.msg.widget.VoiceView) bindings[44]
            , (android.view.View) bindings[21]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[43])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[42])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[41])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[40])
            );
        // Clears the binding tags that mapBindings used to find each view, which leaves each
        // view's tag empty.
        this.callButton.setTag(null);
        this.editButton.setTag(null);
        this.moreButton.setTag(null);
        this.pictureButton.setTag(null);
        this.voiceButton.setTag(null);
        this.storyButton.setTag(null);
        this.refreshButton.setTag(null);
        this.quickReplyButton.setTag(null);
        this.voiceToggle.setTag(null);
        this.etInput.setTag(null);
        this.backButton.setTag(null);
        this.newBadgeView.setTag(null);
        this.callView.setTag(null);
        this.simulateView.setTag(null);
        this.introView.setTag(null);
        this.layoutActions.setTag(null);
        // Linking each stub to this binding means the view inflated from it gets a child binding,
        // which the end of executeBindings then drives.
        this.vipStub.setContainingBinding(this);
        this.mRootView.setTag(null);
        this.overlayView = (android.view.View) bindings[26];
        this.overlayView.setTag(null);
        this.voicePanelView = (android.view.View) bindings[27];
        this.voicePanelView.setTag(null);
        this.sendButtonText = (android.widget.TextView) bindings[28];
        this.sendButtonText.setTag(null);
        this.bottomBarView = (android.view.View) bindings[7];
        this.bottomBarView.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[9];
        this.avatarImage.setTag(null);
        this.aiNameText.setTag(null);
        this.nicknameText.setTag(null);
        this.tvOpenVipEdit.setTag(null);
        this.disclaimerText.setTag(null);
        this.voiceRecordButton.setTag(null);
        this.sendButton.setTag(null);
        this.vipHintView.setTag(null);
        this.adStub.setContainingBinding(this);
        this.stubStory0.setContainingBinding(this);
        this.stubStory1.setContainingBinding(this);
        this.stubStory3.setContainingBinding(this);
        // Stores this binding on the root view so it can later be looked up from the root.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback15 = new ClickListener(this, 15);
        mCallback2 = new ClickListener(this, 2);
        mCallback16 = new ClickListener(this, 16);
        mCallback4 = new ClickListener(this, 4);
        mCallback9 = new ClickListener(this, 9);
        mCallback12 = new ClickListener(this, 12);
        mCallback14 = new ClickListener(this, 14);
        mCallback1 = new ClickListener(this, 1);
        mCallback13 = new ClickListener(this, 13);
        mCallback7 = new ClickListener(this, 7);
        mCallback10 = new ClickListener(this, 10);
        mCallback8 = new ClickListener(this, 8);
        mCallback11 = new ClickListener(this, 11);
        mCallback5 = new ClickListener(this, 5);
        mCallback6 = new ClickListener(this, 6);
        // Schedules the first full pass; until it runs, no value, listener or text watcher reaches
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000000 is bit 24, the full-rebind bit. Every view-write mask in
                // executeBindings includes it, so the next pass recomputes every bound value and
                // attaches the listeners. The second word is reset alongside it.
                mDirtyFlags = 16777216L;
                mDirtyFlags_2 = 0L;
        }
        // requestRebind schedules executeBindings to run later rather than inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value in either word means a pass is owed. Reading both under the same
            // lock the setters use keeps this check consistent with concurrent flag updates.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 3 is the click proxy and id 5 the view model. Any other id leaves the
        // binding untouched and returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setClickProxy((com.prinerix.ailover.msg.ui.ConversationFragment.ProxyClick) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.prinerix.ailover.msg.viewmodel.ConversationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.prinerix.ailover.msg.ui.ConversationFragment.ProxyClick ClickProxy) {
        // Bit 22 (0x400000) is left out of the 0x1bfffff gate and of every view-write mask, so a
        // new proxy re-reads nothing. handleClick picks up mClickProxy at tap time instead.
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.prinerix.ailover.msg.viewmodel.ConversationViewModel ViewModel) {
        // Bit 23 (0x800000) is in every view-write mask, so a new view model re-reads all fields
        // and moves each registration to the new model's observables. Passing null leaves every
        // value at its default, which for example sets introView and bottomBarView to GONE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // sourceId is the id fixed when the ClickListener was built. Each case reads mViewModel or
        // mClickProxy at tap time and drops the tap if that target is null. Cases 12 and 14 both
        // end in onTipClick, one from tvOpenVipEdit and the other from nicknameText.
        switch (sourceId) {
            case 1: {
                ConversationFragment.ProxyClick clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.back();
                }
                break;
            }
            case 2: {
                ConversationFragment.ProxyClick clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickAvatar();
                }
                break;
            }
            case 3: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSimulateClick();
                }
                break;
            }
            case 4: {
                ConversationFragment.ProxyClick clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.go2Mock();
                }
                break;
            }
            case 5: {
                ConversationFragment.ProxyClick clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickClothes();
                }
                break;
            }
            case 6: {
                ConversationViewModel viewModel = mViewModel;
                // startCall needs a Context, so a tap delivered without a view is ignored here.
                // The other view-model cases pass the view through even when it is null.
                if (viewModel != null && view != null) {
                    viewModel.startCall(view.getContext());
                }
                break;
            }
            case 7: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPictureClick(view);
                }
                break;
            }
            case 8: {
                ConversationFragment.ProxyClick clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickTheme();
                }
                break;
            }
            case 9: {
                ConversationFragment.ProxyClick clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickMore();
                }
                break;
            }
            case 10: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onStoryClick(view);
                }
                break;
            }
            case 11: {
                ConversationFragment.ProxyClick clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickReset();
                }
                break;
            }
            case 12: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTipClick();
                }
                break;
            }
            case 13: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onVipHintClick(view);
                }
                break;
            }
            case 14: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTipClick();
                }
                break;
            }
            case 15: {
                ConversationFragment.ProxyClick clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.clickSetting();
                }
                break;
            }
            case 16: {
                ConversationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSendClick(view);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each value was registered under in executeBindings, so the
        // cast here must match the type registered there. Returning true tells the base binding to
        // schedule a rebind; returning false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIntroVisible((BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelStorySelected((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSendVisible((BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBadgeHidden((BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelVoiceInputMode((BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelAvatarVisible((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelBadgeCount((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelToolsEnabled((BooleanLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelAiName((StringObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelCallHidden((BooleanObservableField) object, fieldId);
            case 10 :
                return onChangeViewModelSendTextVisible((BooleanLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelNickname((StringObservableField) object, fieldId);
            case 12 :
                return onChangeViewModelInputText((StringObservableField) object, fieldId);
            case 13 :
                return onChangeViewModelSimulateVisible((BooleanObservableField) object, fieldId);
            case 14 :
                return onChangeViewModelVoicePanelVisible((BooleanLiveData) object, fieldId);
            case 15 :
                return onChangeViewModelOverlayCount((IntObservableField) object, fieldId);
            case 16 :
                return onChangeViewModelRecordHidden((BooleanLiveData) object, fieldId);
            case 17 :
                return onChangeViewModelPagerMode((BooleanObservableField) object, fieldId);
            case 18 :
                return onChangeViewModelDisclaimer((StringObservableField) object, fieldId);
            case 19 :
                return onChangeViewModelBottomBarVisible((BooleanObservableField) object, fieldId);
            case 20 :
                return onChangeViewModelPanelExpanded((BooleanLiveData) object, fieldId);
            case 21 :
                return onChangeViewModelSendDisabled((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 and sets bit 1 << localFieldId. For example, intro
     * visibility is id 0 and so bit 0x1, and input text is id 12 and so bit 0x1000. Any other
     * fieldId returns false and schedules nothing.
     */
    public final boolean onChangeViewModelIntroVisible(BooleanObservableField ViewModelIntroVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStorySelected(BooleanLiveData ViewModelStorySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSendVisible(BooleanObservableField ViewModelSendVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBadgeHidden(BooleanLiveData ViewModelBadgeHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVoiceInputMode(BooleanLiveData ViewModelVoiceInputMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAvatarVisible(BooleanLiveData ViewModelAvatarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Badge count is observed as a MutableLiveData of Integer under id 6 (bit 0x40).
     * executeBindings uses it only to decide whether the count is zero.
     */
    public final boolean onChangeViewModelBadgeCount(MutableLiveData<Integer> ViewModelBadgeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelToolsEnabled(BooleanLiveData ViewModelToolsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAiName(StringObservableField ViewModelAiName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCallHidden(BooleanObservableField ViewModelCallHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSendTextVisible(BooleanLiveData ViewModelSendTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNickname(StringObservableField ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelInputText(StringObservableField ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSimulateVisible(BooleanObservableField ViewModelSimulateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVoicePanelVisible(BooleanLiveData ViewModelVoicePanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Overlay count, under id 15 (bit 0x8000), is the only IntObservableField here;
     * executeBindings treats any nonzero count as shown.
     */
    public final boolean onChangeViewModelOverlayCount(IntObservableField ViewModelOverlayCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecordHidden(BooleanLiveData ViewModelRecordHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPagerMode(BooleanObservableField ViewModelPagerMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDisclaimer(StringObservableField ViewModelDisclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBottomBarVisible(BooleanObservableField ViewModelBottomBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPanelExpanded(BooleanLiveData ViewModelPanelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Send-disabled uses id 21 (bit 0x200000), and its own gate 0x1a00000 adds only bits 23 and 24
     * for the send button's selected state. It also feeds the visibility of the story and call
     * buttons through derived bits.
     */
    public final boolean onChangeViewModelSendDisabled(BooleanLiveData ViewModelSendDisabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    // Reads the dirty flags, re-evaluates the changed expressions and pushes the results to the views
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_2;
        // Snapshots both words and clears them under the lock, so a change that lands mid-pass
        // sets fresh bits and schedules another pass instead of being lost. All bits above 24, and
        // all of dirtyFlags_2 used below, are branch markers derived during this pass; they exist
        // only in these locals.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_2 = mDirtyFlags_2;
            mDirtyFlags_2 = 0L;
        }
        // Read once for the whole pass. With a null view model every getter is skipped, each
        // boolean unboxes to false, each text stays null, and the registrations are cleared by
        // passing null.
        ConversationViewModel viewModel = mViewModel;
        boolean callHidden;
        boolean simulateVisible;
        boolean pagerMode;
        Boolean pagerModeValue;
        BooleanObservableField pagerModeField;
        Boolean simulateVisibleValue;
        boolean sendDisabled;
        String nickname;
        boolean sendSelected;
        boolean toolsEnabled;
        Boolean callHiddenValue;
        String disclaimer;
        String inputText;
        BooleanLiveData sendDisabledData;
        Boolean sendDisabledValue;
        boolean toolsDisabled;
        int vipHintVisibility;
        boolean storySelected;
        boolean voiceInputMode;
        int bottomBarVisibility;
        String aiName;
        BooleanObservableField callHiddenField;
        BooleanObservableField simulateVisibleField;
        int introVisibility;
        int simulateVisibility;
        // 0x1bfffff covers bits 0 to 21, 23 and 24, so any observed change, a new view model or a
        // full rebind enters this block. A pass caused only by a new click proxy (bit 22) takes
        // the else branch and matches no view write below.
        if ((dirtyFlags & 0x1bfffffL) != 0L) {
            // 0x1800001 is bit 0 plus bits 23 and 24. The same mask guards the introView write, so
            // the value is computed exactly when it will be written.
            long introDirty = dirtyFlags & 0x1800001L;
            if (introDirty != 0L) {
                BooleanObservableField introVisibleField;
                if (viewModel != null) {
                    introVisibleField = viewModel.getIntroVisible();
                } else {
                    introVisibleField = null;
                }
                // Points local id 0 at the current field, or clears it when the field is null, so
                // later changes to that field reach onFieldChange case 0.
                updateRegistration(0, introVisibleField);
                // safeUnbox maps a null field or null value to false. False hides introView with 8
                // (View.GONE), and true shows it with 0 (View.VISIBLE).
                boolean introVisible = ViewDataBinding.safeUnbox(introVisibleField != null ? introVisibleField.get() : null);
                if (introDirty != 0L) {
                    dirtyFlags_2 |= introVisible ? 4L : 2L;
                }
                if (!introVisible) {
                    introVisibility = 8;
                } else {
                    introVisibility = 0;
                }
            } else {
                introVisibility = 0;
            }
            if ((dirtyFlags & 0x1800002L) != 0L) {
                BooleanLiveData storySelectedData;
                if (viewModel != null) {
                    storySelectedData = viewModel.getStorySelected();
                } else {
                    storySelectedData = null;
                }
                // LiveData registrations deliver changes only while the binding has a lifecycle
                // owner. Without one, storySelected keeps the value read on this pass.
                updateLiveDataRegistration(1, storySelectedData);
                storySelected = ViewDataBinding.safeUnbox(storySelectedData != null ? storySelectedData.getValue() : null);
            } else {
                storySelected = false;
            }
            long voiceModeDirty = dirtyFlags & 0x1800010L;
            if (voiceModeDirty != 0L) {
                BooleanLiveData voiceInputModeData;
                if (viewModel != null) {
                    voiceInputModeData = viewModel.getVoiceInputMode();
                } else {
                    voiceInputModeData = null;
                }
                updateLiveDataRegistration(4, voiceInputModeData);
                voiceInputMode = ViewDataBinding.safeUnbox(voiceInputModeData != null ? voiceInputModeData.getValue() : null);
                if (voiceModeDirty != 0L) {
                    if (voiceInputMode) {
                        dirtyFlags_2 |= 0x100000000000L;
                    } else {
                        dirtyFlags_2 |= 0x80000000000L;
                    }
                }
                // Voice input mode hides vipHintView and also sets voiceToggle's selected state;
                // both writes share the 0x1800010 mask.
                if (voiceInputMode) {
                    vipHintVisibility = 8;
                } else {
                    vipHintVisibility = 0;
                }
            } else {
                voiceInputMode = false;
                vipHintVisibility = 0;
            }
            // toolsEnabled gates most of the toolbar, so it is read whenever any field it is
            // combined with changes. 0x1b3e2ec covers ids 2, 3, 5, 6, 7, 9, 13, 14, 15, 16, 17, 20
            // and 21, plus bits 23 and 24.
            if ((dirtyFlags & 0x1b3e2ecL) != 0L) {
                BooleanLiveData toolsEnabledData;
                if (viewModel != null) {
                    toolsEnabledData = viewModel.getToolsEnabled();
                } else {
                    toolsEnabledData = null;
                }
                updateLiveDataRegistration(7, toolsEnabledData);
                toolsEnabled = ViewDataBinding.safeUnbox(toolsEnabledData != null ? toolsEnabledData.getValue() : null);
                // Each branch below records, as a bit in a local word, which side of a later && or
                // || this pass needs. Here, enabled tools set 0x10000000 and 0x400 so that
                // pagerMode is read further down. Disabled tools skip that read, and nicknameText
                // and layoutActions then receive false.
                if ((dirtyFlags & 0x1820080L) != 0L) {
                    long extraFlags;
                    if (toolsEnabled) {
                        dirtyFlags |= 0x10000000L;
                        extraFlags = 1024L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                        extraFlags = 512L;
                    }
                    dirtyFlags_2 |= extraFlags;
                }
                // Bit 44 is set only when tools are enabled, and only bit 44 causes sendVisible to
                // be read. With tools disabled, sendVisible is never fetched and sendButton
                // receives false. With tools enabled, sendButton receives sendVisible itself.
                if ((dirtyFlags & 0x1800084L) != 0L) {
                    if (toolsEnabled) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // 0x1808080 ties overlay count (id 15) to toolsEnabled. Enabled tools set 0x10 in
                // the second word so the count is read; disabled tools give overlayView false
                // without reading it.
                if ((dirtyFlags & 0x1808080L) != 0L) {
                    dirtyFlags_2 |= toolsEnabled ? 16L : 8L;
                }
                // panelExpanded is read only when tools are enabled, signalled by 0x10000 set here
                // or 0x20000 set below. The later 0x30000 test checks for either bit.
                if ((dirtyFlags & 0x19022a0L) != 0L) {
                    dirtyFlags_2 |= toolsEnabled ? 65536L : 32768L;
                }
                // Enabled tools set 0x4000000 in the second word. That forces callHidden to be
                // re-read further down even when its own bit is clean, because the button gates
                // combine it with toolsEnabled.
                if ((dirtyFlags & 0x1902280L) != 0L) {
                    if (toolsEnabled) {
                        dirtyFlags_2 |= 0x4000000L;
                    } else {
                        dirtyFlags_2 |= 0x2000000L;
                    }
                }
                // Voice panel visibility (id 14) is fetched only when tools are enabled, marked by
                // 0x40000000000 in the second word.
                if ((dirtyFlags & 0x1804080L) != 0L) {
                    if (toolsEnabled) {
                        dirtyFlags_2 |= 0x40000000000L;
                    } else {
                        dirtyFlags_2 |= 0x20000000000L;
                    }
                }
                // toolsDisabled is the left operand of several ORs below. Each OR marks its true
                // side, so its right operand is read only when tools are enabled.
                if ((dirtyFlags & 0x1b122c8L) != 0L) {
                    toolsDisabled = !toolsEnabled;
                    if ((dirtyFlags & 0x19022c8L) != 0L) {
                        // Disabled tools set bit 50 and enabled tools set bit 49. Only bit 49 lets
                        // badgeHidden be read, so with tools disabled the badge counts as hidden
                        // without a fetch.
                        dirtyFlags |= toolsDisabled ? 1125899906842624L : 562949953421312L;
                    }
                    if ((dirtyFlags & 0x1b02280L) != 0L) {
                        dirtyFlags_2 |= toolsDisabled ? 262144L : 131072L;
                    }
                    if ((dirtyFlags & 0x1810080L) != 0L) {
                        // Likewise, enabled tools set 0x20000000 in the second word so that
                        // recordHidden is read. Disabled tools force voiceRecordButton to GONE
                        // further down.
                        dirtyFlags_2 |= toolsDisabled ? 1073741824L : 536870912L;
                    }
                } else {
                    toolsDisabled = false;
                }
            } else {
                toolsEnabled = false;
                toolsDisabled = false;
            }
            // Text values stay null when their mask is clean. The setText writes use the same
            // masks, so a null only reaches a view when the field or its value is itself null.
            if ((dirtyFlags & 0x1800100L) != 0L) {
                StringObservableField aiNameField;
                if (viewModel != null) {
                    aiNameField = viewModel.getAiName();
                } else {
                    aiNameField = null;
                }
                updateRegistration(8, aiNameField);
                if (aiNameField != null) {
                    aiName = aiNameField.get();
                } else {
                    aiName = null;
                }
            } else {
                aiName = null;
            }
            // callHidden is read here when its own bit or the view model changed. The field and
            // the value are kept so that later re-reads gated by derived bits can fall back on
            // them.
            long callHiddenDirty = dirtyFlags & 0x1802200L;
            if (callHiddenDirty != 0L) {
                if (viewModel != null) {
                    callHiddenField = viewModel.getCallHidden();
                } else {
                    callHiddenField = null;
                }
                updateRegistration(9, callHiddenField);
                if (callHiddenField != null) {
                    callHiddenValue = callHiddenField.get();
                } else {
                    callHiddenValue = null;
                }
                callHidden = ViewDataBinding.safeUnbox(callHiddenValue);
                if (callHiddenDirty != 0L) {
                    if (callHidden) {
                        dirtyFlags_2 |= 0x400000000000L;
                    } else {
                        dirtyFlags_2 |= 0x200000000000L;
                    }
                }
            } else {
                callHiddenValue = null;
                callHidden = false;
                callHiddenField = null;
            }
            if ((dirtyFlags & 0x1800800L) != 0L) {
                StringObservableField nicknameField;
                if (viewModel != null) {
                    nicknameField = viewModel.getNickname();
                } else {
                    nicknameField = null;
                }
                updateRegistration(11, nicknameField);
                if (nicknameField != null) {
                    nickname = nicknameField.get();
                } else {
                    nickname = null;
                }
            } else {
                nickname = null;
            }
            if ((dirtyFlags & 0x1801000L) != 0L) {
                StringObservableField inputTextField;
                if (viewModel != null) {
                    inputTextField = viewModel.getInputText();
                } else {
                    inputTextField = null;
                }
                updateRegistration(12, inputTextField);
                if (inputTextField != null) {
                    inputText = inputTextField.get();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
            // Besides setting simulateView's own visibility, simulateVisible hides several toolbar
            // buttons below, which is why later steps re-read it under derived bits.
            long simulateDirty = dirtyFlags & 0x1802000L;
            if (simulateDirty != 0L) {
                if (viewModel != null) {
                    simulateVisibleField = viewModel.getSimulateVisible();
                } else {
                    simulateVisibleField = null;
                }
                updateRegistration(13, simulateVisibleField);
                if (simulateVisibleField != null) {
                    simulateVisibleValue = simulateVisibleField.get();
                } else {
                    simulateVisibleValue = null;
                }
                simulateVisible = ViewDataBinding.safeUnbox(simulateVisibleValue);
                if (simulateDirty != 0L) {
                    if (simulateVisible) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if (simulateVisible) {
                    simulateVisibility = 0;
                } else {
                    simulateVisibility = 8;
                }
            } else {
                simulateVisibleField = null;
                simulateVisibility = 0;
                simulateVisibleValue = null;
                simulateVisible = false;
            }
            // A true pagerMode sets bit 0 of the second word, the only trigger for reading
            // sendTextVisible. A false pagerMode sets bit 63 instead, and sendButtonText receives
            // false.
            long pagerDirty = dirtyFlags & 0x1820400L;
            if (pagerDirty != 0L) {
                if (viewModel != null) {
                    pagerModeField = viewModel.getPagerMode();
                } else {
                    pagerModeField = null;
                }
                updateRegistration(17, pagerModeField);
                if (pagerModeField != null) {
                    pagerModeValue = pagerModeField.get();
                } else {
                    pagerModeValue = null;
                }
                pagerMode = ViewDataBinding.safeUnbox(pagerModeValue);
                if (pagerDirty != 0L) {
                    if (pagerMode) {
                        dirtyFlags_2 |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
            } else {
                pagerModeField = null;
                pagerModeValue = null;
                pagerMode = false;
            }
            if ((dirtyFlags & 0x1840000L) != 0L) {
                StringObservableField disclaimerField;
                if (viewModel != null) {
                    disclaimerField = viewModel.getDisclaimer();
                } else {
                    disclaimerField = null;
                }
                updateRegistration(18, disclaimerField);
                if (disclaimerField != null) {
                    disclaimer = disclaimerField.get();
                } else {
                    disclaimer = null;
                }
            } else {
                disclaimer = null;
            }
            long bottomBarDirty = dirtyFlags & 0x1880000L;
            if (bottomBarDirty != 0L) {
                BooleanObservableField bottomBarVisibleField;
                if (viewModel != null) {
                    bottomBarVisibleField = viewModel.getBottomBarVisible();
                } else {
                    bottomBarVisibleField = null;
                }
                updateRegistration(19, bottomBarVisibleField);
                boolean bottomBarVisible = ViewDataBinding.safeUnbox(bottomBarVisibleField != null ? bottomBarVisibleField.get() : null);
                if (bottomBarDirty != 0L) {
                    dirtyFlags_2 |= bottomBarVisible ? 16384L : 8192L;
                }
                if (!bottomBarVisible) {
                    bottomBarVisibility = 8;
                } else {
                    bottomBarVisibility = 0;
                }
            } else {
                bottomBarVisibility = 0;
            }
            // 0x1a00000 is id 21 plus bits 23 and 24. sendButton is selected exactly when
            // sendDisabled is false, and null counts as false, so an unset value leaves it
            // selected.
            if ((dirtyFlags & 0x1a00000L) != 0L) {
                if (viewModel != null) {
                    sendDisabledData = viewModel.getSendDisabled();
                } else {
                    sendDisabledData = null;
                }
                updateLiveDataRegistration(21, sendDisabledData);
                if (sendDisabledData != null) {
                    sendDisabledValue = sendDisabledData.getValue();
                } else {
                    sendDisabledValue = null;
                }
                sendDisabled = ViewDataBinding.safeUnbox(sendDisabledValue);
                sendSelected = ViewDataBinding.safeUnbox(Boolean.valueOf(!sendDisabled));
            } else {
                sendDisabledData = null;
                sendDisabled = false;
                sendSelected = false;
                sendDisabledValue = null;
            }
        } else {
            // No observed change, new view model or full rebind occurred. Every value takes its
            // default, and no view-write mask below matches.
            inputText = null;
            bottomBarVisibility = 0;
            storySelected = false;
            vipHintVisibility = 0;
            simulateVisibility = 0;
            introVisibility = 0;
            toolsEnabled = false;
            toolsDisabled = false;
            aiName = null;
            voiceInputMode = false;
            disclaimer = null;
            nickname = null;
            callHiddenField = null;
            callHidden = false;
            callHiddenValue = null;
            sendDisabledData = null;
            sendDisabledValue = null;
            simulateVisible = false;
            pagerModeField = null;
            simulateVisibleField = null;
            pagerMode = false;
            pagerModeValue = null;
            simulateVisibleValue = null;
            sendDisabled = false;
            sendSelected = false;
        }
        boolean sendVisible;
        // This is the only place that reads and registers id 2, and bit 44 is set only when
        // toolsEnabled was true on this pass.
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            BooleanObservableField sendVisibleField;
            if (viewModel != null) {
                sendVisibleField = viewModel.getSendVisible();
            } else {
                sendVisibleField = null;
            }
            updateRegistration(2, sendVisibleField);
            sendVisible = ViewDataBinding.safeUnbox(sendVisibleField != null ? sendVisibleField.get() : null);
        } else {
            sendVisible = false;
        }
        boolean badgeHidden;
        // Bit 49 comes from toolsDisabled being false. Id 3 is read only then, because a disabled
        // toolbar already makes the badge count as hidden.
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            BooleanLiveData badgeHiddenData;
            if (viewModel != null) {
                badgeHiddenData = viewModel.getBadgeHidden();
            } else {
                badgeHiddenData = null;
            }
            updateLiveDataRegistration(3, badgeHiddenData);
            badgeHidden = ViewDataBinding.safeUnbox(badgeHiddenData != null ? badgeHiddenData.getValue() : null);
        } else {
            badgeHidden = false;
        }
        if ((dirtyFlags_2 & 0x4000000L) != 0L) {
            if (viewModel != null) {
                callHiddenField = viewModel.getCallHidden();
            }
            updateRegistration(9, callHiddenField);
            if (callHiddenField != null) {
                callHiddenValue = callHiddenField.get();
            }
            callHidden = ViewDataBinding.safeUnbox(callHiddenValue);
            if ((dirtyFlags & 0x1802200L) != 0L) {
                if (callHidden) {
                    dirtyFlags_2 |= 0x400000000000L;
                } else {
                    dirtyFlags_2 |= 0x200000000000L;
                }
            }
        }
        boolean voicePanelVisible;
        if ((dirtyFlags_2 & 0x40000000000L) != 0L) {
            BooleanLiveData voicePanelVisibleData;
            if (viewModel != null) {
                voicePanelVisibleData = viewModel.getVoicePanelVisible();
            } else {
                voicePanelVisibleData = null;
            }
            updateLiveDataRegistration(14, voicePanelVisibleData);
            voicePanelVisible = ViewDataBinding.safeUnbox(voicePanelVisibleData != null ? voicePanelVisibleData.getValue() : null);
        } else {
            voicePanelVisible = false;
        }
        boolean overlayShown;
        // The overlay counts as shown when its count is nonzero: a count of 3 gives true, while a
        // count of 0 or a null field gives false. This happens only when tools are enabled.
        if ((dirtyFlags_2 & 0x10L) != 0L) {
            IntObservableField overlayCountField;
            if (viewModel != null) {
                overlayCountField = viewModel.getOverlayCount();
            } else {
                overlayCountField = null;
            }
            updateRegistration(15, overlayCountField);
            if (ViewDataBinding.safeUnbox(overlayCountField != null ? overlayCountField.get() : null) != 0) {
                overlayShown = true;
            } else {
                overlayShown = false;
            }
        } else {
            overlayShown = false;
        }
        boolean recordHidden;
        if ((dirtyFlags_2 & 0x20000000L) != 0L) {
            BooleanLiveData recordHiddenData;
            if (viewModel != null) {
                recordHiddenData = viewModel.getRecordHidden();
            } else {
                recordHiddenData = null;
            }
            updateLiveDataRegistration(16, recordHiddenData);
            recordHidden = ViewDataBinding.safeUnbox(recordHiddenData != null ? recordHiddenData.getValue() : null);
        } else {
            recordHidden = false;
        }
        boolean pagerModeOff;
        // Entered when tools were enabled on this pass. pagerModeOff is then !pagerMode, which
        // feeds nicknameText, while pagerMode itself feeds layoutActions.
        if ((dirtyFlags & 0x10000000L) == 0L && (dirtyFlags_2 & 0x400L) == 0L) {
            pagerModeOff = false;
        } else {
            BooleanObservableField currentPagerModeField = viewModel != null ? viewModel.getPagerMode() : pagerModeField;
            updateRegistration(17, currentPagerModeField);
            pagerMode = ViewDataBinding.safeUnbox(currentPagerModeField != null ? currentPagerModeField.get() : pagerModeValue);
            if ((dirtyFlags & 0x1820400L) != 0L) {
                if (pagerMode) {
                    dirtyFlags_2 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags_2 & 0x400L) != 0L) {
                pagerModeOff = !pagerMode;
            } else {
                pagerModeOff = false;
            }
        }
        boolean panelExpanded;
        boolean panelCollapsed;
        Boolean panelExpandedValue;
        BooleanLiveData panelExpandedData;
        // 0x30000 in the second word holds only when tools are enabled. panelExpanded and its
        // negation panelCollapsed are read only for that case; otherwise both stay false.
        if ((dirtyFlags_2 & 0x30000L) != 0L) {
            if (viewModel != null) {
                panelExpandedData = viewModel.getPanelExpanded();
            } else {
                panelExpandedData = null;
            }
            updateLiveDataRegistration(20, panelExpandedData);
            if (panelExpandedData != null) {
                panelExpandedValue = panelExpandedData.getValue();
            } else {
                panelExpandedValue = null;
            }
            panelExpanded = ViewDataBinding.safeUnbox(panelExpandedValue);
            if ((dirtyFlags_2 & 0x10000L) != 0L) {
                panelCollapsed = !panelExpanded;
            } else {
                panelCollapsed = false;
            }
        } else {
            panelExpandedValue = null;
            panelExpandedData = null;
            panelExpanded = false;
            panelCollapsed = false;
        }
        boolean nicknameVisible;
        boolean pagerVisible;
        // layoutActions receives toolsEnabled && pagerMode, and nicknameText receives toolsEnabled
        // && !pagerMode. With tools disabled, both receive false.
        if ((dirtyFlags & 0x1820080L) != 0L) {
            nicknameVisible = !toolsEnabled ? false : pagerModeOff;
            pagerVisible = toolsEnabled ? pagerMode : false;
        } else {
            nicknameVisible = false;
            pagerVisible = false;
        }
        // sendButton receives toolsEnabled && sendVisible, the short circuit set up by bit 44.
        boolean sendButtonVisible = (dirtyFlags & 0x1800084L) != 0L ? !toolsEnabled ? false : sendVisible : false;
        // badgeHidden becomes toolsDisabled || badgeHidden. Its false side sets bit 45, which
        // triggers a second read of panelExpanded below for the badge and the edit button.
        long badgeDirty = dirtyFlags & 0x19022c8L;
        if (badgeDirty != 0L) {
            if (toolsDisabled) {
                badgeHidden = true;
            }
            if (badgeDirty != 0L) {
                if (badgeHidden) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        } else {
            badgeHidden = false;
        }
        boolean overlayVisible = (dirtyFlags & 0x1808080L) != 0L ? !toolsEnabled ? false : overlayShown : false;
        boolean toolsShownCollapsed;
        // toolsShownCollapsed is toolsEnabled && !panelExpanded. Its true side (bit 48, and 0x1000
        // in the second word) leads to reading callHidden for quick reply and avatarVisible for
        // avatarImage.
        if ((dirtyFlags & 0x19022a0L) != 0L) {
            if (toolsEnabled) {
                toolsShownCollapsed = panelCollapsed;
            } else {
                toolsShownCollapsed = false;
            }
            if ((dirtyFlags & 0x1902280L) != 0L) {
                dirtyFlags |= toolsShownCollapsed ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x19020a0L) != 0L) {
                dirtyFlags_2 |= toolsShownCollapsed ? 4096L : 2048L;
            }
        } else {
            toolsShownCollapsed = false;
        }
        // toolsHiddenOrExpanded is toolsDisabled || panelExpanded. When false, it sets bit 35 and
        // 0x200000000 in the second word, which lead to reading simulateVisible and callHidden for
        // the call button, editGate, the more button and the story button.
        boolean toolsHiddenOrExpanded;
        if ((dirtyFlags & 0x1b02280L) != 0L) {
            if (toolsDisabled) {
                toolsHiddenOrExpanded = true;
            } else {
                toolsHiddenOrExpanded = panelExpanded;
            }
            if ((dirtyFlags & 0x1b02080L) != 0L) {
                dirtyFlags |= toolsHiddenOrExpanded ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x1b02280L) != 0L) {
                dirtyFlags_2 |= toolsHiddenOrExpanded ? 17179869184L : 8589934592L;
            }
        } else {
            toolsHiddenOrExpanded = false;
        }
        // toolsShownCallHidden is toolsEnabled && callHidden. Its true side sets bit 32 so that
        // simulateHidden is computed for the picture button gate.
        long callGateDirty = dirtyFlags & 0x1902280L;
        boolean toolsShownCallHidden;
        if (callGateDirty != 0L) {
            if (toolsEnabled) {
                toolsShownCallHidden = callHidden;
            } else {
                toolsShownCallHidden = false;
            }
            if (callGateDirty != 0L) {
                dirtyFlags |= toolsShownCallHidden ? 4294967296L : 2147483648L;
            }
        } else {
            toolsShownCallHidden = false;
        }
        // voiceRecordButton is GONE when tools are disabled or recordHidden is true; recordHidden
        // was fetched only in the enabled case.
        long recordDirty = dirtyFlags & 0x1810080L;
        int recordVisibility;
        if (recordDirty != 0L) {
            if (toolsDisabled) {
                recordHidden = true;
            }
            if (recordDirty != 0L) {
                dirtyFlags |= recordHidden ? 72057594037927936L : 36028797018963968L;
            }
            if (recordHidden) {
                recordVisibility = 8;
            } else {
                recordVisibility = 0;
            }
        } else {
            recordVisibility = 0;
        }
        // voicePanelView shows only when tools are enabled and the panel flag is true. For
        // example, enabled tools with a null LiveData value still give GONE.
        long voicePanelDirty = dirtyFlags & 0x1804080L;
        int voicePanelVisibility;
        if (voicePanelDirty != 0L) {
            if (!toolsEnabled) {
                voicePanelVisible = false;
            }
            if (voicePanelDirty != 0L) {
                if (voicePanelVisible) {
                    dirtyFlags_2 |= 0x4000000000L;
                } else {
                    dirtyFlags_2 |= 0x2000000000L;
                }
            }
            if (!voicePanelVisible) {
                voicePanelVisibility = 8;
            } else {
                voicePanelVisibility = 0;
            }
        } else {
            voicePanelVisibility = 0;
        }
        boolean avatarVisible;
        if ((dirtyFlags_2 & 0x1000L) != 0L) {
            BooleanLiveData avatarVisibleData;
            if (viewModel != null) {
                avatarVisibleData = viewModel.getAvatarVisible();
            } else {
                avatarVisibleData = null;
            }
            updateLiveDataRegistration(5, avatarVisibleData);
            avatarVisible = ViewDataBinding.safeUnbox(avatarVisibleData != null ? avatarVisibleData.getValue() : null);
        } else {
            avatarVisible = false;
        }
        if ((dirtyFlags & 0x1000000000000L) != 0L || (dirtyFlags_2 & 0x200000000L) != 0L) {
            callHiddenField = viewModel != null ? viewModel.getCallHidden() : callHiddenField;
            updateRegistration(9, callHiddenField);
            if (callHiddenField != null) {
                callHiddenValue = callHiddenField.get();
            }
            callHidden = ViewDataBinding.safeUnbox(callHiddenValue);
            if ((dirtyFlags & 0x1802200L) != 0L) {
                if (callHidden) {
                    dirtyFlags_2 |= 0x400000000000L;
                } else {
                    dirtyFlags_2 |= 0x200000000000L;
                }
            }
        }
        boolean sendTextVisible;
        if ((dirtyFlags_2 & 1L) != 0L) {
            BooleanLiveData sendTextVisibleData;
            if (viewModel != null) {
                sendTextVisibleData = viewModel.getSendTextVisible();
            } else {
                sendTextVisibleData = null;
            }
            updateLiveDataRegistration(10, sendTextVisibleData);
            sendTextVisible = ViewDataBinding.safeUnbox(sendTextVisibleData != null ? sendTextVisibleData.getValue() : null);
        } else {
            sendTextVisible = false;
        }
        boolean simulateHidden;
        if ((dirtyFlags & 0x900000000L) != 0L) {
            if (viewModel != null) {
                simulateVisibleField = viewModel.getSimulateVisible();
            }
            updateRegistration(13, simulateVisibleField);
            if (simulateVisibleField != null) {
                simulateVisibleValue = simulateVisibleField.get();
            }
            simulateVisible = ViewDataBinding.safeUnbox(simulateVisibleValue);
            if ((dirtyFlags & 0x1802000L) != 0L) {
                if (simulateVisible) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                simulateHidden = !simulateVisible;
            } else {
                simulateHidden = false;
            }
        } else {
            simulateHidden = false;
        }
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            if (viewModel != null) {
                panelExpandedData = viewModel.getPanelExpanded();
            }
            updateLiveDataRegistration(20, panelExpandedData);
            if (panelExpandedData != null) {
                panelExpandedValue = panelExpandedData.getValue();
            }
            panelExpanded = ViewDataBinding.safeUnbox(panelExpandedValue);
        }
        // pictureGate is true when tools are enabled, call is hidden and simulate is not visible.
        // quickReplyGate is true when tools are enabled, the panel is collapsed and call is
        // hidden. Their true sides set 0x100000 and 0x100 in the second word, which re-read
        // panelExpanded and simulateVisible for the final values.
        long gateDirty = dirtyFlags & 0x1902280L;
        boolean pictureGate;
        boolean quickReplyGate;
        if (gateDirty != 0L) {
            if (toolsShownCallHidden) {
                pictureGate = simulateHidden;
            } else {
                pictureGate = false;
            }
            if (toolsShownCollapsed) {
                quickReplyGate = callHidden;
            } else {
                quickReplyGate = false;
            }
            if (gateDirty != 0L) {
                dirtyFlags_2 |= pictureGate ? 1048576L : 524288L;
            }
            if (gateDirty != 0L) {
                dirtyFlags_2 |= quickReplyGate ? 256L : 128L;
            }
        } else {
            pictureGate = false;
            quickReplyGate = false;
        }
        // callButtonGate is toolsHiddenOrExpanded || simulateVisible. When it is false,
        // 0x8000000000 in the second word causes sendDisabled to be read, because sendDisabled can
        // still hide the call button.
        long callButtonDirty = dirtyFlags & 0x1b02080L;
        boolean callButtonGate;
        if (callButtonDirty != 0L) {
            if (toolsHiddenOrExpanded) {
                callButtonGate = true;
            } else {
                callButtonGate = simulateVisible;
            }
            if (callButtonDirty != 0L) {
                dirtyFlags_2 |= callButtonGate ? 1099511627776L : 549755813888L;
            }
        } else {
            callButtonGate = false;
        }
        // Turns panelExpanded into badgeHidden || panelExpanded for the badge and the edit button.
        // Example: tools enabled, badge not hidden and panel collapsed give false, so bit 39 is
        // set and the badge count is read.
        if ((dirtyFlags & 0x19022c8L) != 0L) {
            if (badgeHidden) {
                panelExpanded = true;
            }
            if ((dirtyFlags & 0x19000c8L) != 0L) {
                dirtyFlags |= panelExpanded ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x1902288L) != 0L) {
                dirtyFlags_2 |= panelExpanded ? 16777216L : 8388608L;
            }
        } else {
            panelExpanded = false;
        }
        // sendButtonText receives true only when its mask matched and pagerMode is true; otherwise
        // the value read under bit 0 is dropped.
        if ((dirtyFlags & 0x1820400L) == 0L || !pagerMode) {
            sendTextVisible = false;
        }
        // avatarVisible narrows to toolsShownCollapsed && avatarVisible. Its true side sets bit
        // 26, so simulateVisible is read, and avatarImage also needs that to be false.
        long avatarDirty = dirtyFlags & 0x19020a0L;
        if (avatarDirty != 0L) {
            if (!toolsShownCollapsed) {
                avatarVisible = false;
            }
            if (avatarDirty != 0L) {
                if (avatarVisible) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            avatarVisible = false;
        }
        // editGate is toolsHiddenOrExpanded || callHidden and is shared by the more, voice and
        // story buttons. Its false side marks 0x8000000 and 0x80000000 in the second word, which
        // lead to reads of simulateVisible and sendDisabled.
        long editDirty = dirtyFlags & 0x1b02280L;
        boolean editGate;
        if (editDirty != 0L) {
            if (toolsHiddenOrExpanded) {
                editGate = true;
            } else {
                editGate = callHidden;
            }
            if ((dirtyFlags & 0x1902280L) != 0L) {
                dirtyFlags_2 |= editGate ? 268435456L : 134217728L;
            }
            if (editDirty != 0L) {
                dirtyFlags_2 |= editGate ? 4294967296L : 2147483648L;
            }
        } else {
            editGate = false;
        }
        int badgeGoneFlag;
        // Read only when bit 39 shows that badgeHidden || panelExpanded is false. A count of 0, or
        // a null value unboxed to 0, marks the badge as gone.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            LiveData badgeCountData;
            if (viewModel != null) {
                badgeCountData = viewModel.getBadgeCount();
            } else {
                badgeCountData = null;
            }
            updateLiveDataRegistration(6, badgeCountData);
            if (ViewDataBinding.safeUnbox(badgeCountData != null ? (Integer) badgeCountData.getValue() : null) == 0) {
                badgeGoneFlag = 1;
            } else {
                badgeGoneFlag = 0;
            }
        } else {
            badgeGoneFlag = 0;
        }
        // 0x800000 in the second word comes from the edit button path when panelExpanded is false,
        // so callHidden is refreshed for that gate.
        if ((dirtyFlags_2 & 0x800000L) != 0L) {
            if (viewModel != null) {
                callHiddenField = viewModel.getCallHidden();
            }
            updateRegistration(9, callHiddenField);
            callHidden = ViewDataBinding.safeUnbox(callHiddenField != null ? callHiddenField.get() : callHiddenValue);
            if ((dirtyFlags & 0x1802200L) != 0L) {
                if (callHidden) {
                    dirtyFlags_2 |= 0x400000000000L;
                } else {
                    dirtyFlags_2 |= 0x200000000000L;
                }
            }
        }
        // Refreshes simulateVisible for the avatar path (bit 26), the quick reply path (0x100) or
        // the editGate path (0x8000000). simulateHidden is recomputed only for the first two.
        if ((dirtyFlags & 0x4000000L) != 0L || (dirtyFlags_2 & 0x8000100L) != 0L) {
            if (viewModel != null) {
                simulateVisibleField = viewModel.getSimulateVisible();
            }
            updateRegistration(13, simulateVisibleField);
            if (simulateVisibleField != null) {
                simulateVisibleValue = simulateVisibleField.get();
            }
            simulateVisible = ViewDataBinding.safeUnbox(simulateVisibleValue);
            if ((dirtyFlags & 0x1802000L) != 0L) {
                if (simulateVisible) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0L || (dirtyFlags_2 & 0x100L) != 0L) {
                simulateHidden = !simulateVisible;
            }
        }
        // 0x100000 is pictureGate's true side. panelCollapsed is recomputed from the raw LiveData
        // value, so the picture button also needs the panel collapsed.
        if ((dirtyFlags_2 & 0x100000L) != 0L) {
            BooleanLiveData currentPanelExpandedData = viewModel != null ? viewModel.getPanelExpanded() : panelExpandedData;
            updateLiveDataRegistration(20, currentPanelExpandedData);
            panelCollapsed = !ViewDataBinding.safeUnbox(currentPanelExpandedData != null ? currentPanelExpandedData.getValue() : panelExpandedValue);
        }
        // Refreshes sendDisabled when the call button gate or editGate is false, the only cases
        // where it can still change the outcome.
        if ((dirtyFlags_2 & 0x8080000000L) != 0L) {
            BooleanLiveData currentSendDisabledData = viewModel != null ? viewModel.getSendDisabled() : sendDisabledData;
            updateLiveDataRegistration(21, currentSendDisabledData);
            sendDisabled = ViewDataBinding.safeUnbox(currentSendDisabledData != null ? currentSendDisabledData.getValue() : sendDisabledValue);
        }
        long avatarVisibilityDirty = dirtyFlags & 0x19020a0L;
        int avatarVisibility;
        // avatarImage shows when tools are enabled, the panel is collapsed, avatarVisible is true
        // and simulateVisible is false. If any of these fails, it gets GONE.
        if (avatarVisibilityDirty != 0L) {
            boolean avatarShown;
            if (avatarVisible) {
                avatarShown = simulateHidden;
            } else {
                avatarShown = false;
            }
            if (avatarVisibilityDirty != 0L) {
                dirtyFlags_2 |= avatarShown ? 64L : 32L;
            }
            if (!avatarShown) {
                avatarVisibility = 8;
            } else {
                avatarVisibility = 0;
            }
        } else {
            avatarVisibility = 0;
        }
        long badgeVisibilityDirty = dirtyFlags & 0x19000c8L;
        int badgeVisibility;
        // The badge is gone when (badgeHidden || panelExpanded) holds or the count is 0. Example:
        // tools enabled, badge not hidden, panel collapsed and a count of 2 show newBadgeView; a
        // count of 0 or an expanded panel hides it.
        if (badgeVisibilityDirty != 0L) {
            if (panelExpanded) {
                badgeGoneFlag = 1;
            }
            if (badgeVisibilityDirty != 0L) {
                dirtyFlags |= badgeGoneFlag != 0 ? 17179869184L : 8589934592L;
            }
            if (badgeGoneFlag != 0) {
                badgeVisibility = 8;
            } else {
                badgeVisibility = 0;
            }
        } else {
            badgeVisibility = 0;
        }
        long toolsVisibilityDirty = dirtyFlags & 0x1902280L;
        int moreVisibility;
        int quickReplyVisibility;
        int pictureVisibility;
        // Final toolbar values: quick reply shows when its gate holds and simulate is not visible,
        // and picture shows when its gate holds and the panel is collapsed. The more button is
        // hidden when editGate or simulateVisible is true.
        if (toolsVisibilityDirty != 0L) {
            if (!quickReplyGate) {
                simulateHidden = false;
            }
            if (!pictureGate) {
                panelCollapsed = false;
            }
            boolean moreHidden;
            if (editGate) {
                moreHidden = true;
            } else {
                moreHidden = simulateVisible;
            }
            if (toolsVisibilityDirty != 0L) {
                dirtyFlags |= simulateHidden ? 4611686018427387904L : 2305843009213693952L;
            }
            long toolsFlagsDirty = dirtyFlags & 0x1902280L;
            if (toolsFlagsDirty != 0L) {
                dirtyFlags_2 |= panelCollapsed ? 68719476736L : 34359738368L;
            }
            if (toolsFlagsDirty != 0L) {
                dirtyFlags |= moreHidden ? 1073741824L : 536870912L;
            }
            quickReplyVisibility = simulateHidden ? 0 : 8;
            pictureVisibility = panelCollapsed ? 0 : 8;
            if (moreHidden) {
                moreVisibility = 8;
            } else {
                moreVisibility = 0;
            }
        } else {
            quickReplyVisibility = 0;
            moreVisibility = 0;
            pictureVisibility = 0;
        }
        long editButtonDirty = dirtyFlags & 0x1902288L;
        boolean editButtonGate;
        // The edit button uses the badge-widened panelExpanded. It shows only when tools are
        // enabled, the badge is not hidden, the panel is collapsed, call is not hidden and
        // simulate is not visible.
        if (editButtonDirty != 0L) {
            if (panelExpanded) {
                editButtonGate = true;
            } else {
                editButtonGate = callHidden;
            }
            if (editButtonDirty != 0L) {
                dirtyFlags_2 |= editButtonGate ? 4194304L : 2097152L;
            }
        } else {
            editButtonGate = false;
        }
        long storyDirty = dirtyFlags & 0x1b02280L;
        boolean storyGate;
        // storyGate is editGate || sendDisabled. The story button therefore shows under the same
        // conditions as the more button and also needs send not to be disabled.
        if (storyDirty != 0L) {
            if (editGate) {
                storyGate = true;
            } else {
                storyGate = sendDisabled;
            }
            if (storyDirty != 0L) {
                dirtyFlags |= storyGate ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            storyGate = false;
        }
        long callButtonVisibilityDirty = dirtyFlags & 0x1b02080L;
        int callButtonVisibility;
        // The call button ends up GONE when tools are disabled, the panel is expanded, simulate is
        // visible or send is disabled.
        if (callButtonVisibilityDirty != 0L) {
            if (callButtonGate) {
                sendDisabled = true;
            }
            if (callButtonVisibilityDirty != 0L) {
                dirtyFlags |= sendDisabled ? 1152921504606846976L : 576460752303423488L;
            }
            callButtonVisibility = sendDisabled ? 8 : 0;
        } else {
            callButtonVisibility = 0;
        }
        // Re-reads simulateVisible when the story gate (bit 51) or the edit button gate (0x200000
        // in the second word) is false, or when callHidden is false (0x200000000000). In each of
        // those cases simulate visibility alone decides the result.
        if ((dirtyFlags & 0x8000000000000L) != 0L || (dirtyFlags_2 & 0x200000200000L) != 0L) {
            BooleanObservableField currentSimulateVisibleField = viewModel != null ? viewModel.getSimulateVisible() : simulateVisibleField;
            updateRegistration(13, currentSimulateVisibleField);
            simulateVisible = ViewDataBinding.safeUnbox(currentSimulateVisibleField != null ? currentSimulateVisibleField.get() : simulateVisibleValue);
            if ((dirtyFlags & 0x1802000L) != 0L) {
                if (simulateVisible) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        }
        long storyVisibilityDirty = dirtyFlags & 0x1b02280L;
        int storyVisibility;
        if (storyVisibilityDirty != 0L) {
            boolean storyHidden;
            if (storyGate) {
                storyHidden = true;
            } else {
                storyHidden = simulateVisible;
            }
            if (storyVisibilityDirty != 0L) {
                dirtyFlags |= storyHidden ? 288230376151711744L : 144115188075855872L;
            }
            if (storyHidden) {
                storyVisibility = 8;
            } else {
                storyVisibility = 0;
            }
        } else {
            storyVisibility = 0;
        }
        long editButtonVisibilityDirty = dirtyFlags & 0x1902288L;
        int editButtonVisibility;
        if (editButtonVisibilityDirty != 0L) {
            boolean editButtonHidden;
            if (editButtonGate) {
                editButtonHidden = true;
            } else {
                editButtonHidden = simulateVisible;
            }
            if (editButtonVisibilityDirty != 0L) {
                dirtyFlags |= editButtonHidden ? 4398046511104L : 2199023255552L;
            }
            if (editButtonHidden) {
                editButtonVisibility = 8;
            } else {
                editButtonVisibility = 0;
            }
        } else {
            editButtonVisibility = 0;
        }
        long callViewDirty = dirtyFlags & 0x1802200L;
        int callViewVisibility;
        // callView, whose tap calls clickAvatar, is GONE when callHidden is true, or otherwise
        // when simulateVisible is true.
        if (callViewDirty != 0L) {
            if (callHidden) {
                simulateVisible = true;
            }
            if (callViewDirty != 0L) {
                dirtyFlags |= simulateVisible ? 18014398509481984L : 9007199254740992L;
            }
            callViewVisibility = simulateVisible ? 8 : 0;
        } else {
            callViewVisibility = 0;
        }
        // Each write uses the same mask its value was computed under. A view is therefore touched
        // only when one of its inputs, the view model or the full-rebind bit changed.
        if ((dirtyFlags & 0x1b02080L) != 0L) {
            this.callButton.setVisibility(callButtonVisibility);
        }
        // Tests bit 24 alone, so listeners and the input text watcher are attached once per full
        // rebind and never on ordinary field changes. Each mCallbackN routes to case N of
        // handleClick; for example, mCallback6 on callButton calls startCall.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            ViewBindingAdapter.setClickListener(this.callButton, null, mCallback6);
            ViewBindingAdapter.setClickListener(this.editButton, null, mCallback5);
            ViewBindingAdapter.setClickListener(this.moreButton, null, mCallback9);
            ViewBindingAdapter.setClickListener(this.pictureButton, null, mCallback7);
            ViewBindingAdapter.setClickListener(this.voiceButton, null, mCallback4);
            ViewBindingAdapter.setClickListener(this.storyButton, null, mCallback10);
            ViewBindingAdapter.setClickListener(this.refreshButton, null, mCallback11);
            ViewBindingAdapter.setClickListener(this.quickReplyButton, null, mCallback8);
            // Only the inverse listener is passed, so every text change in etInput runs
            // textInverseListener and is written to the view model's input text.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInverseListener);
            this.backButton.setOnClickListener(mCallback1);
            this.callView.setOnClickListener(mCallback2);
            this.simulateView.setOnClickListener(mCallback3);
            ViewBindingAdapter.setClickListener(this.nicknameText, null, mCallback14);
            ViewBindingAdapter.setClickListener(this.tvOpenVipEdit, null, mCallback12);
            this.voiceRecordButton.setOnClickListener(mCallback15);
            this.sendButton.setOnClickListener(mCallback16);
            ViewBindingAdapter.setClickListener(this.vipHintView, null, mCallback13);
        }
        if ((dirtyFlags & 0x1902288L) != 0L) {
            this.editButton.setVisibility(editButtonVisibility);
        }
        if ((dirtyFlags & 0x1902280L) != 0L) {
            this.moreButton.setVisibility(moreVisibility);
            this.pictureButton.setVisibility(pictureVisibility);
            // voiceButton takes the same visibility as moreButton.
            this.voiceButton.setVisibility(moreVisibility);
            this.quickReplyButton.setVisibility(quickReplyVisibility);
        }
        if ((dirtyFlags & 0x1800002L) != 0L) {
            // storyButton's selected state follows storySelected, with null counting as false.
            this.storyButton.setSelected(storySelected);
        }
        if ((dirtyFlags & 0x1b02280L) != 0L) {
            this.storyButton.setVisibility(storyVisibility);
        }
        if ((dirtyFlags & 0x1800010L) != 0L) {
            this.voiceToggle.setSelected(voiceInputMode);
            this.vipHintView.setVisibility(vipHintVisibility);
        }
        if ((dirtyFlags & 0x1801000L) != 0L) {
            // Guarded by the input text bit, so the echo from textInverseListener rewrites etInput
            // only when the field changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, inputText);
        }
        if ((dirtyFlags & 0x19000c8L) != 0L) {
            this.newBadgeView.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x1802200L) != 0L) {
            this.callView.setVisibility(callViewVisibility);
        }
        if ((dirtyFlags & 0x1802000L) != 0L) {
            this.simulateView.setVisibility(simulateVisibility);
        }
        if ((dirtyFlags & 0x1800001L) != 0L) {
            this.introView.setVisibility(introVisibility);
        }
        if ((dirtyFlags & 0x1820080L) != 0L) {
            ViewBindingAdapter.setVisible(this.layoutActions, pagerVisible);
            ViewBindingAdapter.setVisible(this.nicknameText, nicknameVisible);
        }
        // The vip stub's child binding receives the view model as variable 5, but only after the
        // stub is inflated and only on passes with bit 23 or 24.
        if ((dirtyFlags & 0x1800000L) != 0L && this.vipStub.isInflated()) {
            this.vipStub.getBinding().setVariable(5, viewModel);
        }
        if ((dirtyFlags & 0x1808080L) != 0L) {
            ViewBindingAdapter.setVisible(this.overlayView, overlayVisible);
        }
        if ((dirtyFlags & 0x1804080L) != 0L) {
            this.voicePanelView.setVisibility(voicePanelVisibility);
        }
        if ((dirtyFlags & 0x1820400L) != 0L) {
            ViewBindingAdapter.setVisible(this.sendButtonText, sendTextVisible);
        }
        if ((dirtyFlags & 0x1880000L) != 0L) {
            this.bottomBarView.setVisibility(bottomBarVisibility);
        }
        if ((dirtyFlags & 0x19020a0L) != 0L) {
            this.avatarImage.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x1800100L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aiNameText, aiName);
        }
        if ((dirtyFlags & 0x1800800L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        if ((dirtyFlags & 0x1840000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disclaimerText, disclaimer);
        }
        if ((dirtyFlags & 0x1810080L) != 0L) {
            this.voiceRecordButton.setVisibility(recordVisibility);
        }
        if ((dirtyFlags & 0x1a00000L) != 0L) {
            this.sendButton.setSelected(sendSelected);
        }
        if ((dirtyFlags & 0x1800084L) != 0L) {
            ViewBindingAdapter.setVisible(this.sendButton, sendButtonVisible);
        }
        // Runs the pending bindings of each inflated stub after this binding's own writes, on
        // every pass whatever bits were set. Stubs not yet inflated have no binding and are
        // skipped.
        if (this.vipStub.getBinding() != null) {
            executeBindingsOn(this.vipStub.getBinding());
        }
        if (this.adStub.getBinding() != null) {
            executeBindingsOn(this.adStub.getBinding());
        }
        if (this.stubStory0.getBinding() != null) {
            executeBindingsOn(this.stubStory0.getBinding());
        }
        if (this.stubStory1.getBinding() != null) {
            executeBindingsOn(this.stubStory1.getBinding());
        }
        if (this.stubStory3.getBinding() != null) {
            executeBindingsOn(this.stubStory3.getBinding());
        }
    }
}
