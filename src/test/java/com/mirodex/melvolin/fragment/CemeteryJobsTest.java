package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import app.cemetery.ui.CemeteryRecyclerAdapter;
import app.support.ClickGuard;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.Cemetery;
import com.mirodex.melvolin.view.ClearableEditText;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Cemetery jobs (issue 14): discovery map and list, search, details and favourites, memorials in a cemetery. */
@RunWith(RobolectricTestRunner.class)
public class CemeteryJobsTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void discoveryAtTheCurrentLocationShowsMarkersAndTheListAndOpensACemetery() {
        atSpringfield();
        app.launch();
        tab(R.id.dest_discover);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) current();
        app.waitFor(() -> results.map != null && !results.markerCemeteries.isEmpty());
        Marker shown = results.map.getInfoWindowMarker();
        assertNotNull(shown);
        assertTrue(AppHarness.visibleTexts(results.mapView).contains(results.markerCemeteries.get(shown).getName()));
        for (Marker marker : results.markerCemeteries.keySet()) {
            assertEquals(results.markerCemeteries.get(marker).getApproxPhotoRequests() > 0 ? R.drawable.cemetery_marker_green
                    : R.drawable.cemetery_marker_orange, marker.getIcon().getResourceId());
        }
        results.onOptionsItemSelected(new RoboMenuItem(R.id.toggle_list));
        assertEquals(View.VISIBLE, results.cemeteryList.getVisibility());
        assertEquals(View.GONE, results.mapView.getVisibility());
        assertEquals(2, results.getFgPreferences().getLastCemeteriesView());
        results.layerMenuListener.onMenuItemClick(new RoboMenuItem(R.id.layer_satellite));
        assertEquals("satelitte", results.getFgPreferences().getSelectedMapLayer());
        Cemetery first = row(results.cemeteryList, 0);
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.cemeteryDetailsFragment
                && AppHarness.visibleTexts(app.activity().findViewById(R.id.nav_host_fragment)).contains(first.getName()));
    }

    @Test
    public void withoutSavedSearchOrPermissionTheMapAsksAndSearchLeadsToTheSearchScreen() {
        app.launch();
        tab(R.id.dest_discover);
        String search = app.activity().getString(R.string.action_search);
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHarness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(search));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), search);
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.dest_discover_search);
    }

    @Test
    public void searchByNameAndPlaceSavesTheSearchAndShowsItsResults() {
        atSpringfield();
        app.launch();
        CemeteryDiscoveryFragment search = openSearch();
        AutoCompleteTextView geo = (AutoCompleteTextView) search.mCemeterySearchGeo.mEditField;
        geo.setText("Springf");
        app.waitFor(() -> geo.getAdapter().getCount() > 2);
        pick(geo, "Springfield");
        AutoCompleteTextView name = (AutoCompleteTextView) search.mCemeterySearchName.mEditField;
        name.setText("Hills");
        app.waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() > 0);
        pick(name, "Hillside Cemetery");
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.dest_discover);
        assertEquals("Hillside Cemetery", search.getFgPreferences().getLastCemeterySearch().getSelectedCemeteryName().getName());
        CemeteryDiscoveryResultsFragment again = (CemeteryDiscoveryResultsFragment) current();
        app.waitFor(() -> again.cemeteryList.getAdapter() != null && again.cemeteryList.getAdapter().getItemCount() > 0);
        assertTrue(again.searchTermView.getText().toString().startsWith("Hillside Cemetery, Springfield"));
        assertEquals("Hillside Cemetery", CemeteryJobsTest.<Cemetery>rowItem(again.cemeteryList, 0).getName());
        click(again.searchWrapper);
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.dest_discover_search);
        CemeteryDiscoveryFragment recent = (CemeteryDiscoveryFragment) current();
        app.waitFor(() -> recent.mRecentSearches.getAdapter() != null && recent.mRecentSearches.getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchRefusesABlankPlaceAndAShortNameAnywhere() {
        atSpringfield();
        app.launch();
        CemeteryDiscoveryFragment search = openSearch();
        click(search.mCemeterySearchGeo.findViewById(R.id.edit_text_clear));
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> shown(app.activity().getString(R.string.cemetery_search_no_location_validation_message)));
        AutoCompleteTextView geo = (AutoCompleteTextView) search.mCemeterySearchGeo.mEditField;
        geo.setText("Sp");
        app.waitFor(() -> geo.getAdapter().getCount() >= 2);
        pick(geo, app.activity().getString(R.string.any_location));
        search.mCemeterySearchName.mEditField.setText("H");
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> shown(app.activity().getResources().getString(R.string.cemetery_search_min_name_validation_message, 2)));
        assertEquals(R.id.dest_discover_search, nav().getCurrentDestination().getId());
    }

    @Test
    public void searchAtTheCurrentLocationTakesTheDevicesFix() {
        atSpringfield();
        app.launch();
        CemeteryDiscoveryFragment search = openSearch();
        AutoCompleteTextView geo = (AutoCompleteTextView) search.mCemeterySearchGeo.mEditField;
        geo.setText("Sp");
        app.waitFor(() -> geo.getAdapter().getCount() >= 2);
        pick(geo, app.activity().getString(R.string.location_current));
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.dest_discover);
        assertEquals(39.80, search.getFgPreferences().getLastCemeterySearch().getSelectedGeoPlace().getLatitude(), 1e-9);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) current();
        app.waitFor(() -> results.cemeteryList.getAdapter() != null && results.cemeteryList.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aNameAnywhereWithoutStateShowsTheServersMoreDataNeededError() {
        atSpringfield();
        app.launch();
        CemeteryDiscoveryFragment search = openSearch();
        AutoCompleteTextView geo = (AutoCompleteTextView) search.mCemeterySearchGeo.mEditField;
        geo.setText("Sp");
        app.waitFor(() -> geo.getAdapter().getCount() >= 2);
        pick(geo, app.activity().getString(R.string.any_location));
        search.mCemeterySearchName.mEditField.setText("Hillside");
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.dest_discover);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) current();
        app.waitFor(() -> results.errorGroup.getVisibility() == View.VISIBLE);
        assertEquals(app.activity().getString(R.string.error_loading_cemeteries_more_data_needed), results.errorText.getText().toString());
        click(results.errorRetry);
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.dest_discover_search);
    }

    @Test
    public void aSignedOutFavouriteSignsInFirstThenTheFavouritesListOpensAndRemovesIt() throws Exception {
        createUser("fav@example.com");
        atSpringfield();
        app.launch();
        openHillside();
        CemeteryDetailsFragment details = (CemeteryDetailsFragment) current();
        List<String> texts = AppHarness.visibleTexts(details.requireView());
        assertTrue(texts.toString(), texts.contains("Springfield, Sangamon County"));
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.signInFragment && current().getView() != null);
        fillSignIn("fav@example.com");
        app.waitFor(() -> favourites("fav@example.com").contains("Hillside Cemetery"));
        app.waitFor(() -> menuItemVisible(R.id.action_remove_favorite) && !menuItemVisible(R.id.action_add_favorite));
        tab(R.id.dest_profile);
        app.waitFor(() -> current() instanceof UserProfileFragment && current().getView() != null
                && current().getView().findViewById(R.id.user_profile_favorite_cemeteries).hasOnClickListeners());
        click(current().getView().findViewById(R.id.user_profile_favorite_cemeteries));
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.favoriteCemeteriesFragment);
        FavoriteCemeteriesFragment favourites = (FavoriteCemeteriesFragment) current();
        app.waitFor(() -> favourites.mResultsRecyclerView.getAdapter().getItemCount() == 1);
        RecyclerView list = favourites.mResultsRecyclerView;
        layout(list);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.cemeteryDetailsFragment
                && AppHarness.visibleTexts(current().requireView()).contains("Hillside Cemetery"));
        app.waitFor(() -> menuItemVisible(R.id.action_remove_favorite));
        current().onOptionsItemSelected(new RoboMenuItem(R.id.action_remove_favorite));
        app.waitFor(() -> !favourites("fav@example.com").contains("Hillside Cemetery") && menuItemVisible(R.id.action_add_favorite));
    }

    @Test
    public void memorialsInACemeteryWithFiltersAndLastNameSearch() throws Exception {
        String token = createUser("mem@example.com");
        addMemorial(token, "Abbott", "Ann");
        int withRequest = addMemorial(token, "Baker", "Bob");
        get("cgi-bin/api.cgi?mode=addPhotoRequest&memorialId=" + withRequest + "&fgmSeed=" + token);
        atSpringfield();
        app.launch();
        openHillside();
        click(current().requireView().findViewById(R.id.cemetery_memorials));
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.cemeteryListFragment);
        MemorialsInCemeteryFragment list = (MemorialsInCemeteryFragment) current();
        RecyclerView rows = list.requireView().findViewById(R.id.memorial_list);
        app.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        click(list.requireView().findViewById(R.id.memorial_filter_photo_requests));
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppHarness.visibleTexts(rows).toString().contains("Baker"));
        click(list.requireView().findViewById(R.id.memorial_filter_all));
        app.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(list.requireView().findViewById(R.id.memorial_list_search_advanced));
        app.waitFor(() -> app.activity().getSupportFragmentManager().findFragmentByTag("AdvancedCemeteryMemorialSearchFragment") != null
                && app.activity().getSupportFragmentManager().findFragmentByTag("AdvancedCemeteryMemorialSearchFragment").getView() != null);
        View advanced = app.activity().getSupportFragmentManager().findFragmentByTag("AdvancedCemeteryMemorialSearchFragment").requireView();
        ((ClearableEditText) advanced.findViewById(R.id.memorial_search_last_name)).setText("Baker");
        ((ClearableEditText) advanced.findViewById(R.id.memorial_search_first_name)).setText("Bob");
        click(advanced.findViewById(R.id.memorial_search_do_search));
        ClearableEditText lastName = list.requireView().findViewById(R.id.memorial_list_search_last_name);
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppHarness.visibleTexts(rows).toString().contains("Baker")
                && lastName.getText().equals("Baker"));
        lastName.mEditField.setText("Abbott");
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppHarness.visibleTexts(rows).toString().contains("Abbott"));
        layout(rows);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.memorialDetailsFragment);
    }

    // ---- helpers ----

    /** A tap after a pause, so ClickGuard's 250 ms window does not drop it. */
    private static void click(View view) {
        ClickGuard.lastClickTime = 0;
        view.performClick();
    }

    private void openHillside() {
        tab(R.id.dest_discover);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) current();
        app.waitFor(() -> results.map != null && !results.markerCemeteries.isEmpty());
        Marker hillside = null;
        for (Marker marker : results.markerCemeteries.keySet()) {
            if (results.markerCemeteries.get(marker).getCemeteryId() == 500) {
                hillside = marker;
            }
        }
        results.map.performInfoWindowClick(hillside);
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.cemeteryDetailsFragment
                && current().getView() != null && AppHarness.visibleTexts(current().getView()).contains("Hillside Cemetery"));
    }

    private CemeteryDiscoveryFragment openSearch() {
        tab(R.id.dest_discover);
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) current();
        app.waitFor(() -> results.map != null);
        click(results.searchWrapper);
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.dest_discover_search && current().getView() != null);
        return (CemeteryDiscoveryFragment) current();
    }

    private void atSpringfield() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(39.80);
            location.setLongitude(-89.65);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    private NavController nav() {
        return Navigation.findNavController(app.activity(), R.id.nav_host_fragment);
    }

    private Fragment current() {
        return app.activity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void tab(int id) {
        app.activity().findViewById(id).performClick();
        app.waitFor(() -> nav().getCurrentDestination().getId() == id && current() != null && current().getView() != null);
    }

    private void signIn(String email) {
        app.activity().runOnUiThread(() -> nav().navigate(R.id.action_global_signInFragment));
        app.waitFor(() -> nav().getCurrentDestination().getId() == R.id.signInFragment && current().getView() != null);
        fillSignIn(email);
    }

    private void fillSignIn(String email) {
        View view = current().requireView();
        ((TextView) view.findViewById(R.id.sign_in_email)).setText(email);
        ((TextView) view.findViewById(R.id.sign_in_password)).setText("secret1");
        click(view.findViewById(R.id.sign_in_button));
        app.waitFor(() -> nav().getCurrentDestination().getId() != R.id.signInFragment);
    }

    private boolean menuItemVisible(int id) {
        android.view.MenuItem item = ((androidx.appcompat.widget.Toolbar) app.activity().findViewById(R.id.tbMain)).getMenu().findItem(id);
        return item != null && item.isVisible();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private Cemetery row(RecyclerView list, int position) {
        app.waitFor(() -> list.getAdapter().getItemCount() > position);
        Cemetery cemetery = rowItem(list, position);
        layout(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        return cemetery;
    }

    @SuppressWarnings("unchecked")
    private static <T> T rowItem(RecyclerView list, int position) {
        return (T) ((CemeteryRecyclerAdapter) list.getAdapter()).cemeteries.get(position);
    }

    private static void pick(AutoCompleteTextView field, String text) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getItem(i).toString().contains(text)) {
                android.widget.ListView list = new android.widget.ListView(field.getContext());
                list.setAdapter(field.getAdapter());
                ClickGuard.lastClickTime = 0;
                field.getOnItemClickListener().onItemClick(list, new View(field.getContext()), i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " among the suggestions");
    }

    private boolean shown(String text) {
        return AppHarness.visibleTexts(app.activity().getWindow().getDecorView()).contains(text);
    }

    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            ClickGuard.lastClickTime = 0;
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The favourite cemeteries the backend holds for the user, as its JSON text. */
    private String favourites(String email) {
        try {
            return get("my-cemetery/search?fgmSeed=" + token(email));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String token(String email) throws IOException {
        JsonObject answer = JsonParser.parseString(post("authenticate", "application/x-www-form-urlencoded",
                "emailId=" + URLEncoder.encode(email, "UTF-8") + "&password=secret1")).getAsJsonObject();
        return answer.get("token").getAsString();
    }

    private String createUser(String email) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", "secret1");
        body.addProperty("publicName", "Tester " + email.charAt(0));
        body.addProperty("tos", true);
        return JsonParser.parseString(post("m/create-account", "application/json", body.toString()))
                .getAsJsonObject().get("token").getAsString();
    }

    private int addMemorial(String token, String last, String first) throws IOException {
        JsonObject answer = JsonParser.parseString(get("cgi-bin/api.cgi?mode=addMemorial&cemeteryId=500&lastName=" + last
                + "&firstName=" + first + "&fgmSeed=" + token)).getAsJsonObject();
        return answer.getAsJsonObject("memorial").get("memorialId").getAsInt();
    }

    private String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        return read(connection);
    }

    private String post(String path, String type, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
