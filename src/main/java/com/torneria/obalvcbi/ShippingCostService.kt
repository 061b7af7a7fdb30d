/*
 * Entry point for freight quotes: calculate picks a strategy by the order's courier name, prices
 * the order and returns the amount as display text. The strategies call back into isProvincial and
 * getComputeWeight, so changing either changes the price for every courier.
 */
package com.torneria.obalvcbi

/**
 * 运费计算服务
 */
object ShippingCostService {
    /**
     * Shared key and courier name constants; nothing in this object reads them.
     */
    const val KEY_PROVINCE = "province"
    const val KEY_ADDRESS = "address"
    const val KEY_TYPE = "type"

    const val EXPRESS_NAME_ZT = "中通"
    const val EXPRESS_NAME_YT = "圆通"
    const val EXPRESS_NAME_YD = "韵达"
    const val EXPRESS_NAME_ST = "申通"
    const val EXPRESS_NAME_SF = "顺丰"
    const val EXPRESS_NAME_JD = "京东"

    /**
     * 判断是否为同省
     * @param fromProvince 启运地
     * @param toProvince 到达地
     * @return 是否同一省份
     */
    fun isProvincial(fromProvince: String, toProvince: String): Boolean {
        // This is exact string equality, so "广东" and "广东省" count as different provinces.
        return fromProvince == toProvince
    }

    /**
     * 计算快递运费
     * @param order 货物状态
     * @return 商品总运费
     */
    fun calculate(order: ShippingOrder ):String{
        val strategy = ShippingStrategyFactory.getStrategy(order.name)
        // The % 1 check below takes the fractional part, so 27.0 % 1 is 0.0 and 21.5 % 1 is 0.5.
        val amount = strategy.calculateShippingCost(order)
        // Whole amounts print without decimals, so 21.0 becomes "21". Others use toString, giving
        // "10.5".
        return if (amount % 1 == 0.0) {
            String.format("%.0f", amount) // 输出: 10
        } else {
            amount.toString() // 输出: 10.5
        }

    }

    /**
     * 计费重量，目前直接使用实际重量
     */
    fun getComputeWeight( weight:Double):Double{
        // Returned unchanged and not rounded up, so extra weight is charged pro rata.
        return weight
    }
}
