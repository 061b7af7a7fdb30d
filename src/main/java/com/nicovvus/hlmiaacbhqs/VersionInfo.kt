package com.nicovvus.hlmiaacbhqs

// 版本更新信息
data class VersionInfo(
    val versionId: String?,
    val versionBody: String?,
    val downloadUrl: String?,
    val mustUpdate: Boolean?
)
