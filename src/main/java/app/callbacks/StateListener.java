/*
 * Callback that reports a state change, with the state carried as a PlaceKey.
 */
package app.callbacks;

import app.database.PlaceKey;

public interface StateListener {
    void onStateChanged(PlaceKey state);
}
