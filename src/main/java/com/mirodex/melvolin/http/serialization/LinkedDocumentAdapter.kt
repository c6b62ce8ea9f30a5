/*
 * Converts LinkedDocuments to and from Gson JSON as an array of three-string arrays. serialize
 * writes each document's provider, documentId and url in that order. deserialize reads the same
 * three positions back and passes them to LinkedDocument.parseDocument, so both methods must keep
 * the same positional order.
 */
package com.mirodex.melvolin.http.serialization

import com.mirodex.melvolin.model.frontend.LinkedDocument
import com.mirodex.melvolin.model.frontend.LinkedDocuments
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LinkedDocumentAdapter : JsonSerializer<LinkedDocuments>, JsonDeserializer<LinkedDocuments> {
    override fun serialize(src: LinkedDocuments?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jDocs = JsonArray()
        // Each document becomes a three-entry JsonArray in the order provider, documentId, url. The cast
        // throws if src isn't LinkedDocuments.
        for (linkedDoc in (src as LinkedDocuments).documents) {
            val doc = JsonArray()
            doc.add(linkedDoc.provider)
            doc.add(linkedDoc.documentId)
            doc.add(linkedDoc.url)
            jDocs.add(doc)
        }
        // An empty documents list comes out as an empty JSON array.
        return jDocs

    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LinkedDocuments {
        val docs = ArrayList<LinkedDocument>()

        // Null or non-array input yields an empty LinkedDocuments instead of failing.
        if (json !is JsonArray) {
            return LinkedDocuments(docs.toTypedArray())
        }

        for (jDoc in json) {
            val parts = arrayOf("", "", "")
            // Each element must be a JSON array with at least three string-convertible entries, or
            // these calls throw and the whole deserialization fails.
            parts[0] = jDoc.asJsonArray.get(0).asString
            parts[1] = jDoc.asJsonArray.get(1).asString
            parts[2] = jDoc.asJsonArray.get(2).asString
            docs.add(LinkedDocument.parseDocument(parts))
        }

        return LinkedDocuments(docs.toTypedArray())
    }
}
