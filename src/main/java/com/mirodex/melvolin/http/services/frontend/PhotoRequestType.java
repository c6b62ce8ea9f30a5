/*
 * Lists the three kinds of photo request: claim, unclaim and delete.
 */
package com.mirodex.melvolin.http.services.frontend;

public enum PhotoRequestType {
    Claim,
    Unclaim,
    Delete
}
