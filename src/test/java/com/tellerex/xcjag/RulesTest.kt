/*
 * Checks two stores. FastmailUtils keeps one parcel record per number and saves the records
 * through SPUtils under fastmail. AddressUtils serves province, city and county names by index and
 * reads its province list through AddressCache.
 */
package com.tellerex.xcjag

import com.galrazo.dqzzrcypulp.ExpressResult
import com.lornefen.wqaqcswhga.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Only number and state vary here, so list equality depends on those two fields.
     */
    private fun parcel(number: String, state: Int) = ExpressResult(emptyList(), number, "t", "n", "l", state, 0)

    @Test
    fun storeKeepsOneRecordPerNumber() {
        // Inserting A again moves it to the end with its new state, which gives [B1, A2].
        listOf(parcel("A", 1), parcel("B", 1), parcel("A", 2)).forEach { FastmailUtils.insertFastmail(it) }
        assertEquals(listOf(parcel("B", 1), parcel("A", 2)), FastmailUtils.getFastmailList())
        FastmailUtils.updateFastmail(ExpressResult(emptyList(), "B", "t2", "n2", "l2", 3, 1))
        // Updating an unknown number C adds nothing. Update only replaces an existing record, and
        // the record keeps its position.
        FastmailUtils.updateFastmail(parcel("C", 3))
        assertEquals(listOf(ExpressResult(emptyList(), "B", "t2", "n2", "l2", 3, 1), parcel("A", 2)), FastmailUtils.getFastmailList())
        // Deletion matches by number alone: a B with state 0 removes the stored B with state 3.
        FastmailUtils.deleteFastmail(parcel("B", 0))
        assertEquals(listOf(parcel("A", 2)), FastmailUtils.getFastmailList())
        FastmailUtils.clearFastmail()
        assertEquals("", SPUtils.getString("fastmail"))
    }

    @Test
    fun addressNamesFollowTheAssetAndAreCached() {
        try {
            assertEquals(listOf("广东省", "浙江省", "江苏省", "北京市"), AddressUtils.provinceNames)
            assertEquals(listOf("杭州市", "宁波市"), AddressUtils.getCityNames(1))
            assertEquals(listOf("福田区", "南山区", "宝安区"), AddressUtils.getCountyNames(0, 1))
            assertEquals(AddressUtils.provinceNames, AddressCache.getInstance().getProvinceList())
            // Changing the cache's list changes what provinceNames returns, so the names are read
            // through the cache on each access.
            AddressCache.getInstance().setProvinceList(listOf("X"))
            assertEquals(listOf("X"), AddressUtils.provinceNames)
        } finally {
            // getInstance returns a process-wide object, so it is reset here; otherwise later
            // tests would see X.
            AddressCache.getInstance().setProvinceList(null)
            AddressCache.getInstance().setAddressLists(null)
        }
    }
}
