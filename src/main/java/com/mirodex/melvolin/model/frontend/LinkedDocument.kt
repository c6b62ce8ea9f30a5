/*
 * Stores a linked document's provider, id and url, and can be passed between Android components as
 * a Parcel. customSerialize joins the three fields with pipes, and parseDocument rebuilds a
 * document from the three split parts.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

data class LinkedDocument(val provider: String, val documentId: String, val url: String) : Parcelable {
    /**
     * Missing parcel strings become empty strings, and the read order matches the order
     * writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    fun customSerialize(): String {
        // No field may contain a pipe, or splitting this string back into parts misaligns them.
        return "$provider|$documentId|$url"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(documentId)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkedDocument> = object : Parcelable.Creator<LinkedDocument> {
            override fun createFromParcel(parcel: Parcel): LinkedDocument {
                return LinkedDocument(parcel)
            }

            override fun newArray(size: Int): Array<LinkedDocument?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a document from the provider, document id and url parts, in that order.
         */
        fun parseDocument(parts: Array<String>): LinkedDocument {
            // Needs at least three parts: extra parts are ignored, and fewer throw
            // ArrayIndexOutOfBoundsException.
            return LinkedDocument(
                    parts[0],
                    parts[1],
                    parts[2])
        }
    }
}
