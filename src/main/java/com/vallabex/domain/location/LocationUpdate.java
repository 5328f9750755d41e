package com.vallabex.domain.location;

import android.location.Location;

public interface LocationUpdate {

    /**
     * Implementations receive every reported Location together with its int locType.
     */
    void onLocationUpdate(Location location, int locType);
}
