/*
 * Holds the fields of a signed upload form as plain strings, mapped by Gson. Each annotated field
 * takes its value from the JSON key named in its SerializedName, and bucket, which has no
 * annotation, takes the key "bucket". The getters and setters read and write the fields directly
 * with no checks, so a field stays null when its key is missing from the JSON.
 */
package com.mirodex.melvolin.model;

import com.google.gson.annotations.SerializedName;

public final class UploadFields {

    private String bucket;

    /**
     * Gson matches keys case-sensitively, so the JSON must spell each key exactly as written here;
     * a key "policy" in lower case would leave this field null.
     */
    @SerializedName("Policy")
    private String policy;

    @SerializedName("X-Amz-Algorithm")
    private String xAmzAlgorithm;

    @SerializedName("X-Amz-Credential")
    private String xAmzCredential;

    @SerializedName("X-Amz-Date")
    private String xAmzDate;

    /**
     * Only the annotated key matters for parsing, so the Java field and accessor names can change
     * without affecting which JSON value lands here.
     */
    @SerializedName("X-Amz-Security-Token")
    private String xAmzSecutirtyToken;

    @SerializedName("X-Amz-Signature")
    private String xAmzSignature;

    public final String getBucket() {
        return bucket;
    }

    public final String getPolicy() {
        return policy;
    }

    public final String getXAmzAlgorithm() {
        return xAmzAlgorithm;
    }

    public final String getXAmzCredential() {
        return xAmzCredential;
    }

    public final String getXAmzDate() {
        return xAmzDate;
    }

    public final String getXAmzSecutirtyToken() {
        return xAmzSecutirtyToken;
    }

    public final String getXAmzSignature() {
        return xAmzSignature;
    }

    public final void setBucket(String str) {
        bucket = str;
    }

    public final void setPolicy(String str) {
        policy = str;
    }

    public final void setXAmzAlgorithm(String str) {
        xAmzAlgorithm = str;
    }

    public final void setXAmzCredential(String str) {
        xAmzCredential = str;
    }

    public final void setXAmzDate(String str) {
        xAmzDate = str;
    }

    public final void setXAmzSecutirtyToken(String str) {
        xAmzSecutirtyToken = str;
    }

    public final void setXAmzSignature(String str) {
        xAmzSignature = str;
    }

}
