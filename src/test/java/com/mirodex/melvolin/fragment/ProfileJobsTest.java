/*
 * Robolectric tests for the profile and friends screens, each run against the stub backend from a
 * freshly launched app. Each test first seeds its data straight over HTTP. It creates accounts
 * through `account`, and `old` calls the old stack with an account's token sent as `fgmSeed`. The
 * test then signs in, navigates with the bottom bar and toolbar menus, and checks both the visible
 * views and the backend's own record through `summary`. The helpers `list` and `row` force a fixed
 * layout on a RecyclerView, so that its row views exist before a test taps or reads them.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.ClearableEditText;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile and friends jobs, each from the app's start against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Created fresh for every test. It holds the launched activity and the stub server, which
     * `app.server` exposes.
     */
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        // Launching in setUp means every test starts from the app's start screen with no user
        // signed in.
        app.launch();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so one test's app and server do not leak
        // into the next.
        app.stop();
    }

    // ---- helpers ----

    private String text(int id) {
        // Casts to TextView, so it throws if the id resolves to no view or to a view of another
        // type.
        return ((TextView) app.view(id)).getText().toString();
    }

    private void tap(int id) {
        app.tap(app.view(id));
    }

    private boolean hasMenu(int id) {
        // Idling first lets any queued menu invalidation run, so the check sees the toolbar menu
        // the current screen actually built.
        app.idle();
        return ((Toolbar) app.view(R.id.tbMain)).getMenu().findItem(id) != null;
    }

    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Yields an empty string when no dialog exists or the latest one is dismissed, so a
        // `waitFor(... contains ...)` keeps polling instead of throwing. For example, a dialog
        // showing a title and a message gives "title|message".
        return d != null && d.isShowing() ? String.join("|", AppHarness.visibleTexts(d.getWindow().getDecorView())) : "";
    }

    /** Another device's account: {id, token}. */
    private String[] account(String email, String name) throws Exception {
        // The JSON is built by string concatenation, so email and name must not contain quotes.
        // Every account gets the same password, which is why `signIn` needs only the email.
        JSONObject o = new JSONObject(AppHarness.post("m/create-account",
                "{\"email\":\"" + email + "\",\"password\":\"Secret#123\",\"publicName\":\"" + name + "\",\"tos\":true}"));
        // Index 0 holds the id as a string and index 1 holds the token, the order `old`, `summary`
        // and `photoOf` read them in.
        return new String[] {String.valueOf(o.getInt("id")), o.getString("token")};
    }

    /** An old-stack call made for the account, as its own device would. */
    private String old(String[] account, String mode, String form) throws Exception {
        // Only the token is URL-encoded. The caller's form string is appended as given, so its
        // values must already be form-safe.
        return AppHarness.post("cgi-bin/api.cgi?mode=" + mode,
                "fgmSeed=" + URLEncoder.encode(account[1], "UTF-8") + "&" + form);
    }

    /** The account's summary as its own device sees it (with the parts only the owner gets). */
    private JSONObject summary(String[] account) throws Exception {
        // Passing the owner's token is what makes the backend include the owner-only fields such
        // as `isEmailPublic`, `latitude` and `approxFriends`.
        return new JSONObject(AppHarness.get("user/summary/" + account[0] + "?fgmSeed="
                + URLEncoder.encode(account[1], "UTF-8"))).getJSONObject("userSummary");
    }

    /** A photo of the memorial, uploaded as the account's device does; it fulfils the memorial's open request if any. */
    private void photoOf(String[] account, String memorialId) throws Exception {
        // Step one of three: ask for an upload target, which returns a URL, form fields with the
        // storage key, and a completion redirect.
        JSONObject data = new JSONObject(AppHarness.get("memorial/" + memorialId + "/photo-url/jpg?fgmSeed="
                + URLEncoder.encode(account[1], "UTF-8")));
        // Step two stores the harness's sample picture under that key, as the device's direct
        // upload would.
        AppHarness.storeFile(data.getString("url"), data.getJSONObject("fields").getString("key"), "image/jpeg",
                Files.readAllBytes(app.picture().toPath()));
        // Step three posts to the completion redirect. The server base URL is stripped so
        // `AppHarness.post` gets a relative path, which assumes the redirect starts with
        // `baseUrl()`.
        AppHarness.post(data.getString("success_action_redirect").substring(app.server.baseUrl().length()), "{\"fulfill\":true}");
    }

    private void signIn(String email) {
        app.signIn(email, "Secret#123");
    }

    private void openOwnProfile(String name) {
        // Selecting the tab drives the real navigation. `goTo` then waits for the destination, and
        // the name check waits until the profile data has loaded.
        BottomNavigationView bar = app.view(R.id.bottom_navigation_view);
        bar.setSelectedItemId(R.id.dest_profile);
        app.goTo(R.id.dest_profile);
        app.waitFor(() -> name.equals(text(R.id.user_profile_name)));
    }

    private RecyclerView list(int id, int rows) {
        // Waits for an exact row count rather than a minimum, so a list that first shows stale or
        // partial data is not read too early.
        app.waitFor(() -> {
            RecyclerView r = app.view(id);
            return r != null && r.isShown() && r.getAdapter().getItemCount() == rows;
        });
        RecyclerView r = app.view(id);
        // A fixed 480x800 measure and layout makes the RecyclerView bind view holders. Without it,
        // `findViewHolderForAdapterPosition` returns null and `row` throws.
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 800);
        return r;
    }

    private View row(RecyclerView r, int i) {
        // Only rows that fit within the 800-pixel layout have a holder, so positions far down a
        // long list would throw here.
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    // ---- view a profile (own and another's) ----

    @Test
    public void ownProfileShowsTheUserAndAnothersHidesPrivateParts() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        String[] bob = account("bob@example.com", "Bob Ray");
        // This makes the second account the first account's one friend, which is the source of the
        // "1 Friends" label and the single row in the friends list.
        old(ann, "friendadd", "friendContributorId=" + bob[0]);
        // Exactly one memorial, so the plural string below is checked with quantity 1.
        old(ann, "addMemorial", "lastName=Smith&firstName=John&cemeteryId=500");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        List<String> shown = AppHarness.visibleTexts(app.view(R.id.svUser));
        assertTrue(shown.toString(), shown.contains("ann@example.com"));
        // The profile shows the contributor id with a leading "#".
        assertTrue(shown.contains("#" + ann[0]));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getQuantityString(R.plurals.memorials_added, 1, 1),
                text(R.id.user_profile_memorials_added));
        assertEquals("1 Friends", text(R.id.user_profile_friends));
        assertFalse(text(R.id.user_profile_member_for_this_long).isEmpty());
        assertTrue(((View) app.view(R.id.user_profile_sign_out)).isShown());
        assertTrue(((View) app.view(R.id.user_profile_photo_claims)).isShown());
        assertTrue(hasMenu(R.id.action_edit));

        // Reaching another user's profile goes through the friends list, the only path the test
        // drives to a profile that is not the user's own.
        tap(R.id.user_profile_friends);
        app.goTo(R.id.friendListFragment);
        app.tap(row(list(R.id.friends_list, 1), 0));
        app.goTo(R.id.dest_profile);
        app.waitFor(() -> "Bob Ray".equals(text(R.id.user_profile_name)));
        // On another user's profile the email, sign-out and photo-claims views are hidden, and the
        // toolbar offers adding a friend instead of editing.
        assertFalse(((View) app.view(R.id.user_profile_email)).isShown());
        assertFalse(((View) app.view(R.id.user_profile_sign_out)).isShown());
        assertFalse(((View) app.view(R.id.user_profile_photo_claims)).isShown());
        assertTrue(hasMenu(R.id.action_add_friend));
        assertFalse(hasMenu(R.id.action_edit));
    }

    // ---- a contributor's memorials ----

    @Test
    public void addedMemorialsListFiltersByLastNameAndOpensAMemorial() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        old(ann, "addMemorial", "lastName=Smith&firstName=John&cemeteryId=500");
        old(ann, "addMemorial", "lastName=Jones&firstName=Mary&cemeteryId=500");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_memorials_added);
        app.goTo(R.id.contributorsMemorialsListFragment);
        // Both memorials are listed before filtering, which shows the filter actually narrows the
        // list.
        list(R.id.memorial_list, 2);
        ((ClearableEditText) app.view(R.id.memorial_list_search_last_name)).setText("Jones");
        RecyclerView rows = list(R.id.memorial_list, 1);
        assertTrue(AppHarness.visibleTexts(row(rows, 0)).toString().contains("Jones"));
        app.tap(row(rows, 0));
        app.goTo(R.id.memorialDetailsFragment);
    }

    // ---- edit profile ----

    @Test
    public void editProfileSavesNameBioAndEmailChoice() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        app.menu(R.id.action_edit);
        app.goTo(R.id.editUserProfileFragment);
        ((ClearableEditText) app.view(R.id.user_profile_edit_name)).setText(" ");
        app.menu(R.id.action_save);
        app.waitFor(() -> dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.user_profile_edit_validate_error_no_public_name_message)));
        // The dialog is dismissed so the later save and navigation are not blocked by it.
        ShadowDialog.getLatestDialog().dismiss();
        ((ClearableEditText) app.view(R.id.user_profile_edit_name)).setText("Ann Grey");
        ((EditText) app.view(R.id.user_profile_edit_bio)).setText("Finds graves on weekends.");
        ((CheckBox) app.view(R.id.user_profile_edit_show_to_public_check)).setChecked(true);
        app.menu(R.id.action_save);
        app.goTo(R.id.dest_profile);
        app.waitFor(() -> "Ann Grey".equals(text(R.id.user_profile_name)));
        assertEquals("Finds graves on weekends.", text(R.id.user_profile_bio));
        // Reading the backend confirms the save reached the server, not just the screen.
        JSONObject saved = summary(ann);
        assertEquals("Ann Grey", saved.getString("publicName"));
        assertEquals("Y", saved.getString("isEmailPublic"));
    }

    @Test
    public void galleryPhotoIsUploadedAfterTheEditAndShownOnTheProfile() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        app.menu(R.id.action_edit);
        app.goTo(R.id.editUserProfileFragment);
        tap(R.id.user_profile_edit_change_photo_container);
        // The harness answers the gallery pick with a file, which is kept to compare bytes later.
        File picked = app.answerGallery();
        // `waitTimed` is used because the image is decoded and set on a later pass; a
        // BitmapDrawable means the picked image has been applied.
        app.waitTimed(() -> ((ImageView) app.view(R.id.user_profile_edit_image_view)).getDrawable() instanceof BitmapDrawable);
        ((EditText) app.view(R.id.user_profile_edit_bio)).setText("With a photo.");
        app.menu(R.id.action_save);
        app.goTo(R.id.dest_profile);
        app.waitTimed(() -> ((ImageView) app.view(R.id.user_profile_image_view)).getDrawable() instanceof BitmapDrawable);
        JSONObject saved = summary(ann);
        assertEquals("With a photo.", saved.getString("bio"));
        // The summary's `fileName` is a full URL. Fetching it and comparing bytes proves the exact
        // picked file was uploaded after the save.
        HttpURLConnection photo = (HttpURLConnection) new URL(saved.getString("fileName")).openConnection();
        try (InputStream in = photo.getInputStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void homeLocationFromTheDeviceIsSavedAndRemoveClearsIt() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        app.menu(R.id.action_edit);
        app.goTo(R.id.editUserProfileFragment);
        // The permission is granted before the tap, so the code goes straight to reading the
        // location instead of asking the user.
        shadowOf(app.activity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(R.id.user_profile_edit_current_location_as_home);
        // The fake GPS fix is delivered after the tap, which is when the screen is waiting for
        // one.
        app.gpsFix(39.80, -89.65);
        // The expected label uses the same format resource, with float arguments, as the screen
        // does.
        String shown = app.activity().getString(R.string.location_display_format, 39.80f, -89.65f);
        app.waitFor(() -> shown.equals(text(R.id.user_profile_edit_user_home_location)));
        app.menu(R.id.action_save);
        app.goTo(R.id.dest_profile);
        // A tolerance of 1e-6 allows for float or double rounding between what the screen sends
        // and what the server stores.
        assertEquals(39.80, summary(ann).getDouble("latitude"), 1e-6);
        assertEquals(-89.65, summary(ann).getDouble("longitude"), 1e-6);

        app.menu(R.id.action_edit);
        app.goTo(R.id.editUserProfileFragment);
        // Reopening the edit screen shows the saved location, so the value was loaded back from
        // the profile.
        assertEquals(shown, text(R.id.user_profile_edit_user_home_location));
        tap(R.id.user_profile_edit_remove_user_home_location);
        // Removal asks for confirmation first, and only the positive button clears the label.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        assertEquals(app.activity().getString(R.string.user_profile_edit_no_user_location), text(R.id.user_profile_edit_user_home_location));
        app.menu(R.id.action_save);
        app.goTo(R.id.dest_profile);
        // A removed home location reads back as 0.0 for both latitude and longitude.
        assertEquals(0.0, summary(ann).getDouble("latitude"), 0.0);
        assertEquals(0.0, summary(ann).getDouble("longitude"), 0.0);
    }

    // ---- another list: volunteer photos come from the photos endpoint as interments ----

    @Test
    public void volunteerPhotosListShowsTheMemorialsOfFulfilledRequests() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        String[] bob = account("bob@example.com", "Bob Ray");
        // `addMemorial` returns the new memorial, whose id is needed for the photo request and the
        // uploads.
        String id = new JSONObject(old(bob, "addMemorial", "lastName=Smith&firstName=John&cemeteryId=500"))
                .getJSONObject("memorial").getString("memorialId");
        String other = new JSONObject(old(bob, "addMemorial", "lastName=Jones&firstName=Mary&cemeteryId=500"))
                .getJSONObject("memorial").getString("memorialId");
        // Only the first memorial gets an open photo request, so only its photo fulfils a request.
        old(bob, "addPhotoRequest", "memorialId=" + id);
        photoOf(ann, id);
        // A photo of the second memorial has no request to fulfil. The list showing a single row
        // below proves such photos are excluded.
        photoOf(ann, other);
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_requested_photos_taken);
        app.goTo(R.id.contributorsMemorialsListFragment);
        RecyclerView rows = list(R.id.memorial_list, 1);
        // This list hides the last-name search that the added-memorials list shows.
        assertFalse(((View) app.view(R.id.memorial_list_search_container)).isShown());
        assertTrue(AppHarness.visibleTexts(row(rows, 0)).toString().contains("Smith"));
        app.tap(row(rows, 0));
        // The wait checks both the destination and the shown text, so it passes only once the
        // tapped memorial's details have loaded.
        app.waitFor(() -> app.at() == R.id.memorialDetailsFragment
                && AppHarness.visibleTexts(app.view(R.id.nav_host_fragment)).toString().contains("Smith"));
    }

    // ---- friends list, open and remove ----

    @Test
    public void friendsListOpensAFriendAndTheOwnerRemovesOne() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        String[] bob = account("bob@example.com", "Bob Ray");
        String[] cid = account("cid@example.com", "Cid Fox");
        old(ann, "friendadd", "friendContributorId=" + bob[0]);
        // Two friends give the list two rows, and row 0 is expected to be the second account's.
        old(ann, "friendadd", "friendContributorId=" + cid[0]);
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_friends);
        app.goTo(R.id.friendListFragment);
        RecyclerView rows = list(R.id.friends_list, 2);
        // The row button with this id is what starts removing a friend.
        app.tap(row(rows, 0).findViewById(R.id.friend_undo_delete_button));
        // The confirmation names the friend being removed, formatted into the string resource.
        app.waitFor(() -> dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.remove_friend_are_you_sure, "Bob Ray")));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        // The list must shrink to one row, and the backend's `approxFriends` count must drop to 1.
        rows = list(R.id.friends_list, 1);
        assertEquals(1, summary(ann).getInt("approxFriends"));
        assertEquals("Cid Fox", ((TextView) row(rows, 0).findViewById(R.id.friend_name)).getText().toString());
        app.tap(row(rows, 0));
        app.goTo(R.id.dest_profile);
        app.waitFor(() -> "Cid Fox".equals(text(R.id.user_profile_name)));
    }

    // ---- add a friend ----

    @Test
    public void addFriendFromAnothersProfileAndItsFailureDialog() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        String[] bob = account("bob@example.com", "Bob Ray");
        String[] cid = account("cid@example.com", "Cid Fox");
        old(ann, "friendadd", "friendContributorId=" + bob[0]);
        // The third account is the second account's friend only, so it can be reached from the
        // second account's list without already being the first account's friend.
        old(bob, "friendadd", "friendContributorId=" + cid[0]);
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_friends);
        app.tap(row(list(R.id.friends_list, 1), 0));
        app.waitFor(() -> "Bob Ray".equals(text(R.id.user_profile_name)));
        tap(R.id.user_profile_friends);
        app.goTo(R.id.friendListFragment);
        RecyclerView rows = list(R.id.friends_list, 1);
        // On someone else's friends list the remove button is hidden.
        assertFalse(row(rows, 0).findViewById(R.id.friend_undo_delete_button).isShown());
        app.tap(row(rows, 0));
        app.waitFor(() -> app.at() == R.id.dest_profile && "Cid Fox".equals(text(R.id.user_profile_name)));
        app.menu(R.id.action_add_friend);
        // A successful add shows a toast, and the first account's `approxFriends` count becomes 2.
        app.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.friend_added_success_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, summary(ann).getInt("approxFriends"));
        // With the server stopped, the second add request fails, which must show the failure
        // dialog rather than a toast.
        app.server.stop();
        app.menu(R.id.action_add_friend);
        app.waitFor(() -> dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.friend_add_failure_message)));
    }

    // ---- support, FAQ, privacy, terms ----

    @Test
    public void supportMailAndTheThreeLinksStartTheirIntents() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_contact_support);
        // Support mail is sent through a chooser, so the mail intent is read from the chooser's
        // `EXTRA_INTENT`.
        Intent chooser = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The subject ends with the user's email and the body names the contributor id, so support
        // can identify the sender.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("ann@example.com"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Contributor: " + ann[0]));
        // `links` and `paths` are parallel arrays: each tapped view must start a VIEW intent for
        // the path at the same index.
        int[] links = {R.id.user_profile_help_and_legal, R.id.privacy_policy, R.id.terms_of_service};
        String[] paths = {"/list-faqs", "/cs/legal/privacystatement", "/cs/legal/termsandconditions"};
        for (int i = 0; i < links.length; i++) {
            tap(links[i]);
            Intent link = shadowOf(app.activity()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(paths[i], link.getData().getPath());
        }
    }
}
