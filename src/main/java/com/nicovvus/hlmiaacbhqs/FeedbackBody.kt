package com.nicovvus.hlmiaacbhqs

// 意见反馈内容
data class FeedbackBody(
    val appSource: String,
    val content: String
)
