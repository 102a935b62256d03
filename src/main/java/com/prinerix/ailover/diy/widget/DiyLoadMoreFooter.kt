/*
 * Footer view for SmartRefreshLayout made of one centred 13sp TextView, full width and 50dp high.
 * onStateChanged swaps its text. ReleaseToLoad shows the release text, and LoadReleased and
 * Loading show the loading text. Every other state, including the one after loading ends, goes
 * back to the pull text.
 */
package com.prinerix.ailover.diy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baselib.lib.ext.util.dp2px
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.torletor.chatbot.R

/**
 * The DIY list's load-more footer (SmartRefreshLayout only loads more through a footer): a line of
 * text that follows the pull-up state.
 */
class DiyLoadMoreFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {

    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.diy_text_light))
        setText(R.string.diy_footer_pull)
    }

    init {
        // 50.dp2px() fixes the footer's height at 50dp.
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, 50.dp2px()))
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        label.setText(
            when (newState) {
                RefreshState.ReleaseToLoad -> R.string.diy_footer_release
                RefreshState.LoadReleased, RefreshState.Loading -> R.string.diy_footer_loading
                else -> R.string.diy_footer_pull
            }
        )
    }
}
