/*
 * Assigns each codec a numeric weight: OPUS carries 1.0 and every other constant 2.0.
 */
package com.brarotro.webrtc.sdk.impl.stats;

public enum CodecWeight {

    OPUS(1.0),
    PCMU(2.0),
    PCMA(2.0),
    UNKNOWN(2.0);

    public final double weight;

    CodecWeight(double weight) {
        this.weight = weight;
    }
}
