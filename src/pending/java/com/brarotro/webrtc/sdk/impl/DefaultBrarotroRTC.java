/*
 * Holds the state shared by all SDK instances: each instance builds its own EventBus and
 * BrarotroGateway, and keeps three call slots (activeCall, activeApplicationCall, activeRoomCall).
 * The outgoing-call methods fill these slots, and the @Subscribe handlers read and clear them.
 * callApplication also checks the network, permissions and token. If the gateway is already
 * connected it posts RTCStartCallEvent at once; otherwise it connects and leaves
 * onRTCConnectedEvent to post that event. Disconnects become RTCHangupEvent, whose handler empties
 * all three slots. Incoming-call events build call objects and pass them to the stored listeners.
 */
package com.brarotro.webrtc.sdk.impl;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.core.content.PermissionChecker;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.api.call.ApplicationCall;
import com.brarotro.webrtc.sdk.api.call.Call;
import com.brarotro.webrtc.sdk.api.call.PhoneCall;
import com.brarotro.webrtc.sdk.api.call.RoomCall;
import com.brarotro.webrtc.sdk.api.call.ViberCall;
import com.brarotro.webrtc.sdk.api.call.WebrtcCall;
import com.brarotro.webrtc.sdk.api.event.listener.EventListener;
import com.brarotro.webrtc.sdk.api.event.listener.IncomingApplicationCallEventListener;
import com.brarotro.webrtc.sdk.api.event.listener.IncomingCallEventListener;
import com.brarotro.webrtc.sdk.api.event.rtc.IncomingApplicationCallEvent;
import com.brarotro.webrtc.sdk.api.event.rtc.IncomingWebrtcCallEvent;
import com.brarotro.webrtc.sdk.api.exception.IllegalStatusException;
import com.brarotro.webrtc.sdk.api.exception.MissingPermissionsException;
import com.brarotro.webrtc.sdk.api.model.ApplicationProperties;
import com.brarotro.webrtc.sdk.api.model.ErrorCode;
import com.brarotro.webrtc.sdk.api.options.ApplicationCallOptions;
import com.brarotro.webrtc.sdk.api.options.PhoneCallOptions;
import com.brarotro.webrtc.sdk.api.options.RoomCallOptions;
import com.brarotro.webrtc.sdk.api.options.ViberCallOptions;
import com.brarotro.webrtc.sdk.api.options.WebrtcCallOptions;
import com.brarotro.webrtc.sdk.api.request.CallApplicationRequest;
import com.brarotro.webrtc.sdk.api.request.CallPhoneRequest;
import com.brarotro.webrtc.sdk.api.request.CallViberRequest;
import com.brarotro.webrtc.sdk.api.request.CallWebrtcRequest;
import com.brarotro.webrtc.sdk.api.request.RoomRequest;
import com.brarotro.webrtc.sdk.impl.call.DefaultIncomingApplicationCall;
import com.brarotro.webrtc.sdk.impl.call.DefaultIncomingWebrtcCall;
import com.brarotro.webrtc.sdk.impl.call.DefaultOutgoingApplicationCall;
import com.brarotro.webrtc.sdk.impl.call.DefaultOutgoingPhoneCall;
import com.brarotro.webrtc.sdk.impl.call.DefaultOutgoingViberCall;
import com.brarotro.webrtc.sdk.impl.call.DefaultOutgoingWebrtcCall;
import com.brarotro.webrtc.sdk.impl.call.DefaultRoomCall;
import com.brarotro.webrtc.sdk.impl.event.call.RTCHangupEvent;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCConnectedEvent;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCDisconnectedEvent;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCIncomingApplicationCallEvent;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCStartCallEvent;
import com.brarotro.webrtc.sdk.impl.gateway.BrarotroGateway;
import com.brarotro.webrtc.sdk.impl.gateway.BrarotroGatewayStatus;
import com.brarotro.webrtc.sdk.impl.push.PushRegistrationService;
import com.brarotro.webrtc.sdk.impl.util.AccessToken;
import com.brarotro.webrtc.sdk.impl.util.ValidationUtil;
import com.brarotro.webrtc.sdk.logging.Logger;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.webrtc.SessionDescription;

/**
 * Abstract implementation of {@link BrarotroRTC}.
 */
public abstract class DefaultBrarotroRTC implements BrarotroRTC {

	public static final Logger logger = Logger.getLogger(DefaultBrarotroRTC.class.getName());
	/**
	 * The name must be 3 to 64 characters, each a letter, a digit or one of - _ + = / . so
	 * "alice.b" matches, while "ab" is too short and "a b" fails on the space.
	 */
	public static final Pattern webrtcDestinationPattern = Pattern.compile("^[\\p{L}\\p{N}\\-_+=/.]{3,64}$");
	/**
	 * Uses the same character set as WebRTC destinations but allows up to 250 characters, so a
	 * 100-character room name passes here but would fail webrtcDestinationPattern.
	 */
	public static final Pattern roomNamePattern = Pattern.compile("^[\\p{L}\\p{N}\\-_+=/.]{3,250}$");
	/**
	 * An optional leading plus followed by one or more digits, so "+38591" matches, while
	 * "091-555" fails on the dash and an empty string fails because at least one digit is
	 * required.
	 */
	public static final Pattern phoneNumberPattern = Pattern.compile("^[+]?[\\p{N}]+$");
	/**
	 * Either listener may be null, for example when an ActiveConnectionBrarotroRTC is given only
	 * one of them; onRTCIncomingApplicationCallEvent checks for null before calling.
	 */
	public IncomingApplicationCallEventListener applicationCallListener;
	public IncomingCallEventListener callListener;
	/**
	 * A bus private to this instance rather than the global default; the same bus is passed to the
	 * gateway and to every call object created here.
	 */
	public final EventBus eventBus;
	public final BrarotroGateway gateway;
	/**
	 * A non-null value in any of these three slots means a call is in progress. callApplication
	 * refuses to start while any slot is set, and onRTCHangupEvent resets all three.
	 */
	public Call activeCall;
	public ApplicationCall activeApplicationCall;
	public DefaultRoomCall activeRoomCall;
	/**
	 * Set by subclass constructors, by enablePushNotification or by the PushBrarotroRTC handlers;
	 * incoming call objects are built with it.
	 */
	public Context context;
	/**
	 * registerForActiveConnection replaces this only while it holds a PushBrarotroRTC.
	 */
	public static DefaultBrarotroRTC activeInstance;

	public DefaultBrarotroRTC() {
		this.eventBus = EventBus.builder().build();
		this.gateway = new BrarotroGateway(eventBus, this);
		this.eventBus.register(this);
	}

	@Override
	public final void enablePushNotification(String pushNotificationToken, Context applicationContext, String applicationId) {
		this.enablePushNotification(pushNotificationToken, applicationContext, applicationId, null);
	}

	@Override
	public final void enablePushNotification(String pushNotificationToken, Context applicationContext, String applicationId, EventListener listener) {
		this.context = applicationContext;
		PushRegistrationService.registerForPush(pushNotificationToken, applicationId, applicationContext, listener);
	}

	@Override
	public final void disablePushNotification(String pushNotificationToken, Context applicationContext) {
		PushRegistrationService.unregisterFromPush(pushNotificationToken, applicationContext);
	}

	@Override
	public final ApplicationCall getActiveApplicationCall() {
		return activeApplicationCall;
	}

	@Override
	public final Call getActiveCall() {
		return activeCall;
	}

	@Override
	public final RoomCall getActiveRoomCall() {
		return activeRoomCall;
	}

	@Override
	public final void registerForActiveConnection(String token, Context context, IncomingApplicationCallEventListener applicationCallListener) {
		if(DefaultBrarotroRTC.activeInstance instanceof PushBrarotroRTC) {
			DefaultBrarotroRTC.activeInstance = new ActiveConnectionBrarotroRTC(token, context, applicationCallListener, null);
		}
	}

	@Override
	public final void registerForActiveConnection(String token, Context context, IncomingCallEventListener callListener) {
		if(DefaultBrarotroRTC.activeInstance instanceof PushBrarotroRTC) {
			DefaultBrarotroRTC.activeInstance = new ActiveConnectionBrarotroRTC(token, context, null, callListener);
		}
	}

	/**
	 * Push data must carry BrarotroRTCCall parsed as true (case-insensitive; missing counts as
	 * false) and callType exactly INBOUND_APPLICATION. Any applicationId other than the WebRTC
	 * one, including a missing one, counts as an application call.
	 */
	@Override
	public final boolean isIncomingApplicationCall(Map<String, String> pushData) {
		if (pushData == null) {
			return false;
		}

		if (!Boolean.parseBoolean(pushData.get("BrarotroRTCCall")) || !"INBOUND_APPLICATION".equals(pushData.get("callType"))) {
			return false;
		}

		String applicationID = pushData.get("applicationId");
		return !ApplicationProperties.WEBRTC_APPLICATION_ID.getValue().equalsIgnoreCase(applicationID);
	}


	@Override
	public final boolean isIncomingCall(Map<String, String> pushData) {
		if(pushData == null) {
			return false;
		}
		if (!Boolean.parseBoolean(pushData.get("BrarotroRTCCall")) || !"INBOUND_APPLICATION".equals(pushData.get("callType"))) {
			return false;
		}
		String applicationID = pushData.get("applicationId");
		return ApplicationProperties.WEBRTC_APPLICATION_ID.getValue().equalsIgnoreCase(applicationID);
	}

	/**
	 * This base version does nothing; PushBrarotroRTC supplies the handling.
	 */
	@Override
	public void handleIncomingApplicationCall(Map<String, String> pushData, Context context, IncomingApplicationCallEventListener applicationCallListener) {
		//Intended to be overridden
	}

	/**
	 * Also does nothing in this base class; PushBrarotroRTC overrides it.
	 */
	@Override
	public void handleIncomingCall(Map<String, String> pushData, Context context, IncomingCallEventListener callListener) {
		//Intended to be overridden
	}

	/**
	 * A null value or any mismatch throws the same message. matches() requires the whole string to
	 * fit the pattern.
	 */
	public static void validateDestination(String destination, Pattern pattern) throws IllegalStatusException {
		if (destination == null || !pattern.matcher(destination).matches()) {
			throw new IllegalStatusException("Invalid destination.");
		}
	}

	@Override
	public final PhoneCall callPhone(CallPhoneRequest phoneCallRequest) throws IllegalStatusException, MissingPermissionsException {
		return callPhone(phoneCallRequest, PhoneCallOptions.builder().build());
	}

	@Override
	public final PhoneCall callPhone(CallPhoneRequest phoneCallRequest, PhoneCallOptions phoneCallOptions) throws IllegalStatusException, MissingPermissionsException {
		Objects.requireNonNull(phoneCallRequest, "Parameter 'callPhoneRequest' cannot be null");
		Objects.requireNonNull(phoneCallOptions, "Parameter 'phoneCallOptions' cannot be null");
		// Validation runs before any call object exists, so "+44 20" throws IllegalStatusException
		// because of its space and no slot changes.
		validateDestination(phoneCallRequest.getDestination(), phoneNumberPattern);
		PhoneCall phoneCall = new DefaultOutgoingPhoneCall(this, phoneCallRequest, phoneCallOptions);
		this.activeCall = phoneCall;
		this.activeApplicationCall = null;
		return phoneCall;
	}

	@Override
	public final ViberCall callViber(CallViberRequest viberCallRequest) throws IllegalStatusException, MissingPermissionsException {
		return callViber(viberCallRequest, ViberCallOptions.builder().build());
	}

	@Override
	public final ViberCall callViber(CallViberRequest viberCallRequest, ViberCallOptions viberCallOptions) throws IllegalStatusException, MissingPermissionsException {
		Objects.requireNonNull(viberCallRequest, "Parameter 'callViberRequest' cannot be null");
		Objects.requireNonNull(viberCallOptions, "Parameter 'viberCallOptions' cannot be null");
		// Viber destinations are checked against the phone-number pattern, not the WebRTC one.
		validateDestination(viberCallRequest.getDestination(), phoneNumberPattern);
		ViberCall viberCall = new DefaultOutgoingViberCall(this, viberCallRequest, viberCallOptions);
		this.activeCall = viberCall;
		this.activeApplicationCall = null;
		return viberCall;
	}

	@Override
	public final WebrtcCall callWebrtc(CallWebrtcRequest webrtcCallRequest) throws IllegalStatusException, MissingPermissionsException {
		return callWebrtc(webrtcCallRequest, WebrtcCallOptions.builder().build());
	}

	@Override
	public final WebrtcCall callWebrtc(CallWebrtcRequest webrtcCallRequest, WebrtcCallOptions webrtcCallOptions) throws IllegalStatusException, MissingPermissionsException {
		Objects.requireNonNull(webrtcCallRequest, "Parameter 'callWebrtcRequest' cannot be null");
		Objects.requireNonNull(webrtcCallOptions, "Parameter 'webrtcCallOptions' cannot be null");
		// A WebRTC destination must fit the 3 to 64 character identity pattern.
		validateDestination(webrtcCallRequest.getDestination(), webrtcDestinationPattern);
		WebrtcCall webrtcCall = new DefaultOutgoingWebrtcCall(this, webrtcCallRequest, webrtcCallOptions);
		this.activeCall = webrtcCall;
		this.activeApplicationCall = null;
		return webrtcCall;
	}

	@Override
	public final RoomCall joinRoom(RoomRequest roomRequest) throws IllegalStatusException, MissingPermissionsException {
		return joinRoom(roomRequest, RoomCallOptions.builder().build());
	}

	@Override
	public final RoomCall joinRoom(RoomRequest roomRequest, RoomCallOptions roomCallOptions) throws IllegalStatusException, MissingPermissionsException {
		Objects.requireNonNull(roomRequest, "Parameter 'request' cannot be null");
		Objects.requireNonNull(roomCallOptions, "Parameter 'options' cannot be null");
		// The name is checked against the 250-character room pattern.
		validateDestination(roomRequest.getRoomName(), roomNamePattern);
		DefaultRoomCall roomCall = new DefaultRoomCall(this, roomRequest, roomCallOptions);
		// Room calls have their own slot, so activeCall is not touched here.
		this.activeRoomCall = roomCall;
		this.activeApplicationCall = null;
		return roomCall;
	}

	@Override
	public final ApplicationCall callApplication(CallApplicationRequest callApplicationRequest) throws IllegalStatusException, MissingPermissionsException {
		return callApplication(callApplicationRequest, ApplicationCallOptions.builder().build());
	}

	@Override
	public final ApplicationCall callApplication(CallApplicationRequest callApplicationRequest, ApplicationCallOptions applicationCallOptions) throws IllegalStatusException, MissingPermissionsException {
		Objects.requireNonNull(callApplicationRequest, "Parameter 'callApplicationRequest' cannot be null");
		Objects.requireNonNull(applicationCallOptions, "Parameter 'applicationCallOptions' cannot be null");
		boolean isVideo = applicationCallOptions.isVideo();
		// A stored call of any kind blocks a new application call until onRTCHangupEvent clears
		// the slots.
		if(this.activeApplicationCall != null || this.activeCall != null || this.activeRoomCall != null) {
			throw new IllegalStatusException("Call already in progress.");
		}
		Context context = callApplicationRequest.getContext();
		Application application = (Application) context.getApplicationContext();
		ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

		// On API 23 and above, the active network's transports are inspected, and only cellular,
		// Wi-Fi or Ethernet count; a network with none of these, or with unreadable capabilities,
		// throws. Older versions fall back to NetworkInfo.isConnectedOrConnecting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			final Network activeNetwork = connectivityManager.getActiveNetwork();
			if (activeNetwork != null) {
				final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
				if(networkCapabilities == null || (
					!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
					&& !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
					&& !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
				)) {
					throw new IllegalStatusException("No internet connection.");
				}
			} else {
				throw new IllegalStatusException("No internet connection.");
			}
		} else {
			final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if(activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting())
			{
				throw new IllegalStatusException("No internet connection.");
			}
		}
		// The package name is supplied only when the calling pid is this process; otherwise null
		// is passed and PermissionChecker resolves the package from the uid.
		String callingPackage = null;
		if (Binder.getCallingPid() == Process.myPid()) {
			callingPackage = context.getPackageName();
		}
		int result = PermissionChecker.checkPermission(context, Manifest.permission.RECORD_AUDIO, Binder.getCallingPid(), Binder.getCallingUid(), callingPackage);
		if (result != PermissionChecker.PERMISSION_GRANTED) {
			throw new MissingPermissionsException(Manifest.permission.RECORD_AUDIO);
		}
		// Audio is always checked first, so a video call lacking both permissions reports
		// RECORD_AUDIO. Camera is checked only when the options ask for video.
		if(isVideo) {
			callingPackage = null;
			if (Binder.getCallingPid() == Process.myPid()) {
				callingPackage = context.getPackageName();
			}
			result = PermissionChecker.checkPermission(context, Manifest.permission.CAMERA, Binder.getCallingPid(), Binder.getCallingUid(), callingPackage);
			if (result != PermissionChecker.PERMISSION_GRANTED) {
				throw new MissingPermissionsException(Manifest.permission.CAMERA);
			}
		}
		// The token checks run in order: missing, then no identity, then expired.
		String token = callApplicationRequest.getToken();
		if (token == null) {
			throw new IllegalStatusException("Token is not provided.");
		}
		AccessToken accessToken = new AccessToken(token);
		if (accessToken.getIdentity() == null) {
			throw new IllegalStatusException("Invalid token.");
		}
		// exp is compared in seconds. A payload without exp defaults to 0, and any positive
		// current time exceeds 0, so such a token is always rejected as expired.
		if (System.currentTimeMillis() / 1000 > accessToken.payload.optLong("exp", 0)) {
			throw new IllegalStatusException("Expired token.");
		}
		// isEmpty() is called on the result, so getCustomData() must not return null; empty data
		// skips validation.
		if (!applicationCallOptions.getCustomData().isEmpty()) {
			ValidationUtil.validateCustomData(applicationCallOptions.getCustomData());
		}
		// The call is stored before the connection starts, so onRTCConnectedEvent later finds a
		// stored call and posts RTCStartCallEvent. The identity comes from parsing the same token
		// again, and a random UUID becomes the call id.
		this.activeApplicationCall = new DefaultOutgoingApplicationCall(gateway, eventBus, callApplicationRequest.getContext(), callApplicationRequest.getApplicationCallEventListener(), applicationCallOptions, new AccessToken(callApplicationRequest.getToken()).getIdentity(), callApplicationRequest.getApplicationId(), UUID.randomUUID().toString());
		String accessTokenString = callApplicationRequest.getToken();
		// If the gateway is already connected, the call starts at once; otherwise
		// connectWithTimeout runs and the connected event starts the call.
		if(BrarotroGatewayStatus.CONNECTED.equals(this.gateway.status)) {
			RTCStartCallEvent event = new RTCStartCallEvent();
			this.eventBus.post(event);
		} else {
			gateway.connectWithTimeout(new AccessToken(accessTokenString));
		}

		return activeApplicationCall;
	}

	@Subscribe
	public void onRTCConnectedEvent(RTCConnectedEvent event) {
		logger.info(String.format("[BRAROTRO RTC] Received %s", event));
		boolean hasActiveCall = activeApplicationCall != null || activeCall != null || activeRoomCall != null;
		if (hasActiveCall) {
			RTCStartCallEvent startCallEvent = new RTCStartCallEvent();
			eventBus.post(startCallEvent);
		}
	}

	@Subscribe
	public void onRTCDisconnectedEvent(RTCDisconnectedEvent event) {
		logger.info(String.format("[BRAROTRO RTC] Received %s", event));
		boolean hasActiveCall = activeApplicationCall != null || activeCall != null || activeRoomCall != null;
		if (hasActiveCall) {
			logger.info(String.format("There is an active call, posting hangup %s %s %s", activeApplicationCall, activeCall, activeRoomCall));
			if(event != null && event.code == 4000) {
				eventBus.post(new RTCHangupEvent(ErrorCode.NORMAL_HANGUP));
			} else {
				eventBus.post(new RTCHangupEvent(ErrorCode.NETWORK_ERROR));
			}
		}
	}

	@Subscribe
	public void onRTCHangupEvent(RTCHangupEvent event) {
		logger.info(String.format("[BRAROTRO RTC] Received %s", event));
		this.activeApplicationCall = null;
		this.activeCall = null;
		this.activeRoomCall = null;
	}

	@Subscribe
	public void onRTCIncomingApplicationCallEvent(RTCIncomingApplicationCallEvent event) {
		logger.info(String.format("[BRAROTRO RTC] Received %s", event));
		boolean isWRTC = ApplicationProperties.WEBRTC_APPLICATION_ID.getValue().equalsIgnoreCase(event.applicationId);
		SessionDescription description = event.sessionDescription;
		String callId = event.callId;
		Map<String, Object> customData = event.customData;
		if(isWRTC) {
			// customData must not be null here. WebRTC-id events whose type is not "webrtc"
			// (ignoring case) are dropped without effect.
			String callType = (String) customData.get("type");
			if(callType != null && callType.equalsIgnoreCase("webrtc")) {
				if(activeCall != null && activeCall.id().equals(callId)) { // we're initialized
					// The cast requires activeCall to be a DefaultIncomingWebrtcCall whose
					// applicationCall is a DefaultIncomingApplicationCall.
					logger.warning("Call is already initialized.");
					((DefaultIncomingApplicationCall) ((DefaultIncomingWebrtcCall) activeCall).applicationCall).applyRemoteDescription(description);
				} else {
					// Video is enabled only when isVideo is the string "true"; a Boolean true in
					// customData fails Objects.equals. The raw gateway token is passed here, while
					// the other branch passes only its identity.
					DefaultIncomingWebrtcCall incomingWebrtcCall = new DefaultIncomingWebrtcCall(gateway, eventBus, context, event.sessionDescription, event.callId, event.source, event.displayName, gateway.accessToken, Objects.equals(customData.get("isVideo"), "true"));
					IncomingWebrtcCallEvent incomingWebrtcCallEvent = new IncomingWebrtcCallEvent(incomingWebrtcCall, customData);
					// The call is stored before the listener runs, so getActiveCall() already
					// returns it inside the callback.
					activeCall = incomingWebrtcCallEvent.getIncomingWebrtcCall();
					if (callListener != null) {
						callListener.onIncomingWebrtcCall(incomingWebrtcCallEvent);
					}
				}
			}
		} else {
			if(activeApplicationCall != null && activeApplicationCall.id().equals(callId)) { // we're initialized
				logger.warning("Application call is already initialized.");
				((DefaultIncomingApplicationCall) activeApplicationCall).applyRemoteDescription(description);
			} else {
				// The destination identity is parsed from the token the gateway currently holds.
				DefaultIncomingApplicationCall incomingApplicationCall = new DefaultIncomingApplicationCall(gateway, eventBus, context, event.sessionDescription, event.callId, event.source, event.displayName, new AccessToken(gateway.accessToken).getIdentity(), event.applicationId);
				IncomingApplicationCallEvent incomingApplicationCallEvent = new IncomingApplicationCallEvent(incomingApplicationCall, customData);
				activeApplicationCall = incomingApplicationCallEvent.getIncomingApplicationCall();

				if (applicationCallListener != null) {
					applicationCallListener.onIncomingApplicationCall(incomingApplicationCallEvent);
				}
			}
		}
	}

}
