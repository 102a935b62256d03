/*
 * Builds each fragment's view from its data binding and runs the setup hooks in order each time a
 * view is created. The view model is scoped to the fragment, so a recreated view gets the same
 * instance. loaded resets with each new view, so lazyLoadData runs again after the next resume.
 */
package com.prinerix.ailover.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baselib.lib.base.viewmodel.BaseViewModel

/**
 * Base of the app's fragments: inflates the data binding DB (layout named after the class), makes
 * the view model VM, then initBefore, initView, createObserver and initData run once the view
 * exists; lazyLoadData runs on the first resume.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity
    val logTag: String = javaClass.simpleName
    private var loaded = false
    private var viewDestroyed = true

    val binding: DB get() = mDatabind
    val viewModel: VM get() = mViewModel

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the root itself.
        mDatabind = DataBindingUtil.inflate(inflater, inflater.context.layoutOf(typeArgument<DB>(1)), container, false)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false
        loaded = false
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // Runs before mViewModel is assigned, so on a fragment's first view initBefore must not
        // read viewModel.
        initBefore()
        mViewModel = ViewModelProvider(this)[viewModelClass<VM>()]
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // A fragment that is hidden when it resumes does not load here.
        if (!loaded && !isHidden) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        viewDestroyed = true
        super.onDestroyView()
    }

    /**
     * False only between onViewCreated and onDestroyView. Async callbacks can check it before
     * using binding.
     */
    fun isViewDestroyed(): Boolean = viewDestroyed

    open fun initBefore() {}

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun lazyLoadData() {}

    open fun initData() {}

    /** Starts an activity with the map's entries as string extras. */
    fun startPage(page: Class<*>, extras: Map<String, String?>) {
        // Null values are put as null String extras.
        startActivity(Intent(mActivity, page).apply { extras.forEach { (k, v) -> putExtra(k, v) } })
    }
}
