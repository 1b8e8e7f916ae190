/*
 * Resolves the package's launch intent and fully starts that activity through Robolectric. For
 * launcher.seconds (default 5) it sleeps and advances the main looper by 100 ms in turn, following
 * any activity started by the current activity or by the application. At the end it collects the
 * current decor view and every other shown window from WindowManagerGlobal. It prints each view
 * tree with ids and texts, draws the windows in order onto one bitmap the size of the decor view,
 * and writes it as a PNG to launcher.png, by default target/screen.png.
 */
package com.galbevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as a launcher would: the manifest's launcher
 * activity, then each screen it opens. After the given seconds it prints the texts and view ids
 * of what is on the screen and saves a picture of it. Run by start-app.sh, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(launch);
        // This is a wall-clock deadline. With the default of 5, the loop makes at most about 50
        // turns of a 100 ms sleep plus 100 ms of looper time.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("launcher.seconds", 5);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // idleFor advances the main looper's clock so posted and delayed messages run; the
            // sleep alone does not run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current).getNextStartedActivity();
            // Activities started from the application context are recorded on the application, not
            // on the activity, so both places are checked.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only intents with an explicit component are followed, since start loads the class by
            // that name.
            if (next != null && next.getComponent() != null) current = start(next);
        }
        // The private mViews list is read by reflection to reach windows, such as popups, that are
        // not part of the activity's decor view.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<View> windows = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        View decor = current.getWindow().getDecorView();
        List<View> shown = new java.util.ArrayList<>();
        shown.add(decor);
        for (View window : windows) if (window != decor && window.isShown()) shown.add(window);
        System.out.println("Screen: " + current.getClass().getName());
        // Math.max keeps the bitmap at least 1×1, because createBitmap throws for a zero width or
        // height, which a decor view that has not been laid out would give.
        Bitmap picture = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // Windows are drawn in list order after the decor view, so later windows paint over
        // earlier ones.
        for (View window : shown) {
            print(window, "");
            window.draw(canvas);
        }
        String file = System.getProperty("launcher.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opened " + type.getName());
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Only positive ids are looked up; an id with no resource name prints with no name.
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private String safeName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // that are not resources.
            return "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
