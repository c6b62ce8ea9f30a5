package app.cemetery.ui;

import android.view.View;

import com.mirodex.melvolin.model.Friend;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * Forwards a click on a friend's remove button to the adapter's listener as a remove action.
 */
public final class FriendOtherActionListener implements View.OnClickListener {
    public final FriendAdapter owner;
    public final Friend friend;

    public FriendOtherActionListener(FriendAdapter adapter, Friend friend) {
        owner = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // The hook runs before the listener, so it records the click even if onFriendRemoved
        // throws.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v);
        owner.getFriendListener().onFriendRemoved(friend);
    }
}
