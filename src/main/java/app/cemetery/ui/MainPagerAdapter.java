/*
 * Supplies the two pages of a ViewPager2, creating a new queue fragment whenever the pager asks
 * for a page.
 */
package app.cemetery.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mirodex.melvolin.fragment.PendingUntranscribeQueueFragment;
import com.mirodex.melvolin.fragment.UploadQueueFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    @NonNull
    @Override
    public Fragment createFragment(int i) {
        // Position 1 gives the pending untranscribe queue; position 0, and any other value, gives
        // the upload queue.
        return i == 1 ? new PendingUntranscribeQueueFragment() : new UploadQueueFragment();
    }

    public MainPagerAdapter(Context context, FragmentActivity fa) {
        super(fa);
    }

    @Override
    public int getItemCount() {
        // There are two pages, so the only positions are 0 and 1.
        return 2;
    }
}
