/*
 * Drives the cemetery screens end to end under Robolectric through an AppHarness. Each test builds
 * a fresh harness and may set the device location. It then launches the app, taps views, menu
 * items and map markers, and polls with waitFor until the expected destination or view state
 * appears. Backend data a test needs, such as users, memorials and photo requests, is created
 * beforehand through the harness's HTTP get and post helpers, and the favourites helper later
 * reads the backend to confirm what the app wrote. The helpers at the end open the discovery tab,
 * the search screen or a cemetery, and pick autocomplete suggestions by calling the field's item
 * listener directly.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.cemetery.ui.CemeteryRecyclerAdapter;
import app.support.ClickGuard;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.view.ClearableEditText;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Cemetery jobs: discovery map and list, search, details and favourites, memorials in a cemetery. */
@RunWith(RobolectricTestRunner.class)
public class CemeteryJobsTest {
    /**
     * Rebuilt before every test and stopped after it, so no harness is shared between tests.
     */
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so each harness is stopped before the next one
        // is built.
        app.stop();
    }

    @Test
    public void discoveryAtTheCurrentLocationShowsMarkersAndTheListAndOpensACemetery() {
        // Set before launch so the discovery results start from this position; the test that skips
        // this call gets a dialog asking for a search instead.
        AppHarness.deviceAt(39.80, -89.65);
        app.launch();
        tab(R.id.dest_discover);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) app.current();
        // Results arrive asynchronously, so the wait needs both the map and a non-empty
        // markerCemeteries, which maps each marker to its cemetery.
        app.waitFor(() -> results.map != null && !results.markerCemeteries.isEmpty());
        // One marker's info window is expected to be open without any tap, and that cemetery's
        // name must be among the map view's visible texts.
        Marker shown = results.map.getInfoWindowMarker();
        assertNotNull(shown);
        assertTrue(AppHarness.visibleTexts(results.mapView).contains(results.markerCemeteries.get(shown).getName()));
        for (Marker marker : results.markerCemeteries.keySet()) {
            // Checked for every marker: a cemetery with approximate photo requests above zero gets
            // the green icon, and any other value gets the orange one.
            assertEquals(results.markerCemeteries.get(marker).getApproxPhotoRequests() > 0 ? R.drawable.cemetery_marker_green
                    : R.drawable.cemetery_marker_orange, marker.getIcon().getResourceId());
        }
        // toggle_list swaps the map for the list; the assertions check both visibilities and the
        // view value stored in preferences.
        results.onOptionsItemSelected(new RoboMenuItem(R.id.toggle_list));
        assertEquals(View.VISIBLE, results.cemeteryList.getVisibility());
        assertEquals(View.GONE, results.mapView.getVisibility());
        assertEquals(2, results.getFgPreferences().getLastCemeteriesView());
        // Choosing the satellite layer through the layer menu listener must store the layer name
        // exactly as asserted.
        results.layerMenuListener.onMenuItemClick(new RoboMenuItem(R.id.layer_satellite));
        assertEquals("satelitte", results.getFgPreferences().getSelectedMapLayer());
        // row waits for the first entry, taps it and returns its Cemetery, so the wait below can
        // match the details screen against that name.
        Cemetery first = row(results.cemeteryList, 0);
        app.waitFor(() -> app.at() == R.id.cemeteryDetailsFragment
                && AppHarness.visibleTexts(app.activity().findViewById(R.id.nav_host_fragment)).contains(first.getName()));
    }

    @Test
    public void withoutSavedSearchOrPermissionTheMapAsksAndSearchLeadsToTheSearchScreen() {
        // With no deviceAt call the app starts without a position, so the discovery map asks for a
        // search through a dialog.
        app.launch();
        tab(R.id.dest_discover);
        String search = app.activity().getString(R.string.action_search);
        // The dialog shows asynchronously; the wait needs it showing and carrying the search label
        // before that label is clicked.
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHarness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(search));
        AppHarness.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), search);
        app.waitFor(() -> app.at() == R.id.dest_discover_search);
    }

    @Test
    public void searchByNameAndPlaceSavesTheSearchAndShowsItsResults() {
        AppHarness.deviceAt(39.80, -89.65);
        app.launch();
        CemeteryDiscoveryFragment search = openSearch();
        // The place field's inner mEditField is cast to AutoCompleteTextView because its
        // suggestions come from the adapter.
        AutoCompleteTextView geo = (AutoCompleteTextView) search.mCemeterySearchGeo.mEditField;
        geo.setText("Springf");
        // More than two suggestions are awaited for the partial text; pick throws an
        // AssertionError if none of them contains the wanted text.
        app.waitFor(() -> geo.getAdapter().getCount() > 2);
        pick(geo, "Springfield");
        AutoCompleteTextView name = (AutoCompleteTextView) search.mCemeterySearchName.mEditField;
        name.setText("Hills");
        // The name field may have no adapter until its first suggestions load, so the null check
        // comes before the count.
        app.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() > 0);
        pick(name, "Hillside Cemetery");
        // Searching from the menu returns to discovery and stores the search in preferences, which
        // the next assertion reads back.
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> app.at() == R.id.dest_discover);
        assertEquals("Hillside Cemetery", search.getFgPreferences().getLastCemeterySearch().getSelectedCemeteryName().getName());
        CemeteryDiscoveryResultsFragment again = (CemeteryDiscoveryResultsFragment) app.current();
        app.waitFor(() -> again.cemeteryList.getAdapter() != null && again.cemeteryList.getAdapter().getItemCount() > 0);
        // The results summary starts with the cemetery name, a comma and then the place.
        assertTrue(again.searchTermView.getText().toString().startsWith("Hillside Cemetery, Springfield"));
        assertEquals("Hillside Cemetery", CemeteryJobsTest.<Cemetery>rowItem(again.cemeteryList, 0).getName());
        // Tapping the summary wrapper goes back to the search screen, where the saved search is
        // the single entry in the recent list.
        app.tap(again.searchWrapper);
        app.waitFor(() -> app.at() == R.id.dest_discover_search);
        CemeteryDiscoveryFragment recent = (CemeteryDiscoveryFragment) app.current();
        app.waitFor(() -> recent.mRecentSearches.getAdapter() != null && recent.mRecentSearches.getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchRefusesABlankPlaceAndAShortNameAnywhere() {
        AppHarness.deviceAt(39.80, -89.65);
        app.launch();
        CemeteryDiscoveryFragment search = openSearch();
        // Clearing the place field and then searching must show the no-location message.
        app.tap(search.mCemeterySearchGeo.findViewById(R.id.edit_text_clear));
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> app.shows(app.activity().getString(R.string.cemetery_search_no_location_validation_message)));
        // Once any location is picked, a one-letter name is refused with the minimum-length
        // message formatted with 2.
        pickPlace(search, app.activity().getString(R.string.any_location));
        search.mCemeterySearchName.mEditField.setText("H");
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> app.shows(app.activity().getResources().getString(R.string.cemetery_search_min_name_validation_message, 2)));
        // Neither refused search leaves the search screen.
        assertEquals(R.id.dest_discover_search, app.at());
    }

    @Test
    public void searchAtTheCurrentLocationTakesTheDevicesFix() {
        AppHarness.deviceAt(39.80, -89.65);
        app.launch();
        CemeteryDiscoveryFragment search = openSearch();
        pickPlace(search, app.activity().getString(R.string.location_current));
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> app.at() == R.id.dest_discover);
        // The saved place takes the device latitude from deviceAt, compared within 1e-9.
        assertEquals(39.80, search.getFgPreferences().getLastCemeterySearch().getSelectedGeoPlace().getLatitude(), 1e-9);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) app.current();
        app.waitFor(() -> results.cemeteryList.getAdapter() != null && results.cemeteryList.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aNameAnywhereWithoutStateShowsTheServersMoreDataNeededError() {
        AppHarness.deviceAt(39.80, -89.65);
        app.launch();
        CemeteryDiscoveryFragment search = openSearch();
        // The app accepts any location with a name alone, but the results screen shows the
        // server's more-data-needed error, and retry goes back to search.
        pickPlace(search, app.activity().getString(R.string.any_location));
        search.mCemeterySearchName.mEditField.setText("Hillside");
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> app.at() == R.id.dest_discover);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) app.current();
        app.waitFor(() -> results.errorGroup.getVisibility() == View.VISIBLE);
        assertEquals(app.activity().getString(R.string.error_loading_cemeteries_more_data_needed), results.errorText.getText().toString());
        app.tap(results.errorRetry);
        app.waitFor(() -> app.at() == R.id.dest_discover_search);
    }

    @Test
    public void aSignedOutFavouriteSignsInFirstThenTheFavouritesListOpensAndRemovesIt() throws Exception {
        // The account exists on the backend but the app is not signed in, so adding a favourite
        // goes through sign-in first.
        createUser("fav@example.com");
        AppHarness.deviceAt(39.80, -89.65);
        app.launch();
        openHillside();
        CemeteryDetailsFragment details = (CemeteryDetailsFragment) app.current();
        List<String> texts = AppHarness.visibleTexts(details.requireView());
        // The list of texts is the assertion message, so a failure shows what was visible.
        assertTrue(texts.toString(), texts.contains("Springfield, Sangamon County"));
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        app.waitFor(() -> app.at() == R.id.signInFragment && app.current().getView() != null);
        fillSignIn("fav@example.com");
        // Checked on the backend: once sign-in finishes, the pending favourite is saved and the
        // favourites JSON contains the name.
        app.waitFor(() -> favourites("fav@example.com").contains("Hillside Cemetery"));
        // The toolbar shows remove instead of add once the cemetery is a favourite.
        app.waitFor(() -> menuItemVisible(R.id.action_remove_favorite) && !menuItemVisible(R.id.action_add_favorite));
        tab(R.id.dest_profile);
        // The wait also needs the favourites row to have a click listener, since tapping earlier
        // would do nothing.
        app.waitFor(() -> app.current() instanceof UserProfileFragment && app.current().getView() != null
                && app.current().getView().findViewById(R.id.user_profile_favorite_cemeteries).hasOnClickListeners());
        app.tap(app.current().getView().findViewById(R.id.user_profile_favorite_cemeteries));
        app.waitFor(() -> app.at() == R.id.favoriteCemeteriesFragment);
        FavoriteCemeteriesFragment favourites = (FavoriteCemeteriesFragment) app.current();
        app.waitFor(() -> favourites.mResultsRecyclerView.getAdapter().getItemCount() == 1);
        RecyclerView list = favourites.mResultsRecyclerView;
        // layout forces the RecyclerView to bind its rows, so findViewHolderForAdapterPosition
        // returns a holder rather than null.
        AppHarness.layout(list);
        app.tap(list.findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> app.at() == R.id.cemeteryDetailsFragment
                && AppHarness.visibleTexts(app.current().requireView()).contains("Hillside Cemetery"));
        app.waitFor(() -> menuItemVisible(R.id.action_remove_favorite));
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_remove_favorite));
        // Removal is checked on the backend and in the menu, which must show add again.
        app.waitFor(() -> !favourites("fav@example.com").contains("Hillside Cemetery") && menuItemVisible(R.id.action_add_favorite));
    }

    @Test
    public void memorialsInACemeteryWithFiltersAndLastNameSearch() throws Exception {
        // Both memorials go into cemetery 500, the marker openHillside clicks; only Baker gets a
        // photo request, so that filter leaves one row.
        String token = createUser("mem@example.com");
        addMemorial(token, "Abbott", "Ann");
        int withRequest = addMemorial(token, "Baker", "Bob");
        // The photo request is made through the backend with the memorial id returned above and
        // the user's token as fgmSeed.
        AppHarness.get("cgi-bin/api.cgi?mode=addPhotoRequest&memorialId=" + withRequest + "&fgmSeed=" + token);
        AppHarness.deviceAt(39.80, -89.65);
        app.launch();
        openHillside();
        app.tap(app.current().requireView().findViewById(R.id.cemetery_memorials));
        app.waitFor(() -> app.at() == R.id.cemeteryListFragment);
        MemorialsInCemeteryFragment list = (MemorialsInCemeteryFragment) app.current();
        RecyclerView rows = list.requireView().findViewById(R.id.memorial_list);
        app.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        app.tap(list.requireView().findViewById(R.id.memorial_filter_photo_requests));
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppHarness.visibleTexts(rows).toString().contains("Baker"));
        app.tap(list.requireView().findViewById(R.id.memorial_filter_all));
        app.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        app.tap(list.requireView().findViewById(R.id.memorial_list_search_advanced));
        // The advanced search is a fragment found by tag, and its fields are filled only after
        // both the fragment and its view exist.
        app.waitFor(() -> app.activity().getSupportFragmentManager().findFragmentByTag("AdvancedCemeteryMemorialSearchFragment") != null
                && app.activity().getSupportFragmentManager().findFragmentByTag("AdvancedCemeteryMemorialSearchFragment").getView() != null);
        View advanced = app.activity().getSupportFragmentManager().findFragmentByTag("AdvancedCemeteryMemorialSearchFragment").requireView();
        ((ClearableEditText) advanced.findViewById(R.id.memorial_search_last_name)).setText("Baker");
        ((ClearableEditText) advanced.findViewById(R.id.memorial_search_first_name)).setText("Bob");
        app.tap(advanced.findViewById(R.id.memorial_search_do_search));
        ClearableEditText lastName = list.requireView().findViewById(R.id.memorial_list_search_last_name);
        // The advanced search must copy the last name into the list's own last-name field, which
        // the wait checks together with the single Baker row.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppHarness.visibleTexts(rows).toString().contains("Baker")
                && lastName.getText().equals("Baker"));
        // Typing straight into the list's last-name field re-filters the rows without the advanced
        // search.
        lastName.mEditField.setText("Abbott");
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppHarness.visibleTexts(rows).toString().contains("Abbott"));
        AppHarness.layout(rows);
        app.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> app.at() == R.id.memorialDetailsFragment);
    }

    // ---- helpers ----

    private void openHillside() {
        // Opens discovery, waits for markers and clicks the info window of the marker whose
        // cemetery id is 500; the loop keeps the last match.
        tab(R.id.dest_discover);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) app.current();
        app.waitFor(() -> results.map != null && !results.markerCemeteries.isEmpty());
        Marker hillside = null;
        for (Marker marker : results.markerCemeteries.keySet()) {
            if (results.markerCemeteries.get(marker).getCemeteryId() == 500) {
                hillside = marker;
            }
        }
        results.map.performInfoWindowClick(hillside);
        app.waitFor(() -> app.at() == R.id.cemeteryDetailsFragment
                && app.current().getView() != null && AppHarness.visibleTexts(app.current().getView()).contains("Hillside Cemetery"));
    }

    /**
     * Waits only for the map, not for markers, before tapping the search wrapper, and returns once
     * the search screen has a view.
     */
    private CemeteryDiscoveryFragment openSearch() {
        tab(R.id.dest_discover);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) app.current();
        app.waitFor(() -> results.map != null);
        app.tap(results.searchWrapper);
        app.waitFor(() -> app.at() == R.id.dest_discover_search && app.current().getView() != null);
        return (CemeteryDiscoveryFragment) app.current();
    }

    /** Types "Sp" in the place field and picks the given suggestion. */
    private void pickPlace(CemeteryDiscoveryFragment search, String suggestion) {
        AutoCompleteTextView geo = (AutoCompleteTextView) search.mCemeterySearchGeo.mEditField;
        geo.setText("Sp");
        // At least two suggestions are awaited; callers pick fixed entries such as any location or
        // current location from them.
        app.waitFor(() -> geo.getAdapter().getCount() >= 2);
        pick(geo, suggestion);
    }

    private void tab(int id) {
        // Clicks the activity view with this id and waits until the navigation destination with
        // the same id is current and has a view.
        app.activity().findViewById(id).performClick();
        app.waitFor(() -> app.at() == id && app.current() != null && app.current().getView() != null);
    }

    private void fillSignIn(String email) {
        // Uses the shared password that createUser sets, and returns once navigation has left the
        // sign-in destination.
        View view = app.current().requireView();
        ((TextView) view.findViewById(R.id.sign_in_email)).setText(email);
        ((TextView) view.findViewById(R.id.sign_in_password)).setText("secret1");
        app.tap(view.findViewById(R.id.sign_in_button));
        app.waitFor(() -> app.at() != R.id.signInFragment);
    }

    private boolean menuItemVisible(int id) {
        // Reads the activity's main toolbar menu, which is what the user sees; an item that is
        // missing counts as not visible.
        android.view.MenuItem item = ((androidx.appcompat.widget.Toolbar) app.activity().findViewById(R.id.tbMain)).getMenu().findItem(id);
        return item != null && item.isVisible();
    }

    private Cemetery row(RecyclerView list, int position) {
        // Waits until the list has more rows than position, and reads the item before tapping its
        // row.
        app.waitFor(() -> list.getAdapter().getItemCount() > position);
        Cemetery cemetery = rowItem(list, position);
        AppHarness.layout(list);
        app.tap(list.findViewHolderForAdapterPosition(position).itemView);
        return cemetery;
    }

    @SuppressWarnings("unchecked")
    private static <T> T rowItem(RecyclerView list, int position) {
        // Reads straight from the adapter's cemeteries list; the unchecked cast lets the caller
        // choose the result type.
        return (T) ((CemeteryRecyclerAdapter) list.getAdapter()).cemeteries.get(position);
    }

    private static void pick(AutoCompleteTextView field, String text) {
        // Suggestions are scanned in order, and the first whose text contains the given string is
        // chosen.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getItem(i).toString().contains(text)) {
                // A throwaway ListView holding the field's adapter gives the listener a parent
                // whose adapter returns the chosen suggestion at position i.
                android.widget.ListView list = new android.widget.ListView(field.getContext());
                list.setAdapter(field.getAdapter());
                // Resetting ClickGuard.lastClickTime to 0 keeps the guard from swallowing this
                // click when another one came just before.
                ClickGuard.lastClickTime = 0;
                // The listener is called directly with position and id both set to i.
                field.getOnItemClickListener().onItemClick(list, new View(field.getContext()), i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " among the suggestions");
    }

    /** The favourite cemeteries the backend holds for the user, as its JSON text. */
    private String favourites(String email) {
        try {
            // A fresh token is fetched on every call; an IOException becomes an AssertionError, so
            // the method can be used inside waitFor lambdas.
            return AppHarness.get("my-cemetery/search?fgmSeed=" + token(email));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String token(String email) throws IOException {
        // Form-encoded login with the URL-encoded email and the shared password; the token field
        // of the JSON answer is returned.
        JsonObject answer = JsonParser.parseString(AppHarness.post("authenticate",
                "emailId=" + URLEncoder.encode(email, "UTF-8") + "&password=secret1")).getAsJsonObject();
        return answer.get("token").getAsString();
    }

    private String createUser(String email) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", "secret1");
        body.addProperty("publicName", "Tester " + email.charAt(0));
        body.addProperty("tos", true);
        // The returned token is what the other backend calls pass as fgmSeed.
        return JsonParser.parseString(AppHarness.post("m/create-account", body.toString()))
                .getAsJsonObject().get("token").getAsString();
    }

    private int addMemorial(String token, String last, String first) throws IOException {
        // Names are added to the query without URL encoding, so callers pass plain single-word
        // names such as Abbott or Baker.
        JsonObject answer = JsonParser.parseString(AppHarness.get("cgi-bin/api.cgi?mode=addMemorial&cemeteryId=500&lastName=" + last
                + "&firstName=" + first + "&fgmSeed=" + token)).getAsJsonObject();
        // The new id is read from memorial.memorialId in the answer.
        return answer.getAsJsonObject("memorial").get("memorialId").getAsInt();
    }

}
