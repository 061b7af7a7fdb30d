/*
 * Supplies province, city and county names for a cascading picker from a bundled JSON asset. list
 * parses the asset with Gson on first use and caches it in AddressCache. provinceNames,
 * getCityNames and getCountyNames all read from list, so callers pick indexes in provinceNames
 * order and pass them back. A missing or failed parse leaves the cache unset, so each later access
 * tries the asset again.
 */
package com.tellerex.xcjag

import com.brbtvh.rgrbstqf.CNUJD
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrazo.dqzzrcypulp.Province

import java.io.BufferedReader
import java.io.InputStreamReader

object AddressUtils {
    /**
     * Reads an asset as text and joins its lines without line breaks. If the name is null or the
     * file is missing, the error is printed and whatever was read so far is returned, usually "".
     */
    fun getJson(fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = CNUJD.CONTEXT.assets
            // The stream opened here is closed by use below; if open throws, use is skipped and
            // the catch handles the error.
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            bf.use {
                var line: String?
                while ((bf.readLine().also { line = it }) != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Province data cached in AddressCache and loaded from the bundled asset when the cache is null or
     * empty. Returns null if parsing fails.
     */
    val list: List<Province>?
        get() {
            var list: List<Province>? = AddressCache.getInstance().getAddressLists()
            // An empty cached list counts as missing, so an asset that parses to [] is reloaded on
            // every access.
            if (list == null || list.size == 0) {
                // Reset so that a failed parse returns null instead of the empty cached list.
                list = null
                try {
                    val type = object : TypeToken<List<Province?>?>() {
                    }.type
                    val cityJson = getJson("pca_202008_ft_v1.json")
                    // Gson returns null for an empty string, so a missing asset caches null and
                    // the next call reads the asset again.
                    list = Gson().fromJson<List<Province>>(cityJson, type)
                    AddressCache.getInstance().setAddressLists(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return list
        }

    /**
     * Names are in the same order as list, so index i here matches list[i]. When list is null, an
     * empty list is returned and nothing is cached.
     */
    val provinceNames: List<String>
        get() {
            var list: List<String>? = AddressCache.getInstance().getProvinceList()
            if (list == null || list.size == 0) {
                val cityLists: MutableList<String> = ArrayList()
                // Reading this.list may parse the asset, so the first call of provinceNames can
                // also fill the province cache.
                val lists = this.list
                if (lists != null) {
                    for (item in lists) {
                        cityLists.add(item.name)
                    }
                    AddressCache.getInstance().setProvinceList(cityLists)
                }
                list = cityLists
            }
            return list
        }

    /**
     * provinceIndex must be within the range of list, or an IndexOutOfBoundsException is thrown.
     * Returns an empty list when there is no data.
     */
    fun getCityNames(provinceIndex: Int): List<String?> {
        val cityLists: MutableList<String?> = ArrayList()
        val list = list
        if (list != null) {
            val data = list[provinceIndex]
            // The cityList null check makes a province without cities yield an empty list.
            if (data.cityList != null) {
                val cityList = data.cityList
                if (cityList != null) {
                    for (item in cityList) {
                        cityLists.add(item.name)
                    }
                }
            }
        }
        return cityLists
    }

    /**
     * Both indexes must be valid, one for list and one for that province's city list, or an
     * exception is thrown.
     */
    fun getCountyNames(provinceIndex: Int, cityIndex: Int): List<String?> {
        val pcaLists: MutableList<String?> = ArrayList()
        val list = list
        if (list != null) {
            val data = list[provinceIndex]
            if (data.cityList != null) {
                val cityList = data.cityList
                if (cityList != null) {
                    // cityIndex indexes the chosen province's city list in the order getCityNames
                    // returns, so getCityNames(3)[1] pairs with getCountyNames(3, 1).
                    val pcas = cityList[cityIndex]
                    if (pcas.areaList != null) {
                        val areaList = pcas.areaList
                        if (areaList != null) {
                            for (item in areaList) {
                                pcaLists.add(item.name)
                            }
                        }
                    }
                }
            }
        }
        // Empty when there is no data or the chosen city has no area list.
        return pcaLists
    }
}
