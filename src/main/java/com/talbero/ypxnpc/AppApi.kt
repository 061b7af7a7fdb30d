/*
 * Retrofit endpoint definitions used through AppApiClient's service. Relative paths resolve
 * against the base URL that getHost returns for the client's host type, and bodies are serialized
 * by the Gson converter.
 */
package com.talbero.ypxnpc

import com.nicovvus.hlmiaacbhqs.ConfigRequest
import com.nicovvus.hlmiaacbhqs.AgreementConfig
import com.nicovvus.hlmiaacbhqs.OdSettings
import com.nicovvus.hlmiaacbhqs.FeedbackBody
import com.nicovvus.hlmiaacbhqs.ConfigResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each call is a suspending POST whose reply is wrapped in BaseResponse.
 */
interface AppApi {

    //隐私协议
    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getAgreementConfig(
    ): BaseResponse<MutableList<AgreementConfig>>

    /**
     * The reply data is a plain String; CNUJG checks only the code field to decide success.
     */
    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun getFeedResult(
        @Body map: FeedbackBody
    ): BaseResponse<String>

    //版本更新
    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun getUpdate(
        @Body params: ConfigRequest
    ): BaseResponse<ConfigResult>

    /**
     * This path lacks the ntyyap/agmbrv prefix, so it resolves directly under the base URL.
     */
    @POST("attribution/getOdSettings")
    suspend fun getOdSettings(
        @Body map: MutableMap<String, String>
    ): BaseResponse<OdSettings>

}
