package com.mirotro.cmlib.dlapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigSubObj;
import com.mirotro.cmlib.dlapp.obj.LoadAppObj;
import com.peltetor.adlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalData;

@RunWith(RobolectricTestRunner.class)
public class DownloadAppTest {

    private static void assertInstallAsked(Activity activity) throws InterruptedException {
        LocalData.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.drararel.gamestart.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static View firstItem(RecyclerView list) {
        int spec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 900, 900);
        return list.getChildAt(0);
    }

    @Test
    public void eachOfferDownloadsOnTapAndAsksToInstall() throws Exception {
        String data = LocalData.use("www.gamecfg.example/a.apk", "apk bytes", "www.gamecfg.example/b.apk", "apk bytes");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadAppObj app = new LoadAppObj();
        app.strName = "Game A";
        app.strDownLoadUrl = "https://www.gamecfg.example/a.apk";
        LoadAppDialog dialog = new LoadAppDialog(activity, List.of(app));
        dialog.show();
        View item = firstItem(dialog.findViewById(R.id.recycler_view));
        assertEquals("Game A", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());

        item.performClick();
        assertInstallAsked(activity);
        dialog.findViewById(R.id.mImgClose).performClick();
        assertFalse(dialog.isShowing());

        // The floating icon, the in-page list and the native-style offer (one test: FileProvider
        // keeps its roots from the first test's data dir).
        NetWorkConfigSubObj sub = new NetWorkConfigSubObj();
        sub.icon = String.valueOf(R.drawable.ic_download);
        sub.link = "https://www.gamecfg.example/b.apk";
        LoopShowLoadIconMgr.getInstance().init(activity, "com.example.b", List.of(sub), false);
        LoopShowLoadIconMgr.getInstance().showApkLoadBtn(true);
        activity.findViewById(R.id.mImgBtnLoad).performClick();
        assertInstallAsked(activity);
        LoopShowLoadIconMgr.getInstance().clear();
        assertNull(activity.findViewById(R.id.mImgBtnLoad));
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());

        new LoadAppListView(activity, new ArrayList<>(List.of(app)));
        firstItem(activity.findViewById(R.id.recycler_view)).performClick();
        assertInstallAsked(activity);
        LoadAppNativeView nativeView = new LoadAppNativeView(activity, new ArrayList<>(List.of(app)));
        nativeView.getRootRelayout().findViewById(R.id.root).performClick();
        assertFalse(nativeView.isShowing());
        assertInstallAsked(activity);
        LocalData.restore(data);
    }
}
