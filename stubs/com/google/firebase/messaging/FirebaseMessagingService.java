// Stand-in for Firebase Messaging's FirebaseMessagingService (not served here): a Service that
// hands each message intent it is started with (its extras are the message data, as delivered by
// the library) to onMessageReceived on the calling thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread that delivers onStartCommand; the library calls
        // onMessageReceived on a background thread.
        if (intent != null && intent.getExtras() != null) onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
