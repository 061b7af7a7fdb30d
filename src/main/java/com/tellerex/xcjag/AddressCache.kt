/*
 * Process-wide holder behind getInstance that AddressUtils fills and reads, so the province asset
 * is parsed once and the province names are built once.
 */
package com.tellerex.xcjag

import com.galrazo.dqzzrcypulp.Province

/**
 * In-memory cache of the province data and the province names; both are null until set.
 */
class AddressCache private constructor() {

    private var addressLists: List<Province>? = null
    private var provinceList: List<String>? = null

    fun getAddressLists(): List<Province>? = addressLists

    fun setAddressLists(list: List<Province>?) {
        addressLists = list
    }

    fun getProvinceList(): List<String>? = provinceList

    fun setProvinceList(list: List<String>?) {
        provinceList = list
    }

    companion object {
        /**
         * Created eagerly when the companion loads, so getInstance always returns the same object.
         */
        private val instance = AddressCache()

        fun getInstance(): AddressCache = instance
    }
}
