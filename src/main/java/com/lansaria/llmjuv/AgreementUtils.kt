/*
 * Persists the agreement choice through ConfigUtils, so it lands in that object's boolean
 * preferences file.
 */
package com.lansaria.llmjuv

import com.lornefen.wqaqcswhga.ConfigUtils

object AgreementUtils {
    /**
     * Stores whether the user accepted the agreement, under KEY_IS_AGREEMENT in ConfigUtils.
     */
    fun saveAgreement(agree: Boolean) {
        ConfigUtils.getInstance().put(Constants.KEY_IS_AGREEMENT, agree)
    }
}
