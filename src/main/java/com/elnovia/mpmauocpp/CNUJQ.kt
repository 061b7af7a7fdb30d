package com.elnovia.mpmauocpp

import com.zmuhqwnobgnc.xinsvekxdva.CNUKG

/**
 * Hosts a CNUOY fragment and always reports dark mode as on.
 */
class CNUJQ : CNUKG<CNUOY>() {

    override fun initFragment(): CNUOY {
        return CNUOY()
    }

    override fun isDarkMode(): Boolean {
        return true
    }

}
