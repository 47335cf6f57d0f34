package com.garrilix.walk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as Android would: the Application, then the manifest's launcher
 * and every activity that it goes on to. Prints the texts on screen and writes a PNG of the
 * windows to target/screens/. Not a test: run it with
 * {@code mvn test -Dtest=StartApp [-Dscreen=<tab name or id | activity class | fragment class>]}
 * (a fragment, named in full, opens in BaseReplaceFragmentActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = follow(launch);
        String screen = System.getProperty("screen", "").trim();
        if (!screen.isEmpty()) {
            top = open(top, screen);
        }
        settle(3000);
        String name = screen.isEmpty() ? top.getClass().getSimpleName() : screen.replaceAll("\\W", "_");
        System.out.println("== " + top.getClass().getName());
        for (View root : roots(top)) {
            printTexts(root);
        }
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(top).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /** Starts the activity of {@code intent} and each one that it starts in turn; returns the last. */
    public static Activity follow(Intent intent) throws Exception {
        Activity current = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            settle(1000);
            // The launcher goes on by itself (config, splash ad): wait for it, up to 15 s.
            for (long end = System.currentTimeMillis() + 15000; intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && !current.isFinishing() && System.currentTimeMillis() < end; ) {
                settle(200);
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return current;
    }

    /** A home tab (by name or id), an activity (by class name) or a fragment's page on top of {@code top}. */
    private static Activity open(Activity top, String screen) throws Exception {
        if (top instanceof HomeActivity && ((HomeActivity) top).selectTab(screen)) {
            return top;
        }
        String type = screen.contains(".") ? screen : null;
        if (type != null && Fragment.class.isAssignableFrom(Class.forName(type))) {
            Fragment fragment = (Fragment) Class.forName(type).getDeclaredConstructor().newInstance();
            return follow(BaseReplaceFragmentActivity.newIntent(fragment, RuntimeEnvironment.getApplication()));
        }
        if (type == null) {
            for (android.content.pm.ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                            android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + screen)) {
                    type = info.name;
                }
            }
        }
        if (type == null) {
            throw new IllegalArgumentException("no tab or activity named " + screen);
        }
        return follow(new Intent().setClassName(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper while background work (network, timers) goes on, for about {@code ms}. */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The activity's window and the windows (dialogs) shown over it, bottom first. */
    @SuppressWarnings("unchecked")
    static List<View> roots(Activity top) {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View view : (List<View>) views.get(instance)) {
                if (view.isShown()) {
                    roots.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            roots.add(top.getWindow().getDecorView());
        }
        if (roots.isEmpty()) {
            roots.add(top.getWindow().getDecorView());
        }
        return roots;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static Bitmap draw(Activity top) {
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots(top)) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (root != decor) {
                canvas.drawColor(0x66000000);
                at[0] = Math.max(at[0], (bitmap.getWidth() - root.getWidth()) / 2);
                at[1] = Math.max(at[1], (bitmap.getHeight() - root.getHeight()) / 2);
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
