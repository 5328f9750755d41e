/*
 * Turns JSON text frames from the gateway web socket into typed events on an EventBus and decides,
 * when the socket closes, whether to report a disconnect or start reconnecting. Inbound text goes
 * f → handleMessage, which switches on the "event" field, builds events with the static parse
 * helpers and posts them. Connected and reconnected events built before the socket state reaches
 * OPEN are held in pending fields, and e posts them once it does. d sets the shared gateway status
 * to OFFLINE, checks the active room or application call, and then either posts
 * RTCDisconnectedEvent or sets the reconnecting flag and hands ReconnectTask and ConnectRunnable
 * instances to the AsyncRetry.
 */
package com.brarotro.webrtc.sdk.impl.gateway.socket;

import gateway.ReconnectTask;
import callbacks.ConnectRunnable;

import androidx.privacysandbox.ads.adservices.topics.b;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.api.call.ApplicationCall;
import com.brarotro.webrtc.sdk.api.call.RoomCall;
import com.brarotro.webrtc.sdk.api.event.call.ParticipantJoinedEvent;
import com.brarotro.webrtc.sdk.api.event.call.ParticipantJoiningEvent;
import com.brarotro.webrtc.sdk.api.event.call.ParticipantLeftEvent;
import com.brarotro.webrtc.sdk.api.model.ErrorCode;
import com.brarotro.webrtc.sdk.api.model.endpoint.Endpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.PhoneEndpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.SipEndpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.ViberEndpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.WebrtcEndpoint;
import com.brarotro.webrtc.sdk.api.model.network.NetworkQuality;
import com.brarotro.webrtc.sdk.api.model.participant.Audio;
import com.brarotro.webrtc.sdk.api.model.participant.Participant;
import com.brarotro.webrtc.sdk.api.model.participant.ParticipantMedia;
import com.brarotro.webrtc.sdk.api.model.participant.ParticipantState;
import com.brarotro.webrtc.sdk.impl.event.call.RTCCallAcceptedEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCCallReconnected;
import com.brarotro.webrtc.sdk.impl.event.call.RTCCallReconnecting;
import com.brarotro.webrtc.sdk.impl.event.call.RTCCallRingingEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCDialogCreatedEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCDialogEstablishedEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCDialogFailedEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCDialogFinishedEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCHangupEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCJoinVideoCallErrorEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCJoinVideoConferenceErrorEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCJoinedApplicationConferenceEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCJoinedVideoCallEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCJoinedVideoConferenceEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCLeftApplicationConferenceEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCParticipantMediaChangedEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCParticipantStartedTalkingEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCParticipantStoppedTalkingEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCPublishVideoCallErrorEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCPublishVideoConferenceErrorEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCPublishedVideoCallEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCPublishedVideoConferenceEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCRemoteDescriptionEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCSubscribeVideoConferenceErrorEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCSubscribedVideoEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCTrickleIceEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCUnpublishedVideoCallEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCUnpublishedVideoConferenceEvent;
import com.brarotro.webrtc.sdk.impl.event.call.RTCUpdatedVideoEvent;
import com.brarotro.webrtc.sdk.impl.event.datachannel.RTCSetupDataChannelErrorEvent;
import com.brarotro.webrtc.sdk.impl.event.datachannel.RTCSetupDataChannelEvent;
import com.brarotro.webrtc.sdk.impl.event.network.RTCParticipantNetworkQualityChangedEvent;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCConnectedEvent;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCDisconnectedEvent;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCIncomingApplicationCallEvent;
import com.brarotro.webrtc.sdk.impl.gateway.BrarotroGateway;
import com.brarotro.webrtc.sdk.impl.gateway.BrarotroGatewayStatus;
import com.brarotro.webrtc.sdk.impl.model.IceServer;
import com.brarotro.webrtc.sdk.impl.model.ParticipantStream;
import com.brarotro.webrtc.sdk.impl.model.VideoType;
import com.brarotro.webrtc.sdk.impl.util.AsyncRetry;
import com.brarotro.webrtc.sdk.impl.util.JsonParser;
import com.brarotro.webrtc.sdk.logging.LogLevel;
import com.brarotro.webrtc.sdk.logging.Logger;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Handles the gateway web socket: parses received messages and posts them as events,
 * and retries the connection when it closes during a call that supports reconnecting.
 */
public class SocketHandler extends WebSocketAdapter {

    public static final Logger logger = Logger.getLogger(SocketHandler.class.getName());

    /**
     * Every parsed message and every disconnect or reconnecting notice is posted here, so
     * subscribers see them in the order the socket delivers them.
     */
    public final EventBus eventBus;
    public final BrarotroRTC brarotroRTC;
    public final BrarotroGateway gateway;
    /**
     * Once true, d returns right after logging, so later closes during a reconnect cycle do not
     * change the gateway status or queue more retries.
     */
    public final AtomicBoolean reconnecting = new AtomicBoolean(false);
    /**
     * One retry instance serves the whole handler; its attempt counter decides whether d starts a
     * new run or only replaces the callbacks of the current one.
     */
    public final AsyncRetry retry;
    /**
     * Holds a registration result that arrived before the socket state was seen as OPEN; e posts
     * it and clears it so it is delivered exactly once.
     */
    public RTCConnectedEvent pendingConnectedEvent;
    /**
     * Same hand-off as pendingConnectedEvent, but for a registration received while the gateway
     * status is RECONNECTING.
     */
    public RTCCallReconnected pendingReconnectedEvent;
    /**
     * Stays null until e first runs, so a "registered" message handled before then is always
     * buffered rather than posted.
     */
    public WebSocketState webSocketState;

    /**
     * The retry is built with the EXPONENTIAL strategy, a 500 ms backoff delay, the last sampling
     * value set on the builder and at most 15 attempts, all in milliseconds.
     */
    public SocketHandler(EventBus eventBus, BrarotroRTC jsBrarotroRTC, BrarotroGateway gateway) {
        this.eventBus = eventBus;
        this.brarotroRTC = jsBrarotroRTC;
        this.gateway = gateway;
        AsyncRetry.Builder builder = new AsyncRetry.Builder();
        builder.samplingMs = 10000L;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.backoffStrategy = AsyncRetry.BackoffStrategy.EXPONENTIAL;
        builder.backoffDelay = 500L;
        // This later assignment overrides the earlier samplingMs value, so 2000 is what reaches
        // the AsyncRetry constructor.
        builder.samplingMs = 2000L;
        builder.maxAttempts = 15;
        this.retry = new AsyncRetry(builder.backoffStrategy, builder.backoffDelay, builder.samplingMs, unit, builder.maxAttempts);
    }

    /**
     * Picks the endpoint class from the "type" string; any type other than WEBRTC, PHONE or VIBER,
     * including an unknown one, is read as a SIP endpoint and must carry "username" or getString
     * throws JSONException. displayName falls back to null when absent.
     */
    public static Endpoint parseEndpoint(JSONObject jsonEndpoint) throws JSONException {
        switch (jsonEndpoint.getString("type")) {
            case "WEBRTC":
                return new WebrtcEndpoint(jsonEndpoint.getString("identity"), jsonEndpoint.optString("displayName", null));
            case "PHONE":
                return new PhoneEndpoint(jsonEndpoint.getString("phoneNumber"));
            case "VIBER":
                return new ViberEndpoint(jsonEndpoint.getString("phoneNumber"));
            default:
                return new SipEndpoint(jsonEndpoint.getString("username"));
        }
    }

    /**
     * The SDP is read from a nested "description" object; the caller supplies the type, so the
     * same message shape serves both offers and answers.
     */
    public static SessionDescription parseSessionDescription(JSONObject json, SessionDescription.Type type) throws JSONException {
        JSONObject description = json.getJSONObject("description");
        return new SessionDescription(type, description.getString("sdp"));
    }

    /**
     * Requires "state", "media.audio.muted", "media.audio.deaf" and "endpoint" to be present; a
     * missing key throws JSONException and a state name unknown to ParticipantState makes valueOf
     * throw IllegalArgumentException, and either aborts the whole message.
     */
    public static Participant parseParticipant(JSONObject jsonParticipant) throws JSONException {
        ParticipantState participantState = ParticipantState.valueOf(jsonParticipant.getString("state"));
        ParticipantMedia participantMedia = new ParticipantMedia(
                new Audio(
                        jsonParticipant.getJSONObject("media").getJSONObject("audio").getBoolean("muted"),
                        jsonParticipant.getJSONObject("media").getJSONObject("audio").getBoolean("deaf")
                )
        );
        Endpoint endpoint = parseEndpoint(jsonParticipant.getJSONObject("endpoint"));
        return new Participant(participantState, participantMedia, endpoint);
    }

    /**
     * Maps each key of the streams object to a stream whose participant holds only a
     * WebrtcEndpoint built from the "participant" id, with no state or media. An empty object
     * yields an empty map, and a "type" unknown to VideoType throws from valueOf.
     */
    public static HashMap<String, ParticipantStream> parseParticipantStreams(JSONObject jsonStreams) throws JSONException {
        HashMap<String, ParticipantStream> participantStreams = new HashMap<>();
        Iterator<String> iter = jsonStreams.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            JSONObject stream = jsonStreams.getJSONObject(key);
            String participantId = stream.getString("participant");
            String type = stream.getString("type");
            Participant participant = new Participant(new WebrtcEndpoint(participantId));
            ParticipantStream participantStream = new ParticipantStream(participant, VideoType.valueOf(type));
            participantStreams.put(key, participantStream);
        }
        return participantStreams;
    }

    /**
     * Only logs; registration and the connected event come later, from a "registered" text
     * message.
     */
    @Override
    public final void a() {
        logger.info("[SOCKET] Opened.");
    }

    /**
     * A new frame is built on each call and sent straight back on the socket passed in.
     */
    @Override
    public final void b(WebSocket websocket) {
        // final frame with opcode 10 (pong)
        WebSocketFrame frame = new WebSocketFrame();
        frame.a = true;
        frame.e = 10;
        websocket.m(frame);
    }

    /**
     * Errors are only logged here; closing and reconnect decisions happen in d.
     */
    @Override
    public final void c(WebSocketException ex) {
        logger.warning("[SOCKET] Error occurred: [" + ex.getMessage() + "]");
    }

    /**
     * Decides between reporting a disconnect and reconnecting. The previous gateway status is
     * captured before it is forced to OFFLINE, so the comparison below reveals whether the gateway
     * was already offline when this close arrived.
     */
    @Override
    public final void d(WebSocketFrame frame) {
        logger.warning("[SOCKET] Closed with code: [" + frame.a() + "] and reason: [" + frame.b() + "]");
        if (reconnecting.get()) {
            return;
        }
        // Read before the overwrite on the next line; without it the reconnecting notice and the
        // already-offline check would both lose their input.
        BrarotroGatewayStatus status = gateway.status;
        gateway.status = BrarotroGatewayStatus.OFFLINE;
        // Always OFFLINE after the line above, so the check "status == newStatus" is true only
        // when the previous status was OFFLINE too.
        BrarotroGatewayStatus newStatus = gateway.status;
        RoomCall call = brarotroRTC.getActiveRoomCall();

        ApplicationCall application = brarotroRTC.getActiveApplicationCall();

        // The ternary condition is "call != null && call.options() != null". When both hold, the
        // room call's auto-rejoin flag decides even if an application call with a reconnect
        // handler also exists. For example, a room call whose options have auto-rejoin false gives
        // false regardless of the application call. A room call with null options falls through to
        // the application check.
        boolean shouldDoRetry = call != null && call.options() != null ? call.options().isAutoRejoin() :
                application != null && application.getReconnectHandler() != null;

        // Reports a disconnect when retrying is not wanted, when the value logged as the code is
        // 4000 or more, or when the gateway was already OFFLINE. A close with value 1006 during an
        // auto-rejoin room call that was CONNECTED takes the else branch instead.
        if (!shouldDoRetry ||
                frame.a() >= 4000 || status == newStatus) {
            eventBus.post(new RTCDisconnectedEvent(frame.a(), frame.b()));
        } else {
            // Set before scheduling so that any close delivered during the retry run returns early
            // at the top of this method.
            reconnecting.set(true);
            ReconnectTask reconnectTask = new ReconnectTask(this, 0);
            // only start when no retry is in progress
            if (retry.attempts.get() <= 0L) {
                retry.execute(reconnectTask);
            }
            // The reconnecting notice is posted only when leaving CONNECTED; coming from
            // RECONNECTING or another non-OFFLINE status starts the retry silently.
            if (status.equals(BrarotroGatewayStatus.CONNECTED)) {
                eventBus.post(new RTCCallReconnecting());
            }
            // Both callbacks are replaced on every close that reaches this branch, including
            // closes where execute was skipped because a run was already active.
            retry.consumer = new ConnectRunnable(2, this, frame);
            retry.exceptionRunnable = new ReconnectTask(this, 1);
        }
    }

    /**
     * Records the latest state and, on OPEN, flushes whichever pending events handleMessage
     * buffered, connected first and then reconnected.
     */
    @Override
    public final void e(WebSocketState state) {
        webSocketState = state;
        if (state == WebSocketState.OPEN) {
            if (state == WebSocketState.OPEN && pendingConnectedEvent != null) {
                eventBus.post(pendingConnectedEvent);
                pendingConnectedEvent = null;
            }
            if (webSocketState == WebSocketState.OPEN && pendingReconnectedEvent != null) {
                eventBus.post(pendingReconnectedEvent);
                pendingReconnectedEvent = null;
            }
        }
    }

    /**
     * Any exception from parsing or posting is caught here, including JSONException for missing
     * keys and IllegalArgumentException from enum lookups. The message is then passed with the
     * logger to b.w, so one bad message does not stop later ones.
     */
    @Override
    public final void f(String text) {
        try {
            handleMessage(text);
        } catch (Exception ex) {
            b.w("Handle message error: ", ex.getMessage(), logger);
        }
    }

    /**
     * Parses one text frame and posts at most one event for it; unknown event names, "heartbeat"
     * included, reach the default branch and are dropped. A frame without an "event" key throws
     * before anything is logged.
     */
    public final void handleMessage(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        String eventType = json.getString("event");
        if (!eventType.equals("heartbeat")) {
            // the registration message carries ICE server credentials
            logger.info("[PORTUNUS] Received message: " + (eventType.equals("registered") ? eventType : text));
        }
        // Each branch reads the keys it needs with getString, getInt or getJSONObject, so a
        // missing required key throws and the event for that message is not posted.
        switch (eventType) {
            case "registered": {
                // While the gateway is RECONNECTING, a registration only signals the reconnect;
                // identity, ICE servers and log level in the message are not read on this path.
                if (BrarotroGatewayStatus.RECONNECTING.equals(gateway.status)) {
                    RTCCallReconnected reconnectedEvent = new RTCCallReconnected();
                    pendingReconnectedEvent = reconnectedEvent;
                    // If the socket has not yet been seen as OPEN, the event stays in
                    // pendingReconnectedEvent and e posts it later, so it is neither lost nor
                    // posted twice.
                    if (webSocketState == WebSocketState.OPEN) {
                        eventBus.post(reconnectedEvent);
                        pendingReconnectedEvent = null;
                    }
                } else {
                    String identity = json.getString("identity");
                    JSONArray jsonArray = json.getJSONArray("iceServers");
                    ArrayList<IceServer> iceServers = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonIceServer = jsonArray.getJSONObject(i);
                        // Each ICE server field is optional; an absent key becomes null rather
                        // than throwing, while "identity", "iceServers", "apiUrl" and "logLevel"
                        // are required.
                        String urls = jsonIceServer.has("urls") ? jsonIceServer.getString("urls") : null;
                        String username = jsonIceServer.has("username") ? jsonIceServer.getString("username") : null;
                        String credential = jsonIceServer.has("credential") ? jsonIceServer.getString("credential") : null;
                        IceServer iceServer = new IceServer();
                        iceServer.urls = urls;
                        iceServer.username = username;
                        iceServer.credential = credential;
                        iceServers.add(iceServer);
                    }
                    String apiUrl = json.getString("apiUrl");
                    String logLevel = json.getString("logLevel");
                    RTCConnectedEvent connectedEvent = new RTCConnectedEvent();
                    connectedEvent.identity = identity;
                    connectedEvent.iceServers = iceServers;
                    connectedEvent.apiUrl = apiUrl;
                    // A log level name that LogLevel does not know falls back to ERROR instead of
                    // failing the registration, for example "VERBOSE" if no such constant exists.
                    try {
                        connectedEvent.logLevel = LogLevel.valueOf(logLevel);
                    } catch (Exception ex) {
                        connectedEvent.logLevel = LogLevel.ERROR;
                    }
                    // Stored first and then cleared once posted, so exactly one of this branch and
                    // e delivers the event.
                    pendingConnectedEvent = connectedEvent;
                    if (webSocketState == WebSocketState.OPEN) {
                        eventBus.post(connectedEvent);
                        pendingConnectedEvent = null;
                    }
                }
                break;
            }
            // Reported as a disconnect with only a reason text, through the same event type d uses
            // for socket closes.
            case "registration_failed": {
                eventBus.post(new RTCDisconnectedEvent("Registration failed."));
                break;
            }
            case "call_response": {
                // "isEarlyMedia" is required; the SDP is treated as an ANSWER to the local offer.
                boolean earlyMedia = json.getBoolean("isEarlyMedia");
                eventBus.post(new RTCRemoteDescriptionEvent(parseSessionDescription(json, SessionDescription.Type.ANSWER), earlyMedia));
                break;
            }
            case "call_accepted":
                eventBus.post(new RTCCallAcceptedEvent());
                break;
            case "trickle_ice": {
                RTCTrickleIceEvent trickleIceEvent = new RTCTrickleIceEvent();
                // A missing or false "completed" flag means a candidate is expected, so sdpMid,
                // sdpMLineIndex and candidate are then all required. When completed is true the
                // event carries no candidate.
                if (json.has("completed") && json.getBoolean("completed")) {
                    trickleIceEvent.completed = true;
                    trickleIceEvent.candidate = null;
                } else {
                    IceCandidate iceCandidate = new IceCandidate(
                            json.getString("sdpMid"),
                            json.getInt("sdpMLineIndex"),
                            json.getString("candidate")
                    );
                    trickleIceEvent.completed = false;
                    trickleIceEvent.candidate = iceCandidate;
                }
                eventBus.post(trickleIceEvent);
                break;
            }
            case "ringing": {
                eventBus.post(new RTCCallRingingEvent());
                break;
            }
            // Carries the numeric status id, unlike several error branches below that use -1.
            case "hangup": {
                JSONObject status = json.getJSONObject("status");
                int id = status.getInt("id");
                String name = status.getString("name");
                String description = status.getString("description");
                ErrorCode errorCode = new ErrorCode(id, name, description);
                eventBus.post(new RTCHangupEvent(errorCode));
                break;
            }
            case "participant_media_changed": {
                JSONObject jsonEndpoint = json.getJSONObject("endpoint");
                JSONObject jsonMedia = json.getJSONObject("media");
                JSONObject jsonAudio = jsonMedia.getJSONObject("audio");
                // Unlike parseParticipant, both flags are optional here and stay null when absent,
                // so subscribers can tell "unchanged" from false.
                Boolean muted = jsonAudio.has("muted") ? jsonAudio.getBoolean("muted") : null;
                Boolean deaf = jsonAudio.has("deaf") ? jsonAudio.getBoolean("deaf") : null;
                Endpoint endpoint = parseEndpoint(jsonEndpoint);
                eventBus.post(new RTCParticipantMediaChangedEvent(endpoint, muted, deaf));
                break;
            }
            // Participants are parsed in array order, and any malformed entry aborts the whole
            // event. The conference name is optional and null when absent.
            case "joined_application_conference": {
                JSONArray jsonParticipants = json.getJSONArray("participants");
                ArrayList<Participant> participants = new ArrayList<>();
                for (int i = 0; i < jsonParticipants.length(); i++) {
                    JSONObject jsonParticipant = jsonParticipants.getJSONObject(i);
                    participants.add(parseParticipant(jsonParticipant));
                }
                eventBus.post(new RTCJoinedApplicationConferenceEvent(
                        json.getString("id"),
                        participants,
                        json.optString("name", null)
                ));
                break;
            }
            case "left_application_conference": {
                JSONObject status = json.getJSONObject("status");
                String name = status.getString("name");
                String description = status.getString("description");
                // The status id is not read for this event; -1 is passed in its place, as in the
                // other conference and video call errors below.
                ErrorCode errorCode = new ErrorCode(-1, name, description);
                eventBus.post(new RTCLeftApplicationConferenceEvent(errorCode));
                break;
            }
            case "participant_joined": {
                eventBus.post(new ParticipantJoinedEvent(parseParticipant(json.getJSONObject("participant"))));
                break;
            }
            case "setup_data_channel_error": {
                JSONObject status = json.getJSONObject("status");
                int id = status.getInt("id");
                String name = status.getString("name");
                String description = status.getString("description");
                ErrorCode errorCode = new ErrorCode(id, name, description);
                eventBus.post(new RTCSetupDataChannelErrorEvent(errorCode));
                break;
            }
            // The published call SDP is an ANSWER, while updated_video, subscribed_video and
            // setup_data_channel below carry an OFFER from the gateway.
            case "published_video_call":
                eventBus.post(new RTCPublishedVideoCallEvent(parseSessionDescription(json, SessionDescription.Type.ANSWER)));
                break;
            case "unpublished_video_call":
                eventBus.post(new RTCUnpublishedVideoCallEvent());
                break;
            case "joined_video_call":
                eventBus.post(new RTCJoinedVideoCallEvent());
                break;
            case "publish_video_call_error": {
                JSONObject status = json.getJSONObject("status");
                String name = status.getString("name");
                String description = status.getString("description");
                ErrorCode errorCode = new ErrorCode(-1, name, description);
                eventBus.post(new RTCPublishVideoCallErrorEvent(errorCode));
                break;
            }
            case "published_video_conference":
                eventBus.post(new RTCPublishedVideoConferenceEvent(parseSessionDescription(json, SessionDescription.Type.ANSWER)));
                break;
            // Both keys are parsed before the event is built, so a bad stream type or missing
            // description posts nothing.
            case "updated_video":
                eventBus.post(new RTCUpdatedVideoEvent(
                        parseParticipantStreams(json.getJSONObject("streams")),
                        parseSessionDescription(json, SessionDescription.Type.OFFER)
                ));
                break;
            case "subscribed_video":
                eventBus.post(new RTCSubscribedVideoEvent(
                        parseParticipantStreams(json.getJSONObject("streams")),
                        parseSessionDescription(json, SessionDescription.Type.OFFER)
                ));
                break;
            case "unpublished_video_conference":
                eventBus.post(new RTCUnpublishedVideoConferenceEvent());
                break;
            case "joined_video_conference":
                eventBus.post(new RTCJoinedVideoConferenceEvent());
                break;
            case "publish_video_conference_error": {
                JSONObject jsonStatus = json.getJSONObject("status");
                String name = jsonStatus.getString("name");
                String description = jsonStatus.getString("description");
                ErrorCode errorCode = new ErrorCode(-1, name, description);
                RTCPublishVideoConferenceErrorEvent errorEvent = new RTCPublishVideoConferenceErrorEvent();
                errorEvent.errorCode = errorCode;
                eventBus.post(errorEvent);
                break;
            }
            case "subscribe_video_conference_error": {
                JSONObject jsonStatus = json.getJSONObject("status");
                String name = jsonStatus.getString("name");
                String description = jsonStatus.getString("description");
                ErrorCode errorCode = new ErrorCode(-1, name, description);
                RTCSubscribeVideoConferenceErrorEvent errorEvent = new RTCSubscribeVideoConferenceErrorEvent();
                errorEvent.errorCode = errorCode;
                eventBus.post(errorEvent);
                break;
            }
            case "join_video_call_error": {
                JSONObject jsonStatus = json.getJSONObject("status");
                String name = jsonStatus.getString("name");
                String description = jsonStatus.getString("description");
                ErrorCode errorCode = new ErrorCode(-1, name, description);
                eventBus.post(new RTCJoinVideoCallErrorEvent(errorCode));
                break;
            }
            case "join_video_conference_error": {
                JSONObject jsonStatus = json.getJSONObject("status");
                String name = jsonStatus.getString("name");
                String description = jsonStatus.getString("description");
                ErrorCode errorCode = new ErrorCode(-1, name, description);
                RTCJoinVideoConferenceErrorEvent errorEvent = new RTCJoinVideoConferenceErrorEvent();
                errorEvent.errorCode = errorCode;
                eventBus.post(errorEvent);
                break;
            }
            case "setup_data_channel": {
                eventBus.post(new RTCSetupDataChannelEvent(
                        json.getString("id"),
                        parseSessionDescription(json, SessionDescription.Type.OFFER)
                ));
                break;
            }
            case "participant_started_talking": {
                eventBus.post(new RTCParticipantStartedTalkingEvent(parseEndpoint(json.getJSONObject("endpoint"))));
                break;
            }
            case "participant_stopped_talking": {
                eventBus.post(new RTCParticipantStoppedTalkingEvent(parseEndpoint(json.getJSONObject("endpoint"))));
                break;
            }
            case "participant_joining": {
                eventBus.post(new ParticipantJoiningEvent(parseParticipant(json.getJSONObject("participant"))));
                break;
            }
            case "participant_left": {
                eventBus.post(new ParticipantLeftEvent(parseParticipant(json.getJSONObject("participant"))));
                break;
            }
            // Both dialog events share participant parsing; the event name is read again
            // afterwards to choose which event class to post.
            case "dialog_created":
            case "dialog_established": {
                JSONArray jsonParticipants = json.getJSONArray("participants");
                ArrayList<Participant> participants = new ArrayList<>();
                for (int i = 0; i < jsonParticipants.length(); i++) {
                    JSONObject jsonParticipant = jsonParticipants.getJSONObject(i);
                    participants.add(parseParticipant(jsonParticipant));
                }
                if (json.getString("event").equals("dialog_created")) {
                    eventBus.post(new RTCDialogCreatedEvent(json.getString("id"), participants));
                } else {
                    eventBus.post(new RTCDialogEstablishedEvent(json.getString("id"), participants));
                }
                break;
            }
            // The caller's identity is required, while displayName, correlationId, customData and
            // applicationId fall back to null when absent. customData is handed to
            // JsonParser.toMap as a string.
            case "application_call": {
                SessionDescription sessionDescription = parseSessionDescription(json, SessionDescription.Type.OFFER);
                String identity = json.getJSONObject("caller").getString("identity");
                String displayName = json.getJSONObject("caller").optString("displayName", null);
                String correlationId = json.optString("correlationId", null);
                Map anonymousMap = JsonParser.toMap(json.optString("customData", null));
                String applicationId = json.optString("applicationId", null);
                eventBus.post(new RTCIncomingApplicationCallEvent(correlationId, identity, displayName, applicationId, sessionDescription, anonymousMap));
                break;
            }
            // Only dialog_failed reads the numeric status id; dialog_finished uses -1, so a
            // finished status without an "id" key is still accepted.
            case "dialog_finished":
            case "dialog_failed": {
                JSONObject status = json.getJSONObject("status");
                String eventName = json.getString("event");
                int id = eventName.equals("dialog_failed") ? status.getInt("id") : -1;
                String name = status.getString("name");
                String description = status.getString("description");
                ErrorCode errorCode = new ErrorCode(id, name, description);
                if (eventName.equals("dialog_finished")) {
                    eventBus.post(new RTCDialogFinishedEvent(errorCode));
                } else {
                    eventBus.post(new RTCDialogFailedEvent(errorCode));
                }
                break;
            }
            // The integer "networkQuality" score is turned into a level by
            // NetworkQuality.fromScore before being posted with the parsed endpoint.
            case "participant_network_quality": {
                JSONObject jsonEndpoint = json.getJSONObject("endpoint");
                Endpoint endpoint = parseEndpoint(jsonEndpoint);
                int qualityScore = json.getInt("networkQuality");
                NetworkQuality networkQuality = NetworkQuality.fromScore(qualityScore);
                RTCParticipantNetworkQualityChangedEvent qualityChangedEvent = new RTCParticipantNetworkQualityChangedEvent();
                qualityChangedEvent.endpoint = endpoint;
                qualityChangedEvent.networkQuality = networkQuality;
                eventBus.post(qualityChangedEvent);
                break;
            }
            // Unrecognised events, including heartbeats, are ignored without logging, so new
            // server events do not raise errors here.
            default:
                break;
        }
    }
}
