/*
 * Holds one parcel category: an id, a name, a description and an integer icon value.
 */
package com.vallabex.data.networkPojo

data class ParcelType(var id: Int,  var name:String, var description: String, var drawable_icon:Int){

}
