/*
 * Gson deserializer that reads the JSON value as text and parses it as a double, so a quoted "2.5"
 * and a bare 2.5 both give 2.5. Blank or whitespace-only text gives 0.0.
 */
package com.mirodex.melvolin.http.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import kotlin.text.StringsKt;

public final class DoubleTypeAdapter implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Object result;
        String value = json.getAsString();
        // Blank values deserialize to zero
        if (!StringsKt.isBlank(value)) {
            // parseDouble trims surrounding whitespace, so " 3 " gives 3.0, and it throws
            // NumberFormatException on non-numeric text such as "abc".
            double dValue = Double.parseDouble(value);
            result = dValue;
        } else {
            result = 0.0;
        }
        return result;
    }
}
