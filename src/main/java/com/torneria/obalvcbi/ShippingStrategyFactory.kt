/*
 * Turns a courier name into a pricing strategy by comparing it with the name constants held in
 * ShippingCostService. A new instance is returned on every call, and the caller then passes its
 * order to calculateShippingCost. Any non-empty name produces a strategy, and only an empty name
 * throws.
 */
package com.torneria.obalvcbi

object ShippingStrategyFactory {

    /**
     * 根据快递公司名称获取对应的计算策略
     *
     * @param expressCompanyName 快递公司名称
     * @return 对应的计算策略接口实例
     */
    fun getStrategy(expressCompanyName: String): ShippingStrategy {
        // An empty name throws IllegalArgumentException. Matching is on the exact string.
        require(expressCompanyName.isNotEmpty()) { "快递公司名称不能为空" }

        // Names not listed fall back to JdShippingStrategy, the same strategy as EXPRESS_NAME_JD.
        return when (expressCompanyName) {
            ShippingCostService.EXPRESS_NAME_YD -> YdShippingStrategy()
            ShippingCostService.EXPRESS_NAME_YT -> YtShippingStrategy()
            ShippingCostService.EXPRESS_NAME_ST -> StShippingStrategy()
            ShippingCostService.EXPRESS_NAME_SF -> SfShippingStrategy()
            ShippingCostService.EXPRESS_NAME_ZT -> ZtShippingStrategy()
            ShippingCostService.EXPRESS_NAME_JD -> JdShippingStrategy()
            else -> JdShippingStrategy()
        }
    }
}
