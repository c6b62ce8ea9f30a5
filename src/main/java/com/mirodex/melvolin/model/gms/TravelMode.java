/*
 * Enumerates three travel modes: driving, bicycling and walking.
 */
package com.mirodex.melvolin.model.gms;

public enum TravelMode {

    DRIVING,
    BICYCLING,
    WALKING;

    TravelMode() {
    }

}
