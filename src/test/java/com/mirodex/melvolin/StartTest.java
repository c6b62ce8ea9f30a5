/*
 * Each test launches the app through a fresh AppHarness and checks where it lands: the dashboard
 * with the bottom bar and no dialog by default, the update-required screen when the server's
 * minimum version is raised, and an update dialog over the dashboard when only the latest version
 * is raised.
 */
package com.mirodex.melvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app starts from FgApplication to the dashboard; the version file decides on an update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
    }

    @After
    public void tearDown() {
        // Runs after every test, also a failed one, so each test's harness is stopped.
        app.stop();
    }

    @Test
    public void startsOnTheDashboardWithTheBottomBar() {
        NavigationHostActivity activity = app.launch();
        assertEquals(R.id.dest_search_dashboard, app.at());
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation_view);
        assertNotNull(bar.getMenu().findItem(R.id.dest_transcriptions));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMinimumVersionAboveTheAppsOpensUpdateRequired() {
        app.server.setMinVersion("70");
        app.launch();
        app.waitFor(() -> app.at() == R.id.updateRequiredFragment);
    }

    @Test
    public void aLatestVersionAboveTheAppsOffersTheUpdate() {
        app.server.setLatestVersion("70");
        app.launch();
        // The dialog may show after launch returns, so the test waits for it before reading it;
        // the last assertion checks that a raised latest version leaves the app on the dashboard.
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        assertEquals(R.id.dest_search_dashboard, app.at());
    }
}
