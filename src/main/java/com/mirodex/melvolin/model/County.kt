/*
 * Models a county by numeric id and name as a list item. Unlike City and Country, it has no Parcel
 * support, and its placeholders use id 0.
 */
package com.mirodex.melvolin.model

data class County(
    val countyId: Int,
    val countyName: String
) : ParsableListItem {
    companion object {
        @JvmField
        val NONE = County(0, "None")

        fun makeEmptyCounty(renderedName: String): County {
            return County(0, renderedName)
        }
    }

    override fun getId(): String
        = countyId.toString()

    override fun getName(): String
        = countyName
}
