package app.location

import com.vallabex.domain.location.LocationFetcher

/** Kind 0 re-checks the age of the last fix of [fetcher]; any other kind starts locating. */
class LocationRefreshTask(
    @JvmField val fetcher: LocationFetcher,
    @JvmField val taskKind: Int
) : Runnable {
    override fun run() {
        when (taskKind) {
            0 -> {
                // Location restarts when there is no fix yet or the fix is older than 120000 ms.
                if (fetcher.lastLocation == null) {
                    fetcher.restartAfterDelay()
                } else if (
                    // the last fix is older than two minutes
                    System.currentTimeMillis() - fetcher.lastLocation!!.time >
                        120000L
                ) {
                    fetcher.restartAfterDelay()
                } else {
                    // A fix under two minutes old only schedules timeoutRunnable on handler to run
                    // 20000 ms later.
                    fetcher.handler!!.postDelayed(
                        fetcher.timeoutRunnable!!,
                        20000L
                    )
                }
            }
            else -> {
                fetcher.startLocating()
            }
        }
    }
}
