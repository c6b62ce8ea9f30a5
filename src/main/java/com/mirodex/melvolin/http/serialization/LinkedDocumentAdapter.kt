package com.mirodex.melvolin.http.serialization

import com.mirodex.melvolin.model.frontend.LinkedDocument
import com.mirodex.melvolin.model.frontend.LinkedDocuments
import f3.m_2
import f3.n_2
import f3.o_2
import f3.p_2
import f3.v_2
import f3.w_2
import java.lang.reflect.Type

class LinkedDocumentAdapter : o_2, w_2 {
    override fun a(src: Any?, typeOfSrc: Type?, context: v_2?): p_2 {
        val jDocs = m_2()
        // Each document becomes a three-entry m_2 in the order provider, documentId, url. The cast
        // throws if src isn't LinkedDocuments.
        for (linkedDoc in (src as LinkedDocuments).documents) {
            val doc = m_2()
            doc.d(linkedDoc.provider)
            doc.d(linkedDoc.documentId)
            doc.d(linkedDoc.url)
            jDocs.b.add(doc)
        }
        return jDocs

    }

    override fun b(json: p_2?, typeOfT: Type?, context: n_2?): LinkedDocuments {
        val docs = ArrayList<LinkedDocument>()

        // Null or non-m_2 input yields an empty LinkedDocuments instead of failing.
        if (json !is m_2) {
            return LinkedDocuments(docs.toTypedArray())
        }

        for (jDoc in json.a()) {
            // Read positions must match the write order above.
            val parts = arrayOf("", "", "")
            parts[0] = jDoc.a().e(0).c()
            parts[1] = jDoc.a().e(1).c()
            parts[2] = jDoc.a().e(2).c()
            docs.add(LinkedDocument.parseDocument(parts))
        }

        return LinkedDocuments(docs.toTypedArray())
    }
}
