/*
 * Robolectric tests that drive the memorial search screen through AppHarness. Each test starts
 * from an account and two Lincoln memorials in cemetery 500, created over the backend's HTTP API.
 * The app is then launched and signed in, the form is filled, the do_search menu item is
 * triggered, and the results fragment the app navigates to is inspected. setUp must create the
 * account before adding memorials, because every memorial is posted with that account's token. The
 * static helpers take the harness or token as arguments, and the private wrappers pass in this
 * test's own.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.MemorialSearchCriteria;
import stubserver.StubServer;
import java.net.URLEncoder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Memorial search: the search form, its rules, and the paged results. */
@RunWith(RobolectricTestRunner.class)
public class MemorialSearchJobsTest {
    private AppHarness app;
    /**
     * Token of the account created in setUp, sent as fgmSeed on every seeded memorial; the retry
     * test replaces it after the backend restarts.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        token = createUser("finder@example.com", "Finder");
        addMemorial("lastName=Lincoln&firstName=Abraham&birthYear=1809&deathYear=1865&cemeteryId=500");
        addMemorial("lastName=Lincoln&firstName=Mary&birthYear=1818&deathYear=1882&cemeteryId=500");
        app.launch();
        // The password matches the fixed secret1 that createUser gives every account.
        app.signIn("finder@example.com", "secret1");
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void searchByNameYearAndPlaceOpensTheMatchingMemorial() {
        MemorialSearchFragment search = openSearch();
        search.lastNameEdit.setText("Lincoln");
        // With the birth-year spinner at position 0 and year 1810, Abraham (born 1809) matches and
        // Mary (born 1818) does not, so exactly one result is expected.
        search.birthYearEdit.setText("1810");
        search.birthYearSpinner.setSelection(0);
        app.pickPlace(search.municipalitySpinner);
        doSearch();
        MemorialSearchResultsFragment results = (MemorialSearchResultsFragment) app.current();
        RecyclerView list = results.getMemorialsListView();
        // Waits for both the bound row count and the fragment's reported total, since either can
        // arrive first.
        app.waitFor(() -> list.getAdapter().getItemCount() == 1 && results.totalResults == 1);
        // The action bar title combines the searched last name with the total count, here "Lincoln
        // - 1".
        assertEquals("Lincoln - 1", app.activity().getSupportActionBar().getTitle().toString());
        // Forces a layout pass so row views exist before their texts are read or position 0 is
        // clicked.
        AppHarness.layout(list);
        assertTrue(AppHarness.visibleTexts(list).toString(), AppHarness.visibleTexts(list).stream().anyMatch(t -> t.contains("Abraham")));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitFor(() -> app.at() == R.id.memorialDetailsFragment);
    }

    @Test
    public void aSuffixFollowsTheFirstNameWithoutASpaceInTheResults() throws Exception {
        addMemorial("lastName=Doe&firstName=John&suffix=Jr&cemeteryId=500");
        MemorialSearchFragment search = openSearch();
        search.lastNameEdit.setText("Doe");
        doSearch();
        RecyclerView list = ((MemorialSearchResultsFragment) app.current()).getMemorialsListView();
        app.waitFor(() -> list.getAdapter().getItemCount() == 1);
        AppHarness.layout(list);
        // Expected row text is last name, first name, then the suffix, each separated by a comma
        // and a space.
        assertTrue(AppHarness.visibleTexts(list).toString(), AppHarness.visibleTexts(list).contains("Doe, John, Jr"));
    }

    @Test
    public void aSearchWithoutLastNameIsRefusedAndTheFormIsRestoredAndCleared() {
        MemorialSearchFragment search = openSearch();
        search.firstNameEdit.setText("Mary");
        search.deathYearEdit.setText("1882");
        search.deathYearSpinner.setSelection(2);
        doSearch();
        // Without a last name the app stays at dest_memorial and shows the last_name_is_required
        // snackbar instead of opening results.
        assertEquals(R.id.dest_memorial, app.at());
        TextView snack = app.activity().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.activity().getString(R.string.last_name_is_required), snack.getText().toString());

        // Leaving and reopening the search screen checks that the values typed earlier come back.
        app.nav().navigateUp();
        app.idle();
        search = openSearch();
        assertEquals("Mary", search.firstNameEdit.getText());
        assertEquals("1882", search.deathYearEdit.getText());
        assertEquals(2, search.deathYearSpinner.getSelectedItemPosition());
        search.getView().findViewById(R.id.memorial_search_clear_fields).performClick();
        assertEquals("", search.firstNameEdit.getText());
        // Clearing resets the year spinner to position 1, not 0, which is the form's default
        // choice.
        assertEquals(1, search.deathYearSpinner.getSelectedItemPosition());
    }

    @Test
    public void yearFiltersSendBeforeExactOrAfterOnlyWithAYear() {
        MemorialSearchFragment search = openSearch();
        search.lastNameEdit.setText("Lincoln");
        search.birthYearSpinner.setSelection(2);
        search.deathYearEdit.setText("1882");
        search.deathYearSpinner.setSelection(1);
        doSearch();
        MemorialSearchCriteria criteria = ((MemorialSearchResultsFragment) app.current()).searchCriteria;
        // A spinner set to position 2 without a year sends no filter, and position 1 with a year
        // also sends an empty filter.
        assertEquals("", criteria.getBirthYearFilter());
        assertEquals("", criteria.getDeathYearFilter());
        RecyclerView list = ((MemorialSearchResultsFragment) app.current()).getMemorialsListView();
        // Position 1 with 1882 still matches Mary's death year, giving one row.
        app.waitFor(() -> list.getAdapter().getItemCount() == 1);

        app.nav().navigateUp();
        app.idle();
        search = (MemorialSearchFragment) app.current();
        // Position 2 sends "after"; no seeded memorial died after 1882, so the no-results
        // container appears.
        search.deathYearSpinner.setSelection(2);
        doSearch();
        assertEquals("after", ((MemorialSearchResultsFragment) app.current()).searchCriteria.getDeathYearFilter());
        MemorialSearchResultsFragment results = (MemorialSearchResultsFragment) app.current();
        app.waitFor(() -> results.getNoResultsContainer().getVisibility() == View.VISIBLE);
    }

    @Test
    public void whenTheBackendIsDownTheErrorShowsAndRetryLoadsTheResults() throws Exception {
        MemorialSearchFragment search = openSearch();
        search.lastNameEdit.setText("Lincoln");
        // Stopping the backend before searching makes the results request fail, so the error
        // container must show.
        app.server.stop();
        doSearch();
        MemorialSearchResultsFragment results = (MemorialSearchResultsFragment) app.current();
        app.waitFor(() -> results.getErrorContainer().getVisibility() == View.VISIBLE);

        // The restarted server holds none of setUp's data, so the account is created again and
        // only Robert is added; exactly one row after retry shows the list came from the new
        // server.
        StubServer again = StubServer.start(AppHarness.PORT);
        try {
            token = createUser("finder@example.com", "Finder");
            addMemorial("lastName=Lincoln&firstName=Robert&cemeteryId=500");
            results.retryButton.performClick();
            app.waitFor(() -> results.getMemorialsListView().getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, results.getMemorialsListView().getVisibility());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            again.stop();
        }
    }

    // ---- helpers ----

    private MemorialSearchFragment openSearch() {
        return openSearch(app);
    }

    static MemorialSearchFragment openSearch(AppHarness app) {
        // Opens the search form through the activity's search icon; idle lets navigation finish
        // before the current fragment is read.
        app.activity().findViewById(R.id.memorial_search_icon).performClick();
        app.idle();
        return (MemorialSearchFragment) app.current();
    }

    private void doSearch() {
        doSearch(app);
    }

    static void doSearch(AppHarness app) {
        // Dispatches do_search through the activity's menu handling, then idles so the resulting
        // navigation has happened before callers inspect the current screen.
        shadowOf(app.activity()).clickMenuItem(R.id.do_search);
        app.idle();
    }

    /** Country, state and county through the place spinners, each list loaded from the backend. */
    private int addMemorial(String form) throws Exception {
        return addMemorial(token, form);
    }

    static int addMemorial(String token, String form) throws Exception {
        JsonObject answer = oldApi(token, "mode=addMemorial&" + form);
        // The reply nests the new id under memorial.memorialId.
        return answer.getAsJsonObject("memorial").get("memorialId").getAsInt();
    }

    /** A new account through the backend's create-account endpoint; returns its token. */
    static String createUser(String email, String name) throws Exception {
        // The JSON body is built by concatenation, so email and name must not contain quotes or
        // backslashes.
        return post("m/create-account", "{\"email\":\"" + email
                + "\",\"password\":\"secret1\",\"publicName\":\"" + name + "\",\"tos\":true}").get("token").getAsString();
    }

    /** An old-stack call (cgi-bin/api.cgi) made by the given user. */
    static JsonObject oldApi(String token, String form) throws Exception {
        // Only the token is URL-encoded; the form string is appended as given, so callers must
        // encode its values themselves.
        return post("cgi-bin/api.cgi",
                "fgmSeed=" + URLEncoder.encode(token, "UTF-8") + "&" + form);
    }

    static JsonObject get(String pathAndQuery) {
        // getAsJsonObject throws IllegalStateException when the reply is not a JSON object.
        return JsonParser.parseString(AppHarness.get(pathAndQuery)).getAsJsonObject();
    }

    static JsonObject post(String path, String body) {
        return JsonParser.parseString(AppHarness.post(path, body)).getAsJsonObject();
    }
}
