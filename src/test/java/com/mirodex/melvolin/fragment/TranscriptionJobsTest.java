/*
 * Robolectric tests for the transcription screens. They cover browsing the photo lists and the tab
 * badge, transcribing and flagging a photo, rotating and deleting it, and resolving likely
 * duplicate memorials. setUp only creates one account over HTTP and keeps its token; each test
 * launches the app itself, so some tests can seed backend data before the first screen loads.
 * `uploadHeadstone` and `existingMemorial` put photos and memorials on the stub server the way the
 * app's own flows would, and `search` with memorialSummary checks the results. All data goes to
 * one cemetery, so uploads, searches and duplicate checks meet.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.NavigationHostActivity;
import com.mirodex.melvolin.R;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Transcription jobs from the app's start: browse, badge, transcribe (flag, rules), resolve duplicates. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionJobsTest {
    /**
     * One cemetery id, shared by uploads, searches and seeded memorials, so duplicate detection
     * and search see the same records.
     */
    private static final int CEMETERY = 500;
    private static final String EMAIL = "ann@example.com";
    /**
     * The second account in `bob` reuses this password.
     */
    private static final String PASSWORD = "secret1";

    private AppHarness app;
    /**
     * The main account's token, sent as the bearer on backend calls made on that user's behalf.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        account.addProperty("password", PASSWORD);
        account.addProperty("publicName", "Ann");
        account.addProperty("tos", true);
        // The app is not launched here, unlike tests that launch in setUp. Each test calls
        // `launch` after seeding what it needs.
        token = call("POST", "m/create-account", account.toString(), null).get("token").getAsString();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void browsesMyAndPublicPhotosAndOpensOne() throws Exception {
        long id = uploadHeadstone("east row");
        openTranscriptionsSignedIn();
        RecyclerView mine = app.view(R.id.private_untranscribed_list);
        // Waits for both lists: the user's own list to hold the upload and the public list to have
        // an adapter.
        app.waitFor(() -> mine.getAdapter().getItemCount() == 1 && ((RecyclerView) app.view(R.id.public_untranscribed_list)).getAdapter() != null);
        assertEquals(1, ((RecyclerView) app.view(R.id.public_untranscribed_list)).getAdapter().getItemCount());
        // The public list shows the cemetery's name on the uploaded photo's row.
        assertTrue(AppHarness.visibleTexts(app.view(R.id.public_untranscribed_list)).contains("Hillside Cemetery"));
        tapRow(mine, 0);
        app.waitFor(() -> app.at() == R.id.transcriptionFragment);
        // The opened screen holds the uploaded photo, matched by the transcription id returned
        // from the upload.
        assertEquals(id, ((TranscriptionFragment) app.current()).untranscribed.getTranscriptionId());
        // The caption is the public note given at upload.
        assertEquals("east row", ((android.widget.TextView) app.view(R.id.tvCaption)).getText().toString());
        // The bottom bar is hidden while a photo is open for transcription.
        assertEquals(View.GONE, app.view(R.id.bottom_navigation_view).getVisibility());
    }

    @Test
    public void aListTheServerCannotGiveShowsTheErrorWithRetry() throws Exception {
        openTranscriptionsSignedIn();
        // Leaving for another tab first means returning to Transcriptions reloads the lists, and
        // by then the server is stopped.
        app.view(R.id.dest_search_dashboard).performClick();
        app.waitFor(() -> app.at() == R.id.dest_search_dashboard);
        app.server.stop();
        app.view(R.id.dest_transcriptions).performClick();
        app.waitFor(() -> app.view(R.id.error_container) != null && app.view(R.id.error_container).getVisibility() == View.VISIBLE);
        assertTrue(app.view(R.id.error_retry).isShown());
        // On failure the error view with retry replaces the list.
        assertEquals(View.GONE, app.view(R.id.private_untranscribed_list).getVisibility());
    }

    @Test
    public void theBadgeShowsPendingPhotosAndHidesOnTheList() throws Exception {
        uploadHeadstone("");
        NavigationHostActivity first = app.launch();
        // Signing in from the start screen's button rather than the Transcriptions tab, so the
        // test can later check the badge before that tab is opened.
        first.findViewById(R.id.btSignin).performClick();
        app.waitFor(() -> app.at() == R.id.signInFragment);
        signIn();
        ViewGroup item = first.findViewById(R.id.dest_transcriptions);
        // The tab's child count without a badge, so a badge is detected as exactly one extra child
        // view.
        int plain = item.getChildCount();
        // Counts are asked for when the app starts with a signed-in user.
        app.launch();
        ViewGroup tab = app.activity().findViewById(R.id.dest_transcriptions);
        // After the relaunch the pending photo adds a badge view to the tab.
        app.waitFor(() -> tab.getChildCount() == plain + 1);
        tab.performClick();
        app.waitFor(() -> app.at() == R.id.dest_transcriptions);
        // Opening the list removes the badge, bringing the count back to the plain number.
        assertEquals(plain, tab.getChildCount());
    }

    @Test
    public void transcribingCreatesTheMemorialWithThePhoto() throws Exception {
        uploadHeadstone("");
        openFirstPhoto();
        type(R.id.add_memorial_first_name, "Ruth");
        type(R.id.add_memorial_last_name, "Hale");
        ((TranscriptionFragment) app.current()).getInscriptionEditText().setText("At rest");
        app.menu(R.id.action_transcribe);
        app.waitFor(() -> app.at() == R.id.dest_transcriptions);
        assertEquals(app.activity().getString(R.string.transcription_done), ShadowToast.getTextOfLatestToast());
        JsonObject found = search("Hale");
        // Exactly one matching memorial, with a non-empty `fileName`, shows the transcription
        // created the memorial and attached the photo.
        assertEquals(1, found.get("total").getAsInt());
        JsonObject memorial = found.getAsJsonArray("memorials").get(0).getAsJsonObject();
        assertFalse(memorial.get("fileName").getAsString().isEmpty());
        // The inscription text is checked in the old-stack memorial summary of the new memorial.
        assertTrue(AppHarness.get("cgi-bin/api.cgi?mode=memorialSummary&memorialId=" + memorial.get("memorialId").getAsInt()).contains("At rest"));
        // With its only photo transcribed, the user's list shows its empty state.
        app.waitFor(() -> app.view(R.id.private_no_results).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPersonTakenBackToCorrectKeepsTheBirthPlace() throws Exception {
        uploadHeadstone("");
        openFirstPhoto();
        TranscriptionFragment screen = (TranscriptionFragment) app.current();
        type(R.id.add_memorial_last_name, "Hale");
        // The harness picks a birth place on the screen's location widget.
        app.pickPlace(screen.birthLocation);
        // Adding another person moves the pager to page 1, where the pending people are listed.
        app.menu(R.id.action_add_another);
        app.waitFor(() -> screen.pager.getCurrentItem() == 1);
        tapRow(screen.pendingRecyclerView, 0);
        // Tapping the pending row takes the person back to page 0 for correction.
        app.waitFor(() -> screen.pager.getCurrentItem() == 0);
        app.idle();
        assertEquals("Hale", screen.lastName.getMEditField().getText().toString());
        // The restored person keeps the location id and county that `pickPlace` chose, not just
        // the typed name.
        assertEquals("county_100", screen.birthLocation.getLocationId());
        assertTrue(screen.birthLocation.countySpinner.getSelectedItem().toString().contains("Sangamon"));
    }

    @Test
    public void transcribeRefusesAnEmptyRequestAndAPersonWithoutLastName() throws Exception {
        uploadHeadstone("");
        openFirstPhoto();
        app.menu(R.id.action_transcribe);
        // With no person entered, transcribe shows the no-people message.
        app.waitFor(() -> screenTexts().contains(app.activity().getString(R.string.transcription_no_people)));
        type(R.id.add_memorial_first_name, "Ruth");
        app.menu(R.id.action_transcribe);
        // A person with a first name but no last name is refused with the last-name error.
        app.waitFor(() -> screenTexts().contains(app.activity().getString(R.string.add_edit_memorial_error_last_name_required)));
        assertEquals(R.id.transcriptionFragment, app.at());
        // Neither refused attempt created a memorial, and the screen stays on the photo.
        assertEquals(0, search("Hale").get("total").getAsInt());
    }

    @Test
    public void flaggingSendsTheChosenReasonAndTheListDropsThePhoto() throws Exception {
        long id = uploadHeadstone("");
        openFirstPhoto();
        app.menu(R.id.action_flag);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // All five flag reasons must be offered on the sheet.
        for (int reason : new int[] {R.id.flag_unreadable, R.id.flag_not_headstone, R.id.flag_duplicate, R.id.flag_other, R.id.flag_other_language}) {
            assertEquals(View.VISIBLE, sheet.findViewById(reason).getVisibility());
        }
        sheet.findViewById(R.id.flag_not_headstone).performClick();
        app.waitFor(() -> app.at() == R.id.dest_transcriptions);
        assertEquals(app.activity().getString(R.string.transcription_flagged), ShadowToast.getTextOfLatestToast());
        // The stub server records the chosen reason, so this checks the exact value sent.
        assertEquals("NotHeadstone", app.server.flagTypeOf(id));
        app.waitFor(() -> app.view(R.id.private_no_results).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFlagOrDeleteTheServerRefusesKeepsThePhotoOpen() throws Exception {
        long id = uploadHeadstone("");
        openFirstPhoto();
        // The photo is gone from the server while it is open here.
        call("DELETE", "transcriptions/" + id, null, token);
        app.menu(R.id.action_flag);
        ShadowDialog.getLatestDialog().findViewById(R.id.flag_unreadable).performClick();
        app.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(R.id.transcriptionFragment, app.at());
        // Clearing the toast record lets the next wait see only the toast from the delete attempt.
        ShadowToast.reset();
        app.menu(R.id.action_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Any toast other than the success message passes. The screen must stay open.
        assertNotEquals(app.activity().getString(R.string.action_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.transcriptionFragment, app.at());
    }

    @Test
    public void theOwnerRotatesThenDeletesThePhoto() throws Exception {
        uploadHeadstone("");
        openFirstPhoto();
        String url = ((TranscriptionFragment) app.current()).untranscribed.getImages().get(0).getUrl();
        // The uploaded PNG is 40 wide and 60 tall, so a right rotation should make the stored
        // image 60 wide.
        assertEquals(40, ImageIO.read(new URL(url)).getWidth());
        app.view(R.id.btRotateRight).performClick();
        // Waiting for the progress dialog to close means the rotation request has finished before
        // the image is read again.
        app.waitFor(() -> !((TranscriptionFragment) app.current()).getProgressDialog().isShowing());
        assertEquals(60, ImageIO.read(new URL(url)).getWidth());
        app.menu(R.id.action_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor(() -> app.at() == R.id.dest_transcriptions);
        assertEquals(app.activity().getString(R.string.action_delete_success), ShadowToast.getTextOfLatestToast());
        // After the delete the owner's pending count on the server is zero.
        assertEquals(0, call("GET", "transcriptions/counts", null, token).get("private").getAsInt());
    }

    @Test
    public void aLikelyDuplicateIsResolvedByCreatingANewMemorial() throws Exception {
        transcribeAPersonMatching(bob());
        // The duplicate screen names the person being transcribed and lists the one matching
        // memorial.
        assertEquals("Ruth Hale", ((android.widget.TextView) app.view(R.id.tvName)).getText().toString());
        assertEquals(1, ((RecyclerView) app.view(R.id.rvDuplicates)).getAdapter().getItemCount());
        app.view(R.id.btCreateNew).performClick();
        app.waitFor(() -> app.at() == R.id.dest_transcriptions);
        assertEquals(app.activity().getString(R.string.transcription_done), ShadowToast.getTextOfLatestToast());
        // Creating a new memorial despite the match leaves two memorials with that last name.
        assertEquals(2, search("Hale").get("total").getAsInt());
    }

    @Test
    public void aLikelyDuplicateCanTakeThePhotoInstead() throws Exception {
        transcribeAPersonMatching(bob());
        RecyclerView list = app.view(R.id.rvDuplicates);
        tapRow(list, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The match was made by another contributor, so the option to update it is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.duplicate_update_existing).getVisibility());
        sheet.findViewById(R.id.duplicate_add_to_this).performClick();
        app.waitFor(() -> app.at() == R.id.dest_transcriptions);
        JsonObject found = search("Hale");
        // Adding the photo to the existing memorial creates no new memorial and gives that
        // memorial a file.
        assertEquals(1, found.get("total").getAsInt());
        assertFalse(found.getAsJsonArray("memorials").get(0).getAsJsonObject().get("fileName").getAsString().isEmpty());
    }

    @Test
    public void aLikelyDuplicateOfOnesOwnIsUpdatedAndTakesThePhoto() throws Exception {
        // The matching memorial is the user's own this time.
        transcribeAPersonMatching(token);
        tapRow(app.view(R.id.rvDuplicates), 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For one's own memorial the sheet offers updating it instead of suggesting a correction.
        assertEquals(View.GONE, sheet.findViewById(R.id.duplicate_suggest_correction).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.duplicate_update_existing).getVisibility());
        sheet.findViewById(R.id.duplicate_update_existing).performClick();
        app.waitFor(() -> app.at() == R.id.addEditMemorialFragment && app.current().getView() != null);
        // The edit screen opened from a duplicate shows the photo being transcribed.
        assertEquals(View.VISIBLE, app.view(R.id.image_viewer_pager).getVisibility());
        ((EditText) app.view(R.id.add_memorial_bio)).setText("Weaver");
        app.menu(R.id.action_save);
        app.waitFor(() -> app.at() == R.id.dest_transcriptions);
        JsonObject found = search("Hale");
        assertEquals(1, found.get("total").getAsInt());
        JsonObject memorial = found.getAsJsonArray("memorials").get(0).getAsJsonObject();
        assertFalse(memorial.get("fileName").getAsString().isEmpty());
        // The bio typed on the edit screen was saved to the existing memorial, and that memorial
        // also took the photo.
        assertTrue(AppHarness.get("cgi-bin/api.cgi?mode=memorialSummary&memorialId=" + memorial.get("memorialId").getAsInt()).contains("Weaver"));
    }

    @Test
    public void afterAnUpdateTheNextRecordStillWaitsForItsOwnChoice() throws Exception {
        existingMemorial("Ada", "Quill", token);
        // Two people are transcribed, each matching an existing memorial of the user's own: the
        // first person and then Ruth Hale.
        transcribeAPersonMatching(token, "Ada", "Quill");
        tapRow(app.view(R.id.rvDuplicates), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.duplicate_update_existing).performClick();
        app.waitFor(() -> app.at() == R.id.addEditMemorialFragment && app.current().getView() != null);
        app.menu(R.id.action_save);
        // After saving the first update, the app returns to the duplicate screen for the next
        // person instead of finishing.
        app.waitFor(() -> app.at() == R.id.transcriptionDuplicateDisplayFragment && app.current().getView() != null);
        assertEquals("Ruth Hale", ((android.widget.TextView) app.view(R.id.tvName)).getText().toString());
        tapRow(app.view(R.id.rvDuplicates), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.duplicate_display).performClick();
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment);
        app.nav().navigateUp();
        app.waitFor(() -> app.current() != null && app.current().getView() != null);
        app.idle();
        // Viewing a candidate's details and navigating up comes back to the same pending
        // duplicate, not past it.
        assertEquals(R.id.transcriptionDuplicateDisplayFragment, app.at());
        assertEquals("Ruth Hale", ((android.widget.TextView) app.view(R.id.tvName)).getText().toString());
    }

    // ---- the app ----

    private java.util.List<String> screenTexts() {
        // Gathers every visible text on the activity's window, dialogs excluded.
        return AppHarness.visibleTexts(app.activity().getWindow().getDecorView());
    }

    private void signIn() {
        ((EditText) app.view(R.id.sign_in_email)).setText(EMAIL);
        ((EditText) app.view(R.id.sign_in_password)).setText(PASSWORD);
        app.view(R.id.sign_in_button).performClick();
        // Waits only until the sign-in screen is left; callers then wait for their own
        // destination.
        app.waitFor(() -> app.at() != R.id.signInFragment);
    }

    /** The bottom bar's Transcribe tab asks for sign-in first, then shows the list. */
    private void openTranscriptionsSignedIn() {
        app.launch();
        app.view(R.id.dest_transcriptions).performClick();
        app.waitFor(() -> app.at() == R.id.signInFragment);
        signIn();
        app.waitFor(() -> app.at() == R.id.dest_transcriptions);
    }

    /**
     * Transcribes Ruth Hale, after firstPerson's first and last name when given, beside a memorial of that name made by the
     * contributor whose token is maker; ends on the duplicate screen.
     */
    private void transcribeAPersonMatching(String maker, String... firstPerson) throws IOException {
        existingMemorial("Ruth", "Hale", maker);
        uploadHeadstone("");
        openFirstPhoto();
        // Extra names are used only when exactly two are given. Any other count is ignored and
        // only Ruth Hale is transcribed.
        if (firstPerson.length == 2) {
            type(R.id.add_memorial_first_name, firstPerson[0]);
            type(R.id.add_memorial_last_name, firstPerson[1]);
            app.menu(R.id.action_add_another);
            ((TranscriptionFragment) app.current()).pager.setCurrentItem(0, false);
            app.idle();
        }
        type(R.id.add_memorial_first_name, "Ruth");
        type(R.id.add_memorial_last_name, "Hale");
        app.menu(R.id.action_transcribe);
        // The match against the seeded memorial makes the app stop on the duplicate screen instead
        // of finishing.
        app.waitFor(() -> app.at() == R.id.transcriptionDuplicateDisplayFragment);
    }

    private void openFirstPhoto() {
        openTranscriptionsSignedIn();
        RecyclerView mine = app.view(R.id.private_untranscribed_list);
        app.waitFor(() -> mine.getAdapter().getItemCount() > 0);
        tapRow(mine, 0);
        // Waits until the fragment is resumed and the form is inflated, so the `type` and `menu`
        // calls that follow find their views.
        app.waitFor(() -> app.at() == R.id.transcriptionFragment && ((TranscriptionFragment) app.current()).isResumed());
        app.waitFor(() -> app.view(R.id.add_memorial_last_name) != null);
    }

    private void tapRow(RecyclerView list, int position) {
        // Waits until the row is bound, since the list may not be laid out yet when the adapter
        // has data.
        app.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void type(int id, String text) {
        ((com.mirodex.melvolin.view.ClearableEditText) app.view(id)).setText(text);
    }

    // ---- the backend, over plain HTTP ----

    /** Puts an untranscribed headstone photo on the server as the upload flow does; returns its transcription id. */
    private long uploadHeadstone(String note) throws IOException {
        // Follows the upload flow: get an upload target for the cemetery, store the image under
        // its key, then post the completion.
        JsonObject data = call("GET", "transcribe/" + CEMETERY + "/photo-url/png?target=transcribe", null, token);
        String key = data.getAsJsonObject("fields").get("key").getAsString();
        // A blank 40x60 image, whose width is what the rotation test checks.
        BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        AppHarness.storeFile(data.get("url").getAsString(), key, "image/png", png.toByteArray());
        JsonObject done = new JsonObject();
        done.addProperty("photo", key);
        done.addProperty("publicNote", note);
        String completion = data.get("success_action_redirect").getAsString();
        // The completion URL is absolute; stripping the base URL gives the relative path `call`
        // expects.
        return call("POST", completion.substring(app.server.baseUrl().length()), done.toString(), token).get("transcriptionId").getAsLong();
    }

    /** Another contributor's account; returns its token. */
    private String bob() throws IOException {
        JsonObject other = new JsonObject();
        other.addProperty("email", "bob@example.com");
        other.addProperty("password", PASSWORD);
        other.addProperty("publicName", "Bob");
        other.addProperty("tos", true);
        // Another contributor, so memorials it makes are not the user's own.
        return call("POST", "m/create-account", other.toString(), null).get("token").getAsString();
    }

    /** A memorial already in the cemetery, made by the transcription of the contributor whose token is maker. */
    private void existingMemorial(String first, String last, String maker) throws IOException {
        JsonObject person = new JsonObject();
        person.addProperty("firstName", first);
        person.addProperty("lastName", last);
        JsonArray people = new JsonArray();
        people.add(person);
        JsonObject request = new JsonObject();
        request.addProperty("cemeteryId", String.valueOf(CEMETERY));
        request.add("memorials", people);
        // Duplicate checking is turned off so the seeded memorial is created even when one of that
        // name already exists.
        request.addProperty("checkDuplicates", false);
        // Fails the test at once if seeding did not succeed.
        assertEquals(200, call("POST", "transcribe/transcribe-photos", request.toString(), maker).get("status").getAsInt());
    }

    private JsonObject search(String lastName) throws IOException {
        // The last name is not URL-encoded, so callers pass plain single words.
        return call("GET", "memorial/search?lastname=" + lastName + "&cemeteryid=" + CEMETERY, null, token);
    }

    private JsonObject call(String method, String path, String json, String bearer) throws IOException {
        String text = AppHarness.http(method, path, json, bearer);
        // Anything that does not start with "{" becomes an empty object. `get` on its fields then
        // returns null and callers fail on dereference.
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }
}
