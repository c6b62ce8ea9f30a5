/*
 * Each position reported during the upload is drawn into the worker's notification as a
 * determinate bar out of 100, and the notification is re-posted under the same id so it updates in
 * place.
 */
package com.mirodex.melvolin.workers;

import app.callbacks.PositionListener;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

// Shows the upload progress in the notification.
public final class UploadProgressListener implements PositionListener {

    public final NotificationCompat.Builder notificationBuilder;
    public final NotificationManagerCompat notificationManager;
    public final int notificationId;

    public UploadProgressListener(NotificationCompat.Builder notificationBuilder,
                                  NotificationManagerCompat notificationManager,
                                  int notificationId) {
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public void onPositionSelected(int position) {
        // The maximum is fixed at 100, so a position of 42 fills 42 of 100.
        notificationBuilder.setProgress(100, position, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
