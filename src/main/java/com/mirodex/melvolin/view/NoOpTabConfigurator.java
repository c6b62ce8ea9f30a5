/*
 * Supplies a tab configuration strategy that changes nothing, so each tab stays as the mediator
 * creates it.
 */
package com.mirodex.melvolin.view;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab configuration that leaves every tab unchanged.
 */
public final class NoOpTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
   /**
    * The class holds no state, so one shared instance serves every caller.
    */
   public static final NoOpTabConfigurator NO_OP = new NoOpTabConfigurator();

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int index) {
   }
}
