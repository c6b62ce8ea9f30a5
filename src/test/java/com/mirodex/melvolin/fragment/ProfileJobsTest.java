package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.navigation.ViewIds;
import app.support.ClickGuard;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.ClearableEditText;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile and friends jobs of issue 16, each from the app's start against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        app.launch();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ---- helpers ----

    private NavController nav() {
        return Navigation.findNavController(app.activity(), R.id.nav_host_fragment);
    }

    private int at() {
        return nav().getCurrentDestination().getId();
    }

    private void goTo(int destination) {
        app.waitFor(() -> at() == destination);
    }

    private <T extends View> T view(int id) {
        return app.activity().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        tap(view(id));
    }

    private void tap(View v) {
        ClickGuard.lastClickTime = 0;
        v.performClick();
        app.idle();
    }

    private void menu(int id) {
        app.idle();
        Toolbar toolbar = view(R.id.tbMain);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        app.idle();
    }

    private boolean hasMenu(int id) {
        app.idle();
        return ((Toolbar) view(R.id.tbMain)).getMenu().findItem(id) != null;
    }

    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? String.join("|", AppHarness.visibleTexts(d.getWindow().getDecorView())) : "";
    }

    private static String http(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
             Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** Another device's account: {id, token}. */
    private String[] account(String email, String name) throws Exception {
        JSONObject o = new JSONObject(http("POST", app.server.baseUrl() + "m/create-account",
                "{\"email\":\"" + email + "\",\"password\":\"Secret#123\",\"publicName\":\"" + name + "\",\"tos\":true}"));
        return new String[] {String.valueOf(o.getInt("id")), o.getString("token")};
    }

    /** An old-stack call made for the account, as its own device would. */
    private String old(String[] account, String mode, String form) throws Exception {
        return http("POST", app.server.baseUrl() + "cgi-bin/api.cgi?mode=" + mode,
                "fgmSeed=" + URLEncoder.encode(account[1], "UTF-8") + "&" + form);
    }

    private JSONObject summary(String[] account) throws Exception {
        return new JSONObject(http("GET", app.server.baseUrl() + "user/summary/" + account[0], null)).getJSONObject("userSummary");
    }

    private void signIn(String email) {
        tap(ViewIds.btSignin);
        goTo(R.id.signInFragment);
        ((EditText) view(R.id.sign_in_email)).setText(email);
        ((EditText) view(R.id.sign_in_password)).setText("Secret#123");
        tap(R.id.sign_in_button);
        goTo(R.id.dest_search_dashboard);
    }

    private void openOwnProfile(String name) {
        BottomNavigationView bar = view(R.id.bottom_navigation_view);
        bar.setSelectedItemId(R.id.dest_profile);
        goTo(R.id.dest_profile);
        app.waitFor(() -> name.equals(text(R.id.user_profile_name)));
    }

    private RecyclerView list(int id, int rows) {
        app.waitFor(() -> {
            RecyclerView r = view(id);
            return r != null && r.isShown() && r.getAdapter().getItemCount() == rows;
        });
        RecyclerView r = view(id);
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 800);
        return r;
    }

    private View row(RecyclerView r, int i) {
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    // ---- job 1: view a profile (own and another's) ----

    @Test
    public void ownProfileShowsTheUserAndAnothersHidesPrivateParts() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        String[] bob = account("bob@example.com", "Bob Ray");
        old(ann, "friendadd", "friendContributorId=" + bob[0]);
        old(ann, "addMemorial", "lastName=Smith&firstName=John&cemeteryId=500");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        List<String> shown = AppHarness.visibleTexts(view(R.id.svUser));
        assertTrue(shown.toString(), shown.contains("ann@example.com"));
        assertTrue(shown.contains("#" + ann[0]));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getQuantityString(R.plurals.memorials_added, 1, 1),
                text(R.id.user_profile_memorials_added));
        assertEquals("1 Friends", text(R.id.user_profile_friends));
        assertFalse(text(R.id.user_profile_member_for_this_long).isEmpty());
        assertTrue(((View) view(R.id.user_profile_sign_out)).isShown());
        assertTrue(((View) view(R.id.user_profile_photo_claims)).isShown());
        assertTrue(hasMenu(R.id.action_edit));

        tap(R.id.user_profile_friends);
        goTo(R.id.friendListFragment);
        tap(row(list(R.id.friends_list, 1), 0));
        goTo(R.id.dest_profile);
        app.waitFor(() -> "Bob Ray".equals(text(R.id.user_profile_name)));
        assertFalse(((View) view(R.id.user_profile_email)).isShown());
        assertFalse(((View) view(R.id.user_profile_sign_out)).isShown());
        assertFalse(((View) view(R.id.user_profile_photo_claims)).isShown());
        assertTrue(hasMenu(R.id.action_add_friend));
        assertFalse(hasMenu(R.id.action_edit));
    }

    // ---- job 2: a contributor's memorials ----

    @Test
    public void addedMemorialsListFiltersByLastNameAndOpensAMemorial() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        old(ann, "addMemorial", "lastName=Smith&firstName=John&cemeteryId=500");
        old(ann, "addMemorial", "lastName=Jones&firstName=Mary&cemeteryId=500");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_memorials_added);
        goTo(R.id.contributorsMemorialsListFragment);
        list(R.id.memorial_list, 2);
        ((ClearableEditText) view(R.id.memorial_list_search_last_name)).setText("Jones");
        RecyclerView rows = list(R.id.memorial_list, 1);
        assertTrue(AppHarness.visibleTexts(row(rows, 0)).toString().contains("Jones"));
        tap(row(rows, 0));
        goTo(R.id.memorialDetailsFragment);
    }

    // ---- job 3: edit profile ----

    @Test
    public void editProfileSavesNameBioAndEmailChoice() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        menu(R.id.action_edit);
        goTo(R.id.editUserProfileFragment);
        ((ClearableEditText) view(R.id.user_profile_edit_name)).setText(" ");
        menu(R.id.action_save);
        app.waitFor(() -> dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.user_profile_edit_validate_error_no_public_name_message)));
        ShadowDialog.getLatestDialog().dismiss();
        ((ClearableEditText) view(R.id.user_profile_edit_name)).setText("Ann Grey");
        ((EditText) view(R.id.user_profile_edit_bio)).setText("Finds graves on weekends.");
        ((CheckBox) view(R.id.user_profile_edit_show_to_public_check)).setChecked(true);
        menu(R.id.action_save);
        goTo(R.id.dest_profile);
        app.waitFor(() -> "Ann Grey".equals(text(R.id.user_profile_name)));
        assertEquals("Finds graves on weekends.", text(R.id.user_profile_bio));
        JSONObject saved = summary(ann);
        assertEquals("Ann Grey", saved.getString("publicName"));
        assertEquals("Y", saved.getString("isEmailPublic"));
    }

    // ---- job 4: friends list, open and remove ----

    @Test
    public void friendsListOpensAFriendAndTheOwnerRemovesOne() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        String[] bob = account("bob@example.com", "Bob Ray");
        String[] cid = account("cid@example.com", "Cid Fox");
        old(ann, "friendadd", "friendContributorId=" + bob[0]);
        old(ann, "friendadd", "friendContributorId=" + cid[0]);
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_friends);
        goTo(R.id.friendListFragment);
        RecyclerView rows = list(R.id.friends_list, 2);
        tap(row(rows, 0).findViewById(R.id.friend_undo_delete_button));
        app.waitFor(() -> dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.remove_friend_are_you_sure, "Bob Ray")));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        rows = list(R.id.friends_list, 1);
        assertEquals(1, summary(ann).getInt("approxFriends"));
        assertEquals("Cid Fox", ((TextView) row(rows, 0).findViewById(R.id.friend_name)).getText().toString());
        tap(row(rows, 0));
        goTo(R.id.dest_profile);
        app.waitFor(() -> "Cid Fox".equals(text(R.id.user_profile_name)));
    }

    // ---- job 5: add a friend ----

    @Test
    public void addFriendFromAnothersProfileAndItsFailureDialog() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        String[] bob = account("bob@example.com", "Bob Ray");
        String[] cid = account("cid@example.com", "Cid Fox");
        old(ann, "friendadd", "friendContributorId=" + bob[0]);
        old(bob, "friendadd", "friendContributorId=" + cid[0]);
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_friends);
        tap(row(list(R.id.friends_list, 1), 0));
        app.waitFor(() -> "Bob Ray".equals(text(R.id.user_profile_name)));
        tap(R.id.user_profile_friends);
        goTo(R.id.friendListFragment);
        RecyclerView rows = list(R.id.friends_list, 1);
        assertFalse(row(rows, 0).findViewById(R.id.friend_undo_delete_button).isShown());
        tap(row(rows, 0));
        app.waitFor(() -> at() == R.id.dest_profile && "Cid Fox".equals(text(R.id.user_profile_name)));
        menu(R.id.action_add_friend);
        app.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.friend_added_success_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, summary(ann).getInt("approxFriends"));
        app.server.stop();
        menu(R.id.action_add_friend);
        app.waitFor(() -> dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.friend_add_failure_message)));
    }

    // ---- job 6: support, FAQ, privacy, terms ----

    @Test
    public void supportMailAndTheThreeLinksStartTheirIntents() throws Exception {
        String[] ann = account("ann@example.com", "Ann Lee");
        signIn("ann@example.com");
        openOwnProfile("Ann Lee");
        tap(R.id.user_profile_contact_support);
        Intent chooser = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("ann@example.com"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Contributor: " + ann[0]));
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
