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
}
