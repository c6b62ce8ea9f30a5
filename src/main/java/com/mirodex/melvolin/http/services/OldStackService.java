/*
 * Constants for the older cgi API: its resource path, mode values, an upload type, a photo URL and
 * a relation id. Two helpers convert between booleans and the "Y"/"N" text this API uses;
 * BooleanTypeAdapter uses the second to read responses.
 */
package com.mirodex.melvolin.http.services;

import kotlin.jvm.internal.Intrinsics;

public final class OldStackService {
    public static final String RESOURCE = "cgi-bin/api.cgi";
    /**
     * Mode values go into the mode parameter of RESOURCE; several repeat modes fixed in the
     * service paths, such as memorialSummary, relationship, photoRequest and cemetery.
     */
    public static final String MODE_MEMORIAL_SUMMARY = "memorialSummary";
    public static final String MODE_MEMORIAL_RELATIONSHIP = "relationship";
    public static final String MODE_MEMORIAL_PHOTO_REQUESTS = "photoRequest";
    public static final String MODE_ADD_PHOTO_REQUEST = "addPhotoRequest";
    public static final String MODE_ADD_PHOTO_REQUEST_PROBLEM = "addPhotoRequestProblem";
    public static final String MODE_CHANGE_PASSWORD = "changePassword";
    public static final String MODE_EDIT_CONTRIBUTOR = "editContributor";
    public static final String MODE_FORGOT_PASSWORD = "sendForgottenPassword";
    public static final String MODE_FRIEND_ADD = "friendadd";
    public static final String MODE_FRIEND_DELETE = "frienddelete";
    public static final String MODE_MEMORIAL_ADD_VIRTUAL_CEMETERY = "addToVc";
    public static final String MODE_MEMORIAL_DELETE_VIRTUAL_CEMETERY = "deleteFromVc";
    public static final String MODE_CEMETERY = "cemetery";
    public static final String MODE_ADD_VC = "addVc";
    public static final String MODE_ADD_MEMORIAL = "addMemorial";
    public static final String MODE_CLAIM_PHOTO_REQUEST = "claimPhotoRequest";
    public static final String MODE_UNCLAIM_PHOTO_REQUEST = "unclaimPhotoRequest";
    public static final String MODE_REMOVE_PHOTO_REQUEST = "removePhotoRequest";
    public static final String MODE_EDIT_MEMORIAL = "editMemorial";
    public static final String TYPE_UPLOAD_CONTRIBUTOR = "contributor";
    public static final String URL_PHOTO_NOT_SET = "https://image2.memorials.example";
    public static final int RELATION_REMOVE_ID = Integer.MAX_VALUE;
    /**
     * The helpers are static, so this instance is not needed to call them.
     */
    public static final OldStackService INSTANCE = new OldStackService();

    /**
     * true gives "Y" and false gives "N", so getBooleanValue(getParameterValue(b)) returns b.
     */
    public static final String getParameterValue(boolean value) {
        return value ? "Y" : "N";
    }

    /**
     * Only the exact text "Y" is true; "y", "N", an empty string or null all give false.
     */
    public static final boolean getBooleanValue(String value) {
        return Intrinsics.areEqual(value, "Y");
    }
}
