/*
 * Checks GameData's static catalog built from the bundled games. initMaps loads them, initListType
 * groups them by type position, and addUnLock updates both the in-memory unlock list and the
 * "game_unlock" preference that InitData later reads back. All these methods share GameData
 * statics, so the steps depend on their order. The catalog must be loaded before grouping, and the
 * unlock list is emptied to imitate a new start.
 */
package com.drararel.gamestart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.bean.TypeItem;
import com.mirotro.cmlib.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    /**
     * Builds a TypeItem that holds only the given game ids, in order.
     */
    private static TypeItem type(int... games) {
        TypeItem t = new TypeItem();
        t.games = games;
        return t;
    }

    @Test
    public void loadsBundledGamesSortsThemIntoTypesAndKeepsUnlocks() {
        Context context = RuntimeEnvironment.getApplication();
        List<MainFunctionItem> games = GameData.initMaps(context);
        // The bundled data holds five games, and two of them start out locked.
        assertEquals(5, games.size());
        assertEquals(2, games.get(2).getOrientation());
        assertEquals(2, GameData.getLockGameCount());

        // Types are keyed by position; ids with no game are skipped, order follows the type.
        GameData.initListType(Arrays.asList(type(3, 1, 99), type(5)));
        List<MainFunctionItem> first = GameData.getTypeGameList(0);
        assertEquals(2, first.size());
        assertEquals(3, first.get(0).getId());
        assertEquals(1, first.get(1).getId());
        assertEquals(5, GameData.getTypeGameList(1).get(0).getId());
        // A position with no type gives an empty list rather than null or an exception.
        assertTrue(GameData.getTypeGameList(7).isEmpty());

        assertFalse(GameData.isGameUnLock(3));
        GameData.addUnLock(3);
        assertTrue(GameData.isGameUnLock(3));
        assertEquals(1, GameData.getLockGameCount());
        // The unlock list is stored in its string form, here "[3]".
        assertEquals("[3]", SPUtils.get(context, "game_unlock", ""));
        // two other unlocked games (1 and 3) to pick from; any id of the five can come up
        assertEquals(1, GameData.getRandromGame(2).size());
        // 50 draws make it likely that every id comes up, and each must resolve to a game.
        for (int i = 0; i < 50; i++) {
            assertNotNull(GameData.getRandomMainFunctionItem());
        }

        // The next start reads the unlock back from preferences.
        GameData.unlockList = new ArrayList<>();
        GameData.InitData(context);
        assertTrue(GameData.isGameUnLock(3));
    }
}
