package com.tellerex.xcjag

import com.galrazo.dqzzrcypulp.ExpressResult
import com.lornefen.wqaqcswhga.CNUKU
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private fun parcel(number: String, state: Int) = ExpressResult(emptyList(), number, "t", "n", "l", state, 0)

    @Test
    fun storeKeepsOneRecordPerNumber() {
        listOf(parcel("A", 1), parcel("B", 1), parcel("A", 2)).forEach { CNUPC.insertFastmail(it) }
        assertEquals(listOf(parcel("B", 1), parcel("A", 2)), CNUPC.getFastmailList())
        CNUPC.updateFastmail(ExpressResult(emptyList(), "B", "t2", "n2", "l2", 3, 1))
        CNUPC.updateFastmail(parcel("C", 3))
        assertEquals(listOf(ExpressResult(emptyList(), "B", "t2", "n2", "l2", 3, 1), parcel("A", 2)), CNUPC.getFastmailList())
        CNUPC.deleteFastmail(parcel("B", 0))
        assertEquals(listOf(parcel("A", 2)), CNUPC.getFastmailList())
        CNUPC.clearFastmail()
        assertEquals("", CNUKU.getString("fastmail"))
    }

    @Test
    fun addressNamesFollowTheAssetAndAreCached() {
        try {
            assertEquals(listOf("广东省", "浙江省", "江苏省", "北京市"), CNUPD.provinceNames)
            assertEquals(listOf("杭州市", "宁波市"), CNUPD.getCityNames(1))
            assertEquals(listOf("福田区", "南山区", "宝安区"), CNUPD.getCountyNames(0, 1))
            assertEquals(CNUPD.provinceNames, CNUPA.getInstance().getProvinceList())
            CNUPA.getInstance().setProvinceList(listOf("X"))
            assertEquals(listOf("X"), CNUPD.provinceNames)
        } finally {
            CNUPA.getInstance().setProvinceList(null)
            CNUPA.getInstance().setAddressLists(null)
        }
    }
}
