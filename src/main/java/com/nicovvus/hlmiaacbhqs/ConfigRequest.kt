/*
 * Mutable parameters posted as the body of AppApi.getUpdate; every field starts null.
 */
package com.nicovvus.hlmiaacbhqs

// 配置查询参数
class ConfigRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
