/*
 * Tests the download offers. LoadAppDialog, the floating icon from LoopShowLoadIconMgr,
 * LoadAppListView and LoadAppNativeView each start an APK download on tap and end with an install
 * request, which assertInstallAsked checks. LocalData.use pairs each path with a body for the
 * downloads to receive and returns a value that is handed back to LocalData.restore at the end.
 * The await calls poll because downloads and icon loads finish on other threads. The other tests
 * cover icon binding in reused cells, TranslateAnimHelper's zoom geometry, and DownloadApkTask
 * giving up its wake lock on cancel.
 */
package com.mirotro.cmlib.dlapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigSubObj;
import com.mirotro.cmlib.common.DownloadApkTask;
import com.mirotro.cmlib.dlapp.ani.TranslateAnimHelper;
import com.mirotro.cmlib.dlapp.obj.LoadAppObj;
import com.peltetor.adlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

import localserver.LocalData;

@RunWith(RobolectricTestRunner.class)
public class DownloadAppTest {

    private static void assertInstallAsked(Activity activity) throws InterruptedException {
        // Peeking keeps the start queued, so the get below still receives it.
        LocalData.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package-archive MIME type on a view intent is what makes it an install request.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI comes from the app's FileProvider, and the read-grant flag lets the installer
        // open it.
        assertEquals("com.drararel.gamestart.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static View firstItem(RecyclerView list) {
        // A detached RecyclerView has no size and lays out no children; measuring and laying it
        // out at 900×900 by hand makes it create its first item.
        int spec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 900, 900);
        return list.getChildAt(0);
    }

    @Test
    public void eachOfferDownloadsOnTapAndAsksToInstall() throws Exception {
        // Two paths: a.apk serves the dialog, list and native offers, and b.apk serves the
        // floating icon.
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
        // The icon is given as a drawable resource id in string form.
        sub.icon = String.valueOf(R.drawable.ic_download);
        sub.link = "https://www.gamecfg.example/b.apk";
        LoopShowLoadIconMgr.getInstance().init(activity, "com.example.b", List.of(sub), false);
        LoopShowLoadIconMgr.getInstance().showApkLoadBtn(true);
        activity.findViewById(R.id.mImgBtnLoad).performClick();
        assertInstallAsked(activity);
        LoopShowLoadIconMgr.getInstance().clear();
        // clear removes the button it added, leaving the content view with no children.
        assertNull(activity.findViewById(R.id.mImgBtnLoad));
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());

        new LoadAppListView(activity, List.of(app));
        firstItem(activity.findViewById(R.id.recycler_view)).performClick();
        assertInstallAsked(activity);
        LoadAppNativeView nativeView = new LoadAppNativeView(activity, List.of(app));
        nativeView.getRootRelayout().findViewById(R.id.root).performClick();
        // Tapping the native view closes it and still asks to install.
        assertFalse(nativeView.isShowing());
        assertInstallAsked(activity);
        LocalData.restore(data);
    }

    @Test
    public void aReusedCellShowsOnlyItsOwnItemsIcon() throws Exception {
        // Only the first item's icon path is served; the second item has no icon at all.
        String data = LocalData.use("www.gamecfg.example/icon.png", "png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadAppObj withIcon = new LoadAppObj();
        withIcon.strIcon = "https://www.gamecfg.example/icon.png";
        withIcon.bLoadFromNet = true;
        List<LoadAppObj> list = List.of(withIcon, new LoadAppObj());
        // each cell is bound to the first item, then reused for the second before the icon comes
        LoadAppGridViewAdapter grid = new LoadAppGridViewAdapter(activity, null, list);
        View cell = grid.getView(0, null, null);
        grid.getView(1, cell, null);
        DataAdapter adapter = new DataAdapter(activity, list, null);
        DataAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // A new cell for item 0 that is never reused serves as the signal that the icon download
        // has finished.
        View other = grid.getView(0, null, null);
        // Once this cell has its icon, a late icon for the reused views would already have
        // arrived.
        LocalData.await(() -> other.findViewById(R.id.iv_icon).getBackground() != null);
        assertNotNull(other.findViewById(R.id.iv_icon).getBackground());
        // The reused cell now shows item 1, which has no icon, so item 0's late icon must not land
        // on it; the same holds for the holder.
        assertNull(cell.findViewById(R.id.iv_icon).getBackground());
        assertNull(holder.iv.getBackground());
        LocalData.restore(data);
    }

    @Test
    public void anAnimationBringsARectOntoAnotherWithOneSideOfTheSameLength() {
        Rect from = new Rect(0, 0, 100, 100);
        // to is 100 wide and 50 tall, so it shares its width with from; the scale is 1 by 0.5 with
        // a shift of 50 in x.
        Rect to = new Rect(50, 0, 150, 50);
        // zoom in: drawn at from at the start and at to at the end; zoom out: the reverse, for a view at to
        assertArrayEquals(new float[]{50, 0, 150, 50}, corners(TranslateAnimHelper.translateScaleAnim(true, from, to), from, 100), 0.01f);
        // Zoom out at time 0: a 100×50 view at to maps its corners to (-50,0) and (50,100) in its
        // own coordinates. Adding to's left of 50 gives 0,0 to 100,100, which is from.
        assertArrayEquals(new float[]{-50, 0, 50, 100}, corners(TranslateAnimHelper.translateScaleAnim(false, from, to), to, 0), 0.01f);
    }

    /** Where the animation draws the corners of a view placed at rect, at the given time (of 100 ms). */
    private static float[] corners(Animation anim, Rect rect, long time) {
        // A 100 ms duration makes each time value also the percentage of the run.
        anim.setDuration(100);
        // The 1000×1000 parent size matters only for values given relative to the parent.
        anim.initialize(rect.width(), rect.height(), 1000, 1000);
        anim.setStartTime(0);
        Transformation t = new Transformation();
        // Fills t with the matrix for that time, in the view's own coordinates with 0,0 at its
        // top-left corner.
        anim.getTransformation(time, t);
        // The top-left and bottom-right corners as x,y pairs.
        float[] points = {0, 0, rect.width(), rect.height()};
        t.getMatrix().mapPoints(points);
        return points;
    }

    @Test
    public void aCancelledDownloadReleasesItsWakeLock() throws Exception {
        String data = LocalData.use("www.gamecfg.example/a.apk", "apk bytes");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadApkTask task = new DownloadApkTask(activity);
        task.execute("https://www.gamecfg.example/a.apk");
        // The wake lock is already held as soon as execute returns, before any bytes arrive.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        task.cancel(true);
        // The release follows the cancel on the task's own thread, so it is polled.
        LocalData.await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        LocalData.restore(data);
    }
}
