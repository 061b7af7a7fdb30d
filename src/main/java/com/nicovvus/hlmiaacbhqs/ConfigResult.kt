package com.nicovvus.hlmiaacbhqs

// 配置查询结果：configValue 为配置内容（JSON），status 为 1 时有效
data class ConfigResult(
    val configValue: String?,
    val status: Int?
)
