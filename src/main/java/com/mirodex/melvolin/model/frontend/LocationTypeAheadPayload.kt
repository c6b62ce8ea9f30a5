/*
 * Holds the location id that a suggestion reports as its own id.
 */
package com.mirodex.melvolin.model.frontend

data class LocationTypeAheadPayload(val id: String)
