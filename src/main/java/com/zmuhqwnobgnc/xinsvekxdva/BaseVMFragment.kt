/*
 * Sets viewModel and starts observing before calling super, so initView and initData in
 * BaseFragment can already use both. Reading viewModel any earlier throws
 * UninitializedPropertyAccessException.
 */
package com.zmuhqwnobgnc.xinsvekxdva

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel

/**
 * BaseFragment with a ViewModel: viewModel is set from initVM() and startObserve() runs before initView.
 */
abstract class BaseVMFragment<VM : ViewModel> : BaseFragment() {

    lateinit var viewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = initVM()
        startObserve()
        super.onViewCreated(view, savedInstanceState)
    }
}
