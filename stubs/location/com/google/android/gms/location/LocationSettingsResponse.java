// Stand-in for com.google.android.gms.location.LocationSettingsResponse (Google Play services location): the answer to a settings check.
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    private final LocationSettingsRequest request;

    LocationSettingsResponse(LocationSettingsRequest request) {
        this.request = request;
    }

    /** The request this answers. */
    public LocationSettingsRequest getRequest() {
        return request;
    }
}
