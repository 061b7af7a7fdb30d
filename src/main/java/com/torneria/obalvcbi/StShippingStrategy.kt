/*
 * Prices one courier's shipment as a first-weight price plus a flat rate for each chargeable unit
 * after the first. The first-weight price is one of two amounts, chosen by whether both ends are
 * in the same province.
 */
package com.torneria.obalvcbi

/**
 * 申通快递费用计算策略实现
 */
internal class StShippingStrategy : ShippingStrategy {
    private val PROVINCIAL_FIRST_WEIGHT_PRICE = 11.0
    private val INTERPROVINCIAL_FIRST_WEIGHT_PRICE = 14.0
    private val ADDITIONAL_WEIGHT_PRICE = 6.0

    override fun calculateShippingCost(order: ShippingOrder): Double {
        // The price is built from the weight returned by ShippingCostService.getComputeWeight, not
        // the raw order weight, so every strategy uses the same conversion.
        val chargeableWeight = ShippingCostService.getComputeWeight(order.weight)
        // Costs 11 within a province, 14 otherwise, plus 6 per unit over 1. An inter-province 2.5
        // gives 14 + 1.5 × 6 = 23.
        return if (ShippingCostService.isProvincial(order.fromProvince,order.toProvince)) {
            PROVINCIAL_FIRST_WEIGHT_PRICE
        } else {
            INTERPROVINCIAL_FIRST_WEIGHT_PRICE
        } + (Math.max(0.0,chargeableWeight - 1) * ADDITIONAL_WEIGHT_PRICE)
    }
}
