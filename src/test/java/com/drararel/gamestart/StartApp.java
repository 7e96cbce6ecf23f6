/*
 * Walks the app screen by screen for inspection and asserts nothing. run starts the local servers
 * and the launcher activity, then applies each tap; settle advances time and follows started
 * activities, and report prints and renders the screen. frontWindow prefers a showing dialog over
 * the activity, so taps and reports go to what is actually on top. The field current always holds
 * the activity built most recently, so id lookups follow the app as it moves on. shot numbers the
 * PNGs so that their names sort in the order the screens were reached.
 */
package com.drararel.gamestart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app under Robolectric as a device does (the manifest's Application, then the
 * launcher activity, then each activity the app starts), lets time pass on the main looper, makes
 * the taps given as view id names in -Dtaps=a,b,... on the dialog or screen in front, and for each
 * screen reached prints the activity with its visible texts and writes a PNG under target/screens.
 * Run: mvn -q test -Dtest=StartApp -Dtaps=tv_agree (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Replaced by settle whenever a start is seen; earlier activities are left as they are.
     */
    private Activity current;
    /**
     * Pre-incremented when a file is named, so the first screen is written as 01-<activity>.png.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // Started before the first activity, so requests made during startup find the servers
        // running.
        localserver.LocalServers.start();
        current = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        // An unset property splits into one empty string, which the blank check skips, so the run
        // only settles and reports the launch.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            View front = frontWindow();
            // getIdentifier returns 0 for an unknown name, and the 0 check below keeps that from
            // being used as a view id.
            int id = current.getResources().getIdentifier(tap.trim(), "id", current.getPackageName());
            View target = id == 0 ? null : front.findViewById(id);
            // Falls back to the activity's own tree when the front dialog lacks the id, for a view
            // on the screen behind a dialog.
            if (target == null) {
                target = current.findViewById(id);
            }
            System.out.println("tap " + tap + (target == null ? ": no such view in front" : ""));
            if (target != null) {
                target.performClick();
                settle();
            }
        }
    }

    /** Lets 8 s pass in steps, following each activity started, then reports the front screen. */
    private void settle() throws Exception {
        // 40 steps of 200 ms make the 8 s. At most one start is followed per step, and it is read
        // only from the queue of the activity that is current at that time.
        for (int i = 0; i < 40; i++) {
            // The real sleep lets other threads progress, since idleFor only advances the main
            // looper's clock.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The screen being left is reported before the switch, so it gets its own PNG too.
                report();
                current = Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        report();
    }

    private View frontWindow() {
        // The latest dialog may be dismissed or belong to an earlier activity; only a showing
        // dialog that has a window counts as in front.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    private void report() throws Exception {
        View front = frontWindow();
        StringBuilder texts = new StringBuilder();
        collectTexts(front, texts);
        System.out.println("== " + current.getClass().getName()
                + (front != current.getWindow().getDecorView() ? " (dialog in front)" : "")
                + (current.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts:" + texts);
        // A view that has not been laid out reports 0 width or height, which createBitmap rejects;
        // the floor of 1 still yields a 1×1 image.
        int w = Math.max(1, front.getWidth()), h = Math.max(1, front.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        front.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, so an existing directory is fine.
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, current.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + png.getPath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so recursion stops there; texts are appended
        // depth first, in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
