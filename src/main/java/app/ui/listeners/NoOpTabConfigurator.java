/*
 * A tab configuration strategy that leaves every tab exactly as created. It holds no state, so one
 * shared INSTANCE can serve all callers.
 */
package app.ui.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class NoOpTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final NoOpTabConfigurator INSTANCE = new NoOpTabConfigurator();

    public NoOpTabConfigurator() {
    }

    /**
     * The method is left empty, so tabs keep whatever text or icon they already have.
     */
    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
    }
}
