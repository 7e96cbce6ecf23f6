/*
 * Holds the shared reset that every app test uses, and checks that the main screen's chest unlocks
 * one locked game through a reward ad and saves it. setStatic writes static fields by reflection.
 * resetAll uses it to return the ad manager, GameData's lists and init flag, and the parsed
 * network config to their unloaded state.
 */
package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.drararel.gamestart.data.Constants;
import com.drararel.gamestart.data.GameData;
import com.drararel.gamestart.dialog.ReceiveGameNewDialog;
import com.mirotro.cmlib.util.SPUtils;
import com.peltetor.adlib.AdMrgJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainChestTest {

    /**
     * Looks up a field declared on c itself, not an inherited one, lifts access checks and sets it
     * with a null target, which works only for static fields.
     */
    static void setStatic(Class<?> c, String name, Object v) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, v);
    }

    /**
     * AdMrg, the ad slots, GameData (its first load and the unlocks it changes) and the parsed config
     * are statics shared in the sandbox: every app test starts and ends from a fresh state.
     */
    public static void resetAll() throws Exception {
        AdMrgJobsTest.resetAds();
        // With init false, the next GameData load starts over.
        setStatic(GameData.class, "init", false);
        for (String name : new String[]{"historyList", "unlockList", "lockList"}) {
            // New empty lists are installed instead of clearing the old ones, so a list object a
            // finished test still references is left as it was.
            setStatic(GameData.class, name, new ArrayList<Long>());
        }
        GameData.gamelistLocal = null;
        GameData.gamelist = null;
        Constants.netWorkConfigObj = null;
    }

    @Before
    @After
    public void forgetLoadedGamesAndAds() throws Exception {
        resetAll();
    }

    @Test
    public void chestUnlocksOneLockedGameThroughARewardAdOnTheFirstTryAndKeepsIt() throws Exception {
        MainActivity1 main = AppStart.toMain(AppStart.ADS).get();
        // Two games start locked; the check below shows they are games 3 and 4.
        assertEquals(2, GameData.getLockGameCount());

        main.findViewById(R.id.iv_chest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_receive).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog unlocked = ShadowDialog.getLatestDialog();
        assertTrue(unlocked instanceof ReceiveGameNewDialog);
        // The chest picks one of the locked games, and only the dialog text tells which one. Text
        // naming 赛车 means game 3, any other text means game 4.
        long id = ((TextView) unlocked.findViewById(R.id.tv_desc)).getText().toString().contains("赛车") ? 3 : 4;
        assertTrue(GameData.isGameUnLock(id));
        assertEquals(1, GameData.getLockGameCount());
        // The preference game_unlock stores the unlocked ids as a bracketed list; here it holds
        // only the game just unlocked.
        assertEquals("[" + id + "]", SPUtils.get(main, "game_unlock", ""));
    }
}
