/*
 * Mutable holder for a driver's profile, vehicle details, map position, bearing and rating.
 */
package com.vallabex.presenter.model

import com.google.android.gms.maps.model.LatLng

data class DriverInfo(var userId:String?,var name:String?,var image:String?,
                      var carImage:String?,var phoneNumber:String?,var carNumber:String?,var car_name :String?,var latLng: LatLng?,var freeRide:Int?,var car_type: Int?,
                      var bearing:Double?,var rating:Double?,
                      var distanceToReach:String="0",
                      var durationToReach:String="")
