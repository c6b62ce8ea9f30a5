/*
 * Titles the two transcription tabs: position 0 gets the add-person string and position 1 gets the
 * people string.
 */
package app.ui.listeners;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.TranscriptionFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TranscriptionTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final TranscriptionFragment fragment;

    public TranscriptionTabConfigurator(TranscriptionFragment transcriptionFragment) {
        this.fragment = transcriptionFragment;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Starting from the empty string gives any position beyond 1 a blank label rather than a
        // null text.
        String str = "";
        if (i == 0) {
            str = this.fragment.getString(R.string.transcription_add_person);
        } else if (i == 1) {
            str = this.fragment.getString(R.string.transcription_people);
        }
        tab.setText(str);
    }
}
