package com.prinerix.ailover.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager that reports every intercepted touch event to a listener before handling it. */
class MyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var interceptListener: ((MotionEvent?) -> Unit)? = null

    fun setOnInterceptTouchEventListener(listener: ((MotionEvent?) -> Unit)?) {
        interceptListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        interceptListener?.invoke(ev)
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // pointer index out of range on multi-touch: not ours to intercept
            false
        }
    }
}
