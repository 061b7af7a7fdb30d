/*
 * Checks the rules of this package's helper objects: keyword history order and removal of repeats,
 * version comparison, size text, number checks, and finding a fragment by class name. It runs
 * under Robolectric, and the history test reads the stored value back through SPUtils under the
 * key ssls_lb.
 */
package com.lornefen.wqaqcswhga

import com.albevan.isrzk.EmptyFragment
import com.elnovia.mpmauocpp.CNUOV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun historyKeepsEachKeywordOnceNewestLast() {
        val history = SearchHistoryUtils()
        // Inserting a, b, a leaves [b, a], so a repeated keyword moves to the end instead of being
        // added twice.
        listOf("a", "b", "a").forEach { history.insertHistory(it) }
        assertEquals(listOf("b", "a"), history.getHistoryList())
        // deleteHistoryList returns the list that is left after the removal.
        assertEquals(listOf("a"), history.deleteHistoryList("b"))
        assertEquals(listOf("a"), history.getHistoryList())
        history.deleteHistoryList("a")
        // With the last keyword removed, the value stored under ssls_lb reads as an empty string.
        assertEquals("", SPUtils.getString("ssls_lb"))
        history.insertHistory("c")
        history.clearHistory()
        assertEquals(emptyList<String>(), history.getHistoryList())
    }

    @Test
    fun versionsCompareSegmentByNumber() {
        // Segments compare as numbers, so 1.10 is newer than 1.2 even though it sorts first as
        // text. True means the second argument is the newer one.
        assertTrue(CacheUtils.isUpdata("1.2", "1.10"))
        assertFalse(CacheUtils.isUpdata("1.10", "1.2"))
        // A missing segment counts as lower: 1 against 1.0.1 is an update, and 1.0.1 against 1.0
        // is not.
        assertTrue(CacheUtils.isUpdata("1", "1.0.1"))
        assertFalse(CacheUtils.isUpdata("1.0.1", "1.0"))
        assertFalse(CacheUtils.isUpdata("2.3", "2.3"))
        // A null on either side means no update.
        assertFalse(CacheUtils.isUpdata(null, "1.0"))
        assertFalse(CacheUtils.isUpdata("1.0", null))
    }

    @Test
    fun cacheSizeUsesTheLargestUnitBelow1024() {
        val k = 1024L
        // Each factor of 1024 moves up one unit, always with two decimals. 1023 stays in B, and
        // 1024 to the fifth stays at 1024.00TB because TB is the largest unit.
        mapOf(500L to "500.00B", k - 1 to "1023.00B", k to "1.00KB", 1536L to "1.50KB", k * k to "1.00MB",
            k * k * k to "1.00GB", k * k * k * k to "1.00TB", k * k * k * k * k to "1024.00TB"
        ).forEach { (size, text) -> assertEquals(text, CacheUtils.getFormateSize(size)) }
    }

    @Test
    fun numbersAreIntsOrDecimalsWithADot() {
        assertTrue(NumberUtils.isNumber("12"))
        assertTrue(NumberUtils.isNumber("1.5"))
        // Exponent notation is refused, and so is 3000000000, which is beyond the Int range.
        assertFalse(NumberUtils.isNumber("1e5"))
        assertFalse(NumberUtils.isNumber("3000000000"))
        assertFalse(NumberUtils.isNumber("abc"))
    }

    @Test
    fun fragmentsByNameFallBackToTheEmptyPage() {
        // A name that resolves to a fragment class gives an instance that carries the page key.
        val known = ClickUtils.getFragmentByName("com.elnovia.mpmauocpp.CNUOV", "k")
        assertTrue(known is CNUOV && known.pageKey == "k")
        // A missing class and a class that is not a fragment both give an EmptyFragment whose
        // pageKey is empty, not the k that was passed in.
        listOf("com.elnovia.mpmauocpp.Missing", "java.lang.String").forEach {
            val page = ClickUtils.getFragmentByName(it, "k")
            assertTrue(page is EmptyFragment && page.pageKey == "")
        }
    }
}
