package app.cemetery.ui;

import android.view.View;

import com.mirodex.melvolin.model.Friend;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * Forwards a click on a friend row to the adapter's listener, which opens that friend.
 */
public final class FriendActionListener implements View.OnClickListener {
    public final FriendAdapter owner;
    public final Friend friend;

    public FriendActionListener(FriendAdapter adapter, Friend friend) {
        owner = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // The hook runs before the listener, so it records the click even if onFriendAdded
        // throws.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
        owner.getFriendListener().onFriendAdded(friend);
    }
}
