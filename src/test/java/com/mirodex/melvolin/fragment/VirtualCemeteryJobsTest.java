/*
 * Drives the app under Robolectric through AppHarness to check virtual cemetery flows end to end:
 * creating one, a visitor's read-only view, editing and deleting, and ticking cemeteries on a
 * memorial's "Save to" screen. Each test first seeds users, virtual cemeteries and memorials with
 * direct HTTP calls through AppHarness. It then launches the activity, signs in and steers the
 * screens by tapping views and calling menu handlers, using app.waitFor for each asynchronous
 * step. Results are checked both on screen and by reading the user's cemeteries back with vcs.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.ClearableEditText;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Virtual cemetery jobs: list, create, view/edit/delete, add a memorial to my virtual cemeteries. */
@RunWith(RobolectricTestRunner.class)
public class VirtualCemeteryJobsTest {
    /**
     * A new harness is built before each test and stopped after it, so no test reuses another's
     * launched app.
     */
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
    public void theOwnerCreatesOneFromHisListAndABlankNameIsRefused() throws Exception {
        JsonObject me = createUser("owner@example.com");
        app.launch();
        signIn("owner@example.com");
        app.tap(app.activity().findViewById(R.id.btMyVirtualCemeteries));
        app.waitFor(() -> app.at() == R.id.virtualCemeteriesFragment && app.current().getView() != null);
        VirtualCemeteriesFragment list = (VirtualCemeteriesFragment) app.current();
        assertTrue(list.hasOptionsMenu());
        // The new user owns no cemeteries yet, so the list must show its empty group before the
        // add action is used.
        app.waitFor(() -> list.getNoResultsGroup().getVisibility() == View.VISIBLE);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        app.waitFor(() -> app.at() == R.id.addVirtualCemeteryFragment && app.current().getView() != null);
        AddVirtualCemeteryFragment add = (AddVirtualCemeteryFragment) app.current();
        ((TextView) add.requireView().findViewById(R.id.add_virtual_cemetery_name)).setText("   ");
        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        // Shows that the blank name was refused: the required-name message appears and the screen
        // stays on the add form.
        app.waitFor(() -> app.shows(app.activity().getString(R.string.virtual_cemetery_edit_name_required)));
        ((TextView) add.requireView().findViewById(R.id.add_virtual_cemetery_name)).setText(" Family ");
        ((CheckBox) add.requireView().findViewById(R.id.add_virtual_cemetery_show_to_public)).setChecked(true);
        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        app.waitFor(() -> app.at() == R.id.virtualCemeteriesFragment && app.current().getView() != null);
        VirtualCemeteriesFragment again = (VirtualCemeteriesFragment) app.current();
        app.waitFor(() -> AppHarness.visibleTexts(again.getMemorialsListView()).contains("Family"));
        // The user has exactly one cemetery at this point, so index 0 is the one just created.
        JsonObject held = vcs(me).get(0).getAsJsonObject();
        assertEquals("Family", held.get("name").getAsString());
        assertTrue(held.get("isPublic").getAsBoolean());
    }

    @Test
    public void aVisitorSeesOnlyThePublicOnesWithoutTheOwnersMenus() throws Exception {
        JsonObject owner = createUser("other@example.com");
        int shared = createVc(owner, "Shared", true);
        createVc(owner, "Hidden", false);
        int memorial = addMemorial(owner, "Carter");
        // Links the memorial to the public cemetery through the cgi endpoint, with the owner's
        // token passed as fgmSeed.
        AppHarness.get("cgi-bin/api.cgi?mode=addToVc&virtualCemeteryId=" + shared + "&memorialId=" + memorial + "&fgmSeed=" + token(owner));
        createUser("visitor@example.com");
        app.launch();
        signIn("visitor@example.com");
        Bundle profile = new Bundle();
        profile.putInt("contributorid", owner.get("id").getAsInt());
        // Navigation is posted to the UI thread, since the test thread does not own the nav
        // controller.
        app.activity().runOnUiThread(() -> app.nav().navigate(R.id.action_global_dest_profile, profile));
        // Waits until the profile's cemeteries button has its click listener, because a tap made
        // before the profile data loads would do nothing.
        app.waitFor(() -> app.current() instanceof UserProfileFragment && app.current().getView() != null
                && app.current().getView().findViewById(R.id.user_profile_virtual_cemeteries).hasOnClickListeners());
        app.tap(app.current().getView().findViewById(R.id.user_profile_virtual_cemeteries));
        app.waitFor(() -> app.at() == R.id.virtualCemeteriesFragment && app.current().getView() != null);
        VirtualCemeteriesFragment list = (VirtualCemeteriesFragment) app.current();
        // A visitor gets no options menu on the list, so there is no add action.
        assertFalse(list.hasOptionsMenu());
        RecyclerView rows = list.getMemorialsListView();
        // A count of 1 shows that "Hidden" is left out for a visitor.
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Lays the list out so that row 0 has a view holder to tap.
        AppHarness.layout(rows);
        assertTrue(AppHarness.visibleTexts(rows).contains("Shared"));
        app.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> app.at() == R.id.editVirtualCemeteryFragment && app.current().getView() != null);
        EditVirtualCemeteryFragment view = (EditVirtualCemeteryFragment) app.current();
        // The detail screen also hides the owner's edit menu from a visitor.
        assertFalse(view.hasOptionsMenu());
        app.waitFor(() -> view.vcMemorialsRecyclerView.getAdapter().getItemCount() == 1);
        AppHarness.layout(view.vcMemorialsRecyclerView);
        assertTrue(AppHarness.visibleTexts(view.vcMemorialsRecyclerView).toString().contains("Carter"));
    }

    @Test
    public void theOwnerRenamesRemovesAMemorialAndDeletesAfterTheWarning() throws Exception {
        JsonObject me = createUser("editor@example.com");
        int vc = createVc(me, "Old name", false);
        int memorial = addMemorial(me, "Dawson");
        AppHarness.get("cgi-bin/api.cgi?mode=addToVc&virtualCemeteryId=" + vc + "&memorialId=" + memorial + "&fgmSeed=" + token(me));
        app.launch();
        signIn("editor@example.com");
        app.tap(app.activity().findViewById(R.id.btMyVirtualCemeteries));
        app.waitFor(() -> app.at() == R.id.virtualCemeteriesFragment && app.current().getView() != null);
        RecyclerView rows = ((VirtualCemeteriesFragment) app.current()).getMemorialsListView();
        app.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        AppHarness.layout(rows);
        app.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> app.at() == R.id.editVirtualCemeteryFragment && app.current().getView() != null);
        EditVirtualCemeteryFragment edit = (EditVirtualCemeteryFragment) app.current();
        assertTrue(edit.hasOptionsMenu());
        app.waitFor(() -> edit.vcMemorialsRecyclerView.getAdapter().getItemCount() == 1);
        // action_edit shows the edit fields, and action_done saves them.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        ((ClearableEditText) edit.requireView().findViewById(R.id.edit_vc_name)).setText("New name");
        ((CheckBox) edit.requireView().findViewById(R.id.edit_vc_show_to_public)).setChecked(true);
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        // Polls the backend until the rename has been stored.
        app.waitFor(() -> vcs(me).get(0).getAsJsonObject().get("name").getAsString().equals("New name"));
        assertTrue(vcs(me).get(0).getAsJsonObject().get("isPublic").getAsBoolean());
        // The fields container going GONE shows that edit mode ended after the save.
        app.waitFor(() -> edit.requireView().findViewById(R.id.edit_vc_fields_container).getVisibility() == View.GONE);
        // Edit mode is entered again because each row's remove button is visible only while
        // editing.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        app.idle();
        AppHarness.layout(edit.vcMemorialsRecyclerView);
        View remove = edit.vcMemorialsRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.memorial_remove_button);
        assertEquals(View.VISIBLE, remove.getVisibility());
        app.tap(remove);
        // Waits for the memorial to leave the backend and for the screen to show its empty state.
        app.waitFor(() -> vcs(me).get(0).getAsJsonObject().get("memorialCount").getAsInt() == 0
                && edit.noResultsContainer.getVisibility() == View.VISIBLE);
        app.tap(edit.requireView().findViewById(R.id.edit_vc_delete_vc));
        // The delete button first opens a warning dialog; the cemetery is removed only after Yes
        // is clicked.
        app.waitFor(() -> warning() != null);
        assertTrue(AppHarness.clickText(warning().getWindow().getDecorView(), app.activity().getString(R.string.action_yes)));
        // After deletion the user has no cemeteries and the app is back on the list.
        app.waitFor(() -> vcs(me).size() == 0 && app.at() == R.id.virtualCemeteriesFragment);
    }

    @Test
    public void aMemorialIsAddedToTheTickedVirtualCemeteryAndAddVcOpensTheCreateScreen() throws Exception {
        JsonObject me = createUser("saver@example.com");
        createVc(me, "Kin", false);
        int other = createVc(me, "Friends", false);
        int memorial = addMemorial(me, "Ellis");
        AppHarness.get("cgi-bin/api.cgi?mode=addToVc&virtualCemeteryId=" + other + "&memorialId=" + memorial + "&fgmSeed=" + token(me));
        AddToVirtualCemeteryFragment save = openSaveTo("saver@example.com", "Ellis");
        RecyclerView rows = save.getVcRecyclerView();
        app.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        AppHarness.layout(rows);
        for (int i = 0; i < 2; i++) {
            CheckBox box = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.virtual_cemetery_list_vc_selection);
            // Asserts each box's starting state, then tap flips it.
            assertEquals(box.getText().toString().equals("Friends"), box.isChecked());
            app.tap(box);
        }
        save.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        // Done saves the choices and returns to the memorial.
        app.waitFor(() -> app.at() == R.id.memorialDetailsFragment);
        JsonArray held = vcs(me);
        for (JsonElement vc : held) {
            String name = vc.getAsJsonObject().get("name").getAsString();
            // The cemetery name is the assertion message, so a failure names the cemetery whose
            // count is wrong.
            assertEquals(name, name.equals("Kin") ? 1 : 0, vc.getAsJsonObject().get("memorialCount").getAsInt());
        }
        // Opens "Save to" again to check that its add area leads to the create screen.
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_save_to));
        app.waitFor(() -> app.at() == R.id.addToVirtualCemeteryFragment && app.current().getView() != null);
        app.tap(app.current().requireView().findViewById(R.id.add_to_virtual_cemetery_add_vc_button_area));
        app.waitFor(() -> app.at() == R.id.addVirtualCemeteryFragment);
    }

    @Test
    public void doneWithNothingChangedLeavesNoProgressDialog() throws Exception {
        JsonObject me = createUser("idle@example.com");
        createVc(me, "Kin", false);
        addMemorial(me, "Fenn");
        AddToVirtualCemeteryFragment save = openSaveTo("idle@example.com", "Fenn");
        app.waitFor(() -> save.getVcRecyclerView().getAdapter().getItemCount() == 1);
        save.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        app.idle();
        // Passes when no dialog was ever shown, or when the latest one has already been dismissed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers ----

    /** Signs in, opens the memorial in Hillside once its name shows, and opens its "Save to" screen. */
    private AddToVirtualCemeteryFragment openSaveTo(String email, String lastName) {
        // The position is set before launch; the discovery step that follows waits for map markers
        // and picks cemetery 500's marker.
        AppHarness.deviceAt(39.80, -89.65);
        app.launch();
        signIn(email);
        openMemorialInHillside();
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment && app.current().getView() != null
                && AppHarness.visibleTexts(app.current().getView()).toString().contains(lastName));
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_save_to));
        app.waitFor(() -> app.at() == R.id.addToVirtualCemeteryFragment && app.current().getView() != null);
        return (AddToVirtualCemeteryFragment) app.current();
    }

    /** From the cemeteries tab: Hillside's marker, its memorials, the first row. */
    private void openMemorialInHillside() {
        app.tap(app.activity().findViewById(R.id.dest_discover));
        // Waits until the map exists and at least one marker has been placed, because the marker
        // map is read next.
        app.waitFor(() -> app.current() instanceof CemeteryDiscoveryResultsFragment && ((CemeteryDiscoveryResultsFragment) app.current()).map != null
                && !((CemeteryDiscoveryResultsFragment) app.current()).markerCemeteries.isEmpty());
        CemeteryDiscoveryResultsFragment results = (CemeteryDiscoveryResultsFragment) app.current();
        // Clicks the info window of the marker for cemetery 500, which is where addMemorial puts
        // each memorial.
        for (Marker marker : results.markerCemeteries.keySet()) {
            if (results.markerCemeteries.get(marker).getCemeteryId() == 500) {
                results.map.performInfoWindowClick(marker);
            }
        }
        app.waitFor(() -> app.current() instanceof CemeteryDetailsFragment && app.current().getView() != null
                && app.current().getView().findViewById(R.id.cemetery_memorials).hasOnClickListeners());
        app.tap(app.current().requireView().findViewById(R.id.cemetery_memorials));
        app.waitFor(() -> app.current() instanceof MemorialsInCemeteryFragment && app.current().getView() != null);
        RecyclerView rows = app.current().requireView().findViewById(R.id.memorial_list);
        // Expects exactly one memorial in cemetery 500; each test using this helper adds one.
        app.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        AppHarness.layout(rows);
        app.tap(rows.findViewHolderForAdapterPosition(0).itemView);
    }

    private void signIn(String email) {
        // Uses the same fixed password that createUser sets.
        app.signIn(email, "secret1");
    }

    /** The newest button dialog still up: the delete warning once it shows. */
    private static android.app.Dialog warning() {
        // Walks every dialog shown so far and keeps the last ButtonDialog still showing, so the
        // result is null until the warning is up.
        android.app.Dialog last = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof app.dialog.ButtonDialog && dialog.isShowing()) {
                last = dialog;
            }
        }
        return last;
    }

    /** The user's virtual cemeteries as the backend holds them, seen by the user. */
    private JsonArray vcs(JsonObject user) {
        // Asks for at most 50 cemeteries and passes the user's token as fgmSeed. The reply's
        // "cemeteries" array is what the tests index and count.
        return JsonParser.parseString(AppHarness.get("virtual-cemetery/search/" + user.get("id").getAsInt() + "?limit=50&fgmSeed=" + token(user)))
                .getAsJsonObject().getAsJsonArray("cemeteries");
    }

    private static String token(JsonObject user) {
        // The token comes from the create-account reply, so createUser must run first.
        return user.get("token").getAsString();
    }

    private JsonObject createUser(String email) throws IOException {
        // Creates an account through m/create-account and returns the parsed reply; the tests read
        // its "id" and "token".
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", "secret1");
        body.addProperty("publicName", "Tester " + email.charAt(0));
        body.addProperty("tos", true);
        return JsonParser.parseString(AppHarness.post("m/create-account", body.toString())).getAsJsonObject();
    }

    private int createVc(JsonObject user, String name, boolean isPublic) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("isPublic", isPublic);
        // Here the token goes to AppHarness.http as its own argument rather than as fgmSeed, and
        // the new cemetery's id is read from "cemeteryId".
        return JsonParser.parseString(AppHarness.http("POST", "virtual-cemetery/create", body.toString(), token(user)))
                .getAsJsonObject().get("cemeteryId").getAsInt();
    }

    private int addMemorial(JsonObject user, String last) throws IOException {
        // Adds a memorial with first name Ann in cemetery 500 and returns its memorialId, which
        // the tests pass to addToVc.
        JsonObject answer = JsonParser.parseString(AppHarness.get("cgi-bin/api.cgi?mode=addMemorial&cemeteryId=500&lastName=" + last
                + "&firstName=Ann&fgmSeed=" + token(user))).getAsJsonObject();
        return answer.getAsJsonObject("memorial").get("memorialId").getAsInt();
    }

}
