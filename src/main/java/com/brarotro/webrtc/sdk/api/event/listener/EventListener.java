/*
 * A generic callback whose type parameter fixes what onEvent receives. enablePushNotification
 * takes it as a raw type.
 */
package com.brarotro.webrtc.sdk.api.event.listener;

/**
 * Receives the result of an SDK request, such as enabling push notifications.
 */
public interface EventListener<T> {
    void onEvent(T event);
}
