package com.torletor.chatbot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityAiInfoBindingImpl extends PlainBinding {
    public ActivityAiInfoBindingImpl(@Nullable DataBindingComponent c, @NonNull View root) {
        super(c, root);
    }
}
