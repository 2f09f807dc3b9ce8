/*
 * Launches the app from its splash screen on a 360×640 dp xhdpi screen with native graphics, then
 * follows the splash's intent into MainActivity. Once the home list holds at least five items, it
 * collects the visible texts and draws the window into a PNG. It then scrolls to the shops and
 * collects the texts again. It prints both text lists and the file path. It passes when the text
 * includes the seeded shop name and both category names.
 */
package com.dw.onlyenough;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.SplashActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app from its launcher against the replacement, waits for the
 * home tab to load, prints the texts the screen shows and writes a PNG of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenTest extends AppTest {

    @Test
    public void homeTabShowsTheSeededShopsAndCategories() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, null);
        // The splash gets 300 ms of main-looper time to start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the splash's own intent, so any extras the splash set are
        // kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View decor = main.getWindow().getDecorView();
        RecyclerView list = ((EasyRecyclerView) main.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        waitUntil("the seeded shops", () -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() >= 5);
        idle();
        String shown = texts(decor);
        // The start.png system property can choose the output path, and the parent folders are
        // created if needed.
        File png = new File(System.getProperty("start.png", "target/start-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RecyclerView only lays out items near the screen, so the second pass collects items
        // further down that the first pass could not see.
        list.scrollToPosition(2);
        idle();
        shown += "---- scrolled to the shops ----\n" + texts(decor);
        System.out.println("---- screen texts ----\n" + shown + "----------------------");
        System.out.println("screenshot: " + png);
        assertTrue(shown, shown.contains("老街快餐") && shown.contains("美食") && shown.contains("超市"));
    }
}
