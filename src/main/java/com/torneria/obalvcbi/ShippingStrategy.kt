package com.torneria.obalvcbi

/**
 * 统一快递费用计算策略接口
 */
interface ShippingStrategy {
    /**
     * 计算订单的总运费
     *
     * @param order 包含重量、始发省份、目的省份和快递公司名称的订单
     * @return 根据快递规则计算出的总运费
     */
    fun calculateShippingCost(order: ShippingOrder): Double
}
