/*
 * Keeps one websocket session to a signalling gateway and tracks its status in a volatile field.
 * connect moves OFFLINE to CONNECTING and opens the socket on a background executor. An
 * RTCConnectedEvent from the event bus replaces the ICE servers in the shared config and sets
 * CONNECTED. An RTCDisconnectedEvent or a failed open returns the status to OFFLINE. disconnect
 * passes a close frame to the socket handler, and connectWithTimeout uses it to abort an attempt
 * still pending after five seconds. The token and the reported host are copied into the LogService
 * singleton for log uploads.
 */
package com.brarotro.webrtc.sdk.impl.gateway;

import android.os.Build;
import android.util.Base64;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.impl.event.call.RTCCallReconnected;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCConnectedEvent;
import com.brarotro.webrtc.sdk.impl.event.rtc.RTCDisconnectedEvent;
import com.brarotro.webrtc.sdk.impl.gateway.config.GatewayConfig;
import com.brarotro.webrtc.sdk.impl.gateway.socket.RequestFactory;
import com.brarotro.webrtc.sdk.impl.gateway.socket.SocketHandler;
import com.brarotro.webrtc.sdk.impl.log.LogService;
import com.brarotro.webrtc.sdk.impl.model.IceServer;
import com.brarotro.webrtc.sdk.impl.util.AccessToken;
import com.brarotro.webrtc.sdk.impl.util.Runner;
import com.brarotro.webrtc.sdk.logging.Logger;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

public class BrarotroGateway implements Gateway {

    public static final Logger logger = Logger.getLogger(BrarotroGateway.class.getName());

    public WebSocket socket;
    public final SocketHandler socketHandler;
    public final GatewayConfig config;
    /**
     * Holds the Base64 form of the device_info JSON. It is built once in the constructor and
     * handed to every socket that openSocket creates.
     */
    public String deviceInfo;

    /**
     * Holds the raw token from the last connect call. It is stored even when connect returns early
     * because the gateway is not offline.
     */
    public String accessToken;

    /**
     * Volatile because it is written by the executor task and by the event handlers, and read by
     * the timer task on its own thread.
     */
    public volatile BrarotroGatewayStatus status;

    public final EventBus eventBus;

    /**
     * A single default STUN server makes config.iceServers usable before the gateway reports its
     * own list. Registering with the bus comes last, so handlers only run once every field is set.
     */
    public BrarotroGateway(EventBus eventBus, BrarotroRTC brarotroRTC) {
        this.deviceInfo = createDeviceInfoRequest();
        // NO_PADDING drops trailing '=' and NO_WRAP keeps the value on one line. For example, 100
        // bytes of JSON become 134 characters instead of 136.
        this.deviceInfo = Base64.encodeToString(deviceInfo.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);

        this.status = BrarotroGatewayStatus.OFFLINE;
        this.config = new GatewayConfig();

        this.config.iceServers = Collections.singletonList(PeerConnection.IceServer.builder("stun:stun.vendorco.example:443").createIceServer());

        this.socketHandler = new SocketHandler(eventBus, brarotroRTC, this);

        this.eventBus = eventBus;
        this.eventBus.register(this);
    }

    @Override
    public final void sendMessage(String message) {

        // A message sent while the socket is not OPEN is logged and dropped, not queued for later.
        if (socket.getState().equals(WebSocketState.OPEN)) {
            logger.info("[PORTUNUS] Sending message: " + message);
            socket.n(message);
        } else {
            logger.warning("[PORTUNUS] Socket is not opened, could not send message: " + message);
        }
    }

    @Override
    public final void disconnect(int code) {
        // Returns early while OFFLINE, so a gateway that never connected does not touch its
        // socket.
        if (status == BrarotroGatewayStatus.OFFLINE) {
            return;
        }

        socket.f(code);
        // close frame (opcode 8) handed to the handler as if it came from the socket
        WebSocketFrame frame = new WebSocketFrame();
        frame.setFin(true);
        frame.setOpcode(8);
        // The payload carries the caller's code with no reason text, so the handler sees, for
        // example, 4000 when the connect timeout fires.
        frame.setCloseFramePayload(code, null);
        socketHandler.onDisconnected(frame);
    }

    public final void connect(AccessToken accessToken) {

        this.accessToken = accessToken.value;
        // The token reaches the log uploader before the status check, so even a call rejected as
        // busy replaces the token that LogService sends.
        LogService.instance.accessToken = this.accessToken;

        if (!this.status.equals(BrarotroGatewayStatus.OFFLINE)) {
            logger.warning("Gateway is not offline.");
            return;
        }

        // The status is set before the task is queued, so a second connect on the same thread
        // stops at the status check instead of opening a second socket.
        this.status = BrarotroGatewayStatus.CONNECTING;
        // The lambda returns null, which makes it a Callable. That lets it rethrow the checked
        // IOException and WebSocketException from openSocket.
        Runner.executor.submit(() -> {
            try {
                openSocket(accessToken);
            } catch (Exception ex) {
                // A failed open falls back to OFFLINE, so connect can be called again.
                this.status = BrarotroGatewayStatus.OFFLINE;
                throw ex;
            }
            return null;
        });
    }

    public final void openSocket(AccessToken accessToken) throws IOException, WebSocketException {
        WebSocketFactory factory = new WebSocketFactory();

        // The location claim picks the host. A missing or empty claim gives the default host, and
        // the value io gives a dedicated host. Any other value, for example eu, is placed into the
        // host name after a hyphen.
        String location = accessToken.claims.optString("location");
        if (location.isEmpty()) {
            location = "wss://portunus.vendorco.example";
        } else if (location.equals("io")) {
            location = "wss://portunus.iovendorco.example";
        } else {
            location = "wss://portunus-" + location + ".vendorco.example";
        }

        socket = factory.createSocket(URI.create(location), 0);
        socket.a(socketHandler);
        socket.c(accessToken.value);
        socket.c(this.deviceInfo);

        socket.o(7000L);
        socket.e();
    }

    /**
     * Builds the device_info action with the SDK type and version plus the device manufacturer,
     * model and API level. A JSONException is logged through RequestFactory's logger and rethrown
     * unchecked, which fails the constructor.
     */
    private String createDeviceInfoRequest() {

        try {
            JSONObject deviceInfoRequest = new JSONObject("{\"action\": \"device_info\"}");

            JSONObject sdk = new JSONObject("{\"type\": \"android\"}");
            sdk.put("version", "2.2.10");

            JSONObject device = new JSONObject();
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("version", Build.VERSION.SDK_INT);

            deviceInfoRequest.put("sdk", sdk);
            deviceInfoRequest.put("device", device);

            return deviceInfoRequest.toString();

        } catch (JSONException ex) {
            RequestFactory.logger.error("Creating JSON object failed with error: " + ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Schedules a one-shot check 5000 ms after connect. If the status is still CONNECTING or
     * RECONNECTING at that point, disconnect(4000) aborts the attempt. Each call creates its own
     * Timer.
     */
    public final void connectWithTimeout(AccessToken accessToken) {
        connect(accessToken);
        // abort a connection attempt that is still pending after the timeout
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (BrarotroGatewayStatus.CONNECTING.equals(status) || BrarotroGatewayStatus.RECONNECTING.equals(status)) {
                    disconnect(4000);
                }
            }
        }, 5000L);
    }

    @Override
    public final GatewayConfig getConfig() {
        return this.config;
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onRTCConnectedEvent(RTCConnectedEvent connectedEvent) {

        logger.info(String.format("[VENDORCO GW] Received %s", connectedEvent));

        List<IceServer> servers = connectedEvent.iceServers;
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // Each reported server becomes a PeerConnection.IceServer. Username and password are set
        // only when non-null, otherwise the builder defaults remain.
        for (IceServer server : servers) {
            PeerConnection.IceServer.Builder builder = PeerConnection.IceServer.builder(server.url);
            if (server.username != null) {
                builder.setUsername(server.username);
            }
            if (server.password != null) {
                builder.setPassword(server.password);
            }
            iceServers.add(builder.createIceServer());
        }
        // The whole list replaces the previous one, including the default STUN entry.
        this.config.iceServers = iceServers;

        // Later log uploads go to the host that the gateway reported.
        LogService.instance.host = connectedEvent.host;

        // CONNECTED is set only after the config and the log host are updated.
        this.status = BrarotroGatewayStatus.CONNECTED;
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onRTCDisconnectedEvent(RTCDisconnectedEvent disconnectedEvent) {
        logger.info(String.format("[VENDORCO GW] Received %s", disconnectedEvent));
        // Any disconnection returns the status to OFFLINE, which is what lets connect start again.
        this.status = BrarotroGatewayStatus.OFFLINE;
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onRTCReconnectedEvent(RTCCallReconnected reconnected) {
        logger.info(String.format("[VENDORCO GW] Received %s", reconnected));
        // A reconnected call restores CONNECTED without refreshing the ICE servers.
        this.status = BrarotroGatewayStatus.CONNECTED;
    }
}
