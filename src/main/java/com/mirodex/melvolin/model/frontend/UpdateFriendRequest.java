/*
 * Request body that pairs a friend contributor id with an action string. The shared Companion
 * instance offers addFriend and removeFriend, which build a request with the action "add" or
 * "remove" so callers don't have to spell the string themselves.
 */
package com.mirodex.melvolin.model.frontend;

public final class UpdateFriendRequest {

    public static final Companion Companion = new Companion(null);

    private final int friendContributorId;
    private final String action;

    public static final class Companion {
        private Companion() {
        }

        public final UpdateFriendRequest addFriend(int friendId) {
            return new UpdateFriendRequest(friendId, "add");
        }

        public final UpdateFriendRequest removeFriend(int friendId) {
            return new UpdateFriendRequest(friendId, "remove");
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; the static
         * Companion field is built through this path by passing null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public UpdateFriendRequest(int friendContributorId, String action) {
        this.friendContributorId = friendContributorId;
        this.action = action;
    }

    public final String getAction() {
        return action;
    }

    public final int getFriendContributorId() {
        return friendContributorId;
    }
}
