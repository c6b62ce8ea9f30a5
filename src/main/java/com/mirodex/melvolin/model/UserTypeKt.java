/*
 * Maps user types to the ints 0, 1 and 2 and back.
 */
package com.mirodex.melvolin.model;

import kotlin.NoWhenBranchMatchedException;

/**
 * Converters between int values and user types
 */
public final class UserTypeKt {

    public static final UserType getUserTypeFromInt(int uti) {

        switch (uti) {
            case 0:
                return UserType.Registered;
            case 1:
                return UserType.ReadOnly;
            case 2:
                return UserType.Banned;
            // Any other number, such as 3 or -1, becomes ReadOnly, so
            // getUserTypeToInt(getUserTypeFromInt(7)) returns 1, not 7.
            default:
                return UserType.ReadOnly;
        }
    }

    public static final int getUserTypeToInt(UserType ut) {
        int value;
        // Switching on a null type throws a NullPointerException.
        switch (ut) {
            case Registered:
                value = 0;
                break;
            case ReadOnly:
                value = 1;
                break;
            case Banned:
                value = 2;
                break;
            // Not reached, since each of the three constants has its own case.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return value;
    }
}
