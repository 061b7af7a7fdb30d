/*
 * One ShippingStrategy price table, reached by ShippingCostService.calculate through
 * ShippingStrategyFactory.
 */
package com.torneria.obalvcbi

/**
 * 京东快递费用计算策略实现
 */
internal class JdShippingStrategy : ShippingStrategy {
    /**
     * A weight of 1 or less pays only this first price, because the max below clamps 0.5 − 1 to 0.
     */
    private val PROVINCIAL_FIRST_WEIGHT_PRICE = 10.0
    private val INTERPROVINCIAL_FIRST_WEIGHT_PRICE = 15.0
    private val ADDITIONAL_WEIGHT_PRICE = 4.0

    override fun calculateShippingCost(order: ShippingOrder): Double {
        // getComputeWeight decides the chargeable weight, so any rounding added there changes this
        // price.
        val chargeableWeight = ShippingCostService.getComputeWeight(order.weight)
        // Costs 10 within a province, 15 otherwise, plus 4 per unit over 1. An inter-province 2.5
        // gives 15 + 1.5 × 4 = 21.
        return if (ShippingCostService.isProvincial(order.fromProvince,order.toProvince)) {
            PROVINCIAL_FIRST_WEIGHT_PRICE
        } else {
            INTERPROVINCIAL_FIRST_WEIGHT_PRICE
        } + (Math.max(0.0,chargeableWeight - 1) * ADDITIONAL_WEIGHT_PRICE)
    }
}
