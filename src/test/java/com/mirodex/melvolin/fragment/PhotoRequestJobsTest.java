/*
 * Robolectric tests of the photo-request flows: requesting, claiming, deleting, fulfilling,
 * unclaiming, problem reports, the profile and dashboard lists, and the nearby-requests count.
 * setUp creates two accounts straight through the backend: Owner, kept as otherToken, and Me, kept
 * as myToken and myId. Each test seeds memorials, requests, claims or problems by posting forms to
 * cgi-bin/api.cgi under the right token. It then signs in as Me, reaches the screen through the
 * UI, acts on it, and checks both what the screen shows and what the backend stored. Reply values
 * are pulled out by a regex in field rather than by parsing JSON.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo request jobs: request, claim/delete, fulfil/unclaim, problems, lists, claims, nearby. */
@RunWith(RobolectricTestRunner.class)
public class PhotoRequestJobsTest {
    private AppHarness app;
    /**
     * Owner's token; it adds every memorial, plus the requests or claims that belong to someone
     * other than the signed-in user.
     */
    private String otherToken;
    private String myToken;
    /**
     * Compared against contributorId and claimedByContributorId in stored request replies to prove
     * who made or claimed a request.
     */
    private int myId;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        otherToken = field(AppHarness.post("m/create-account",
                "{\"email\":\"owner@example.com\",\"password\":\"secret1\",\"publicName\":\"Owner\",\"tos\":true}"), "token");
        String me = AppHarness.post("m/create-account",
                "{\"email\":\"me@example.com\",\"password\":\"secret1\",\"publicName\":\"Me\",\"tos\":true}");
        myToken = field(me, "token");
        // field accepts both quoted and bare values, so the numeric id parses whether the reply
        // quotes it or not.
        myId = Integer.parseInt(field(me, "id"));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ---- jobs ----

    @Test
    public void requestsAPhotoFromAMemorial() throws Exception {
        String id = addMemorial("Ashby");
        signInAndOpen("Ashby", R.string.memorial_detail_photo_request);
        ((EditText) openRequest(AddPhotoRequestFragment.class).findViewById(R.id.photo_request_notes)).setText("Whole stone please");
        menu(R.id.action_create);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment
                && shows(R.string.memorial_detail_photo_requested));
        // The stored request must carry the typed notes and myId as contributor, showing it was
        // saved under the signed-in user.
        String held = oldApi("mode=photoRequest&memorialId=" + id);
        assertTrue(held, held.contains("Whole stone please") && held.contains("\"contributorId\":" + myId));
    }

    @Test
    public void claimsAnotherUsersRequest() throws Exception {
        String id = addMemorial("Brent");
        // The notes are form-encoded, so "north+side" is expected back on screen as "north side".
        form("mode=addPhotoRequest&memorialId=" + id + "&notes=north+side&fgmSeed=" + otherToken);
        signInAndOpen("Brent", R.string.memorial_detail_photo_requested);
        View root = openRequest(ClaimPhotoRequestFragment.class);
        assertEquals("Owner", text(root, R.id.photo_requested_by));
        assertEquals("north side", text(root, R.id.photo_request_notes));
        // The delete button is hidden because the request belongs to Owner, not the signed-in
        // user.
        assertFalse(root.findViewById(R.id.photo_request_delete_button).isShown());
        app.tap(root.findViewById(R.id.photo_request_claim_button));
        // First the success toast, then the return to the memorial whose button now offers to
        // fulfil the claimed request.
        app.waitFor(() -> app.activity().getString(R.string.photo_request_claim_success).equals(ShadowToast.getTextOfLatestToast()));
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment
                && shows(R.string.photo_claim_fulfill_photo_request));
        assertTrue(oldApi("mode=photoRequest&memorialId=" + id).contains("\"claimedByContributorId\":" + myId));
    }

    @Test
    public void aClaimRefusedByTheServerShowsTheFailureDialog() throws Exception {
        String id = addMemorial("Bligh");
        String request = addRequest(id, otherToken);
        signInAndOpen("Bligh", R.string.memorial_detail_photo_requested);
        openRequest(ClaimPhotoRequestFragment.class);
        String third = field(AppHarness.post("m/create-account",
                "{\"email\":\"third@example.com\",\"password\":\"secret1\",\"publicName\":\"Third\",\"tos\":true}"), "token");
        // A third account claims the request on the backend after the claim screen has opened, so
        // the app's own claim is refused: the failure dialog shows, the screen stays, and myId is
        // never recorded.
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + third);
        app.tap(app.current().requireView().findViewById(R.id.photo_request_claim_button));
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHarness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(app.activity().getString(R.string.failure_to_claim_photo_request)));
        assertTrue(app.current() instanceof ClaimPhotoRequestFragment);
        assertFalse(oldApi("mode=photoRequest&memorialId=" + id).contains("\"claimedByContributorId\":" + myId));
    }

    @Test
    public void deletesOwnRequestAfterConfirming() throws Exception {
        String id = addMemorial("Crane");
        form("mode=addPhotoRequest&memorialId=" + id + "&notes=mine&fgmSeed=" + myToken);
        signInAndOpen("Crane", R.string.memorial_detail_photo_requested);
        View root = openRequest(ClaimPhotoRequestFragment.class);
        // For the user's own request, the label reads as requested by you and the claim button is
        // hidden.
        assertEquals(app.activity().getString(R.string.photo_requested_by_you), text(root, R.id.photo_requested_by_label));
        assertFalse(root.findViewById(R.id.photo_request_claim_button).isShown());
        app.tap(root.findViewById(R.id.photo_request_delete_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Deletion only happens after the confirmation dialog's positive button; afterwards the
        // memorial's reply holds no photoRequestId.
        app.tap(dialog.findViewById(R.id.positive_button));
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment
                && shows(R.string.memorial_detail_photo_request));
        assertFalse(oldApi("mode=photoRequest&memorialId=" + id).contains("photoRequestId"));
    }

    @Test
    public void unclaimsOwnClaim() throws Exception {
        String id = addMemorial("Dale");
        String request = addRequest(id, otherToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + myToken);
        signInAndOpen("Dale", R.string.photo_claim_fulfill_photo_request);
        View root = openRequest(FulfillClaimedPhotoRequestFragment.class);
        assertTrue(root.findViewById(R.id.photo_request_fulfill_button).isShown());
        app.tap(root.findViewById(R.id.photo_request_fulfill_button));
        // Fulfilling starts an ACTION_PICK activity for result; the test leaves it unanswered and
        // goes on to unclaim.
        assertEquals(android.content.Intent.ACTION_PICK, org.robolectric.Shadows.shadowOf(app.activity())
                .peekNextStartedActivityForResult().intent.getAction());
        app.tap(root.findViewById(R.id.photo_request_unclaim_button));
        app.waitFor(() -> app.activity().getString(R.string.photo_request_claimed_unclaim_success).equals(ShadowToast.getTextOfLatestToast()));
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment
                && shows(R.string.memorial_detail_photo_requested));
        // After unclaiming, the backend reports claimedByContributorId as 0.
        assertTrue(oldApi("mode=photoRequest&memorialId=" + id).contains("\"claimedByContributorId\":0"));
    }

    @Test
    public void aCancelledGalleryPickLeavesTheFulfilScreenAsItWas() throws Exception {
        String id = addMemorial("Eaton");
        form("mode=claimPhotoRequest&photoRequestId=" + addRequest(id, otherToken) + "&fgmSeed=" + myToken);
        signInAndOpen("Eaton", R.string.photo_claim_fulfill_photo_request);
        app.tap(openRequest(FulfillClaimedPhotoRequestFragment.class).findViewById(R.id.photo_request_fulfill_button));
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(app.activity());
        // Hands the pick intent back as RESULT_CANCELED with null data; the fulfil screen must
        // stay current.
        shadow.receiveResult(shadow.peekNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        app.idle();
        assertTrue(app.current() instanceof FulfillClaimedPhotoRequestFragment);
    }

    @Test
    public void aRequestClaimedByAnotherShowsTheClaimerWhoLinksToTheirProfile() throws Exception {
        String id = addMemorial("Ely");
        String request = addRequest(id, myToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + otherToken);
        signInAndOpen("Ely", R.string.memorial_detail_photo_request_claimed);
        View root = openRequest(FulfillClaimedPhotoRequestFragment.class);
        // Both action buttons are hidden because the claim belongs to Owner, while the requester,
        // the signed-in user, is shown by the "you" keyword.
        assertFalse(root.findViewById(R.id.photo_request_fulfill_button).isShown());
        assertFalse(root.findViewById(R.id.photo_request_unclaim_button).isShown());
        assertEquals(app.activity().getString(R.string.photo_request_you_keyword), text(root, R.id.photo_requested_by));
        assertTrue(text(root, R.id.photo_request_claimed_by).contains("Owner"));
        app.tap(root.findViewById(R.id.photo_request_claimed_by));
        // Either the profile destination id or a UserProfileFragment instance counts as having
        // opened the claimer's profile.
        app.waitFor(() -> app.at() == R.id.dest_profile || app.current() instanceof UserProfileFragment);
    }

    @Test
    public void showsTheProblemsReportedOnARequest() throws Exception {
        String id = addMemorial("Fenn");
        String request = addRequest(id, myToken);
        // removeRequest=N reports the problem while keeping the request open.
        form("mode=addPhotoRequestProblem&memorialId=" + id + "&photoRequestId=" + request
                + "&problem=Stone+is+gone&removeRequest=N&fgmSeed=" + otherToken);
        signInAndOpen("Fenn", R.string.memorial_detail_photo_requested);
        TextView count = openRequest(ClaimPhotoRequestFragment.class).findViewById(R.id.photo_request_reported_problem_count);
        assertTrue(count.isShown());
        app.tap(count);
        app.waitFor(() -> app.current() instanceof PhotoRequestProblemsFragment && app.current().getView() != null
                && AppHarness.visibleTexts(app.current().requireView()).stream().anyMatch(t -> t.contains("Stone is gone")));
        // Also expects a date shown as a three-letter month, a one- or two-digit day, a comma and
        // a four-digit year.
        assertTrue(AppHarness.visibleTexts(app.current().requireView()).stream().anyMatch(t -> t.matches("[A-Z][a-z]{2} \\d{1,2}, \\d{4}")));
    }

    @Test
    public void reportsAProblemOnAClaimedRequest() throws Exception {
        String id = addMemorial("Gale");
        String request = addRequest(id, otherToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + myToken);
        openReportProblem("Gale");
        ((EditText) app.current().requireView().findViewById(R.id.report_problem_description)).setText("Cannot find the grave");
        menu(R.id.action_report);
        app.waitFor(() -> app.activity().getString(R.string.report_problem_status_message_success).equals(ShadowToast.getTextOfLatestToast()));
        app.waitFor(() -> !(app.current() instanceof AddPhotoRequestProblemFragment));
        // Reads the backend's problem list for this request directly to confirm the report was
        // stored.
        assertTrue(AppHarness.get("cgi-bin/api.cgi?mode=photoRequestProblems&photoRequestId=" + request).contains("Cannot find the grave"));
    }

    @Test
    public void aRefusedProblemReportShowsTheFailureDialogAndStays() throws Exception {
        String id = addMemorial("Hale");
        String request = addRequest(id, otherToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + myToken);
        openReportProblem("Hale");
        // Reporting with an empty description is refused: the dialog text starts with the failure
        // message, the screen stays, and no problem is stored.
        menu(R.id.action_report);
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHarness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                        .anyMatch(t -> t.startsWith(app.activity().getString(R.string.report_problem_status_message_failure))));
        assertTrue(app.current() instanceof AddPhotoRequestProblemFragment);
        assertFalse(AppHarness.get("cgi-bin/api.cgi?mode=photoRequestProblems&photoRequestId=" + request).contains("photoRequestProblemId"));
    }

    @Test
    public void listsMyPhotoRequestsFromMyProfileAndARowOpensTheMemorial() throws Exception {
        addRequest(addMemorial("Ives"), myToken);
        signIn();
        ((BottomNavigationView) app.activity().findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.dest_profile);
        app.waitFor(() -> app.current() instanceof UserProfileFragment && app.current().getView() != null
                && "1 Photo Request".equalsIgnoreCase(text(app.current().requireView(), R.id.user_profile_photo_requests)));
        app.tap(app.current().requireView().findViewById(R.id.user_profile_photo_requests));
        openFirstRow("Ives");
    }

    @Test
    public void listsMyPhotoClaimsFromTheDashboardAndARowOpensTheMemorial() throws Exception {
        String request = addRequest(addMemorial("Jarvis"), otherToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + myToken);
        signIn();
        app.tap(app.activity().findViewById(R.id.btMyPhotoClaims));
        openFirstRow("Jarvis");
    }

    @Test
    public void theDashboardAsksForLocationThenCountsNearbyRequestsAndOpensDiscovery() throws Exception {
        addRequest(addMemorial("Kent"), otherToken);
        addRequest(addMemorial("Lowe"), otherToken);
        // Kent and Lowe go to the default cemetery 500 and Moss to cemetery 503; the expected text
        // counts 2 requests in 1 cemetery, so 503 is not counted as nearby.
        addRequest(addMemorial("Moss", 503), otherToken);
        atSpringfield();
        signIn();
        // Right after sign-in the dashboard's own dialog asks to use location, before any system
        // permission request.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && AppHarness.visibleTexts(ask.getWindow().getDecorView())
                .contains(app.activity().getString(R.string.nearby_photo_requests_message)));
        app.tap(ask.findViewById(R.id.positive_button));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                Shadows.shadowOf(app.activity()).getLastRequestedPermission().requestedPermissions[0]);
        // Granting the permission and then pausing and resuming makes the dashboard check it again
        // and load the nearby count.
        Shadows.shadowOf(app.activity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.pauseAndResume();
        TextView nearby = app.activity().findViewById(R.id.tvNearby);
        app.waitFor(() -> nearby.isShown());
        assertEquals("2 photo requests in 1 nearby cemetery", nearby.getText().toString());
        app.tap(app.activity().findViewById(R.id.nearby_wrapper));
        app.waitFor(() -> app.at() == R.id.dest_discover);
    }

    @Test
    public void aDeniedPermissionIsNotAskedForAgainAndTheRowStaysHidden() throws Exception {
        addRequest(addMemorial("Nash"), otherToken);
        atSpringfield();
        signIn();
        Dialog ask = ShadowDialog.getLatestDialog();
        app.tap(ask.findViewById(R.id.positive_button));
        // With the permission never granted and the rationale flag set, resuming must not ask
        // again.
        Shadows.shadowOf(app.activity().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        app.pauseAndResume();
        // Gives background work time to post results before idling.
        Thread.sleep(500);
        app.idle();
        // The latest dialog is still the first, now closed one, so no new prompt appeared, and the
        // nearby row stays hidden.
        assertTrue(ShadowDialog.getLatestDialog() == ask && !ask.isShowing());
        assertFalse(app.activity().findViewById(R.id.nearby_wrapper).isShown());
    }

    @Test
    public void withoutACachedPositionTheDashboardWaitsForAFreshFix() throws Exception {
        addRequest(addMemorial("Oakes"), otherToken);
        // The permission is granted but no last known position is set, so the nearby row stays
        // hidden until gpsFix delivers a position.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        TextView nearby = app.activity().findViewById(R.id.tvNearby);
        assertFalse(nearby.isShown());
        app.gpsFix(39.80, -89.65);
        app.waitFor(() -> nearby.isShown());
        // One request in one cemetery uses the singular wording.
        assertEquals("1 photo request in 1 nearby cemetery", nearby.getText().toString());
    }

    // ---- the app's steps ----

    private void signIn() throws Exception {
        app.launch();
        app.signIn("me@example.com", "secret1");
    }

    /** Signs in, searches the memorial by last name, opens it and waits for its request button to read the state. */
    private void signInAndOpen(String lastName, int requestState) throws Exception {
        signIn();
        app.tap(app.activity().findViewById(R.id.memorial_search_icon));
        ((com.mirodex.melvolin.view.ClearableEditText) app.current().requireView().findViewById(R.id.memorial_search_last_name)).setText(lastName);
        menu(R.id.do_search);
        // Waits until the results list exists and its first row is bound; each test uses its own
        // last name, so row 0 is the memorial it seeded.
        app.waitFor(() -> {
            RecyclerView list = app.activity().findViewById(R.id.memorial_list);
            return list != null && list.findViewHolderForAdapterPosition(0) != null;
        });
        app.tap(((RecyclerView) app.activity().findViewById(R.id.memorial_list)).findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment && app.current().getView() != null && shows(requestState));
    }

    /** Taps the memorial's request button and waits for the request screen it opens; returns that screen's view. */
    private View openRequest(Class<? extends Fragment> screen) {
        app.tap(requestButton());
        app.waitFor(() -> screen.isInstance(app.current()) && app.current().getView() != null);
        return app.current().requireView();
    }

    private void openReportProblem(String lastName) throws Exception {
        signInAndOpen(lastName, R.string.photo_claim_fulfill_photo_request);
        app.tap(openRequest(FulfillClaimedPhotoRequestFragment.class).findViewById(R.id.photo_request_report_problem));
        app.waitFor(() -> app.current() instanceof AddPhotoRequestProblemFragment && app.current().getView() != null);
        // The remove-request box must start unchecked, so a report keeps the request unless the
        // user opts in.
        assertFalse(((CheckBox) app.current().requireView().findViewById(R.id.report_problem_remove_request)).isChecked());
    }

    private void openFirstRow(String lastName) throws Exception {
        // Waits until row 0 is bound and shows the expected last name, then opens it and waits for
        // the details screen to show the same name.
        app.waitFor(() -> {
            RecyclerView list = app.activity().findViewById(R.id.memorial_list);
            return list != null && list.findViewHolderForAdapterPosition(0) != null
                    && AppHarness.visibleTexts(list.findViewHolderForAdapterPosition(0).itemView).stream().anyMatch(t -> t.contains(lastName));
        });
        app.tap(((RecyclerView) app.activity().findViewById(R.id.memorial_list)).findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment && app.current().getView() != null
                && AppHarness.visibleTexts(app.current().requireView()).stream().anyMatch(t -> t.contains(lastName)));
    }

    /** The device knows its position (its last GPS fix): near Springfield, where the seeded cemeteries 500-502 lie. */
    private void atSpringfield() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.80);
        location.setLongitude(-89.65);
        location.setAccuracy(5);
        // Timestamped with the current time so the position is the most recent one the shadow
        // provider reports.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The memorial's request button reads the given state (the button shows its text in capitals). */
    private boolean shows(int state) {
        return requestButton().getText().toString().equalsIgnoreCase(app.activity().getString(state));
    }

    private TextView requestButton() {
        return app.current().requireView().findViewById(R.id.memorial_request_button);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void menu(int id) {
        // Calls the current fragment's handler directly with a RoboMenuItem holding only the id,
        // bypassing the activity's menu, then idles.
        app.current().onOptionsItemSelected(new RoboMenuItem(id));
        app.idle();
    }

    // ---- backend state, straight to the stub server ----

    private String addMemorial(String lastName) throws Exception {
        return addMemorial(lastName, 500);
    }

    private String addMemorial(String lastName, int cemeteryId) throws Exception {
        // Every memorial is added by Owner with first name Ann; the new memorialId is read from
        // the reply.
        return field(form("mode=addMemorial&lastName=" + lastName + "&firstName=Ann&cemeteryId=" + cemeteryId + "&fgmSeed=" + otherToken), "memorialId");
    }

    private String addRequest(String memorialId, String token) throws Exception {
        // Notes are sent empty; the returned photoRequestId is what the claim and problem forms
        // need.
        return field(form("mode=addPhotoRequest&memorialId=" + memorialId + "&notes=&fgmSeed=" + token), "photoRequestId");
    }

    private static String field(String reply, String name) {
        // Matches the quoted key, a colon and an optional opening quote, then captures up to the
        // next quote, comma or closing brace: from {"memorialId":42,...} it returns "42". A
        // missing key fails with the whole reply as the message.
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]+)").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    private String oldApi(String query) {
        // Sends a GET with the query appended as given, so callers must encode its values.
        return AppHarness.get("cgi-bin/api.cgi?" + query);
    }

    private String form(String body) throws Exception {
        // Posts the form body unchanged; callers include their own fgmSeed token.
        return AppHarness.post("cgi-bin/api.cgi", body);
    }

}
