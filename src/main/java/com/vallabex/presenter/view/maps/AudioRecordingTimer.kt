package com.vallabex.presenter.view.maps

import kotlinx.coroutines.delay

// Waits one second per tick; the elapsed value itself is not used here
internal suspend fun audioRecordingTimer(value: Long) {
    // Suspends rather than blocks, so cancelling the coroutine ends the wait early.
    delay(1000)
}
