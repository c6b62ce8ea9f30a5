/*
 * Immutable holder for the create-account result: an id, token, error message and response code,
 * each set once in the constructor and read through getters.
 */
package com.mirodex.melvolin.model;

/**
 * Mapping for the response from the Create Contributor API call
 */
public final class CreateAccountResponse {

    /**
     * Integer rather than int, so the id can be null when the response carries none.
     */
    public final Integer id;

    public final String token;

    public final String errMsg;

    public final String registerResponseCode;

    public CreateAccountResponse(Integer id,
                                 String token,
                                 String errMsg,
                                 String registerResponseCode) {
        this.id = id;
        this.token = token;
        this.errMsg = errMsg;
        this.registerResponseCode = registerResponseCode;
    }

    public final String getErrMsg() {
        return errMsg;
    }

    public final Integer getId() {
        return id;
    }

    public final String getRegisterResponseCode() {
        return registerResponseCode;
    }

    public final String getToken() {
        return token;
    }
}
