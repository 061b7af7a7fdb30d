package com.nicovvus.hlmiaacbhqs

// 协议配置：key 为 Constants.AGREEMENT_* 之一，url 为要显示的页面
data class AgreementConfig(
    val key: String?,
    val url: String?
)
