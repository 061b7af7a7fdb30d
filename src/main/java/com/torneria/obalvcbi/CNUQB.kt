package com.torneria.obalvcbi

object CNUQB {

    /**
     * 根据快递公司名称获取对应的计算策略
     *
     * @param expressCompanyName 快递公司名称
     * @return 对应的计算策略接口实例
     */
    fun getStrategy(expressCompanyName: String): CNUQE {
        // An empty name throws IllegalArgumentException. Matching is on the exact string.
        require(expressCompanyName.isNotEmpty()) { "快递公司名称不能为空" }

        // Names not listed fall back to CNUQC, the same strategy as EXPRESS_NAME_JD.
        return when (expressCompanyName) {
            CNUQJ.EXPRESS_NAME_YD -> CNUQD()
            CNUQJ.EXPRESS_NAME_YT -> CNUQG()
            CNUQJ.EXPRESS_NAME_ST -> CNUQF()
            CNUQJ.EXPRESS_NAME_SF -> CNUQH()
            CNUQJ.EXPRESS_NAME_ZT -> CNUQI()
            CNUQJ.EXPRESS_NAME_JD -> CNUQC()
            else -> CNUQC()
        }
    }
}
