/*
 * Records an earlier distance-matrix result's timestamp, travel time and whether traffic was
 * included.
 */
package com.vallabex.presenter.model

data class DistanceMatrixPreviousTimeData(val responseTime:Long,val timeToReachDestination:Int,val trafficDataIncluded:Boolean)
