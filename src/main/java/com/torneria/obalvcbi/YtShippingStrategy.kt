/*
 * Prices one courier's shipment. isProvincial picks the base price, and each chargeable unit above
 * 1 adds a fixed rate on top of that base.
 */
package com.torneria.obalvcbi

/**
 * 圆通快递费用计算策略实现
 */
internal class YtShippingStrategy : ShippingStrategy {
    private val PROVINCIAL_FIRST_WEIGHT_PRICE = 10.0
    private val INTERPROVINCIAL_FIRST_WEIGHT_PRICE = 12.0
    private val ADDITIONAL_WEIGHT_PRICE = 5.0

    override fun calculateShippingCost(order: ShippingOrder): Double {
        // Both the branch and the surcharge read this converted weight, so a change to
        // getComputeWeight shifts every price computed here.
        val chargeableWeight = ShippingCostService.getComputeWeight(order.weight)
        // Costs 10 within a province, 12 otherwise, plus 5 per unit over 1. A same-province 0.5
        // gives 10, and an inter-province 3 gives 22.
        return if (ShippingCostService.isProvincial(order.fromProvince,order.toProvince)) {
            PROVINCIAL_FIRST_WEIGHT_PRICE
        } else {
            INTERPROVINCIAL_FIRST_WEIGHT_PRICE
        } + (Math.max(0.0,chargeableWeight - 1) * ADDITIONAL_WEIGHT_PRICE)
    }
}
