package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torletor.chatbot.R;

/** View binding of fragment_conversation_banner_ad (the banner ad slot and its remove-ads link). */
public final class FragmentConversationBannerAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final TextView openVip;

    private FragmentConversationBannerAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutAd, @NonNull TextView openVip) {
        this.rootView = rootView;
        this.layoutAd = layoutAd;
        this.openVip = openVip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConversationBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConversationBannerAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_conversation_banner_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConversationBannerAdBinding bind(@NonNull View rootView) {
        FrameLayout layoutAd = rootView.findViewById(R.id.layoutAd);
        if (layoutAd == null) {
            throw new NullPointerException("Missing required view with ID: layoutAd");
        }
        TextView openVip = rootView.findViewById(R.id.openVip);
        if (openVip == null) {
            throw new NullPointerException("Missing required view with ID: openVip");
        }
        return new FragmentConversationBannerAdBinding((FrameLayout) rootView, layoutAd, openVip);
    }
}
