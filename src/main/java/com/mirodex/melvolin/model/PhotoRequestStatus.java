/*
 * Photo request states with conversions to and from lowercase strings. asString and fromString
 * round-trip each of the five constants, and the static fromString just delegates to the
 * companion.
 */
package com.mirodex.melvolin.model;

import kotlin.NoWhenBranchMatchedException;

public enum PhotoRequestStatus {
    None, Open, Claimed, OpenProblem, ClaimedProblem;

    public static final Companion Companion = new Companion();

    public final String asString() {
        String value;
        switch(this) {
            case ClaimedProblem:
                value = "claimed_problem";
                break;
            case OpenProblem:
                value = "open_problem";
                break;
            case Claimed:
                value = "claimed";
                break;
            case Open:
                value = "open";
                break;
            case None:
                value = "none";
                break;
            default:
                // Not reached for the five constants, since each has its own case above.
                throw new NoWhenBranchMatchedException();
        }

        return value;
    }

    /** Same as {@link Companion#fromString}. */
    public static PhotoRequestStatus fromString(String input) {
        return Companion.fromString(input);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Lowercases before matching, so "Claimed_Problem" becomes "claimed_problem" and maps to
         * ClaimedProblem. The input must not be null, because toLowerCase is called on it
         * directly.
         */
        public final PhotoRequestStatus fromString(String input) {
            String lowered = input.toLowerCase();

            switch (lowered) {
                case "claimed_problem":
                    return PhotoRequestStatus.ClaimedProblem;
                case "none":
                    return PhotoRequestStatus.None;
                case "open":
                    return PhotoRequestStatus.Open;
                case "open_problem":
                    return PhotoRequestStatus.OpenProblem;
                case "claimed":
                    return PhotoRequestStatus.Claimed;
                // Any unknown string, such as "closed", falls back to None instead of failing, so
                // None also covers unrecognized values.
                default:
                    return PhotoRequestStatus.None;
            }
        }
    }
}
