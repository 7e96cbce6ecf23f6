package com.drararel.gamestart.views.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drararel.gamestart.bean.MainFunctionItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapterTest {

    @Test
    public void adSlotsTakePositionZeroAndEveryTenth() {
        List<MainFunctionItem> games = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            games.add(new MainFunctionItem());
        }
        List<MainFunctionItem> list = GameListAdapter.withAdSlots(games);
        assertEquals(14, list.size());
        assertNull(list.get(0));
        assertNull(list.get(10));
        assertEquals(games.get(0), list.get(1));
        assertEquals(games.get(9), list.get(11));
    }
}
