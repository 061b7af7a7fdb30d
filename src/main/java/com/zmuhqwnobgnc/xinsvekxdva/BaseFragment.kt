/*
 * Fragment template in which onCreateView inflates the subclass layout without attaching it.
 * onViewCreated then runs initView and initData in that order. Both therefore run again every time
 * the view is recreated, for example after the fragment returns from the back stack. pageKey stays
 * empty until something sets it.
 */
package com.zmuhqwnobgnc.xinsvekxdva

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 基类 Fragment: inflates setLayoutResId(), then calls initView and initData once the view exists.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Key handed over by ClickUtils.getFragmentByName.
     */
    var pageKey: String = ""

    abstract fun setLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    /**
     * Container for ads; null when the page has none.
     */
    abstract fun getAdGroupView(): ViewGroup?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
