/*
 * One ShippingStrategy price table, reached by ShippingCostService.calculate through
 * ShippingStrategyFactory.
 */
package com.torneria.obalvcbi

/**
 * 顺丰快递费用计算策略实现
 */
internal class SfShippingStrategy : ShippingStrategy {
    private val PROVINCIAL_FIRST_WEIGHT_PRICE = 12.0
    /**
     * An inter-province weight of 0.8 costs exactly 22, since 0.8 − 1 is clamped to 0 below.
     */
    private val INTERPROVINCIAL_FIRST_WEIGHT_PRICE = 22.0
    private val ADDITIONAL_WEIGHT_PRICE = 5.0

    override fun calculateShippingCost(order: ShippingOrder): Double {
        // The chargeable weight comes from getComputeWeight, so any change there changes every
        // price this strategy gives.
        val chargeableWeight = ShippingCostService.getComputeWeight(order.weight)
        // Costs 12 within a province, 22 otherwise, plus 5 per unit over 1. An inter-province 2
        // gives 22 + 1 × 5 = 27.
        return if (ShippingCostService.isProvincial(order.fromProvince,order.toProvince)) {
            PROVINCIAL_FIRST_WEIGHT_PRICE
        } else {
            INTERPROVINCIAL_FIRST_WEIGHT_PRICE
        } + (Math.max(0.0,chargeableWeight - 1) * ADDITIONAL_WEIGHT_PRICE)
    }
}
