/*
 * Reports the end of an incoming WebRTC call: on hangup it logs the SDK error code and sends the
 * "call_finished" action to the call service.
 */
package com.vallabex.presenter.view.service

import com.brarotro.webrtc.sdk.api.event.call.CallHangupEvent
import com.brarotro.webrtc.sdk.impl.event.listener.DefaultWebrtcCallEventListener
import timber.log.Timber

class IncomingCallHangupListener(private val service: MyFirebaseMessagingService) : DefaultWebrtcCallEventListener() {

    /**
     * Only hangup is overridden, so other call events keep the behaviour inherited from
     * DefaultWebrtcCallEventListener.
     */
    override fun onHangup(callHangupEvent: CallHangupEvent) {
        Timber.tag("BrarotroWebrtc").d("onHangup ${callHangupEvent.errorCode.id} ${callHangupEvent.errorCode.name} ${callHangupEvent.errorCode.description}")
        ServiceHelper.startCallService(service.applicationContext, "call_finished")
    }
}
