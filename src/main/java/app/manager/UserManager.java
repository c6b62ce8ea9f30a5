package app.manager;

import com.mirodex.melvolin.model.User;

/**
 * Holds the current user and decides whether a contributor id is theirs.
 */
public interface UserManager {

    void setUser(User user);

    User getUser();

    void clearUser();

    boolean isCurrentContributor(int contributorId);

    // The names the screens call these by.
    default User getCurrentUser() { return getUser(); }

    default User currentUser() { return getUser(); }

    /** Stores the user as the signed-in one. */
    default void saveUser(User user) { setUser(user); }

    default void saveContributor(User user) { setUser(user); }

    /** Signs out: the stored user is cleared and the read-only user takes its place. */
    default void logout() { clearUser(); }

    default boolean isUser(int contributorId) { return isCurrentContributor(contributorId); }

    default boolean isCurrentUser(int contributorId) { return isCurrentContributor(contributorId); }
}
