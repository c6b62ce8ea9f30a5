/*
 * Callback that receives a PendingUntranscribe when a photo is shared, edited or deleted, with the
 * same record type for all three events.
 */
package app.callbacks;

import app.database.PendingUntranscribe;

public interface PhotoActionListener {
    void onPhotoShared(PendingUntranscribe pendingUntranscribe);
    void onPhotoEdited(PendingUntranscribe pendingUntranscribe);
    void onPhotoDeleted(PendingUntranscribe pendingUntranscribe);
}
