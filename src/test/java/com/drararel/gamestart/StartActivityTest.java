/*
 * Drives StartActivity under Robolectric through its first-launch privacy dialog and its timed
 * handoff to MainActivity1. The privacy answer is kept in SPUtils under "SP_IS_FIRST_ENTER_APP",
 * and GameData and other statics outlive a test in the sandbox, so everything is reset around each
 * test. The third test stores the agreement first, so no dialog appears. It then advances the main
 * looper in steps, builds each non-main activity that gets started and counts how often the main
 * screen is started.
 */
package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drararel.gamestart.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Resetting both before and after keeps stored answers and statics from leaking into the next
     * test, whichever order the tests run in.
     */
    @Before
    @After
    public void freshState() throws Exception {
        MainChestTest.resetAll();
    }

    @Test
    public void firstStartAsksPrivacyAgreeIsRememberedAndNextStartSkipsIt() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the launch screen: the age icon over it and the game tip at its foot
        ImageView ageIcon = (ImageView) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(R.drawable.ic_anti_age, shadowOf(ageIcon.getDrawable()).getCreatedFromResId());
        assertEquals(first.getString(R.string.game_tip1), ((TextView) first.findViewById(R.id.textView8)).getText().toString());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_agree).performClick();
        assertFalse(privacy.isShowing());
        // The empty default shows what a missing key would read as, so getting "agree" proves the
        // tap stored it.
        assertEquals("agree", SPUtils.get(first, "SP_IS_FIRST_ENTER_APP", ""));

        Robolectric.buildActivity(StartActivity.class).setup();
        // The second launch raised no dialog of its own, so the latest dialog is still the first
        // one.
        assertSame(privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelClosesTheAppAndTheDialogComesBack() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_cancel).performClick();
        // Cancel only finishes the activity and stores no answer, which is why the next launch
        // asks again.
        assertTrue(first.isFinishing());

        Robolectric.buildActivity(StartActivity.class).setup();
        // A different instance that is showing proves the second launch built its own dialog.
        assertNotSame(privacy, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startupWaitsThenOpensTheMainScreenOnce() throws Exception {
        // With the agreement stored, the activity skips the dialog and goes straight into its
        // startup sequence.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_IS_FIRST_ENTER_APP", "agree");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        int mains = 0;
        // Config wait, permission pass, 1.5 s delay, at most 10 polls of 1 s, then the splash.
        for (int i = 0; i < 100; i++) {
            // The real sleep gives work on other threads time to finish, since idleFor only moves
            // the main looper's clock.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next;
            // Draining the queue takes in every activity started during the round, not just the
            // first.
            while ((next = shadowOf(start).getNextStartedActivity()) != null) {
                if (MainActivity1.class.getName().equals(next.getComponent().getClassName())) {
                    mains++;
                } else {
                    // the splash screen, which reports back to StartActivity
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(android.app.Activity.class), next).setup();
                }
            }
        }
        // Exactly one count shows the main screen opens once, even though the splash reports back
        // to StartActivity.
        assertEquals(1, mains);
        assertTrue(start.isFinishing());
    }
}
