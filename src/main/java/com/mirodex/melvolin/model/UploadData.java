/*
 * Mutable holder for an upload response: a status, description and error message, a url and key, a
 * string map of extra fields, and a redirect value, each with a plain getter and setter.
 */
package com.mirodex.melvolin.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The upload response sends an attribute that doesn't follow Java naming conventions,
 * so that field carries an explicit serialized name.
 */
public final class UploadData {

    /**
     * Holds string to string pairs and stays null until set, since no default is assigned.
     */
    public Map<String, String> fields;

    public String description;
    public String errMsg;
    /**
     * Declared as Integer, so a missing status reads as null rather than 0.
     */
    public Integer status;
    public String url;

    /**
     * Gson reads and writes this field under the snake_case key success_action_redirect instead of
     * the field name.
     */
    @SerializedName("success_action_redirect")
    public String successActionRedirect;

    public String key;

    public final String getDescription() {
        return this.description;
    }

    public final String getErrMsg() {
        return this.errMsg;
    }

    public final Map<String, String> getFields() {
        return this.fields;
    }

    public final String getKey() {
        return this.key;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getSuccessActionRedirect() {
        return this.successActionRedirect;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    public final void setErrMsg(String value) {
        this.errMsg = value;
    }

    public final void setFields(Map<String, String> value) {
        this.fields = value;
    }

    public final void setKey(String value) {
        this.key = value;
    }

    public final void setStatus(Integer value) {
        this.status = value;
    }

    public final void setSuccessActionRedirect(String value) {
        this.successActionRedirect = value;
    }

    public final void setUrl(String value) {
        this.url = value;
    }
}
