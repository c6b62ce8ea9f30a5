/*
 * Callback that is notified when a Friend is added or removed, with one method per change.
 */
package app.callbacks;

import com.mirodex.melvolin.model.Friend;

public interface FriendListener {
    void onFriendAdded(Friend friend);
    void onFriendRemoved(Friend friend);
}
