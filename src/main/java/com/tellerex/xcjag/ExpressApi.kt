/*
 * Parcel query endpoint used through ExpressApiClient; its reply decodes directly into
 * ExpressResponse, without the BaseResponse wrapper.
 */
package com.tellerex.xcjag

import com.galrazo.dqzzrcypulp.ExpressResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Looks up one parcel by number; type defaults to "auto".
 */
interface ExpressApi {
    @GET("express/query")
    suspend fun expressQuery(
        @Query("appkey") appkey: String,
        @Query("number") number: String,
        @Query("type") type: String = "auto"
    ): ExpressResponse
}
