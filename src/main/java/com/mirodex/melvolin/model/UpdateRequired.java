package com.mirodex.melvolin.model;

/**
 * This represents a forced update
 */
public final class UpdateRequired {

}
