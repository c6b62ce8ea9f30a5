/*
 * Pairs a pinned record with a spouse index and an integer request type.
 */
package com.mirodex.melvolin.model

import com.mirodex.melvolin.storage.Pinned

data class LinkMemorial(val pinned: Pinned, val spouseIndex: Int, val requestType: Int)
