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

/** View binding of fragment_conversation_story3 (chapter complete, challenge won or lost). */
public final class FragmentConversationStory3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    private FragmentConversationStory3Binding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTips, @NonNull TextView tvContent1, @NonNull TextView tvContent2) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvTips = tvTips;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConversationStory3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConversationStory3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_conversation_story3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConversationStory3Binding bind(@NonNull View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        TextView tvTips = rootView.findViewById(R.id.tvTips);
        if (tvTips == null) {
            throw new NullPointerException("Missing required view with ID: tvTips");
        }
        TextView tvContent1 = rootView.findViewById(R.id.tvContent1);
        if (tvContent1 == null) {
            throw new NullPointerException("Missing required view with ID: tvContent1");
        }
        TextView tvContent2 = rootView.findViewById(R.id.tvContent2);
        if (tvContent2 == null) {
            throw new NullPointerException("Missing required view with ID: tvContent2");
        }
        return new FragmentConversationStory3Binding((FrameLayout) rootView, tvTitle, tvTips, tvContent1, tvContent2);
    }
}
