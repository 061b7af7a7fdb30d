/*
 * Checks the shipping price rules without Android. ShippingStrategyFactory picks a strategy by
 * courier name, and ShippingCostService formats the cost and decides whether sender and receiver
 * are in the same province.
 */
package com.torneria.obalvcbi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PriceRulesTest {
    /**
     * Every order ships from 广东, so a destination of 广东 is within the province and any other
     * destination is across provinces.
     */
    private fun order(name: String, weight: Double, to: String) =
        ShippingOrder().also { it.name = name; it.weight = weight; it.fromProvince = "广东"; it.toProvince = to }

    @Test
    fun eachStrategyChargesItsFirstAndAdditionalWeightPrices() {
        // name, first weight within / across provinces, per extra unit; unknown names fall back to 京东
        mapOf(
            "韵达" to doubleArrayOf(10.0, 13.0, 4.0), "圆通" to doubleArrayOf(10.0, 12.0, 5.0),
            "申通" to doubleArrayOf(11.0, 14.0, 6.0), "顺丰" to doubleArrayOf(12.0, 22.0, 5.0),
            "中通" to doubleArrayOf(10.0, 15.0, 4.0), "京东" to doubleArrayOf(10.0, 15.0, 4.0),
            "德邦" to doubleArrayOf(10.0, 15.0, 4.0)
        ).forEach { (name, price) ->
            val strategy = ShippingStrategyFactory.getStrategy(name)
            // At 3.0 within the province the cost is the first weight plus two extra units, so the
            // first weight covers one unit. For 韵达 that is 10 + 2 × 4 = 18.
            assertEquals(name, price[0] + 2 * price[2], strategy.calculateShippingCost(order(name, 3.0, "广东")), 1e-9)
            // At 0.5 across provinces only the first weight price is charged.
            assertEquals(name, price[1], strategy.calculateShippingCost(order(name, 0.5, "浙江")), 1e-9)
        }
    }

    @Test
    fun emptyNameIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { ShippingStrategyFactory.getStrategy("") }
    }

    @Test
    fun calculatePrintsWholeAmountsWithoutDecimals() {
        // Extra weight is charged pro rata, not rounded up. 京东 across provinces at 2.5 costs 15 +
        // 1.5 × 4 = 21, shown without decimals, and 圆通 within the province at 1.5 costs 10 + 0.5 ×
        // 5 = 12.5.
        assertEquals("21", ShippingCostService.calculate(order("京东", 2.5, "浙江")))
        assertEquals("12.5", ShippingCostService.calculate(order("圆通", 1.5, "广东")))
    }

    @Test
    fun provincesMatchOnlyByExactName() {
        assertTrue(ShippingCostService.isProvincial("广东", "广东"))
        // 广东省 is not equal to 广东; no suffix is trimmed before comparing.
        assertFalse(ShippingCostService.isProvincial("广东", "广东省"))
    }
}
