/*
 * Emergency contact whose selection flag can change while the other fields stay fixed.
 */
package com.vallabex.presenter.model

data class EmergencyContactsData(val userName:String,val phoneNo:String,val id:String,var isContactSelected:Boolean)
