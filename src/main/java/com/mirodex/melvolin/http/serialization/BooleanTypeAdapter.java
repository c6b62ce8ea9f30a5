/*
 * Gson deserializer that reads the JSON value as text and turns it into a boolean: only the exact
 * text "Y" gives true, while "N", "y", blank or any other text gives false.
 */
package com.mirodex.melvolin.http.serialization;

import com.mirodex.melvolin.http.services.OldStackService;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class BooleanTypeAdapter implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String value = json.getAsString();
        return OldStackService.getBooleanValue(value);
    }
}
