/*
 * Callback with one method each for the start, save and cancel stages of editing an UploadItem.
 */
package app.callbacks;

import app.database.UploadItem;

public interface EditActionListener {
    void onEditSaved(UploadItem details);
    void onEditStarted(UploadItem details);
    void onEditCancelled(UploadItem details);
}
