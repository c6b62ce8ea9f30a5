package com.mirodex.melvolin.fragment;

import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.addMemorial;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.createUser;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.current;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.doSearch;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.get;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.layout;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.nav;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.oldApi;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.openSearch;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Memorial details (issue 9, jobs 3-10): a memorial opened from the search results, and what it offers. */
@RunWith(RobolectricTestRunner.class)
public class MemorialDetailsJobsTest {
    private AppHarness app;
    private String keeper;
    private String finder;
    private int father;
    private int abraham;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        keeper = createUser("keeper@example.com", "Keeper");
        finder = createUser("finder@example.com", "Finder");
        father = addMemorial(keeper, "lastName=Lincoln&firstName=Thomas&birthYear=1778&deathYear=1851&cemeteryId=500");
        abraham = addMemorial(keeper, "lastName=Lincoln&firstName=Abraham&birthYear=1809&deathYear=1865&cemeteryId=500"
                + "&transcription=With+malice+toward+none&biography=Sixteenth+president&plot=Tomb+A");
        oldApi(keeper, "mode=addRelations&memorialId=" + abraham + "&fatherId=" + father);
        app.launch();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void viewAnotherUsersMemorial() {
        signIn(app, "finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        List<String> texts = AppHarness.visibleTexts(details.requireView());
        assertTrue(texts.toString(), texts.contains("Abraham Lincoln") || texts.stream().anyMatch(t -> t.startsWith("Abraham") && t.contains("Lincoln")));
        for (String shown : new String[] {"With malice toward none", "Sixteenth president", "Tomb A", "Hillside Cemetery", "Keeper",
                app.activity().getString(R.string.memorial_detail_memorial_id_label) + " " + abraham, "Thomas Lincoln 1778\u20131851"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertTrue(requestButton(details).equalsIgnoreCase(app.activity().getString(R.string.memorial_detail_photo_request)));
        Menu menu = menuOf(details);
        assertFalse(menu.findItem(R.id.action_edit).isVisible());
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        assertTrue(menu.findItem(R.id.action_pin).isVisible());
    }

    @Test
    public void aMissingMemorialShowsNoResults() throws Exception {
        signIn(app, "finder@example.com", "secret1");
        MemorialSearchFragment search = openSearch(app);
        search.lastNameEdit.setText("Lincoln");
        search.firstNameEdit.setText("Abraham");
        doSearch(app);
        RecyclerView list = ((MemorialSearchResultsFragment) current(app)).getMemorialsListView();
        app.waitFor(() -> list.getAdapter().getItemCount() == 1);
        oldApi(keeper, "mode=deleteMemorial&memorialId=" + abraham);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitFor(() -> current(app) instanceof MemorialDetailsFragment && current(app).getView() != null
                && current(app).requireView().findViewById(R.id.memorial_no_results_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void photoRequestButtonFollowsTheRequestState() throws Exception {
        signIn(app, "finder@example.com", "secret1");
        int request = oldApi(keeper, "mode=addPhotoRequest&memorialId=" + abraham).get("photoRequestId").getAsInt();
        assertEquals(app.activity().getString(R.string.memorial_detail_photo_requested).toUpperCase(), requestButton(open("Abraham")).toUpperCase());
        nav(app).navigateUp();
        oldApi(finder, "mode=claimPhotoRequest&photoRequestId=" + request);
        app.idle();
        reopen();
        assertEquals(app.activity().getString(R.string.photo_claim_fulfill_photo_request).toUpperCase(),
                requestButton((MemorialDetailsFragment) current(app)).toUpperCase());
    }

    @Test
    public void shareAMemorialWithoutPhotoSharesTheText() {
        signIn(app, "finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        shadowOf(app.activity()).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("GRid=" + abraham));
    }

    @Test
    public void pinAndUnpinAMemorial() {
        signIn(app, "finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        shadowOf(app.activity()).clickMenuItem(R.id.action_pin);
        app.waitFor(() -> menuOf(details).findItem(R.id.action_unpin).isVisible());
        assertFalse(menuOf(details).findItem(R.id.action_pin).isVisible());
        shadowOf(app.activity()).clickMenuItem(R.id.action_unpin);
        app.waitFor(() -> menuOf(details).findItem(R.id.action_pin).isVisible());
    }

    @Test
    public void deleteOwnMemorial() throws Exception {
        signIn(app, "keeper@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        Menu menu = menuOf(details);
        assertTrue(menu.findItem(R.id.action_edit).isVisible());
        assertTrue(menu.findItem(R.id.action_delete).isVisible());
        shadowOf(app.activity()).clickMenuItem(R.id.action_delete);
        app.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive_button).performClick();
        app.waitFor(() -> !(current(app) instanceof MemorialDetailsFragment));
        assertTrue(ShadowToast.getLatestToast() != null);
        assertEquals(1, get("memorial/search?lastName=Lincoln").get("total").getAsInt());
    }

    @Test
    public void fromAMemorialDialGetDirectionsCopyTheIdOpenTheCreatorAndTheCemetery() {
        signIn(app, "finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        View root = details.requireView();
        tap(root.findViewById(R.id.memorial_detail_cemetery_phone));
        assertEquals(Intent.ACTION_DIAL, shadowOf(app.activity()).getNextStartedActivity().getAction());
        tap(root.findViewById(R.id.memorial_detail_cemetery_nav_button));
        assertTrue(shadowOf(app.activity()).getNextStartedActivity().getDataString().contains("39.82"));
        tap(root.findViewById(R.id.memorial_detail_copy_memorial_id));
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(abraham), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(root.findViewById(R.id.memorial_detail_created_by));
        app.waitFor(() -> nav(app).getCurrentDestination().getId() == R.id.dest_profile);
        nav(app).navigateUp();
        app.idle();
        tap(((MemorialDetailsFragment) current(app)).requireView().findViewById(R.id.memorial_detail_cemetery_name));
        app.waitFor(() -> nav(app).getCurrentDestination().getId() == R.id.cemeteryDetailsFragment);
    }

    @Test
    public void addGpsIsRefusedOutsideTheCemeteryAndShownWhenInside() {
        signIn(app, "finder@example.com", "secret1");
        shadowOf(app.activity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MemorialDetailsFragment details = open("Abraham");
        View location = details.requireView().findViewById(R.id.memorial_detail_location_container);
        assertEquals(View.GONE, location.getVisibility());

        addGpsAt(40.5, -89.0);
        String refusal = app.activity().getString(R.string.memorial_update_gps_coords_bad_coords_user_message);
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null
                && refusal.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));

        addGpsAt(39.8205, -89.6561);
        app.waitFor(() -> location.getVisibility() == View.VISIBLE);
        assertTrue(AppHarness.visibleTexts(location).toString(), AppHarness.visibleTexts(location).stream().anyMatch(t -> t.contains("39.82")));
        tap(details.requireView().findViewById(R.id.memorial_detail_nav_button));
        assertTrue(shadowOf(app.activity()).getNextStartedActivity().getDataString().contains("39.82"));
    }

    @Test
    public void openARelativesMemorial() {
        signIn(app, "finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        ViewGroup relatives = details.requireView().findViewById(R.id.memorial_detail_relatives_widget);
        View row = findText(relatives, "Thomas");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        app.waitFor(() -> current(app) instanceof MemorialDetailsFragment && current(app) != details
                && ((MemorialDetailsFragment) current(app)).getView() != null
                && ((TextView) current(app).requireView().findViewById(R.id.memorial_detail_full_name)).getText().toString().contains("Thomas"));
    }

    // ---- helpers ----

    /** Searches Lincoln with the given first name from the dashboard and taps the one result. */
    private MemorialDetailsFragment open(String firstName) {
        MemorialSearchFragment search = openSearch(app);
        search.lastNameEdit.setText("Lincoln");
        search.firstNameEdit.setText(firstName);
        doSearch(app);
        reopen();
        return (MemorialDetailsFragment) current(app);
    }

    /** Taps the first row of the results now shown and waits for the memorial to load. */
    private void reopen() {
        RecyclerView list = ((MemorialSearchResultsFragment) current(app)).getMemorialsListView();
        app.waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitFor(() -> current(app) instanceof MemorialDetailsFragment && current(app).getView() != null
                && ((TextView) current(app).requireView().findViewById(R.id.memorial_detail_memorial_id)).getText().length() > 0);
    }

    /** The app drops a click within 250 ms of the last one (ClickGuard, on the real clock), so time moves on first. */
    private void tap(View view) {
        try {
            Thread.sleep(260);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        app.idle();
    }

    /** Menu "add GPS", yes on the question, then the device reports the given position. */
    private void addGpsAt(double latitude, double longitude) {
        shadowOf(app.activity()).clickMenuItem(R.id.action_add_gps);
        app.idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.activity().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        app.idle();
    }

    private Menu menuOf(MemorialDetailsFragment details) {
        MenuBuilder menu = new MenuBuilder(app.activity());
        details.onCreateOptionsMenu(menu, app.activity().getMenuInflater());
        return menu;
    }

    private String requestButton(MemorialDetailsFragment details) {
        return ((TextView) details.requireView().findViewById(R.id.memorial_request_button)).getText().toString();
    }

    private static View findText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
