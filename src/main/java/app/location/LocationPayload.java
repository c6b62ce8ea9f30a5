/*
 * Immutable pair of an optional location fix and an optional settings resolution, with value
 * equality over both fields; constructor flags clear either field.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;

import app.ui.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPayload {
  public final Location location;
  public final ResolvableApiException resolution;

  @Override
  public boolean equals(Object other) {
    // Identity returns true at once; otherwise both fields must match by null-safe equality, and a
    // non-payload object is never equal.
    if (this != other) {
      if (other instanceof LocationPayload) {
        LocationPayload payload = (LocationPayload) other;
        if (Intrinsics.areEqual(location, payload.location) && Intrinsics.areEqual(resolution, payload.resolution)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    Location location = this.location;
    int result = location != null ? location.hashCode() : 0;
    ResolvableApiException resolution = this.resolution;
    // Combines the hashes as h(location) * 31 + h(resolution), with null counting as 0; when both
    // are null the result is 0.
    return result * 31 + (resolution != null ? resolution.hashCode() : 0);
  }

  @Override
  public String toString() {
    return ViewUtils.newStringBuilder("LocationPayload(location=").append(this.location).append(", resolvableApiException=").append(this.resolution).append(")").toString();
  }

  // bit 1 drops the location, bit 2 drops the resolution
  public LocationPayload(Location location, ResolvableApiException resolution, int defaults) {
    // Callers use 2 to keep a fix, 1 to keep only a resolution, and 3 to clear both; for example,
    // 3 & 1 and 3 & 2 are both nonzero.
    if ((defaults & 1) != 0) {
      location = null;
    }

    if ((defaults & 2) != 0) {
      resolution = null;
    }

    this.location = location;
    this.resolution = resolution;
  }

  /**
   * Empty payload, where flag 3 clears both fields.
   */
  public LocationPayload() {
    this(null, null, 3);
  }

}
