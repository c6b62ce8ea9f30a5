/*
 * Robolectric tests that drive the app through AppHarness to cover adding photos to memorials,
 * adding headstone photos from a cemetery, the upload workers and the uploads queue screen. setUp
 * gives the host a validated Wi-Fi network and creates two backend accounts. The first account's
 * token creates memorials, requests and deletions directly on the backend, and the second account
 * signs in to the app. Each test chains the private step helpers in a set order: sign in, open a
 * memorial, pick a picture, queue it. It then polls with app.waitFor until the backend or the
 * screen shows the worker's result.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo and upload jobs: add a photo, crop and queue it, the upload worker, the queue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadJobsTest {
    /**
     * Built fresh for each test and stopped in tearDown.
     */
    private AppHarness app;
    /**
     * Sent as fgmSeed on backend form posts, so memorials, photo requests and deletions are made
     * by an account other than the signed-in one.
     */
    private String otherToken;
    /**
     * Token of the account the app signs in as; myHeadstones reads this account's headstone photos
     * with it.
     */
    private String myToken;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        // the host's network: connected and validated, as WorkManager's network constraint asks
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Internet, validated and Wi-Fi capabilities together; the Wi-Fi transport is what lets
        // the Wi-Fi-only upload in the settings test still run.
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Both accounts are created before any test body runs; token() fails the test, showing the
        // reply, if the reply has no token field.
        otherToken = token(AppHarness.post("m/create-account",
                "{\"email\":\"owner@example.com\",\"password\":\"secret1\",\"publicName\":\"Owner\",\"tos\":true}"));
        myToken = token(AppHarness.post("m/create-account",
                "{\"email\":\"me@example.com\",\"password\":\"secret1\",\"publicName\":\"Me\",\"tos\":true}"));
    }

    @After
    public void tearDown() {
        // app stays null if the AppHarness constructor threw, so stop is skipped then.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void addPhotoFromTheGalleryOpensTheUploadScreen() throws Exception {
        String id = addMemorial("Ashcombe");
        startSignedInOnMemorial("Ashcombe");
        pickPicture();
        assertEquals(R.id.uploadPhotoFragment, app.at());
        assertEquals(View.VISIBLE, app.current().requireView().findViewById(R.id.photo_upload_photo_type_section).getVisibility());
        assertNotNull(id);
    }

    @Test
    public void aMemorialWithAPhotoRequestAsksWhetherThePhotoFulfilsIt() throws Exception {
        String id = addMemorial("Birchley");
        // The request is posted before the app opens the memorial, so the details screen loads
        // with a pending photo request.
        form("mode=addPhotoRequest&memorialId=" + id + "&notes=please&fgmSeed=" + otherToken);
        startSignedInOnMemorial("Birchley");
        // With a request pending, the photo item shows a dialog first; its positive button picks
        // the fulfil-the-request path before the gallery opens.
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_photo));
        app.idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.positive_button)).performClick();
        app.idle();
        answerGallery();
        assertEquals(R.id.uploadPhotoFragment, app.at());
        // a photo fulfilling a request has no type to choose
        assertEquals(View.GONE, app.current().requireView().findViewById(R.id.photo_upload_photo_type_section).getVisibility());
    }

    @Test
    public void uploadCropsAndQueuesThePhoto() throws Exception {
        addMemorial("Carrow");
        startSignedInOnMemorial("Carrow");
        pickPicture();
        // Queuing returns to the memorial details screen and confirms with a toast; no upload
        // result is checked here.
        queueWithCaption("Front of the stone");
        assertEquals("Photo added to the upload queue.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.memorialDetailsFragment, app.at());
    }

    @Test
    public void theWorkerUploadsThePhotoAndTheMemorialShowsIt() throws Exception {
        String id = addMemorial("Dunmore");
        startSignedInOnMemorial("Dunmore");
        pickPicture();
        queueWithCaption("Stone");
        // The caption comes back from the backend as publicNoteLong, so finding it proves the
        // worker's upload reached the server; the pager then appears once the details screen shows
        // the photo.
        app.waitFor(() -> AppHarness.get("memorial/photos?memorialId=" + id).contains("\"publicNoteLong\":\"Stone\""));
        app.waitFor(() -> app.current().requireView().findViewById(R.id.pager_group).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedUploadStaysInTheQueueWithItsReasonUntilDeleted() throws Exception {
        String id = addMemorial("Elbury");
        startSignedInOnMemorial("Elbury");
        pickPicture();
        // The memorial is deleted after the picture is picked but before it is queued, so the
        // worker's upload is refused and its "not found" reason should appear in the queue.
        form("mode=deleteMemorial&memorialId=" + id + "&fgmSeed=" + otherToken);
        queueWithCaption("Gone");
        app.activity().findViewById(R.id.dest_uploads).performClick();
        app.idle();
        assertEquals(R.id.dest_uploads, app.at());
        app.waitFor(() -> AppHarness.visibleTexts(app.activity().findViewById(R.id.nav_host_fragment)).stream()
                .anyMatch(t -> t.toLowerCase().contains("not found")));
        RecyclerView list = app.activity().findViewById(R.id.upload_list);
        // The refused upload is the queue's only entry, at position 0; deleting it leaves the list
        // empty and shows the no-results container.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btDelete).performClick();
        app.waitFor(() -> app.activity().findViewById(R.id.upload_list_no_results_container).isShown());
    }

    @Test
    public void uploadSettingsAreStoredAndTheWorkerDropsTheFileWhenNotRetained() throws Exception {
        String id = addMemorial("Fenwick");
        signIn();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) app.activity().findViewById(R.id.bottom_navigation_view))
                .setSelectedItemId(R.id.dest_profile);
        app.waitFor(() -> app.at() == R.id.dest_profile);
        // Waiting for the name field to show "Me", the public name given at account creation,
        // makes sure the edit screen has loaded the profile before the checkboxes are clicked.
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        app.waitFor(() -> app.at() == R.id.editUserProfileFragment && app.current().getView() != null
                && "Me".equals(((com.mirodex.melvolin.view.ClearableEditText) app.current().requireView().findViewById(R.id.user_profile_edit_name)).getText()));
        android.widget.CheckBox retain = app.current().requireView().findViewById(R.id.retain_check);
        // Retain starts checked and Wi-Fi-only unchecked, so one click on each flips them to false
        // and true.
        assertTrue(retain.isChecked());
        retain.performClick();
        app.current().requireView().findViewById(R.id.wifi_only_check).performClick();
        // The package name plus "_preferences", mode 0, names the app's default preferences file,
        // where both settings are expected to be written straight away.
        android.content.SharedPreferences prefs = app.activity().getSharedPreferences(app.activity().getPackageName() + "_preferences", 0);
        assertFalse(prefs.getBoolean("Retain_Uploads", true));
        assertTrue(prefs.getBoolean("Wifi_Only", false));
        ((com.google.android.material.bottomnavigation.BottomNavigationView) app.activity().findViewById(R.id.bottom_navigation_view))
                .setSelectedItemId(R.id.dest_search_dashboard);
        app.waitFor(() -> app.at() == R.id.dest_search_dashboard);
        openMemorial("Fenwick");
        pickPicture();
        // The picked file's path is read from the upload screen's arguments before queueing,
        // because that screen is left once the photo is queued.
        File photo = new File(app.current().requireArguments().getString("photoPath"));
        queueWithCaption("Side");
        // on Wi-Fi the Wi-Fi-only upload still runs; the file is gone once the upload is done
        app.waitFor(() -> AppHarness.get("memorial/photos?memorialId=" + id).contains("\"publicNoteLong\":\"Side\"") && !photo.exists());
    }

    @Test
    public void headstonePhotosFromTheCemeteryAreRotatedLinkedAndQueued() throws Exception {
        addMemorial("Gorse");
        startSignedInOnMemorial("Gorse");
        openCemetery();
        addHeadstone();
        // Rotating turns the 64x48 picture a quarter turn; linking keeps the next photo with this
        // one in the same headstone group.
        app.tap(app.current().requireView().findViewById(R.id.btRotateRight));
        app.tap(app.current().requireView().findViewById(R.id.cbLink));
        queueHeadstone();
        // a linked photo asks straight away for the next photo of the same headstone
        answerGallery(R.id.transcribeQueueUploadFragment);
        queueHeadstone();
        // Two linked photos must come back as one group holding two images.
        app.waitFor(() -> myHeadstones().size() == 1 && myHeadstones().get(0).getAsJsonObject().getAsJsonArray("images").size() == 2);
        JsonObject group = myHeadstones().get(0).getAsJsonObject();
        // 500 is the cemeteryId that addMemorial gave the memorial, so the group is tied to the
        // memorial's cemetery.
        assertEquals(500, group.get("cemeteryId").getAsInt());
        // A set compares widths regardless of image order. The rotated photo is 48 wide and the
        // unrotated one is 64 wide, so the set must be exactly {48, 64}.
        Set<Integer> widths = new HashSet<>();
        for (JsonElement image : group.getAsJsonArray("images")) {
            // Each uploaded source image is downloaded by URL and decoded with ImageIO to read its
            // real width.
            widths.add(ImageIO.read(new URL(image.getAsJsonObject().getAsJsonObject("imageUrls")
                    .getAsJsonObject("source").get("path").getAsString())).getWidth());
        }
        // the first was turned upright from 64x48, the second left as picked
        assertEquals(new HashSet<>(Arrays.asList(48, 64)), widths);
    }

    @Test
    public void theHeadstoneWorkerUploadsThePhotoAndTheCemeteryScreenSaysSo() throws Exception {
        addMemorial("Heath");
        startSignedInOnMemorial("Heath");
        openCemetery();
        addHeadstone();
        // The headstone screen keeps its file path under the "PhotoPath" argument; it is read
        // before queueing leaves the screen.
        File photo = new File(app.current().requireArguments().getString("PhotoPath"));
        queueHeadstone();
        app.waitFor(() -> app.activity().getString(R.string.transcribe_photo_uploaded).equals(ShadowToast.getTextOfLatestToast()));
        // Checked only after the uploaded toast, so the file is gone by the time the upload has
        // finished.
        assertFalse(photo.exists());
        assertEquals(1, myHeadstones().size());
        assertEquals("Hillside Cemetery", myHeadstones().get(0).getAsJsonObject().get("cemeteryName").getAsString());
    }

    /** WorkManager's own clock follows the test's, so its retry back-off passes when the test lets time pass. */
    @Test
    @Config(instrumentedPackages = "androidx.work")
    public void aHeadstoneUploadThatKeepsFailingStaysInTheSecondTabUntilDeleted() throws Exception {
        addMemorial("Ivy");
        startSignedInOnMemorial("Ivy");
        openCemetery();
        addHeadstone();
        // With the backend stopped, every upload attempt fails, so the job ends up failed in the
        // queue.
        app.server.stop();
        queueHeadstone();
        app.activity().findViewById(R.id.dest_uploads).performClick();
        app.waitFor(() -> app.at() == R.id.dest_uploads);
        // Tab 1 is the headstone page of the uploads screen.
        app.tap(((TabLayout) app.activity().findViewById(R.id.ptsUploads)).getTabAt(1).view);
        // A failed headstone row offers Retry beside Delete.
        assertTrue(headstoneRow().findViewById(R.id.btRetry).isShown());
        // Tapping the row opens its cemetery; coming back requires selecting tab 1 again before
        // looking up the row.
        app.tap(headstoneRow());
        app.waitFor(() -> app.at() == R.id.cemeteryDetailsFragment);
        app.activity().getOnBackPressedDispatcher().onBackPressed();
        app.waitFor(() -> app.at() == R.id.dest_uploads);
        app.tap(((TabLayout) app.activity().findViewById(R.id.ptsUploads)).getTabAt(1).view);
        app.tap(headstoneRow().findViewById(R.id.btDelete));
        app.waitFor(() -> headstoneQueue().findViewById(R.id.upload_list_no_results_container).isShown());
        // The empty headstone page's action leads to the discover screen.
        app.tap(headstoneQueue().findViewById(R.id.search_for_action));
        app.waitFor(() -> app.at() == R.id.dest_discover);
    }

    // ---- the app's steps ----

    private void startSignedInOnMemorial(String lastName) {
        signIn();
        openMemorial(lastName);
    }

    private void signIn() {
        app.launch();
        app.signIn("me@example.com", "secret1");
    }

    /**
     * Search by last name, wait until the first result row is bound, open it, then wait until the
     * details screen shows that name.
     */
    private void openMemorial(String lastName) {
        app.activity().findViewById(R.id.memorial_search_icon).performClick();
        app.idle();
        ((com.mirodex.melvolin.view.ClearableEditText) app.current().requireView().findViewById(R.id.memorial_search_last_name)).setText(lastName);
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.do_search));
        app.waitFor(() -> {
            RecyclerView list = app.activity().findViewById(R.id.memorial_list);
            // The list may not be in the view yet, or may have no row bound, so both are checked
            // before the condition passes.
            return list != null && list.findViewHolderForAdapterPosition(0) != null;
        });
        ((RecyclerView) app.activity().findViewById(R.id.memorial_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitFor(() -> app.at() == R.id.memorialDetailsFragment
                && AppHarness.visibleTexts(app.current().requireView()).stream().anyMatch(t -> t.contains(lastName)));
    }

    /** The memorial menu's photo item, then the gallery (the host has no camera) answered with a picture. */
    private void pickPicture() throws Exception {
        // Needs the memorial details screen to be current, since the photo item is sent to the
        // current fragment.
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_photo));
        app.idle();
        answerGallery();
    }

    /** The memorial's cemetery line opens the cemetery's details. */
    private void openCemetery() {
        // Needs the memorial details screen; the wait also requires the cemetery's name to be on
        // screen, so the details have loaded.
        app.tap(app.current().requireView().findViewById(R.id.memorial_detail_cemetery_name));
        app.waitFor(() -> app.at() == R.id.cemeteryDetailsFragment && app.current().getView() != null
                && AppHarness.visibleTexts(app.current().requireView()).contains("Hillside Cemetery"));
    }

    /** The cemetery's add-headstone-photos button, then the gallery. */
    private void addHeadstone() throws Exception {
        app.tap(app.current().requireView().findViewById(R.id.cemetery_add_headstone));
        app.idle();
        answerGallery(R.id.transcribeQueueUploadFragment);
    }

    private void queueHeadstone() {
        app.idle();
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_upload));
        app.waitFor(() -> app.at() == R.id.cemeteryDetailsFragment);
    }

    /** The uploads screen's headstone page (tab 1). */
    private View headstoneQueue() {
        // Null until the headstone page's fragment exists; callers must poll instead of assuming
        // it is there.
        Fragment page = app.activity().getSupportFragmentManager().findFragmentByTag("f1");
        return page == null ? null : page.getView();
    }

    /** The failed upload's row, once the worker has tried three times (WorkManager waits longer before each retry). */
    private View headstoneRow() {
        app.waitFor(() -> {
            // Each poll moves the main looper's clock 20 seconds, so WorkManager's growing retry
            // delays pass within a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            RecyclerView.ViewHolder row = headstoneQueue() == null ? null
                    : ((RecyclerView) headstoneQueue().findViewById(R.id.upload_list)).findViewHolderForAdapterPosition(0);
            // Done when the first row shows Delete and the cemetery name, which is the state the
            // failed job settles in.
            return row != null && row.itemView.findViewById(R.id.btDelete).isShown()
                    && AppHarness.visibleTexts(row.itemView).contains("Hillside Cemetery");
        });
        // The row is looked up again after the wait, because the lambda's result is only a
        // boolean.
        return ((RecyclerView) headstoneQueue().findViewById(R.id.upload_list)).findViewHolderForAdapterPosition(0).itemView;
    }

    private void answerGallery() throws Exception {
        // A memorial photo pick lands on the upload screen; headstone picks pass the transcribe
        // queue screen instead.
        answerGallery(R.id.uploadPhotoFragment);
    }

    private void answerGallery(int screen) throws Exception {
        // The harness answers the pending gallery request, then goTo is given the screen the pick
        // should lead to.
        app.answerGallery();
        app.goTo(screen);
    }

    private void queueWithCaption(String caption) {
        ((EditText) app.current().requireView().findViewById(R.id.photo_caption)).setText(caption);
        // Only leaving the upload screen is awaited; callers check where the app went.
        app.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_upload));
        app.waitFor(() -> app.at() != R.id.uploadPhotoFragment);
    }

    // ---- other users' data, straight to the backend ----

    private String addMemorial(String lastName) throws Exception {
        // cemeteryId=500 puts every memorial in the cemetery that the cemetery tests open and
        // check. The regex accepts a quoted or bare id, so "memorialId":"42" and "memorialId":42
        // both give 42.
        String reply = form("mode=addMemorial&lastName=" + lastName + "&firstName=Ann&cemeteryId=500&fgmSeed=" + otherToken);
        Matcher m = Pattern.compile("\"memorialId\":\"?(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    private static String token(String reply) {
        // Takes the first token string in the reply; a missing token fails the test, with the
        // reply as the message.
        Matcher m = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    private String form(String body) throws Exception {
        // Values are joined into the body as given, so callers pass plain words and ids.
        return AppHarness.post("cgi-bin/api.cgi", body);
    }

    /** My headstone photos the backend holds for transcription. */
    private JsonArray myHeadstones() {
        // The reply must be a JSON array; each element is one headstone group with its images.
        return JsonParser.parseString(AppHarness.get("transcriptions/contributor/1/20?fgmSeed=" + myToken)).getAsJsonArray();
    }

}
