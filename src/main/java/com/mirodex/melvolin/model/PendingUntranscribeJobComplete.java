package com.mirodex.melvolin.model;

/**
 * Event for when a pending untranscribe job has completed.
 */
public final class PendingUntranscribeJobComplete {

}
