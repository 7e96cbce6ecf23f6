package com.mirotro.cmlib.antisys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetor.adlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiSysMgrTest {

    @Test
    public void addsTheAgeIconAndTheGameTipToTheCallingActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AntiSysMgr.getInstance().createAntiIcon(activity);
        AntiSysMgr.getInstance().showGameTip(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof ImageView);
        assertEquals(activity.getString(R.string.game_tip1), ((TextView) activity.findViewById(R.id.textView8)).getText().toString());
    }
}
