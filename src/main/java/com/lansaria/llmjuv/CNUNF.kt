package com.lansaria.llmjuv

import com.lornefen.wqaqcswhga.CNUMC

object CNUNF {
    /**
     * Stores whether the user accepted the agreement, under KEY_IS_AGREEMENT in CNUMC.
     */
    fun saveAgreement(agree: Boolean) {
        CNUMC.getInstance().put(CNUNI.KEY_IS_AGREEMENT, agree)
    }
}
