package com.elnovia.mpmauocpp

import com.zmuhqwnobgnc.xinsvekxdva.BaseFragmentActivity

/**
 * Hosts a ExpressPriceFragment fragment and always reports dark mode as on.
 */
class CNUJQ : BaseFragmentActivity<ExpressPriceFragment>() {

    override fun initFragment(): ExpressPriceFragment {
        return ExpressPriceFragment()
    }

    override fun isDarkMode(): Boolean {
        return true
    }

}
