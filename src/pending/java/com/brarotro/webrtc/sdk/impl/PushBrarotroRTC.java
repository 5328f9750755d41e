/*
 * Turns push data into incoming calls. Each handler ignores the push when a call is stored or no
 * token is present. It then builds an incoming call from the push fields with no session
 * description, stores it, hands it to the listener and connects the gateway with the push token
 * unless it is already connected. The session description arrives later through
 * onRTCIncomingApplicationCallEvent, which matches the stored call by id. Hangups clear the slots
 * and then close the gateway.
 */
package com.brarotro.webrtc.sdk.impl;

import android.content.Context;

import com.brarotro.webrtc.sdk.api.event.listener.IncomingApplicationCallEventListener;
import com.brarotro.webrtc.sdk.api.event.listener.IncomingCallEventListener;
import com.brarotro.webrtc.sdk.api.event.rtc.IncomingApplicationCallEvent;
import com.brarotro.webrtc.sdk.api.event.rtc.IncomingWebrtcCallEvent;
import com.brarotro.webrtc.sdk.api.model.ErrorCode;
import com.brarotro.webrtc.sdk.impl.call.DefaultIncomingApplicationCall;
import com.brarotro.webrtc.sdk.impl.call.DefaultIncomingWebrtcCall;
import com.brarotro.webrtc.sdk.impl.event.call.RTCHangupEvent;
import com.brarotro.webrtc.sdk.impl.gateway.BrarotroGatewayStatus;
import com.brarotro.webrtc.sdk.impl.util.AccessToken;
import com.brarotro.webrtc.sdk.impl.util.JsonParser;
import com.brarotro.webrtc.sdk.logging.Logger;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

/**
 * Provides means to interact with a push notifications, accept incoming calls and start outgoing calls.
 */
public class PushBrarotroRTC extends DefaultBrarotroRTC {

	public static final Logger pushLogger = Logger.getLogger(PushBrarotroRTC.class.getName());

	@Override
	public final void handleIncomingApplicationCall(Map<String, String> pushData, Context context, IncomingApplicationCallEventListener applicationCallListener) {
		// activeRoomCall is not part of this busy test, so a room call does not block an incoming
		// push call.
		boolean isBusy = this.activeCall != null || this.activeApplicationCall != null;
		if(isBusy) {
			pushLogger.warning(String.format("[PUSH BRAROTRO RTC] Received push while in call, nothing will be done. Payload: %s.", pushData));
			return;
		}
		String token = pushData.get("token");
		if(token == null) {
			pushLogger.error(String.format("[PUSH BRAROTRO RTC] Received invalid push, no token present, nothing will be done. Payload: %s.", pushData));
			return;
		}
		String source = pushData.get("source");
		String displayName = pushData.get("displayName");
		AccessToken accessToken = new AccessToken(token);
		String destination = accessToken.getIdentity();
		accessToken.getHost();
		// correlationId becomes the call id, and the later gateway event must carry the same id
		// for its session description to be applied to this call.
		String id = pushData.get("correlationId");
		String customData = pushData.get("customData");
		String applicationId = pushData.get("applicationId");
		Map<String, Object> applicationCallCustomData = JsonParser.parse(customData);
		// The session description is null here; it is applied once the gateway delivers an event
		// with the matching call id.
		DefaultIncomingApplicationCall incomingApplicationCall = new DefaultIncomingApplicationCall(gateway, eventBus, context, null, id, source, displayName, destination, applicationId);
		this.activeApplicationCall = incomingApplicationCall;
		// The listener argument is called without a null check, and the call is stored before the
		// callback, so getActiveApplicationCall() already returns it there.
		applicationCallListener.onIncomingApplicationCall(new IncomingApplicationCallEvent(incomingApplicationCall, applicationCallCustomData));
		// The context and listener are saved for later gateway events only after the callback has
		// returned.
		this.context = context;
		this.applicationCallListener = applicationCallListener;
		if(BrarotroGatewayStatus.CONNECTED.equals(this.gateway.status)) {
			// gateway is already connected, nothing has to be done
		} else {
			gateway.connect(new AccessToken(token));
		}

	}

	@Override
	public final void handleIncomingCall(Map<String, String> pushData, Context context, IncomingCallEventListener callListener) {
		boolean isBusy = this.activeCall != null || this.activeApplicationCall != null;
		if(isBusy) {
			pushLogger.warning(String.format("[PUSH BRAROTRO RTC] Received push while in call, nothing will be done. Payload: %s.", pushData));
			return;
		}
		String token = pushData.get("token");
		if(token == null) {
			pushLogger.error(String.format("[PUSH BRAROTRO RTC] Received invalid push, no token present, nothing will be done. Payload: %s.", pushData));
			return;
		}
		String source = pushData.get("source");
		String displayName = pushData.get("displayName");
		String id = pushData.get("correlationId");
		String customData = pushData.get("customData");
		Map<String, Object> webrtcCallDetails = JsonParser.parse(customData);
		// The raw push token is passed, and video is on only when isVideo is the string "true".
		DefaultIncomingWebrtcCall incomingWebrtcCall = new DefaultIncomingWebrtcCall(gateway, eventBus, context, id, source, displayName, token, Objects.equals(webrtcCallDetails.get("isVideo"), "true"));
		// The client's custom data is a JSON string nested under "client"; if that key is absent,
		// an empty map is used.
		Map<String, Object> applicationCallCustomData = (webrtcCallDetails.containsKey("client")) ? JsonParser.parse((String) webrtcCallDetails.get("client")) : Collections.emptyMap();
		this.activeCall = incomingWebrtcCall;
		callListener.onIncomingWebrtcCall(new IncomingWebrtcCallEvent(incomingWebrtcCall, applicationCallCustomData));
		this.context = context;
		this.callListener = callListener;
		if(BrarotroGatewayStatus.CONNECTED.equals(this.gateway.status)) {
			// gateway is already connected, nothing has to be done
		} else {
			gateway.connect(new AccessToken(token));
		}
	}

	@Override
	@Subscribe
	public void onRTCHangupEvent(RTCHangupEvent event) {
		super.onRTCHangupEvent(event);
		if(event.errorCode == ErrorCode.NETWORK_ERROR) {

			this.gateway.disconnect(3000);
		} else {
			this.gateway.disconnect(4000);
		}
	}

}
