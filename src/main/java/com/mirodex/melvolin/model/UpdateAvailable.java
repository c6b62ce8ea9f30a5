package com.mirodex.melvolin.model;

/**
 * This represents an optional update.
 */
public final class UpdateAvailable {

}
