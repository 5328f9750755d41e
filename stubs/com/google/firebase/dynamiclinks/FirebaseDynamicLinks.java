// Stand-in for Firebase Dynamic Links (not served here; there is no link server to expand short
// links): the link is the launching Intent's data, and the result is null when it has none.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) return Tasks.forResult(null);
        return Tasks.forResult(new PendingDynamicLinkData(intent.getData()));
    }
}
