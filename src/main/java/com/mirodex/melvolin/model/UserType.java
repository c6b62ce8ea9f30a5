package com.mirodex.melvolin.model;

/**
 * Access type of a user
 */
public enum UserType {
    /**
     * The order matches the ints 0, 1 and 2 used by UserTypeKt.
     */
    Registered, ReadOnly, Banned;
}
