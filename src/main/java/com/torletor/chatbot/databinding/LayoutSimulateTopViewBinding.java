package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.chatbot.R;

/** View binding of layout_simulate_top_view (simulate mode: names, avatars, target, scene, rounds and score bar). */
public final class LayoutSimulateTopViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAiName;

    @NonNull
    public final ImageView ivAiAvatar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvTarget;

    @NonNull
    public final TextView tvScene;

    @NonNull
    public final TextView tvRound;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final ProgressBar progressScore;

    @NonNull
    public final SVGAImageView svgaScoreUp;

    @NonNull
    public final SVGAImageView svgaScoreDown;

    @NonNull
    public final ImageView ivScoreUp;

    @NonNull
    public final ImageView ivScoreDown;

    private LayoutSimulateTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAiName, @NonNull ImageView ivAiAvatar, @NonNull ImageView ivAvatar, @NonNull TextView tvTarget, @NonNull TextView tvScene, @NonNull TextView tvRound, @NonNull TextView tvScore, @NonNull ProgressBar progressScore, @NonNull SVGAImageView svgaScoreUp, @NonNull SVGAImageView svgaScoreDown, @NonNull ImageView ivScoreUp, @NonNull ImageView ivScoreDown) {
        this.rootView = rootView;
        this.tvAiName = tvAiName;
        this.ivAiAvatar = ivAiAvatar;
        this.ivAvatar = ivAvatar;
        this.tvTarget = tvTarget;
        this.tvScene = tvScene;
        this.tvRound = tvRound;
        this.tvScore = tvScore;
        this.progressScore = progressScore;
        this.svgaScoreUp = svgaScoreUp;
        this.svgaScoreDown = svgaScoreDown;
        this.ivScoreUp = ivScoreUp;
        this.ivScoreDown = ivScoreDown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSimulateTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSimulateTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_simulate_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSimulateTopViewBinding bind(@NonNull View rootView) {
        TextView tvAiName = rootView.findViewById(R.id.tvAiName);
        if (tvAiName == null) {
            throw new NullPointerException("Missing required view with ID: tvAiName");
        }
        ImageView ivAiAvatar = rootView.findViewById(R.id.ivAiAvatar);
        if (ivAiAvatar == null) {
            throw new NullPointerException("Missing required view with ID: ivAiAvatar");
        }
        ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: ivAvatar");
        }
        TextView tvTarget = rootView.findViewById(R.id.tvTarget);
        if (tvTarget == null) {
            throw new NullPointerException("Missing required view with ID: tvTarget");
        }
        TextView tvScene = rootView.findViewById(R.id.tvScene);
        if (tvScene == null) {
            throw new NullPointerException("Missing required view with ID: tvScene");
        }
        TextView tvRound = rootView.findViewById(R.id.tvRound);
        if (tvRound == null) {
            throw new NullPointerException("Missing required view with ID: tvRound");
        }
        TextView tvScore = rootView.findViewById(R.id.tvScore);
        if (tvScore == null) {
            throw new NullPointerException("Missing required view with ID: tvScore");
        }
        ProgressBar progressScore = rootView.findViewById(R.id.progressScore);
        if (progressScore == null) {
            throw new NullPointerException("Missing required view with ID: progressScore");
        }
        SVGAImageView svgaScoreUp = rootView.findViewById(R.id.svgaScoreUp);
        if (svgaScoreUp == null) {
            throw new NullPointerException("Missing required view with ID: svgaScoreUp");
        }
        SVGAImageView svgaScoreDown = rootView.findViewById(R.id.svgaScoreDown);
        if (svgaScoreDown == null) {
            throw new NullPointerException("Missing required view with ID: svgaScoreDown");
        }
        ImageView ivScoreUp = rootView.findViewById(R.id.ivScoreUp);
        if (ivScoreUp == null) {
            throw new NullPointerException("Missing required view with ID: ivScoreUp");
        }
        ImageView ivScoreDown = rootView.findViewById(R.id.ivScoreDown);
        if (ivScoreDown == null) {
            throw new NullPointerException("Missing required view with ID: ivScoreDown");
        }
        return new LayoutSimulateTopViewBinding((ConstraintLayout) rootView, tvAiName, ivAiAvatar, ivAvatar, tvTarget, tvScene, tvRound, tvScore, progressScore, svgaScoreUp, svgaScoreDown, ivScoreUp, ivScoreDown);
    }
}
