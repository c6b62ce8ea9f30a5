/*
 * Gson deserializer that reads the JSON value as text and returns whatever PhotoRequestStatus
 * object the companion's fromString lookup yields for that text.
 */
package com.mirodex.melvolin.http.serialization;

import com.mirodex.melvolin.model.PhotoRequestStatus;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class PhotoRequestStatusAdapter implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Object result;
        String value = json.getAsString();
        result = PhotoRequestStatus.Companion.fromString(value);

        return result;
    }
}
