/*
 * Retrofit suspend endpoints for the geo service: place autocomplete and search, directions and
 * distances between two locations, place details, reverse geocoding and logging a cached place.
 * Every call sends token and user_id as query parameters plus an X-Signature header, and returns
 * the raw Response, so callers must check isSuccessful and body themselves. The cached-place log
 * path begins with a slash, so Retrofit resolves it from the host root rather than under the base
 * URL's path.
 */
package com.vallabex.data.network

import com.vallabex.data.networkPojo.DirectionApiResponseModel
import com.vallabex.data.networkPojo.DistanceMatrixModel
import com.vallabex.data.networkPojo.GeocodeResponse
import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.data.networkPojo.PlacesDetailsModel
import com.vallabex.data.networkPojo.SearchModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface GeoApiInterface {

    /**
     * Coordinates travel as strings, so the caller decides their formatting and precision.
     */
    @GET("places")
    suspend fun getPlacesAutocomplete(
        @Query("query") query: String,
        @Query("token") token: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("user_id") user_id: String,
        @Header("X-Signature") auth: String
    ): Response<PlacesAutoCompleteResult>

    /**
     * Both locations fill path segments, which Retrofit URL-encodes, and the trailing slash is
     * part of the route, just as for distances below.
     */
    @GET("directions/{start_location}/{end_location}/")
    suspend fun getDirections(
        @Path("start_location") start_location: String,
        @Path("end_location") end_location: String,
        @Query("token") token: String,
        @Query("user_id") user_id: String,
        @Header("X-Signature") auth: String
    ): Response<DirectionApiResponseModel>

    @GET("distances/{start_location}/{end_location}/")
    suspend fun getDistanceMatrix(
        @Path("start_location") start_location: String,
        @Path("end_location") end_location: String,
        @Query("token") token: String,
        @Query("user_id") user_id: String,
        @Header("X-Signature") auth: String
    ): Response<DistanceMatrixModel>

    @GET("places/search")
    suspend fun searchPlaces(
        @Query("query") query: String,
        @Query("token") token: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("user_id") user_id: String,
        @Header("X-Signature") auth: String
    ): Response<SearchModel>

    /**
     * Unlike the other lookups, this call also sends a session_id query, and both service and
     * place_id are path segments.
     */
    @GET("places/{service}/{place_id}/")
    suspend fun getPlaceDetails(
        @Path("service") service: String,
        @Path("place_id") place_id: String,
        @Query("token") token: String,
        @Query("query") query: String,
        @Query("user_id") user_id: String,
        @Query("session_id") session_id: String,
        @Header("X-Signature") auth: String
    ): Response<PlacesDetailsModel>

    /**
     * Reverse geocoding takes only coordinates, with no query text.
     */
    @GET("geocode")
    suspend fun getGeocode(
        @Query("token") token: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("user_id") user_id: String,
        @Header("X-Signature") signature: String
    ): Response<GeocodeResponse>

    // cached places API
    @GET("/places/cached/log")
    suspend fun logCachedPlace(
        @Query("token") token: String,
        @Query("user_id") userId: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("address") address: String,
        @Header("X-Signature") authHeader: String
    ): Response<ResponseBody>


}
