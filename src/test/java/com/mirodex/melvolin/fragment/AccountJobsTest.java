/*
 * Drives account flows from the app's launch against the stub backend: sign-in, account creation,
 * forgotten and changed passwords, email change, sign-out, forced sign-out on a bad stored token,
 * the daily activity ping and the sign-in gate on the profile tab. Accounts are made straight on
 * the backend through AppHarness.post, as another device would. The UI is then worked through tap,
 * type and menu calls, and each step waits on the harness until the expected screen, dialog or
 * toast appears. setUp launches the app before every test and tearDown stops the harness.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import app.navigation.ViewIds;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.NavigationHostActivity;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.User;
import com.mirodex.melvolin.view.ClearableEditText;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs, each from the app's start against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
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

    private void tap(int id) {
        app.tap(app.view(id));
    }

    private void type(int id, String text) {
        View v = app.view(id);
        // A ClearableEditText is set through its own setText, any other view as a plain EditText;
        // the cast fails if the id names some other kind of view.
        if (v instanceof ClearableEditText) {
            ((ClearableEditText) v).setText(text);
        } else {
            ((EditText) v).setText(text);
        }
    }

    /** Waits for a dialog whose texts contain the strings, and closes it. */
    private void dialogSays(int... stringIds) {
        // Ids are resolved to strings first, so the wait compares plain text, and the dialog must
        // show every one of them.
        List<String> texts = new ArrayList<>();
        for (int id : stringIds) {
            texts.add(RuntimeEnvironment.getApplication().getString(id));
        }
        app.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppHarness.visibleTexts(d.getWindow().getDecorView()).containsAll(texts);
        });
        // The dismissal matters: getLatestDialog keeps returning this dialog, and only once it
        // stops showing can the next dialogSays tell a new dialog with the same text apart from
        // it.
        ShadowDialog.getLatestDialog().dismiss();
        app.idle();
    }

    private void toastSays(int stringId) {
        String text = RuntimeEnvironment.getApplication().getString(stringId);
        // The text is compared with equals, so the string must match the whole latest toast, not
        // just part of it.
        app.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Creates an account on the backend, as another device would. */
    private void account(String email, String password, String name) throws Exception {
        // The JSON is built by concatenation, so the values passed in must not hold quotes or
        // backslashes; the answer becomes the failure message when no token comes back.
        String answer = AppHarness.post("m/create-account",
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"publicName\":\"" + name + "\",\"tos\":true}");
        assertTrue(answer, answer.contains("\"token\""));
    }

    private boolean backendSignsIn(String email, String password) throws Exception {
        // Signs in on the backend directly with a form body and reports whether its answer carries
        // responseCode 200; this proves a password or email change reached the server.
        return AppHarness.post("authenticate", "emailId=" + email + "&password=" + password + "&rememberMe=true")
                .contains("\"responseCode\":200");
    }

    private User user() {
        return app.activity().mUserManager.getUser();
    }

    /** Types the credentials into the sign-in screen now shown and taps sign in. */
    private void submitSignIn(String email, String password) {
        // goTo runs before typing so the fields are looked up on the sign-in screen, which lets
        // this helper follow a tap or a tab that only starts the navigation.
        app.goTo(R.id.signInFragment);
        type(R.id.sign_in_email, email);
        type(R.id.sign_in_password, password);
        tap(R.id.sign_in_button);
    }

    private void signInFromDashboard(String email, String password) {
        app.signIn(email, password);
        // The wait on isLoggedIn makes the helper return only once the app holds a signed-in user.
        app.waitFor(() -> user().isLoggedIn());
    }

    private void openEditProfile() {
        app.tab(R.id.dest_profile);
        app.goTo(R.id.dest_profile);
        // Waiting for a non-empty profile name makes the edit action run on a profile that has
        // loaded.
        app.waitFor(() -> app.view(R.id.user_profile_name) != null && ((android.widget.TextView) app.view(R.id.user_profile_name)).getText().length() > 0);
        app.menu(R.id.action_edit);
        app.goTo(R.id.editUserProfileFragment);
    }

    /** Starts the app again in the same process, as after the user reopens it. */
    private NavigationHostActivity restart() {
        // Finishing and launching again keeps the process, so whatever the app stored carries into
        // the new activity; the forced sign-out and ping tests rely on this.
        app.activity().finish();
        return app.launch();
    }

    private static String token(long exp) {
        // The token has three dot-separated parts and only the Base64 middle part varies, so tests
        // change nothing but exp, given in seconds.
        String payload = "{\"sub\":\"1\",\"exp\":" + exp + ",\"jti\":\"x\"}";
        return "e30." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + ".sig";
    }

    // ---- sign in ----

    @Test
    public void signInStoresTheUserAndShowsTheSignedInDashboard() throws Exception {
        account("ann@example.com", "Secret#123", "Ann Lee");
        assertFalse(((View) app.view(ViewIds.btMyMemorials)).isShown());
        signInFromDashboard("ann@example.com", "Secret#123");
        assertEquals("Ann Lee", user().getPublicName());
        // A stored token must have three dot-separated parts, as the one the backend issued does.
        assertTrue(user().getToken().split("\\.").length == 3);
        assertEquals(View.VISIBLE, ((View) app.view(ViewIds.btMyMemorials)).getVisibility());
        assertFalse(((View) app.view(ViewIds.btSignin)).isShown());
    }

    @Test
    public void signInFailuresShowTheirDialogs() throws Exception {
        account("bob@example.com", "Secret#123", "Bob");
        tap(ViewIds.btSignin);
        // Empty fields bring the failure title together with the invalid-credentials text.
        submitSignIn("", "");
        dialogSays(R.string.sign_in_failure_title, R.string.add_edit_memorial_error_invalid_credentials);
        submitSignIn("bob@example.com", "wrong");
        dialogSays(R.string.add_edit_memorial_error_invalid_credentials);
        // Together with the attempt above, this loop makes four wrong attempts; the fifth, next,
        // is expected to lock the account instead of repeating the same dialog.
        for (int i = 0; i < 3; i++) {
            submitSignIn("bob@example.com", "wrong");
            dialogSays(R.string.add_edit_memorial_error_invalid_credentials);
        }
        submitSignIn("bob@example.com", "wrong");
        dialogSays(R.string.user_account_is_temporarily_locked);
        // With the account disabled on the server, even the right password ends on the disabled
        // dialog, and the app stays on sign-in and signed out.
        assertTrue(app.server.setAccountDisabled("bob@example.com", true));
        submitSignIn("bob@example.com", "Secret#123");
        dialogSays(R.string.user_account_is_disabled);
        assertEquals(R.id.signInFragment, app.at());
        assertFalse(user().isLoggedIn());
    }

    // ---- create account ----

    @Test
    public void createAccountSavesTheUserAndReturnsToTheDashboard() throws Exception {
        tap(ViewIds.btSignin);
        app.goTo(R.id.signInFragment);
        tap(R.id.sign_in_create_account);
        app.goTo(R.id.createAccountFragment);
        type(R.id.create_account_email, "cara@example.com");
        type(R.id.create_account_password, "Graves#2024");
        type(R.id.create_account_confirm_password, "Graves#2024");
        type(R.id.create_account_public_name, "Cara Diaz");
        ((android.widget.CheckBox) app.view(R.id.tos_checkbox)).setChecked(true);
        tap(R.id.create_account_button);
        app.goTo(R.id.dest_search_dashboard);
        assertTrue(user().isLoggedIn());
        assertEquals("Cara Diaz", user().getPublicName());
        // Checks that the server itself accepts the new account's password, not only that the app
        // stored a user.
        assertTrue(backendSignsIn("cara@example.com", "Graves#2024"));
    }

    @Test
    public void createAccountRefusesBadPasswordsAndATakenEmail() throws Exception {
        account("dan@example.com", "Secret#123", "Dan");
        tap(ViewIds.btSignin);
        app.goTo(R.id.signInFragment);
        tap(R.id.sign_in_create_account);
        app.goTo(R.id.createAccountFragment);
        type(R.id.create_account_email, "dan@example.com");
        type(R.id.create_account_public_name, "Dan");
        ((android.widget.CheckBox) app.view(R.id.tos_checkbox)).setChecked(true);
        // Each case pairs with the message at the same index: too short, no upper case, no lower
        // case, no digit or special sign, an unequal confirmation, and a disallowed apostrophe.
        String[][] cases = {
            {"Ab#1", "Ab#1"}, {"abcdefg#1", "abcdefg#1"}, {"ABCDEFG#1", "ABCDEFG#1"}, {"Abcdefghi", "Abcdefghi"},
            {"Abcdefg#1", "Abcdefg#2"}, {"Abc'defg1", "Abc'defg1"},
        };
        int[] messages = {
            R.string.create_account_validation_error_password_too_short, R.string.create_account_validation_error_password_upper_case,
            R.string.create_account_validation_error_password_lower_case, R.string.create_account_validation_error_password_special_or_number,
            R.string.change_password_validation_error_passwords_must_match, R.string.change_password_validation_error_invalid_characters,
        };
        for (int i = 0; i < cases.length; i++) {
            type(R.id.create_account_password, cases[i][0]);
            type(R.id.create_account_confirm_password, cases[i][1]);
            tap(R.id.create_account_button);
            dialogSays(messages[i]);
        }
        type(R.id.create_account_password, "Abcdefg#1");
        type(R.id.create_account_confirm_password, "Abcdefg#1");
        tap(R.id.create_account_button);
        dialogSays(R.string.create_account_email_in_use_message);
        assertEquals(R.id.createAccountFragment, app.at());
        assertFalse(user().isLoggedIn());
    }

    // ---- forgot password ----

    @Test
    public void forgotPasswordMailsTheUserAndRefusesBadAddresses() throws Exception {
        account("eve@example.com", "Secret#123", "Eve");
        tap(ViewIds.btSignin);
        app.goTo(R.id.signInFragment);
        tap(R.id.sign_in_forgot_password);
        app.goTo(R.id.forgotPasswordFragment);
        // An address without @ is refused with the invalid-email message.
        type(R.id.forgot_password_email, "eve.example.com");
        tap(R.id.forgot_password_ok);
        dialogSays(R.string.forgot_password_validation_error_invalid_email);
        // A well-formed address with no account gets guidance instead; the sentMail check below
        // shows neither refusal sent any mail.
        type(R.id.forgot_password_email, "nobody@example.com");
        tap(R.id.forgot_password_ok);
        dialogSays(R.string.forgot_password_unknown_email_guidance);
        assertEquals(0, app.server.sentMail().size());
        type(R.id.forgot_password_email, "eve@example.com");
        tap(R.id.forgot_password_ok);
        // On success the app returns to sign-in and confirms with a toast; exactly one mail was
        // sent, and its first element is the account's address.
        app.goTo(R.id.signInFragment);
        toastSays(R.string.forgot_password_confirmation_guidance);
        List<String[]> mail = app.server.sentMail();
        assertEquals(1, mail.size());
        assertEquals("eve@example.com", mail.get(0)[0]);
    }

    // ---- change password ----

    @Test
    public void changePasswordFromEditProfile() throws Exception {
        account("fay@example.com", "Secret#123", "Fay");
        signInFromDashboard("fay@example.com", "Secret#123");
        openEditProfile();
        tap(R.id.user_profile_edit_change_password);
        app.goTo(R.id.changePasswordFragment);
        // A wrong current password is reported in a toast, not in a dialog.
        type(R.id.change_password_current_password, "Wrong#123");
        type(R.id.change_password_new_password, "Newer#456");
        type(R.id.change_password_confirm_password, "Newer#456");
        app.menu(R.id.action_save);
        toastSays(R.string.change_password_incorrect_old_password_message);
        // With the current password right, the unequal confirmation is caught next and shown in a
        // dialog.
        type(R.id.change_password_current_password, "Secret#123");
        type(R.id.change_password_confirm_password, "Newer#457");
        app.menu(R.id.action_save);
        dialogSays(R.string.change_password_validation_error_passwords_must_match);
        type(R.id.change_password_confirm_password, "Newer#456");
        app.menu(R.id.action_save);
        app.goTo(R.id.editUserProfileFragment);
        // The backend now accepts the new password, and the app is still signed in after the
        // change.
        assertTrue(backendSignsIn("fay@example.com", "Newer#456"));
        assertTrue(user().isLoggedIn());
    }

    // ---- change email ----

    @Test
    public void changeEmailShowsCheckYourEmailAndItsErrors() throws Exception {
        account("gus@example.com", "Secret#123", "Gus");
        account("taken@example.com", "Secret#123", "Taken");
        signInFromDashboard("gus@example.com", "Secret#123");
        openEditProfile();
        tap(R.id.user_profile_change_email);
        app.goTo(R.id.changeEmailFragment);
        // Each pair holds an index into input and the message that input should bring: a wrong
        // password, an address without @, the current address, and the address of the second
        // account made above.
        int[][] errors = {
            {0, R.string.change_email_error_password_invalid}, {1, R.string.change_email_error_new_email_invalid},
            {2, R.string.change_email_error_new_old_equals}, {3, R.string.change_email_error_new_exists},
        };
        String[][] input = {{"gus2@example.com", "bad"}, {"gus2", "Secret#123"}, {"gus@example.com", "Secret#123"}, {"taken@example.com", "Secret#123"}};
        for (int[] e : errors) {
            type(R.id.et_new_email, input[e[0]][0]);
            type(R.id.et_verify_password, input[e[0]][1]);
            app.menu(R.id.action_change_email);
            dialogSays(e[1]);
        }
        type(R.id.et_new_email, "gus2@example.com");
        type(R.id.et_verify_password, "Secret#123");
        app.menu(R.id.action_change_email);
        // A valid change replaces the form with a check-your-email message and a done button; the
        // backend already signs in with the new address.
        app.waitFor(() -> ((View) app.view(R.id.tv_check_email_to_verify)).isShown() && ((View) app.view(R.id.bt_done)).isShown());
        assertTrue(backendSignsIn("gus2@example.com", "Secret#123"));
        tap(R.id.bt_done);
        app.goTo(R.id.editUserProfileFragment);
    }

    // ---- sign out ----

    @Test
    public void signOutFromOwnProfile() throws Exception {
        account("hal@example.com", "Secret#123", "Hal");
        signInFromDashboard("hal@example.com", "Secret#123");
        app.tab(R.id.dest_profile);
        app.goTo(R.id.dest_profile);
        // the button shows before the profile arrives; its listener is set with the profile
        app.waitFor(() -> ((View) app.view(R.id.user_profile_sign_out)).hasOnClickListeners());
        tap(R.id.user_profile_sign_out);
        app.goTo(R.id.dest_search_dashboard);
        assertFalse(user().isLoggedIn());
        app.waitFor(() -> ((View) app.view(ViewIds.btSignin)).isShown());
    }

    // ---- forced sign-out ----

    @Test
    public void aStoredTokenThatIsBlankUnreadableOrAboutToExpireSignsOut() throws Exception {
        account("ivy@example.com", "Secret#123", "Ivy");
        signInFromDashboard("ivy@example.com", "Secret#123");
        // The dialog log is cleared before the first restart, so any dialog found afterwards came
        // from that start; a freshly issued token must not bring the expired message and must keep
        // the user signed in.
        ShadowDialog.reset();
        restart();
        Dialog shown = ShadowDialog.getLatestDialog();
        String texts = shown == null ? "" : AppHarness.visibleTexts(shown.getWindow().getDecorView()).toString();
        assertFalse(texts, texts.contains(RuntimeEnvironment.getApplication().getString(R.string.credentials_expired)));
        assertTrue(user().isLoggedIn());
        // Seconds since the epoch, the unit of the token's exp.
        long now = System.currentTimeMillis() / 1000;
        // Each case holds a stored token and the dialog the next start must show: an empty token
        // signs out with the upgrade message, while an unreadable one and one that expires 86400
        // seconds (one day) from now both bring the expired message.
        Object[][] cases = {
            {"", R.string.auth_upgrade_signed_out}, {"garbage", R.string.credentials_expired},
            {token(now + 86400), R.string.credentials_expired},
        };
        for (Object[] c : cases) {
            ShadowDialog.reset();
            // Each pass signs in again, because the previous pass ended signed out.
            signInFromDashboard("ivy@example.com", "Secret#123");
            user().setToken((String) c[0]);
            app.activity().mUserManager.setUser(user());
            restart();
            dialogSays((Integer) c[1]);
            assertFalse(user().isLoggedIn());
        }
    }

    // ---- daily activity ping ----

    @Test
    public void aSignedInStartPingsActivityOnceADay() throws Exception {
        account("jon@example.com", "Secret#123", "Jon");
        signInFromDashboard("jon@example.com", "Secret#123");
        // A fresh sign-in has not pinged yet, so the stored time is still 0.
        assertEquals(0L, app.activity().mFgPreferences.getLastActivityUpdate());
        restart();
        app.waitFor(() -> app.activity().mFgPreferences.getLastActivityUpdate() > 0);
        long first = app.activity().mFgPreferences.getLastActivityUpdate();
        // The stored time is compared with currentTimeMillis, so it is in milliseconds and must be
        // less than a minute old.
        assertTrue(System.currentTimeMillis() - first < 60_000);
        // The short sleep lets the clock move, so a second ping would store a different value and
        // fail the equality below.
        Thread.sleep(5);
        restart();
        app.waitFor(() -> true);
        assertEquals(first, app.activity().mFgPreferences.getLastActivityUpdate());
    }

    // ---- sign-in gate ----

    @Test
    public void theProfileTabSendsASignedOutUserToSignInThenShowsTheProfile() throws Exception {
        account("kim@example.com", "Secret#123", "Kim");
        // Choosing the profile tab while signed out lands on sign-in; after sign-in the app goes
        // on to the profile, whose name field shows the account's public name.
        app.tab(R.id.dest_profile);
        app.goTo(R.id.signInFragment);
        submitSignIn("kim@example.com", "Secret#123");
        app.goTo(R.id.dest_profile);
        app.waitFor(() -> "Kim".contentEquals(((android.widget.TextView) app.view(R.id.user_profile_name)).getText()));
    }
}
