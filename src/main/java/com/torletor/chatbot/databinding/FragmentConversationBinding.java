/*
 * Declares the typed view handles and the two bound variables of the conversation layout. The
 * fragment can reach each view without findViewById and can hand a click proxy and a view model to
 * the layout's expressions. A concrete subclass supplies the views through the protected
 * constructor and implements the two setters; the getters here only read the fields those setters
 * fill. Instances come from inflate, which builds the views from R.layout.fragment_conversation,
 * or from bind, which wraps views already inflated from that layout.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.opensource.svgaplayer.SVGAImageView;
import com.prinerix.ailover.msg.ui.ConversationFragment;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.prinerix.ailover.msg.widget.VoiceTextView;
import com.prinerix.ailover.msg.widget.VoiceView;
import com.prinerix.ailover.view.MyViewPager;
import com.torletor.chatbot.R;

/**
 * Binding of R.layout.fragment_conversation (the conversation screen). The parameter order of the
 * constructor is the order FragmentConversationBindingImpl passes its views in.
 */
public abstract class FragmentConversationBinding extends ViewDataBinding {
    public final View callButton;
    public final View editButton;
    public final View moreButton;
    public final View pictureButton;
    public final View voiceButton;
    public final View storyButton;
    public final View refreshButton;
    public final View quickReplyButton;
    public final ImageView voiceToggle;
    public final EditText etInput;
    public final FrameLayout layoutQuickReply;
    public final ImageView backButton;
    public final ImageView ivBg;
    public final ImageView newBadgeView;
    public final ImageView callView;
    public final SVGAImageView svgaSweet;
    public final ImageView simulateView;
    public final ImageView introView;
    public final Barrier layoutTitle;
    public final ConstraintLayout layoutActions;
    public final Barrier layoutInputBarrier;
    /**
     * A ViewStubProxy wraps a ViewStub whose layout is not inflated yet, so its real view exists
     * only after the stub is inflated; check isInflated before touching it. The same holds for
     * adStub and the stubStory fields below.
     */
    public final ViewStubProxy vipStub;
    public final LinearLayout layoutSweet;
    public final ConstraintLayout mRootView;
    public final MyViewPager viewPager;
    public final TextView aiNameText;
    public final TextView nicknameText;
    public final TextView tvOpenVipEdit;
    public final TextView disclaimerText;
    public final TextView tvSweetValue;
    public final View voiceRecordButton;
    public final TextView layoutFirstGuide;
    public final VoiceTextView tvVoice;
    public final View sendButton;
    public final VoiceView voiceStatusView;
    public final View vipHintView;
    public final ViewStubProxy adStub;
    public final ViewStubProxy stubStory0;
    public final ViewStubProxy stubStory1;
    public final ViewStubProxy stubStory3;

    @Bindable
    protected ConversationFragment.ProxyClick mClickProxy;

    /**
     * Null until setViewModel runs; getViewModel hands back whatever is stored here.
     */
    @Bindable
    protected ConversationViewModel mViewModel;

    protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View callButton
        , View editButton
        , View moreButton
        , View pictureButton
        , View voiceButton
        , View storyButton
        , View refreshButton
        , View quickReplyButton
        , ImageView voiceToggle
        , EditText etInput
        , FrameLayout layoutQuickReply
        , ImageView backButton
        , ImageView ivBg
        , ImageView newBadgeView
        , ImageView callView
        , SVGAImageView svgaSweet
        , ImageView simulateView
        , ImageView introView
        , Barrier layoutTitle
        , ConstraintLayout layoutActions
        , Barrier layoutInputBarrier
        , ViewStubProxy vipStub
        , LinearLayout layoutSweet
        , ConstraintLayout mRootView
        , MyViewPager viewPager
        , TextView aiNameText
        , TextView nicknameText
        , TextView tvOpenVipEdit
        , TextView disclaimerText
        , TextView tvSweetValue
        , View voiceRecordButton
        , TextView layoutFirstGuide
        , VoiceTextView tvVoice
        , View sendButton
        , VoiceView voiceStatusView
        , View vipHintView
        , ViewStubProxy adStub
        , ViewStubProxy stubStory0
        , ViewStubProxy stubStory1
        , ViewStubProxy stubStory3) {
        // _localFieldCount tells the base class how many observable fields the subclass listens
        // to; every view argument is stored as given, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.callButton = callButton;
        this.editButton = editButton;
        this.moreButton = moreButton;
        this.pictureButton = pictureButton;
        this.voiceButton = voiceButton;
        this.storyButton = storyButton;
        this.refreshButton = refreshButton;
        this.quickReplyButton = quickReplyButton;
        this.voiceToggle = voiceToggle;
        this.etInput = etInput;
        this.layoutQuickReply = layoutQuickReply;
        this.backButton = backButton;
        this.ivBg = ivBg;
        this.newBadgeView = newBadgeView;
        this.callView = callView;
        this.svgaSweet = svgaSweet;
        this.simulateView = simulateView;
        this.introView = introView;
        this.layoutTitle = layoutTitle;
        this.layoutActions = layoutActions;
        this.layoutInputBarrier = layoutInputBarrier;
        this.vipStub = vipStub;
        this.layoutSweet = layoutSweet;
        this.mRootView = mRootView;
        this.viewPager = viewPager;
        this.aiNameText = aiNameText;
        this.nicknameText = nicknameText;
        this.tvOpenVipEdit = tvOpenVipEdit;
        this.disclaimerText = disclaimerText;
        this.tvSweetValue = tvSweetValue;
        this.voiceRecordButton = voiceRecordButton;
        this.layoutFirstGuide = layoutFirstGuide;
        this.tvVoice = tvVoice;
        this.sendButton = sendButton;
        this.voiceStatusView = voiceStatusView;
        this.vipHintView = vipHintView;
        this.adStub = adStub;
        this.stubStory0 = stubStory0;
        this.stubStory1 = stubStory1;
        this.stubStory3 = stubStory3;
    }

    /**
     * The subclass must store the value in mClickProxy, or getClickProxy will not see it; the same
     * rule links setViewModel and mViewModel.
     */
    public abstract void setClickProxy(@Nullable ConversationFragment.ProxyClick clickProxy);

    @Nullable
    public ConversationFragment.ProxyClick getClickProxy() {
        return mClickProxy;
    }

    public abstract void setViewModel(@Nullable ConversationViewModel viewModel);

    @Nullable
    public ConversationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout with the app-wide default DataBindingComponent;
        // attachToRoot true adds the views to root, false only uses root to build layout params.
        return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a parent and the
        // caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    public static FragmentConversationBinding bind(@NonNull View view) {
        // Wraps a tree already inflated from fragment_conversation, using the same default
        // component as inflate.
        return (FragmentConversationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_conversation);
    }
}
