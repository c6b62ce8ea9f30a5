/*
 * Gson deserializer that reads the JSON value as text and parses it as an int, so "42" and 42 both
 * give 42. Blank or whitespace-only text gives 0.
 */
package com.mirodex.melvolin.http.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import kotlin.text.StringsKt;

public final class IntegerTypeAdapter implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Object result;
        String value = json.getAsString();
        // Blank values deserialize to zero
        if (!StringsKt.isBlank(value)) {
            // parseInt does not trim and accepts no decimals, so " 7", "2.0" and values beyond the
            // int range all throw NumberFormatException.
            int iValue =  Integer.parseInt(value);
            result = iValue;
        } else {
            result = 0;
        }
        return result;
    }
}
