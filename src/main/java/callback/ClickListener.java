package callback;

import android.view.View;

/**
 * The click listener a data-binding Impl builds for each clickable view: it hands the click back
 * to the binding's handleClick together with the id it was built with.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.handleClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void handleClick(int sourceId, View callbackArg_0);
    }
}
