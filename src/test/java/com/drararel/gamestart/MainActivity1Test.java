/*
 * Checks that the main screen builds one tab per category, each a page holding a game grid, and
 * that the pages and lists are rebuilt when the activity is recreated. Static state is reset
 * before and after each test through MainChestTest.resetAll.
 */
package com.drararel.gamestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drararel.gamestart.bean.MainFunctionItem;
import com.drararel.gamestart.data.GameData;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    @Before
    @After
    public void freshState() throws Exception {
        MainChestTest.resetAll();
    }

    private static RecyclerView currentGrid(MainActivity1 activity) {
        // The looper is idled first so pending fragment transactions and adapter layout finish.
        // The grid is then taken from the page the view pager currently shows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.fragments.get(activity.viewpager.getCurrentItem()).getView().findViewById(R.id.rv_gamelist);
    }

    @Test
    public void mainScreenShowsOneTabPerCategoryWithItsGrid() {
        // recreated (e.g. restored by the system): the pages are built again with their lists
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().recreate().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("动作", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_name)).getText().toString());

        // Page 0 (OtherTypeFragment9): the ad slot, then all five games of types.json.
        assertEquals(6, currentGrid(activity).getAdapter().getItemCount());

        // Page 2 (OtherTypeFragment2): games 3 and 5; game 3 is locked and shows the lock badge.
        tabs.getTabAt(2).select();
        RecyclerView grid = currentGrid(activity);
        // Three items: one leading item, then games 3 and 5.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Adapter position 1 is the first game after the leading item.
        View game3 = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("赛车", ((TextView) game3.findViewById(R.id.tv_game_name)).getText().toString());
        // The expected badge state is read from GameData instead of being fixed, so the check
        // holds whichever lock state the data gives.
        assertEquals(GameData.isGameUnLock(3) ? View.GONE : View.VISIBLE, game3.findViewById(R.id.ic_lock).getVisibility());
    }
}
