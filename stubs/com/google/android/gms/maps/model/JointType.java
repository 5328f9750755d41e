// Stand-in for the Google Maps SDK's JointType constants (Play services is not on this machine).
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int DEFAULT = 0;
    public static final int BEVEL = 1;
    public static final int ROUND = 2;

    private JointType() {
    }
}
