package com.prinerix.ailover.util;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

/** Binding adapters the data-binding Impls call. */
public final class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    /**
     * Sets the click listener. With a positive interval (ms), clicks that follow the previous one
     * on the same view sooner than that are dropped; a null interval keeps every click.
     */
    public static void setClickListener(View view, @Nullable Long interval, @Nullable View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        if (interval == null || interval <= 0) {
            view.setOnClickListener(listener);
            return;
        }
        final long gap = interval;
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (last >= 0 && now - last < gap) return;
                last = now;
                listener.onClick(v);
            }
        });
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
