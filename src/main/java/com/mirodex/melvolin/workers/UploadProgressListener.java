package com.mirodex.melvolin.workers;

import app.callbacks.PositionListener;

import o.h.d.f;
import o.h.d.j;

// Shows the upload progress in the notification.
public final class UploadProgressListener implements PositionListener {

    public final f notificationBuilder;
    public final j notificationManager;
    public final int notificationId;

    public UploadProgressListener(f notificationBuilder,
                                  j notificationManager,
                                  int notificationId) {
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    /**
     * Each position is posted under the worker's notification id, so the same notification is
     * refreshed instead of a new one being added.
     */
    @Override
    public void onPositionSelected(int position) {
        notificationBuilder.i(100, position, false);
        notificationManager.b(notificationId, notificationBuilder.a());
    }
}
