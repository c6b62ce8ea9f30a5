package com.mirodex.melvolin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.impl.WorkManagerImpl;
import app.support.ClickGuard;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirodex.melvolin.view.MunicipalitySpinnersView;
import com.squareup.picasso.PicassoProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import stubserver.StubServer;

/**
 * Starts the app as its start command does: the replacement backend on the port the app's
 * backend_base_url names, then NavigationHostActivity through FgApplication (the manifest's application).
 */
public final class AppHarness {
    public static final int PORT = 8089;

    public final StubServer server;
    private ActivityController<NavigationHostActivity> controller;

    public AppHarness() throws IOException {
        server = startServer();
        // A device names the app's process after its package; Robolectric leaves it unset, and WorkManager then
        // takes this for a secondary process and schedules no work.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    }

    /** The port is the app's setting; another test run on this machine may hold it for a while. */
    private static StubServer startServer() throws IOException {
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(PORT);
            } catch (java.net.BindException e) {
                if (i == 600) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw new AssertionError(stop);
                }
            }
        }
    }

    public NavigationHostActivity launch() {
        // A device creates the manifest's content providers at start; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.mirodex.melvolin.com.squareup.picasso");
        controller = Robolectric.buildActivity(NavigationHostActivity.class).setup();
        idle();
        return controller.get();
    }

    /** The activity loses the screen and gets it back, as when a system dialog closes over it. */
    public void pauseAndResume() {
        controller.pause().resume();
        idle();
    }

    public NavigationHostActivity activity() {
        return controller.get();
    }

    public NavController nav() {
        return Navigation.findNavController(activity(), R.id.nav_host_fragment);
    }

    /** The destination now shown. */
    public int at() {
        return nav().getCurrentDestination().getId();
    }

    public void goTo(int destination) {
        waitFor(() -> at() == destination);
    }

    /** The fragment of the destination now shown. */
    public Fragment current() {
        return activity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks Sangamon County, Illinois, on a place picker, level by level as each list arrives. */
    public void pickPlace(MunicipalitySpinnersView place) {
        waitFor(() -> place.countrySpinner.getAdapter() != null && place.countrySpinner.getAdapter().getCount() > 1);
        select(place.countrySpinner, "United States of America");
        waitFor(() -> place.stateSpinner.getAdapter() != null && place.stateSpinner.getAdapter().getCount() > 1);
        select(place.stateSpinner, "Illinois");
        waitFor(() -> place.countySpinner.getAdapter() != null && place.countySpinner.getAdapter().getCount() > 1);
        select(place.countySpinner, "Sangamon County");
        waitFor(() -> "county_100".equals(place.getLocationId()));
    }

    private void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().contains(text)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    public <T extends View> T view(int id) {
        return activity().findViewById(id);
    }

    /** A user's tap: ClickGuard drops taps within 250 ms of the last, which a user's pace never meets. */
    public void tap(View view) {
        ClickGuard.lastClickTime = 0;
        view.performClick();
        idle();
    }

    /** Signs in through the dashboard's sign-in button and the sign-in screen, and waits for the dashboard. */
    public void signIn(String email, String password) {
        tap(view(R.id.btSignin));
        waitFor(() -> at() == R.id.signInFragment && current() != null && current().getView() != null);
        ((EditText) view(R.id.sign_in_email)).setText(email);
        ((EditText) view(R.id.sign_in_password)).setText(password);
        tap(view(R.id.sign_in_button));
        waitFor(() -> at() == R.id.dest_search_dashboard && current() != null && current().getView() != null);
    }

    /** A tap on the toolbar's menu item. */
    public void menu(int id) {
        idle();
        Toolbar toolbar = view(R.id.tbMain);
        if (!toolbar.getMenu().performIdentifierAction(id, 0)) {
            throw new AssertionError("the toolbar has no item " + activity().getResources().getResourceEntryName(id));
        }
        idle();
    }

    /** A tap on the bottom bar's item. */
    public void tab(int id) {
        ((BottomNavigationView) view(R.id.bottom_navigation_view)).setSelectedItemId(id);
        idle();
    }

    /** The device's last fix from GPS and the network, with the location permissions granted. */
    public static void deviceAt(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /** A small grey JPEG in the app's cache folder. */
    public File picture() throws IOException {
        File picture = new File(activity().getCacheDir(), "picked-" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** Answers the app's gallery pick (the host has no camera) with a new picture; returns the picture. */
    public File answerGallery() throws IOException {
        ShadowActivity shadow = shadowOf((Activity) activity());
        Intent pick = shadow.peekNextStartedActivityForResult().intent;
        if (!Intent.ACTION_PICK.equals(pick.getAction())) {
            throw new AssertionError("the app asked for " + pick + ", not the gallery");
        }
        File picture = picture();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }

    /** The device's GPS reports a fix at the given place now. */
    public void gpsFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) activity().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        idle();
    }

    /** Waits as waitFor does while the host's clock moves on: Picasso hands decoded pictures to the screen in timed batches. */
    public void waitTimed(BooleanSupplier condition) {
        waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper until it has nothing left to do now. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the backend's answers arrive on other threads, until the condition holds. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String get(String path) {
        return http("GET", path, null, null);
    }

    public static String post(String path, String body) {
        return http("POST", path, body, null);
    }

    /** Stores a file at the upload address the backend handed out, as the app's upload step does (a multipart POST). */
    public static void storeFile(String url, String key, String type, byte[] content) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("--b0undary\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\n" + key
                        + "\r\n--b0undary\r\nContent-Disposition: form-data; name=\"Content-Type\"\r\n\r\n" + type
                        + "\r\n--b0undary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"photo\"\r\nContent-Type: " + type
                        + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(content);
                out.write("\r\n--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 204) {
                throw new AssertionError("the upload was refused: " + c.getResponseCode());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A request to the backend as another device sends it: a JSON body when it starts with "{", else a form. */
    public static String http(String method, String path, String body, String bearer) {
        try {
            return send(method, path, body, bearer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String send(String method, String path, String body, String bearer) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") || body.startsWith("[")
                    ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Measures and lays the view out on a phone-sized screen, so that lists bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Whether a TextView with exactly this text is now shown in the window. */
    public boolean shows(String text) {
        return visibleTexts(activity().getWindow().getDecorView()).contains(text);
    }

    /** Taps the shown TextView under root whose text is exactly the given one; false when there is none. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            ClickGuard.lastClickTime = 0;
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of the TextViews now shown under the given view. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Stops the activity and the backend; WorkManager is set up again by the next FgApplication. */
    public void stop() {
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        } finally {
            server.stop();
            WorkManagerImpl.setDelegate(null);
            try {
                // Robolectric keeps statics from test to test: clear WorkManager's instance too.
                java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
