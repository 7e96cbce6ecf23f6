/*
 * Checks that MainActivity1's ViewPager tabs build their game lists only when selected and rebuild
 * them when a tab's view is recreated. The tabs are found by class among the activity's support
 * fragments: OtherTypeFragment1 is the second page and OtherTypeFragment2 the third. Their
 * rvGameList and gameListAdapter fields are read directly. Each page change is followed by idling
 * the main looper, so the pager's fragment transactions run before anything is checked.
 */
package com.drararel.gamestart.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drararel.gamestart.MainActivity1;
import com.drararel.gamestart.R;

import com.drararel.gamestart.data.GameData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTabsTest {

    /** GameData caches its first load in statics, which outlive this test in the sandbox. */
    @Before
    @After
    public void forgetLoadedGames() throws Exception {
        com.drararel.gamestart.MainChestTest.resetAll();
    }

    @Test
    public void onlyTheSelectedTabBuildsItsList() {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // Runs pending fragment transactions, so the neighbouring page already exists with its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        OtherTypeFragment1 second = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtherTypeFragment1) {
                second = (OtherTypeFragment1) f;
            }
        }
        // The page next to the shown one has its views but does not load while not selected.
        assertNotNull(second.rvGameList);
        assertNull(second.gameListAdapter);

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(second.gameListAdapter);
        // The same instance shows the adapter was set on the live list, not merely created.
        assertSame(second.gameListAdapter, second.rvGameList.getAdapter());
    }

    @Test
    public void aTabShownAgainStillShowsItsList() {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Going to the first tab drops the third tab's view; coming back asks for it again.
        for (int page : new int[]{2, 0, 2}) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtherTypeFragment2) {
                OtherTypeFragment2 third = (OtherTypeFragment2) f;
                // Matching the RecyclerView in the current view shows the field was refreshed to
                // the recreated view, not left on the dropped one.
                assertSame(third.rvGameList, third.getView().findViewById(R.id.rv_gamelist));
                // The adapter is attached again to that new list.
                assertSame(third.gameListAdapter, third.rvGameList.getAdapter());
                assertNotNull(third.gameListAdapter);
            }
        }
    }
}
