package app.location;

import androidx.lifecycle.LiveData;

/**
 * The interface for the GPS location provider.
 */
public interface LocationProvider {

  /**
   * Gets the current GPS position (if available) as a
   * {@link LiveData<LocationPayload>}.
   */
  LiveData<LocationPayload> requestLocation();

  /**
   * Gets the last known GPS position as a {@link LiveData<LocationPayload>}.
   */
  LiveData<LocationPayload> requestLastLocation();

}
