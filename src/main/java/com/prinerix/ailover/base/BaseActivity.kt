/*
 * Sets up each activity in a fixed order: view model, bound content view, fragments, network
 * observer, subclass observers, then data. Both binding and viewModel are assigned before any
 * overridable hook runs.
 */
package com.prinerix.ailover.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.baselib.lib.base.viewmodel.BaseViewModel
import com.baselib.lib.network.manager.NetState
import com.baselib.lib.network.manager.NetworkStateManager

/**
 * Base of the app's activities: makes the view model VM and the data binding DB (its layout is
 * named after the binding class), then calls initFragments, createObserver and initData.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var viewModel: VM
    lateinit var binding: DB
    val handler = Handler(Looper.getMainLooper())
    val logTag: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[viewModelClass<VM>()]
        binding = DataBindingUtil.setContentView(this, layoutOf(typeArgument<DB>(1)))
        // Lets LiveData used in the layout update the views while the activity is alive.
        binding.lifecycleOwner = this
        initFragments(savedInstanceState)
        // EventLiveData delivers only values set after this call, so the page is not told the
        // state it started in.
        NetworkStateManager.netState.observeInActivity(this) { onNetStateChanged(it) }
        createObserver()
        initData()
    }

    open fun initFragments(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    open fun onNetStateChanged(netState: NetState) {}

    override fun onDestroy() {
        // Drops runnables still queued on handler so that none runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
