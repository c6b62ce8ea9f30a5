package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo request jobs (issue 12, jobs 1-7): request, claim/delete, fulfil/unclaim, problems, lists, claims. */
@RunWith(RobolectricTestRunner.class)
public class PhotoRequestJobsTest {
    private AppHarness app;
    private String otherToken;
    private String myToken;
    private int myId;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        otherToken = field(post("m/create-account", "application/json",
                "{\"email\":\"owner@example.com\",\"password\":\"secret1\",\"publicName\":\"Owner\",\"tos\":true}"), "token");
        String me = post("m/create-account", "application/json",
                "{\"email\":\"me@example.com\",\"password\":\"secret1\",\"publicName\":\"Me\",\"tos\":true}");
        myToken = field(me, "token");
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
        tap(requestButton());
        app.waitFor(() -> current() instanceof AddPhotoRequestFragment && current().getView() != null);
        ((EditText) current().requireView().findViewById(R.id.photo_request_notes)).setText("Whole stone please");
        menu(R.id.action_create);
        app.waitFor(() -> current() instanceof MemorialDetailsFragment
                && shows(R.string.memorial_detail_photo_requested));
        String held = oldApi("mode=photoRequest&memorialId=" + id);
        assertTrue(held, held.contains("Whole stone please") && held.contains("\"contributorId\":" + myId));
    }

    @Test
    public void claimsAnotherUsersRequest() throws Exception {
        String id = addMemorial("Brent");
        form("mode=addPhotoRequest&memorialId=" + id + "&notes=north+side&fgmSeed=" + otherToken);
        signInAndOpen("Brent", R.string.memorial_detail_photo_requested);
        tap(requestButton());
        app.waitFor(() -> current() instanceof ClaimPhotoRequestFragment && current().getView() != null);
        View root = current().requireView();
        assertEquals("Owner", text(root, R.id.photo_requested_by));
        assertEquals("north side", text(root, R.id.photo_request_notes));
        assertFalse(root.findViewById(R.id.photo_request_delete_button).isShown());
        tap(root.findViewById(R.id.photo_request_claim_button));
        app.waitFor(() -> app.activity().getString(R.string.photo_request_claim_success).equals(ShadowToast.getTextOfLatestToast()));
        app.waitFor(() -> current() instanceof MemorialDetailsFragment
                && shows(R.string.photo_claim_fulfill_photo_request));
        assertTrue(oldApi("mode=photoRequest&memorialId=" + id).contains("\"claimedByContributorId\":" + myId));
    }

    @Test
    public void aClaimRefusedByTheServerShowsTheFailureDialog() throws Exception {
        String id = addMemorial("Bligh");
        String request = addRequest(id, otherToken);
        signInAndOpen("Bligh", R.string.memorial_detail_photo_requested);
        tap(requestButton());
        app.waitFor(() -> current() instanceof ClaimPhotoRequestFragment && current().getView() != null);
        String third = field(post("m/create-account", "application/json",
                "{\"email\":\"third@example.com\",\"password\":\"secret1\",\"publicName\":\"Third\",\"tos\":true}"), "token");
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + third);
        tap(current().requireView().findViewById(R.id.photo_request_claim_button));
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHarness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(app.activity().getString(R.string.failure_to_claim_photo_request)));
        assertTrue(current() instanceof ClaimPhotoRequestFragment);
        assertFalse(oldApi("mode=photoRequest&memorialId=" + id).contains("\"claimedByContributorId\":" + myId));
    }

    @Test
    public void deletesOwnRequestAfterConfirming() throws Exception {
        String id = addMemorial("Crane");
        form("mode=addPhotoRequest&memorialId=" + id + "&notes=mine&fgmSeed=" + myToken);
        signInAndOpen("Crane", R.string.memorial_detail_photo_requested);
        tap(requestButton());
        app.waitFor(() -> current() instanceof ClaimPhotoRequestFragment && current().getView() != null);
        View root = current().requireView();
        assertEquals(app.activity().getString(R.string.photo_requested_by_you), text(root, R.id.photo_requested_by_label));
        assertFalse(root.findViewById(R.id.photo_request_claim_button).isShown());
        tap(root.findViewById(R.id.photo_request_delete_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.positive_button));
        app.waitFor(() -> current() instanceof MemorialDetailsFragment
                && shows(R.string.memorial_detail_photo_request));
        assertFalse(oldApi("mode=photoRequest&memorialId=" + id).contains("photoRequestId"));
    }

    @Test
    public void unclaimsOwnClaim() throws Exception {
        String id = addMemorial("Dale");
        String request = addRequest(id, otherToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + myToken);
        signInAndOpen("Dale", R.string.photo_claim_fulfill_photo_request);
        tap(requestButton());
        app.waitFor(() -> current() instanceof FulfillClaimedPhotoRequestFragment && current().getView() != null);
        View root = current().requireView();
        assertTrue(root.findViewById(R.id.photo_request_fulfill_button).isShown());
        tap(root.findViewById(R.id.photo_request_fulfill_button));
        assertEquals(android.content.Intent.ACTION_PICK, org.robolectric.Shadows.shadowOf(app.activity())
                .peekNextStartedActivityForResult().intent.getAction());
        tap(root.findViewById(R.id.photo_request_unclaim_button));
        app.waitFor(() -> app.activity().getString(R.string.photo_request_claimed_unclaim_success).equals(ShadowToast.getTextOfLatestToast()));
        app.waitFor(() -> current() instanceof MemorialDetailsFragment
                && shows(R.string.memorial_detail_photo_requested));
        assertTrue(oldApi("mode=photoRequest&memorialId=" + id).contains("\"claimedByContributorId\":0"));
    }

    @Test
    public void aRequestClaimedByAnotherShowsTheClaimerWhoLinksToTheirProfile() throws Exception {
        String id = addMemorial("Ely");
        String request = addRequest(id, myToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + otherToken);
        signInAndOpen("Ely", R.string.memorial_detail_photo_request_claimed);
        tap(requestButton());
        app.waitFor(() -> current() instanceof FulfillClaimedPhotoRequestFragment && current().getView() != null);
        View root = current().requireView();
        assertFalse(root.findViewById(R.id.photo_request_fulfill_button).isShown());
        assertFalse(root.findViewById(R.id.photo_request_unclaim_button).isShown());
        assertEquals(app.activity().getString(R.string.photo_request_you_keyword), text(root, R.id.photo_requested_by));
        assertTrue(text(root, R.id.photo_request_claimed_by).contains("Owner"));
        tap(root.findViewById(R.id.photo_request_claimed_by));
        app.waitFor(() -> destination() == R.id.dest_profile || current() instanceof UserProfileFragment);
    }

    @Test
    public void showsTheProblemsReportedOnARequest() throws Exception {
        String id = addMemorial("Fenn");
        String request = addRequest(id, myToken);
        form("mode=addPhotoRequestProblem&memorialId=" + id + "&photoRequestId=" + request
                + "&problem=Stone+is+gone&removeRequest=N&fgmSeed=" + otherToken);
        signInAndOpen("Fenn", R.string.memorial_detail_photo_requested);
        tap(requestButton());
        app.waitFor(() -> current() instanceof ClaimPhotoRequestFragment && current().getView() != null);
        TextView count = current().requireView().findViewById(R.id.photo_request_reported_problem_count);
        assertTrue(count.isShown());
        tap(count);
        app.waitFor(() -> current() instanceof PhotoRequestProblemsFragment && current().getView() != null
                && AppHarness.visibleTexts(current().requireView()).stream().anyMatch(t -> t.contains("Stone is gone")));
    }

    @Test
    public void reportsAProblemOnAClaimedRequest() throws Exception {
        String id = addMemorial("Gale");
        String request = addRequest(id, otherToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + myToken);
        openReportProblem("Gale");
        ((EditText) current().requireView().findViewById(R.id.report_problem_description)).setText("Cannot find the grave");
        menu(R.id.action_report);
        app.waitFor(() -> app.activity().getString(R.string.report_problem_status_message_success).equals(ShadowToast.getTextOfLatestToast()));
        app.waitFor(() -> !(current() instanceof AddPhotoRequestProblemFragment));
        assertTrue(get("cgi-bin/api.cgi?mode=photoRequestProblems&photoRequestId=" + request).contains("Cannot find the grave"));
    }

    @Test
    public void aRefusedProblemReportShowsTheFailureDialogAndStays() throws Exception {
        String id = addMemorial("Hale");
        String request = addRequest(id, otherToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + myToken);
        openReportProblem("Hale");
        menu(R.id.action_report);
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHarness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                        .anyMatch(t -> t.startsWith(app.activity().getString(R.string.report_problem_status_message_failure))));
        assertTrue(current() instanceof AddPhotoRequestProblemFragment);
        assertFalse(get("cgi-bin/api.cgi?mode=photoRequestProblems&photoRequestId=" + request).contains("photoRequestProblemId"));
    }

    @Test
    public void listsMyPhotoRequestsFromMyProfileAndARowOpensTheMemorial() throws Exception {
        addRequest(addMemorial("Ives"), myToken);
        signIn();
        ((BottomNavigationView) app.activity().findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.dest_profile);
        app.waitFor(() -> current() instanceof UserProfileFragment && current().getView() != null
                && "1 Photo Request".equalsIgnoreCase(text(current().requireView(), R.id.user_profile_photo_requests)));
        tap(current().requireView().findViewById(R.id.user_profile_photo_requests));
        openFirstRow("Ives");
    }

    @Test
    public void listsMyPhotoClaimsFromTheDashboardAndARowOpensTheMemorial() throws Exception {
        String request = addRequest(addMemorial("Jarvis"), otherToken);
        form("mode=claimPhotoRequest&photoRequestId=" + request + "&fgmSeed=" + myToken);
        signIn();
        tap(app.activity().findViewById(R.id.btMyPhotoClaims));
        openFirstRow("Jarvis");
    }

    // ---- the app's steps ----

    private void signIn() throws Exception {
        app.launch();
        tap(app.activity().findViewById(R.id.btSignin));
        app.waitFor(() -> current() instanceof SignInFragment && current().getView() != null);
        View root = current().requireView();
        ((EditText) root.findViewById(R.id.sign_in_email)).setText("me@example.com");
        ((EditText) root.findViewById(R.id.sign_in_password)).setText("secret1");
        tap(root.findViewById(R.id.sign_in_button));
        app.waitFor(() -> destination() == R.id.dest_search_dashboard);
    }

    /** Signs in, searches the memorial by last name, opens it and waits for its request button to read the state. */
    private void signInAndOpen(String lastName, int requestState) throws Exception {
        signIn();
        tap(app.activity().findViewById(R.id.memorial_search_icon));
        ((com.mirodex.melvolin.view.ClearableEditText) current().requireView().findViewById(R.id.memorial_search_last_name)).setText(lastName);
        menu(R.id.do_search);
        app.waitFor(() -> {
            RecyclerView list = app.activity().findViewById(R.id.memorial_list);
            return list != null && list.findViewHolderForAdapterPosition(0) != null;
        });
        tap(((RecyclerView) app.activity().findViewById(R.id.memorial_list)).findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> current() instanceof MemorialDetailsFragment && current().getView() != null && shows(requestState));
    }

    private void openReportProblem(String lastName) throws Exception {
        signInAndOpen(lastName, R.string.photo_claim_fulfill_photo_request);
        tap(requestButton());
        app.waitFor(() -> current() instanceof FulfillClaimedPhotoRequestFragment && current().getView() != null);
        tap(current().requireView().findViewById(R.id.photo_request_report_problem));
        app.waitFor(() -> current() instanceof AddPhotoRequestProblemFragment && current().getView() != null);
        assertFalse(((CheckBox) current().requireView().findViewById(R.id.report_problem_remove_request)).isChecked());
    }

    private void openFirstRow(String lastName) throws Exception {
        app.waitFor(() -> {
            RecyclerView list = app.activity().findViewById(R.id.memorial_list);
            return list != null && list.findViewHolderForAdapterPosition(0) != null
                    && AppHarness.visibleTexts(list.findViewHolderForAdapterPosition(0).itemView).stream().anyMatch(t -> t.contains(lastName));
        });
        tap(((RecyclerView) app.activity().findViewById(R.id.memorial_list)).findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> current() instanceof MemorialDetailsFragment && current().getView() != null
                && AppHarness.visibleTexts(current().requireView()).stream().anyMatch(t -> t.contains(lastName)));
    }

    /** The memorial's request button reads the given state (the button shows its text in capitals). */
    private boolean shows(int state) {
        return requestButton().getText().toString().equalsIgnoreCase(app.activity().getString(state));
    }

    private TextView requestButton() {
        return current().requireView().findViewById(R.id.memorial_request_button);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void menu(int id) {
        current().onOptionsItemSelected(new RoboMenuItem(id));
        app.idle();
    }

    /** Taps like a person: the app drops a second tap within 250 ms of the last one (ClickGuard). */
    private void tap(View view) throws InterruptedException {
        Thread.sleep(260);
        view.performClick();
        app.idle();
    }

    private int destination() {
        return NavHostFragment.findNavController(navHost()).getCurrentDestination().getId();
    }

    private NavHostFragment navHost() {
        return (NavHostFragment) app.activity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private Fragment current() {
        return navHost().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    // ---- backend state, straight to the stub server ----

    private String addMemorial(String lastName) throws Exception {
        return field(form("mode=addMemorial&lastName=" + lastName + "&firstName=Ann&cemeteryId=500&fgmSeed=" + otherToken), "memorialId");
    }

    private String addRequest(String memorialId, String token) throws Exception {
        return field(form("mode=addPhotoRequest&memorialId=" + memorialId + "&notes=&fgmSeed=" + token), "photoRequestId");
    }

    private static String field(String reply, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]+)").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    private String oldApi(String query) {
        return get("cgi-bin/api.cgi?" + query);
    }

    private String form(String body) throws Exception {
        return post("cgi-bin/api.cgi", "application/x-www-form-urlencoded", body);
    }

    private String post(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return read(c);
    }

    private String get(String path) {
        try {
            return read((HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String read(HttpURLConnection c) throws Exception {
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
