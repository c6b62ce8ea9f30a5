/*
 * Launches the app through AppHarness, prints the toolbar title, the bottom bar's item titles and
 * the texts under the navigation host, then draws the whole window into a bitmap and writes it to
 * target/start.png. The harness is stopped in a finally block, so a failing step still releases
 * it.
 */
package com.mirodex.melvolin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (the host's part only): starts the replacement backend and the app,
 * prints what the screen shows and saves a picture of the window as target/start.png.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHarness app = new AppHarness();
        try {
            NavigationHostActivity activity = app.launch();
            app.waitFor(() -> true);
            Toolbar toolbar = activity.findViewById(R.id.tbMain);
            System.out.println("Toolbar: " + toolbar.getTitle());
            Menu bar = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).getMenu();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < bar.size(); i++) {
                // The separator goes before every item but the first, so three items print as "A |
                // B | C".
                items.append(i == 0 ? "" : " | ").append(bar.getItem(i).getTitle());
            }
            System.out.println("Bottom bar: " + items);
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + AppHarness.visibleTexts(root.findViewById(R.id.nav_host_fragment)));
            // The bitmap takes the decor view's current width and height; the class's NATIVE
            // graphics mode is what lets draw fill it with real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            app.stop();
        }
    }
}
