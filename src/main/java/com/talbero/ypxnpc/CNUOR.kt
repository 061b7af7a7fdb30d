package com.talbero.ypxnpc

import com.nicovvus.hlmiaacbhqs.CNUMP
import com.nicovvus.hlmiaacbhqs.CNUMS
import com.nicovvus.hlmiaacbhqs.CNUMU
import com.nicovvus.hlmiaacbhqs.CNUMW
import com.nicovvus.hlmiaacbhqs.CNUMY
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each call is a suspending POST whose reply is wrapped in CNUOS.
 */
interface CNUOR {

    //隐私协议
    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getAgreementConfig(
    ): CNUOS<MutableList<CNUMS>>

    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun getFeedResult(
        @Body map: CNUMW
    ): CNUOS<String>

    //版本更新
    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun getUpdate(
        @Body params: CNUMP
    ): CNUOS<CNUMY>

    /**
     * This path lacks the ntyyap/agmbrv prefix, so it resolves directly under the base URL.
     */
    @POST("attribution/getOdSettings")
    suspend fun getOdSettings(
        @Body map: MutableMap<String, String>
    ): CNUOS<CNUMU>

}
