/*
 * Builds an SDK instance tied to a live gateway connection: it stores the context and whichever
 * incoming-call listener was given, then connects the inherited gateway with the parsed token.
 */
package com.brarotro.webrtc.sdk.impl;

import android.content.Context;

import com.brarotro.webrtc.sdk.api.event.listener.IncomingApplicationCallEventListener;
import com.brarotro.webrtc.sdk.api.event.listener.IncomingCallEventListener;
import com.brarotro.webrtc.sdk.impl.util.AccessToken;

/**
 * Implementation of {@link BrarotroRTC}
 * that listens to events on current connection.
 */
public class ActiveConnectionBrarotroRTC extends DefaultBrarotroRTC {

	public ActiveConnectionBrarotroRTC(String token, Context context, IncomingApplicationCallEventListener applicationListener, IncomingCallEventListener callListener) {
		this.context = context;
		this.applicationCallListener = applicationListener;
		this.callListener = callListener;
		AccessToken accessToken = new AccessToken(token);
		// The listeners are assigned before the connection starts, so they are already set when
		// gateway events begin to arrive.
		this.gateway.connect(accessToken);
	}

}
