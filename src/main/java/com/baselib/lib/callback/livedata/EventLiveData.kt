package com.baselib.lib.callback.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-off events: an observer added through [observeInActivity] or
 * [observeInFragment] gets only the values set after it was added, never the last value of an
 * earlier event.
 */
open class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    /** Observes in an activity's (or any owner's) lifecycle. */
    fun observeInActivity(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = version
        observe(owner) { value ->
            if (version > seen) {
                seen = version
                observer.onChanged(value)
            }
        }
    }

    /** Observes in a fragment's view lifecycle when it has a view, else in the fragment's own. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observeInActivity(if (fragment.view != null) fragment.viewLifecycleOwner else fragment, observer)
    }
}
