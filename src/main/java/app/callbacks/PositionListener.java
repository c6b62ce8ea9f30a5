package app.callbacks;

/**
 * Single-method callback that reports a selected position as a plain int.
 */
public interface PositionListener {
    void onPositionSelected(int position);
}
