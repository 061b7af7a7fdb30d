package com.tellerex.xcjag

import com.galrazo.dqzzrcypulp.CNUPJ

/**
 * In-memory cache of the province data and the province names; both are null until set.
 */
class CNUPA private constructor() {

    private var addressLists: List<CNUPJ>? = null
    private var provinceList: List<String>? = null

    fun getAddressLists(): List<CNUPJ>? = addressLists

    fun setAddressLists(list: List<CNUPJ>?) {
        addressLists = list
    }

    fun getProvinceList(): List<String>? = provinceList

    fun setProvinceList(list: List<String>?) {
        provinceList = list
    }

    companion object {
        private val instance = CNUPA()

        fun getInstance(): CNUPA = instance
    }
}
