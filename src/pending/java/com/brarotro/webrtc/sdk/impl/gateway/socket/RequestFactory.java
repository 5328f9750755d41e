/*
 * Builds the JSON requests the client sends through the gateway: a call offer, a hangup and an
 * unpublish request. Every builder is static and keeps no state. createCallRequest returns a
 * JSONObject and leaves JSONException to its caller. The other two return the serialized string
 * and turn a JSONException into a RuntimeException after logging it.
 */
package com.brarotro.webrtc.sdk.impl.gateway.socket;

import com.brarotro.webrtc.sdk.impl.model.Media;
import com.brarotro.webrtc.sdk.logging.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestFactory {

    public static final Logger logger = Logger.getLogger(RequestFactory.class.getName());

    /**
     * applicationId is the literal WEBRTC when webrtc is true and otherwise repeats the
     * destination. media, media.audio and media.video must be non-null because their fields are
     * read directly.
     */
    public static JSONObject createCallRequest(String messageId, String destination, String entityId, String videoMode, String sdp, Map customData, Media media, boolean webrtc) throws JSONException {

        JSONObject jObjectCall = new JSONObject();

        jObjectCall.put("action", "application_call");
        jObjectCall.put("callId", messageId);
        jObjectCall.put("destination", destination);
        jObjectCall.put("applicationId", webrtc ? "WEBRTC" : destination);

        if (entityId != null) {
            jObjectCall.put("entityId", entityId);
        }

        if (videoMode != null) {
            jObjectCall.put("videoMode", videoMode);
        }

        if (customData != null) {
            // The raw Map is copied into a nested JSON object, so its keys must be strings.
            jObjectCall.put("customData", new JSONObject(customData));
        }

        JSONObject jObjectDesc = new JSONObject();
        // The description is always typed as an offer, so sdp must be a local offer.
        jObjectDesc.put("type", "offer");
        jObjectDesc.put("sdp", sdp);

        jObjectCall.put("description", jObjectDesc);

        // Media is reduced to just two values here: audio.muted and video.camera.
        JSONObject jObjectMedia = new JSONObject();
        JSONObject jObjectMediaAudio = new JSONObject();
        jObjectMediaAudio.put("muted", media.audio.muted);

        JSONObject jObjectMediaVideo = new JSONObject();
        jObjectMediaVideo.put("camera", media.video.camera);

        jObjectMedia.put("audio", jObjectMediaAudio);
        jObjectMedia.put("video", jObjectMediaVideo);

        jObjectCall.put("media", jObjectMedia);

        return jObjectCall;
    }

    public static String createHangupRequest(String messageId, String reason) {
        try {
            JSONObject hangupRequest = new JSONObject();
            hangupRequest.put("action", "hangup");
            hangupRequest.put("callId", messageId);
            // With org.json, putting a null reason removes the key, so the request then has no
            // reason field at all.
            hangupRequest.put("reason", reason);
            return hangupRequest.toString();

        } catch (JSONException ex) {
            logger.error("Creating JSON object failed with error: " + ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    public static String createUnpublishRequest(String messageId, boolean conference) {
        try {
            JSONObject request = new JSONObject();
            // conference selects the conference or the one-to-one unpublish action. Both requests
            // carry only the callId.
            request.put("action", conference ? "unpublish_video_conference" : "unpublish_video_call");
            request.put("callId", messageId);
            return request.toString();

        } catch (JSONException ex) {
            logger.error("Creating JSON object failed with error: " + ex.getMessage());
            throw new RuntimeException(ex);
        }
    }
}
