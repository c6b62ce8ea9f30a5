/*
 * Shows upload percentages in an Android notification: each callback sets a bar out of 100 on the
 * shared builder and reposts it under the same id, which updates that notification in place.
 */
package com.mirodex.melvolin.workers;

import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.callbacks.PositionListener;

public final class ProgressNotifier implements PositionListener {
    public final NotificationCompat.Builder builder;
    public final NotificationManagerCompat notificationManager;
    public final int notificationId;

    public ProgressNotifier(NotificationCompat.Builder builder, NotificationManagerCompat notificationManager, int notificationId) {
        this.builder = builder;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    // Mirrors upload progress (percent) in the notification
    @Override
    public void onPositionSelected(int position) {
        Log.i("Progress", "Progress is: " + position + "%");
        // A position of 42 gives a bar 42/100 full, and the false flag keeps the bar determinate.
        builder.setProgress(100,position,false);
        notificationManager.notify(notificationId,builder.build());
    }
}
