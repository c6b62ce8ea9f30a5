package com.mirodex.melvolin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.work.impl.WorkManagerImpl;
import com.squareup.picasso.PicassoProvider;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        server = StubServer.start(PORT);
        // A device names the app's process after its package; Robolectric leaves it unset, and WorkManager then
        // takes this for a secondary process and schedules no work.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    }

    public NavigationHostActivity launch() {
        // A device creates the manifest's content providers at start; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.mirodex.melvolin.com.squareup.picasso");
        controller = Robolectric.buildActivity(NavigationHostActivity.class).setup();
        idle();
        return controller.get();
    }

    public NavigationHostActivity activity() {
        return controller.get();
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
