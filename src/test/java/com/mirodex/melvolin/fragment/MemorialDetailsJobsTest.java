/*
 * Exercises the memorial details screen end to end under Robolectric. setUp creates two backend
 * users: a keeper who owns two memorials linked as father and son in cemetery 500, and a finder
 * who owns nothing. It then launches the app. Each test signs in as one of the two, reaches the
 * son's memorial through a name search and the first result, then checks the texts, menu items,
 * share and external intents, GPS updates, relatives and photo viewer. Backend helpers come
 * statically from MemorialSearchJobsTest, and outcomes are confirmed in the UI and, where data
 * changes, by querying the backend.
 */
package com.mirodex.melvolin.fragment;

import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.addMemorial;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.createUser;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.doSearch;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.get;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.oldApi;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.openSearch;
import static com.mirodex.melvolin.fragment.MemorialSearchJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Memorial details: a memorial opened from the search results, and what it offers. */
@RunWith(RobolectricTestRunner.class)
public class MemorialDetailsJobsTest {
    /**
     * Rebuilt for every test and stopped in tearDown.
     */
    private AppHarness app;
    /**
     * Tokens returned by createUser: keeper owns the memorials and photos, and finder sees them as
     * another user.
     */
    private String keeper;
    private String finder;
    /**
     * Memorial ids from addMemorial, used in backend calls and in asserted texts such as the
     * memorial id label.
     */
    private int father;
    private int abraham;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        // Each user gets an email and a public name; Keeper is the creator name the details and
        // viewer screens show.
        keeper = createUser("keeper@example.com", "Keeper");
        finder = createUser("finder@example.com", "Finder");
        father = addMemorial(keeper, "lastName=Lincoln&firstName=Thomas&birthYear=1778&deathYear=1851&cemeteryId=500");
        // The optional fields use + for spaces as form encoding and must appear decoded on the
        // details screen, for example "Tomb A".
        abraham = addMemorial(keeper, "lastName=Lincoln&firstName=Abraham&birthYear=1809&deathYear=1865&cemeteryId=500"
                + "&transcription=With+malice+toward+none&biography=Sixteenth+president&plot=Tomb+A");
        // Links the first memorial as the father of the second, so the relatives widget of the
        // second lists him.
        oldApi(keeper, "mode=addRelations&memorialId=" + abraham + "&fatherId=" + father);
        // Launched after the backend data exists but with no one signed in; each test signs in
        // itself.
        app.launch();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void viewAnotherUsersMemorial() {
        app.signIn("finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        List<String> texts = AppHarness.visibleTexts(details.requireView());
        // The name may be one text or split across texts, so an exact match or any text starting
        // with the first name and containing the last name passes.
        assertTrue(texts.toString(), texts.contains("Abraham Lincoln") || texts.stream().anyMatch(t -> t.startsWith("Abraham") && t.contains("Lincoln")));
        for (String shown : new String[] {"With malice toward none", "Sixteenth president", "Tomb A", "Hillside Cemetery", "Keeper",
                app.activity().getString(R.string.memorial_detail_memorial_id_label) + " " + abraham, "Thomas Lincoln 1778\u20131851"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // Compared ignoring case against the photo request string.
        assertTrue(requestButton(details).equalsIgnoreCase(app.activity().getString(R.string.memorial_detail_photo_request)));
        // menuOf inflates a new menu through the fragment, so its visibilities reflect the current
        // state: a finder gets pin but not edit or delete.
        Menu menu = menuOf(details);
        assertFalse(menu.findItem(R.id.action_edit).isVisible());
        assertFalse(menu.findItem(R.id.action_delete).isVisible());
        assertTrue(menu.findItem(R.id.action_pin).isVisible());
        // On the details screen the action bar title is the memorial's last name.
        assertEquals("Lincoln", title());
        // Back is pressed until the search dashboard is current; idle after each press lets
        // navigation settle before at is checked again.
        while (app.at() != R.id.dest_search_dashboard) {
            app.activity().getOnBackPressedDispatcher().onBackPressed();
            app.idle();
        }
        assertEquals(app.activity().getString(R.string.tab_search), title());
        int[][] tabs = {{R.id.dest_discover, R.string.tab_cemeteries}, {R.id.dest_transcriptions, R.string.tab_transcribe},
            {R.id.dest_uploads, R.string.tab_uploads}};
        // Each pair holds a destination id and the title string its tab must show after tab and
        // goTo.
        for (int[] tab : tabs) {
            app.tab(tab[0]);
            app.goTo(tab[0]);
            assertEquals(app.activity().getString(tab[1]), title());
        }
    }

    private String title() {
        // String.valueOf turns a missing title into the text "null" rather than throwing.
        return String.valueOf(app.activity().getSupportActionBar().getTitle());
    }

    @Test
    public void aMissingMemorialShowsNoResults() throws Exception {
        app.signIn("finder@example.com", "secret1");
        MemorialSearchFragment search = openSearch(app);
        search.lastNameEdit.setText("Lincoln");
        search.firstNameEdit.setText("Abraham");
        doSearch(app);
        RecyclerView list = ((MemorialSearchResultsFragment) app.current()).getMemorialsListView();
        app.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The memorial is deleted on the backend after the results are shown, so tapping the stale
        // row must show the no-results container.
        oldApi(keeper, "mode=deleteMemorial&memorialId=" + abraham);
        AppHarness.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment && app.current().getView() != null
                && app.current().requireView().findViewById(R.id.memorial_no_results_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void photoRequestButtonFollowsTheRequestState() throws Exception {
        app.signIn("finder@example.com", "secret1");
        // The keeper requests a photo; the request id lets the finder claim it below.
        int request = oldApi(keeper, "mode=addPhotoRequest&memorialId=" + abraham).get("photoRequestId").getAsInt();
        // Both sides are uppercased, so only the words are compared.
        assertEquals(app.activity().getString(R.string.memorial_detail_photo_requested).toUpperCase(), requestButton(open("Abraham")).toUpperCase());
        // Navigating up returns to the results list, so reopen can tap the row again after the
        // claim.
        app.nav().navigateUp();
        oldApi(finder, "mode=claimPhotoRequest&photoRequestId=" + request);
        app.idle();
        reopen();
        // Once the finder has claimed the request, the same button offers to fulfil it.
        assertEquals(app.activity().getString(R.string.photo_claim_fulfill_photo_request).toUpperCase(),
                requestButton((MemorialDetailsFragment) app.current()).toUpperCase());
    }

    @Test
    public void shareAMemorialWithoutPhotoSharesTheText() {
        app.signIn("finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        // Clicking through the activity shadow dispatches the item as a real menu selection.
        shadowOf(app.activity()).clickMenuItem(R.id.action_share);
        // Sharing starts a chooser whose EXTRA_INTENT is the actual share; with no photo it is
        // plain text containing GRid= and the memorial id.
        Intent chooser = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("GRid=" + abraham));
    }

    @Test
    public void shareAMemorialWithAPhotoSharesThePicture() throws Exception {
        addPhoto(keeper, abraham, "Front of the tomb");
        app.signIn("finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        // The share waits for the photo pager, so the image share is chosen instead of the text
        // one.
        app.waitFor(() -> details.requireView().findViewById(R.id.view_pager).isShown());
        shadowOf(app.activity()).clickMenuItem(R.id.action_share);
        Intent[] chooser = new Intent[1];
        // The chooser may start later, so the started-activity queue is polled with waitTimed, and
        // the one-element array carries the intent out of the lambda.
        app.waitTimed(() -> (chooser[0] = shadowOf(app.activity()).getNextStartedActivity()) != null);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The image is shared through the app's content provider authority, and the text ends with
        // the photo caption and a newline.
        assertEquals("com.mirodex.melvolin.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Front of the tomb\n"));
    }

    @Test
    public void pinAndUnpinAMemorial() {
        app.signIn("finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        shadowOf(app.activity()).clickMenuItem(R.id.action_pin);
        // Pinning hides pin and shows unpin, and unpinning shows pin again.
        app.waitFor(() -> menuOf(details).findItem(R.id.action_unpin).isVisible());
        assertFalse(menuOf(details).findItem(R.id.action_pin).isVisible());
        shadowOf(app.activity()).clickMenuItem(R.id.action_unpin);
        app.waitFor(() -> menuOf(details).findItem(R.id.action_pin).isVisible());
    }

    @Test
    public void deleteOwnMemorial() throws Exception {
        app.signIn("keeper@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        Menu menu = menuOf(details);
        // Signed in as the owner, edit and delete become visible.
        assertTrue(menu.findItem(R.id.action_edit).isVisible());
        assertTrue(menu.findItem(R.id.action_delete).isVisible());
        shadowOf(app.activity()).clickMenuItem(R.id.action_delete);
        app.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the dialog must leave the details screen and show a toast.
        confirm.findViewById(R.id.positive_button).performClick();
        app.waitFor(() -> !(app.current() instanceof MemorialDetailsFragment));
        assertTrue(ShadowToast.getLatestToast() != null);
        // Of the two Lincoln memorials only the father remains on the backend.
        assertEquals(1, get("memorial/search?lastName=Lincoln").get("total").getAsInt());
    }

    @Test
    public void fromAMemorialDialGetDirectionsCopyTheIdOpenTheCreatorAndTheCemetery() {
        app.signIn("finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        View root = details.requireView();
        // getNextStartedActivity returns and removes the oldest started intent, so each check
        // directly follows the tap that caused it.
        app.tap(root.findViewById(R.id.memorial_detail_cemetery_phone));
        assertEquals(Intent.ACTION_DIAL, shadowOf(app.activity()).getNextStartedActivity().getAction());
        app.tap(root.findViewById(R.id.memorial_detail_cemetery_web_link));
        assertEquals("https://www.example.org/hillside", shadowOf(app.activity()).getNextStartedActivity().getDataString());
        app.tap(root.findViewById(R.id.memorial_detail_cemetery_nav_button));
        // The directions intent's data holds the cemetery's latitude.
        assertTrue(shadowOf(app.activity()).getNextStartedActivity().getDataString().contains("39.82"));
        app.tap(root.findViewById(R.id.memorial_detail_copy_memorial_id));
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the id as the first item of the clipboard.
        assertEquals(String.valueOf(abraham), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.tap(root.findViewById(R.id.memorial_detail_created_by));
        app.waitFor(() -> app.at() == R.id.dest_profile);
        // Going up from the creator's profile returns to the details, whose cemetery name then
        // opens the cemetery details.
        app.nav().navigateUp();
        app.idle();
        app.tap(((MemorialDetailsFragment) app.current()).requireView().findViewById(R.id.memorial_detail_cemetery_name));
        app.waitFor(() -> app.at() == R.id.cemeteryDetailsFragment);
    }

    @Test
    public void addGpsIsRefusedOutsideTheCemeteryAndShownWhenInside() {
        app.signIn("finder@example.com", "secret1");
        // Fine location is granted before the details open, so the add-GPS flow can ask the device
        // for its position.
        shadowOf(app.activity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MemorialDetailsFragment details = open("Abraham");
        View location = details.requireView().findViewById(R.id.memorial_detail_location_container);
        // The location block stays hidden until coordinates have been added.
        assertEquals(View.GONE, location.getVisibility());

        // A position well away from the cemetery must be refused with the bad-coordinates alert,
        // which is then dismissed.
        addGpsAt(40.5, -89.0);
        String refusal = app.activity().getString(R.string.memorial_update_gps_coords_bad_coords_user_message);
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_message) != null
                && refusal.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString()));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));

        // A position near the cemetery is accepted; the block shows its latitude, and its
        // navigation button starts an intent containing it.
        addGpsAt(39.8205, -89.6561);
        app.waitFor(() -> location.getVisibility() == View.VISIBLE);
        assertTrue(AppHarness.visibleTexts(location).toString(), AppHarness.visibleTexts(location).stream().anyMatch(t -> t.contains("39.82")));
        app.tap(details.requireView().findViewById(R.id.memorial_detail_nav_button));
        assertTrue(shadowOf(app.activity()).getNextStartedActivity().getDataString().contains("39.82"));
    }

    @Test
    public void openARelativesMemorial() {
        app.signIn("finder@example.com", "secret1");
        MemorialDetailsFragment details = open("Abraham");
        ViewGroup relatives = details.requireView().findViewById(R.id.memorial_detail_relatives_widget);
        // findText returns the TextView with the relative's name, and the loop climbs through
        // parents to the first one with a click listener.
        View row = findText(relatives, "Thomas");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The wait needs a different details fragment from the first one, whose full name contains
        // the relative's first name.
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment && app.current() != details
                && ((MemorialDetailsFragment) app.current()).getView() != null
                && ((TextView) app.current().requireView().findViewById(R.id.memorial_detail_full_name)).getText().toString().contains("Thomas"));
    }

    @Test
    public void openAnotherUsersPhotoInTheViewer() throws Exception {
        addPhoto(keeper, abraham, "Front of the tomb");
        app.signIn("finder@example.com", "secret1");
        // The finder opens the keeper's photo, so the viewer shows the caption and the "added by"
        // line with Keeper.
        ImageViewerFragment viewer = openViewer(open("Abraham"));
        List<String> texts = AppHarness.visibleTexts(viewer.requireView());
        assertTrue(texts.toString(), texts.contains("Front of the tomb"));
        assertTrue(texts.toString(), texts.contains(app.activity().getString(R.string.photo_added_by, "Keeper")));
        // For another user's photo the delete item is not in the menu at all, not merely hidden.
        assertNull(menuOf(viewer).findItem(R.id.action_delete));
        app.tap(viewer.requireView().findViewById(R.id.image_viewer_photo_added_by));
        app.waitFor(() -> app.at() == R.id.dest_profile);
    }

    @Test
    public void deleteOwnPhotoFromTheViewer() throws Exception {
        addPhoto(keeper, abraham, "Front of the tomb");
        app.signIn("keeper@example.com", "secret1");
        ImageViewerFragment viewer = openViewer(open("Abraham"));
        // The owner's menu shows delete, and confirming it returns to the details screen.
        assertTrue(menuOf(viewer).findItem(R.id.action_delete).isVisible());
        shadowOf(app.activity()).clickMenuItem(R.id.action_delete);
        app.idle();
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment && app.current().getView() != null
                && app.current().requireView().findViewById(R.id.first_photo_group).getVisibility() == View.VISIBLE);
        // With no photo left, the gallery's pager and see-more button are hidden and the backend's
        // photo count is 0.
        View gallery = app.current().requireView().findViewById(R.id.embedded_gallery);
        assertFalse(gallery.findViewById(R.id.view_pager).isShown());
        assertFalse(gallery.findViewById(R.id.see_more_button).isShown());
        assertEquals(0, get("memorial/photos?memorialId=" + abraham).getAsJsonObject("result").get("count").getAsInt());
    }

    // ---- helpers ----

    /** Searches Lincoln with the given first name from the dashboard and taps the one result. */
    private MemorialDetailsFragment open(String firstName) {
        // Fills the search form from the dashboard and runs it; reopen then taps the first result.
        MemorialSearchFragment search = openSearch(app);
        search.lastNameEdit.setText("Lincoln");
        search.firstNameEdit.setText(firstName);
        doSearch(app);
        reopen();
        return (MemorialDetailsFragment) app.current();
    }

    /** Taps the first row of the results now shown and waits for the memorial to load. */
    private void reopen() {
        RecyclerView list = ((MemorialSearchResultsFragment) app.current()).getMemorialsListView();
        // layout makes the first row's view holder available, and the non-empty id text is the
        // sign that the memorial has loaded.
        app.waitFor(() -> list.getAdapter().getItemCount() > 0);
        AppHarness.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment && app.current().getView() != null
                && ((TextView) app.current().requireView().findViewById(R.id.memorial_detail_memorial_id)).getText().length() > 0);
    }

    /** Menu "add GPS", yes on the question, then the device reports the given position. */
    private void addGpsAt(double latitude, double longitude) {
        // idle lets the question dialog appear before its yes button is tapped; gpsFix then
        // reports the position to the app.
        shadowOf(app.activity()).clickMenuItem(R.id.action_add_gps);
        app.idle();
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        app.gpsFix(latitude, longitude);
    }

    /** Taps the gallery's see-more button over the memorial's photo and waits for the image viewer. */
    private ImageViewerFragment openViewer(MemorialDetailsFragment details) {
        View gallery = details.requireView().findViewById(R.id.embedded_gallery);
        // The pager must be shown before see-more is tapped, since it appears only after the photo
        // loads.
        app.waitFor(() -> gallery.findViewById(R.id.view_pager).isShown());
        app.tap(gallery.findViewById(R.id.see_more_button));
        app.waitFor(() -> app.current() instanceof ImageViewerFragment && app.current().getView() != null);
        return (ImageViewerFragment) app.current();
    }

    /** A photo of the memorial added by the given user through the backend's upload steps: issue, store, complete. */
    private void addPhoto(String token, int memorialId, String caption) throws Exception {
        // The token is URL-encoded here; the answer gives the upload url, the storage key and the
        // completion redirect.
        JsonObject issued = get("memorial/" + memorialId + "/photo-url/jpg?fgmSeed=" + URLEncoder.encode(token, "UTF-8"));
        // Stores the harness picture's bytes as a JPEG at the issued url and key.
        AppHarness.storeFile(issued.get("url").getAsString(), issued.get("key").getAsString(), "image/jpeg",
                Files.readAllBytes(app.picture().toPath()));
        String complete = issued.get("success_action_redirect").getAsString();
        // The completion path is the redirect cut from "s3/" onward; the caption is inserted into
        // the JSON unescaped, so it must contain no quotes or backslashes.
        post(complete.substring(complete.indexOf("s3/")),
                "{\"publicNote\":\"" + caption + "\",\"photoType\":\"Grave\"}");
    }

    private Menu menuOf(Fragment details) {
        // A new MenuBuilder on each call, so the items show the fragment's state at that moment.
        MenuBuilder menu = new MenuBuilder(app.activity());
        details.onCreateOptionsMenu(menu, app.activity().getMenuInflater());
        return menu;
    }

    private String requestButton(MemorialDetailsFragment details) {
        return ((TextView) details.requireView().findViewById(R.id.memorial_request_button)).getText().toString();
    }

    private static View findText(View view, String part) {
        // Depth-first in child order: returns the first TextView whose text contains part, or null
        // if none does.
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
