/*
 * Task completion listener that captures a sender id, context, channel and event listener at
 * construction and, once the task finishes, hands the finished task together with all four values
 * to PushRegistrationService.d.
 */
package app.sdk.tasks;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brarotro.webrtc.sdk.api.event.listener.EventListener;
import com.brarotro.webrtc.sdk.impl.push.PushRegistrationService;

public final class PushCompleteListener implements OnCompleteListener {

    public final Context context;
    public final String channel;
    public final EventListener listener;
    public final String senderId;
    public PushCompleteListener(String senderId, Context context, String channel, EventListener listener) {
        this.listener = listener;
        this.senderId = senderId;
        this.context = context;
        this.channel = channel;
    }

    @Override
    public final void onComplete(Task task) {
        // Runs for every completion of the task, success or failure, so the task is forwarded as
        // is.
        PushRegistrationService.d(task, this.listener, this.senderId, this.context, this.channel);
    }
}
