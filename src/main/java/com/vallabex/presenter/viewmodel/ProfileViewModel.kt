/*
 * Exposes profile-related repository calls to the UI as LiveData of DataState. Each public method
 * launches a coroutine in viewModelScope, collects one repository Flow and writes every emitted
 * state into its own LiveData, so observers see the states in the order they are emitted. The
 * collections end when the ViewModel is cleared. Calling a method again starts another collection
 * that writes into the same LiveData.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.BaseResponse
import com.vallabex.data.networkPojo.MessageData
import com.vallabex.data.networkPojo.VerifyPassResponse
import com.vallabex.data.networkPojo.retrofit_2_models.UpdateProfile
import com.vallabex.data.networkPojo.retrofit_2_models.UpdateProfileWithImage
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The constructor casts the injected context to Application, so it must be the Application
 * instance. A null context makes the cast throw at construction.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    @ApplicationContext context: Context?,
    repository: Repository,
    prefs: Prefs
) :BaseViewModel(context as Application,repository,prefs){

    /**
     * Only this class can write this private holder; the getter below gives observers a read-only
     * view.
     */
    private val _emailEdit= MutableLiveData<DataState<MessageData>>()
    val emailEdit:LiveData<DataState<MessageData>> get() = _emailEdit

    /**
     * Unlike the other holders, these two are public and mutable, so code outside this class can
     * also set their values.
     */
    val profileUpdate= MutableLiveData<DataState<UpdateProfile>>()
    val profilePartUpdate= MutableLiveData<DataState<UpdateProfileWithImage>>()

    private val _verifyPassword= MutableLiveData<DataState<VerifyPassResponse>>()
    val verifyPassword:LiveData<DataState<VerifyPassResponse>> get() =_verifyPassword

    private val _changePassword= MutableLiveData<DataState<BaseResponse>>()
    val changePassword:LiveData<DataState<BaseResponse>> get() =_changePassword

    private val _deleteUser= MutableLiveData<DataState<BaseResponse>>()
    val deleteUser:LiveData<DataState<BaseResponse>> get() =_deleteUser

    /**
     * Passes userId and password unchanged to repository.fetchPaymentHistory, including nulls.
     */
    fun verifyCurrentPassword(userId: String?, password :String?){
        viewModelScope.launch {
            repository.fetchPaymentHistory(userId,password).onEach {
                // Assigning value directly works here because viewModelScope runs on the main
                // dispatcher.
                _verifyPassword.value=it
            }.launchIn(viewModelScope)
        }
    }

    fun changeCurrentPassword(userId: String?,currentPassword: String?, newPassword :String?){
        viewModelScope.launch {
            repository.linkAccount(userId,currentPassword,newPassword).onEach {
                _changePassword.value=it
            }.launchIn(viewModelScope)
        }
    }

    fun customerEmailEdit(userId: String?,email:String?){
        viewModelScope.launch {
            repository.checkCoupon(userId, email).onEach {
                _emailEdit.value=it
            }.launchIn(viewModelScope)
        }
    }

    fun deleteUser(userId: String?){
        viewModelScope.launch {
            repository.fetchSurgeInfo(userId).onEach {
                _deleteUser.value=it
            }.launchIn(viewModelScope)
        }
    }

    fun updateProfile(userId: String?, userName :String, imageFlag : String){
        viewModelScope.launch {
            // An empty string is passed as the third argument, between userName and imageFlag.
            repository.updateEmergencyContact(userId, userName, "", imageFlag).onEach {
                profileUpdate.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The arguments arrive as RequestBody and MultipartBody.Part, so the caller encodes every
     * value before it reaches repository.uploadDocument.
     */
    fun updateProfilePart(
        userId: RequestBody?,
        mobile: RequestBody?,
        name: RequestBody?,
        imageFlag: RequestBody?,
        fileToUpload: MultipartBody.Part?
    ){
        viewModelScope.launch {
            repository.uploadDocument(userId, mobile, name, imageFlag, fileToUpload).onEach {
                profilePartUpdate.value= it
            }.launchIn(viewModelScope)
        }
    }
}
