/*
 * Declares the Retrofit suspend endpoints for creating, editing, listing and deleting scheduled
 * rides. Each call returns the raw Response, so callers check the status and read the body
 * themselves.
 */
package com.vallabex.network

import com.vallabex.data.networkPojo.ScheduleRideEditRequestBody
import com.vallabex.data.networkPojo.ScheduleRideRequestBody
import com.vallabex.models.ScheduleRideHistoryResponse
import com.vallabex.models.ScheduleRideResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleRideApiInterface {

    @POST("/schedule-rides")
    suspend fun createScheduleRide(@Body body: ScheduleRideRequestBody): Response<ScheduleRideResponse>

    /**
     * Fills the {schedule_id} path segment, so the edit targets one existing schedule.
     */
    @PUT("/schedule-rides/{schedule_id}")
    suspend fun editScheduleRide(@Path("schedule_id") scheduleId: Int, @Body body: ScheduleRideEditRequestBody):
        Response<ScheduleRideResponse>

    /**
     * Paged by limit and an optional cursor; Retrofit leaves a null cursor out of the query
     * string.
     */
    @GET("/schedule-rides")
    suspend fun getScheduleRideHistory(@Query("limit") limit: Int, @Query("cursor") cursor:String?) : Response<ScheduleRideHistoryResponse>

    /**
     * A null isForce is dropped from the query entirely, so no force flag is sent.
     */
    @DELETE("/schedule-rides/{schedule_id}")
    suspend fun deleteScheduleRide(@Path("schedule_id") scheduleId: Int, @Query("isForce") isForce: Boolean?): Response<ScheduleRideResponse>
}
