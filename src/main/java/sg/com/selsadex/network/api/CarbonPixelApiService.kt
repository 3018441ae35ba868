/*
 * Declares one Retrofit GET that sends an id as the ifa query value and parses the reply as a
 * UnitObject.
 */
package sg.com.selsadex.network.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import app.coroutine.UnitObject

interface CarbonPixelApiService {

    @GET("v5/pixel/YOUR_PIXEL_ID/event")
    fun sendAAID(@Query("ifa") id: String): Single<UnitObject>
}
