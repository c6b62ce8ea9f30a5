package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.NavigationHostActivity;
import com.mirodex.melvolin.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo and upload jobs (issue 11): add a photo, crop and queue it, the upload worker, the queue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadJobsTest {
    private AppHarness app;
    private String otherToken;

    @Before
    public void setUp() throws Exception {
        app = harness();
        // the host's network: connected and validated, as WorkManager's network constraint asks
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        otherToken = token(post("m/create-account", "application/json",
                "{\"email\":\"owner@example.com\",\"password\":\"secret1\",\"publicName\":\"Owner\",\"tos\":true}"));
        post("m/create-account", "application/json",
                "{\"email\":\"me@example.com\",\"password\":\"secret1\",\"publicName\":\"Me\",\"tos\":true}");
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /** The backend's port is fixed by the app; other test runs on this machine may hold it for a while. */
    private static AppHarness harness() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new AppHarness();
            } catch (java.net.BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    @Test
    public void addPhotoFromTheGalleryOpensTheUploadScreen() throws Exception {
        String id = addMemorial("Ashcombe");
        startSignedInOnMemorial("Ashcombe");
        pickPicture();
        assertEquals(R.id.uploadPhotoFragment, destination());
        assertEquals(View.VISIBLE, current().requireView().findViewById(R.id.photo_upload_photo_type_section).getVisibility());
        assertNotNull(id);
    }

    @Test
    public void aMemorialWithAPhotoRequestAsksWhetherThePhotoFulfilsIt() throws Exception {
        String id = addMemorial("Birchley");
        form("mode=addPhotoRequest&memorialId=" + id + "&notes=please&fgmSeed=" + otherToken);
        startSignedInOnMemorial("Birchley");
        current().onOptionsItemSelected(new RoboMenuItem(R.id.action_photo));
        app.idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.positive_button)).performClick();
        app.idle();
        answerGallery();
        assertEquals(R.id.uploadPhotoFragment, destination());
        // a photo fulfilling a request has no type to choose
        assertEquals(View.GONE, current().requireView().findViewById(R.id.photo_upload_photo_type_section).getVisibility());
    }

    @Test
    public void uploadCropsAndQueuesThePhoto() throws Exception {
        addMemorial("Carrow");
        startSignedInOnMemorial("Carrow");
        pickPicture();
        queueWithCaption("Front of the stone");
        assertEquals("Photo added to the upload queue.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.memorialDetailsFragment, destination());
    }

    @Test
    public void theWorkerUploadsThePhotoAndTheMemorialShowsIt() throws Exception {
        String id = addMemorial("Dunmore");
        startSignedInOnMemorial("Dunmore");
        pickPicture();
        queueWithCaption("Stone");
        app.waitFor(() -> get("memorial/photos?memorialId=" + id).contains("\"publicNoteLong\":\"Stone\""));
        app.waitFor(() -> current().requireView().findViewById(R.id.pager_group).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedUploadStaysInTheQueueWithItsReasonUntilDeleted() throws Exception {
        String id = addMemorial("Elbury");
        startSignedInOnMemorial("Elbury");
        pickPicture();
        form("mode=deleteMemorial&memorialId=" + id + "&fgmSeed=" + otherToken);
        queueWithCaption("Gone");
        app.activity().findViewById(R.id.dest_uploads).performClick();
        app.idle();
        assertEquals(R.id.dest_uploads, destination());
        app.waitFor(() -> AppHarness.visibleTexts(app.activity().findViewById(R.id.nav_host_fragment)).stream()
                .anyMatch(t -> t.toLowerCase().contains("not found")));
        RecyclerView list = app.activity().findViewById(R.id.upload_list);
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
        app.waitFor(() -> destination() == R.id.dest_profile);
        current().onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        app.waitFor(() -> destination() == R.id.editUserProfileFragment && current().getView() != null
                && "Me".equals(((com.mirodex.melvolin.view.ClearableEditText) current().requireView().findViewById(R.id.user_profile_edit_name)).getText()));
        android.widget.CheckBox retain = current().requireView().findViewById(R.id.retain_check);
        assertTrue(retain.isChecked());
        retain.performClick();
        current().requireView().findViewById(R.id.wifi_only_check).performClick();
        android.content.SharedPreferences prefs = app.activity().getSharedPreferences(app.activity().getPackageName() + "_preferences", 0);
        assertFalse(prefs.getBoolean("Retain_Uploads", true));
        assertTrue(prefs.getBoolean("Wifi_Only", false));
        ((com.google.android.material.bottomnavigation.BottomNavigationView) app.activity().findViewById(R.id.bottom_navigation_view))
                .setSelectedItemId(R.id.dest_search_dashboard);
        app.waitFor(() -> destination() == R.id.dest_search_dashboard);
        openMemorial("Fenwick");
        pickPicture();
        File photo = new File(current().requireArguments().getString("photoPath"));
        queueWithCaption("Side");
        // on Wi-Fi the Wi-Fi-only upload still runs; the file is gone once the upload is done
        app.waitFor(() -> get("memorial/photos?memorialId=" + id).contains("\"publicNoteLong\":\"Side\"") && !photo.exists());
    }

    // ---- the app's steps ----

    private void startSignedInOnMemorial(String lastName) {
        signIn();
        openMemorial(lastName);
    }

    private void signIn() {
        app.launch();
        app.activity().findViewById(R.id.btSignin).performClick();
        app.idle();
        View root = current().requireView();
        ((EditText) root.findViewById(R.id.sign_in_email)).setText("me@example.com");
        ((EditText) root.findViewById(R.id.sign_in_password)).setText("secret1");
        root.findViewById(R.id.sign_in_button).performClick();
        try {
            app.waitFor(() -> destination() == R.id.dest_search_dashboard);
        } catch (AssertionError e) {
            throw new AssertionError("after sign-in: " + app.activity().getResources().getResourceEntryName(destination()) + " "
                    + AppHarness.visibleTexts(app.activity().getWindow().getDecorView()) + " dialog " + ShadowDialog.getLatestDialog(), e);
        }
    }

    private void openMemorial(String lastName) {
        app.activity().findViewById(R.id.memorial_search_icon).performClick();
        app.idle();
        ((com.mirodex.melvolin.view.ClearableEditText) current().requireView().findViewById(R.id.memorial_search_last_name)).setText(lastName);
        current().onOptionsItemSelected(new RoboMenuItem(R.id.do_search));
        app.waitFor(() -> {
            RecyclerView list = app.activity().findViewById(R.id.memorial_list);
            return list != null && list.findViewHolderForAdapterPosition(0) != null;
        });
        ((RecyclerView) app.activity().findViewById(R.id.memorial_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitFor(() -> destination() == R.id.memorialDetailsFragment
                && AppHarness.visibleTexts(current().requireView()).stream().anyMatch(t -> t.contains(lastName)));
    }

    /** The memorial menu's photo item, then the gallery (the host has no camera) answered with a picture. */
    private void pickPicture() throws Exception {
        current().onOptionsItemSelected(new RoboMenuItem(R.id.action_photo));
        app.idle();
        answerGallery();
    }

    private void answerGallery() throws Exception {
        ShadowActivity shadow = shadowOf((Activity) app.activity());
        Intent pick = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app.activity().getCacheDir(), "picked-" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.waitFor(() -> destination() == R.id.uploadPhotoFragment);
    }

    private void queueWithCaption(String caption) {
        ((EditText) current().requireView().findViewById(R.id.photo_caption)).setText(caption);
        current().onOptionsItemSelected(new RoboMenuItem(R.id.action_upload));
        app.waitFor(() -> destination() != R.id.uploadPhotoFragment);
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

    // ---- other users' data, straight to the backend ----

    private String addMemorial(String lastName) throws Exception {
        String reply = form("mode=addMemorial&lastName=" + lastName + "&firstName=Ann&cemeteryId=500&fgmSeed=" + otherToken);
        Matcher m = Pattern.compile("\"memorialId\":\"?(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    private static String token(String reply) {
        Matcher m = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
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
