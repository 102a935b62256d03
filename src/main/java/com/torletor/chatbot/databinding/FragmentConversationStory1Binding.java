package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torletor.chatbot.R;

/** View binding of fragment_conversation_story1 (start the story or the challenge). */
public final class FragmentConversationStory1Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vsStory1;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvSkip;

    private FragmentConversationStory1Binding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout vsStory1, @NonNull TextView tvStart, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.vsStory1 = vsStory1;
        this.tvStart = tvStart;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConversationStory1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConversationStory1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_conversation_story1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConversationStory1Binding bind(@NonNull View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        LinearLayout vsStory1 = rootView.findViewById(R.id.vsStory1);
        if (vsStory1 == null) {
            throw new NullPointerException("Missing required view with ID: vsStory1");
        }
        TextView tvStart = rootView.findViewById(R.id.tvStart);
        if (tvStart == null) {
            throw new NullPointerException("Missing required view with ID: tvStart");
        }
        TextView tvSkip = rootView.findViewById(R.id.tvSkip);
        if (tvSkip == null) {
            throw new NullPointerException("Missing required view with ID: tvSkip");
        }
        return new FragmentConversationStory1Binding((FrameLayout) rootView, tvTitle, vsStory1, tvStart, tvSkip);
    }
}
