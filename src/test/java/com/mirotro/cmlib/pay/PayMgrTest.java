/*
 * Tests PayMgr's VIP expiry check and the pay flow from PayActivity through a WeChat payment
 * answer. isVipExpire compares two stored preference strings, the expiry and the last server date,
 * which expire writes before each call. The flow test starts the local servers, sets ANDROID_ID,
 * initialises the PayMgr singleton and waits for the goods list. It then opens the pay screen,
 * confirms an order and hands WXPayEntryActivity a success response. The check is that the
 * server-side query still leaves the user unpaid.
 */
package com.mirotro.cmlib.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.drararel.gamestart.wxapi.WXPayEntryActivity;
import com.mirotro.cmlib.pay.activity.PayActivity;
import com.mirotro.cmlib.pay.wx.WxMgr;
import com.mirotro.cmlib.util.SPUtils;
import com.peltetor.adlib.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalData;
import localserver.LocalServers;

@RunWith(RobolectricTestRunner.class)
public class PayMgrTest {

    /**
     * Stores both strings and asks a fresh PayMgr, so the result depends only on these two values.
     */
    private static boolean expire(String expireDate, String serverDate) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "keyVipExpireDate", expireDate);
        SPUtils.put(app, "keyCurServerDate", serverDate);
        return new PayMgr().isVipExpire(app);
    }

    @Test
    public void vipIsActiveOnlyWhileTheExpiryDayIsAfterTheServerDay() {
        // With nothing stored, the VIP counts as expired.
        assertTrue(new PayMgr().isVipExpire(RuntimeEnvironment.getApplication()));
        // An expiry given as a date alone, one day after the server time, is still active even at
        // the last second of the server's day.
        assertFalse(expire("2026-12-16", "2026-12-15 23:59:59"));
        // An expiry late in the same day as the server time already counts as expired, so only the
        // day is compared.
        assertTrue(expire("2026-12-15 23:59:59", "2026-12-15 00:00:00"));
        // An expiry that cannot be parsed counts as expired.
        assertTrue(expire("not a date", "2026-12-15"));
    }

    @Test
    public void payScreenOrdersTheFirstGoodsAndChecksWeChatsAnswerWithTheServerWhileStayingUnpaid() throws Exception {
        LocalServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        PayMgr payMgr = PayMgr.getInstance();
        payMgr.init(app, -1, "gm");
        // The goods arrive asynchronously after init, and index 0 must exist before the pay screen
        // can show it.
        LocalData.await(() -> payMgr.getGoodsByIndex(0) != null);
        // init also configures WxMgr's APP_ID.
        assertEquals("wx5a1b2c3d4e5f6a7b", WxMgr.getInstance().APP_ID);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        payMgr.showPayDlg(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        // a screen closed while its order is pending leaves nothing to start the payment
        ActivityController<PayActivity> closed = Robolectric.buildActivity(PayActivity.class, intent).setup();
        closed.get().findViewById(R.id.btnConfirm).performClick();
        closed.pause().stop().destroy();
        // Destroying the screen while its order is pending clears the create-order listener, so a
        // late answer finds nothing to continue.
        assertNull(payMgr.getCreateOrderListener());
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The screen shows the name of the first goods from the served list.
        assertEquals("免广告30天", ((TextView) payActivity.findViewById(R.id.tvGoodsName)).getText().toString());

        payActivity.findViewById(R.id.btnConfirm).performClick();
        // A set listener means the order came back and the third-party payment was opened.
        LocalData.await(() -> payMgr.getOpenThirdPayListener() != null);
        // WeChat reports the payment done: the order is queried, and the server has it unpaid.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // create alone is enough here, since onResp is called directly.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        // This exact toast text is what the failed order query shows, and it is polled because the
        // query runs off the main thread.
        LocalData.await(() -> "支付失败，请稍后重试(40)".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败，请稍后重试(40)", ShadowToast.getTextOfLatestToast());
        // The pay screen stays open after the failure and the VIP stays expired.
        assertFalse(payActivity.isFinishing());
        assertTrue(payMgr.isVipExpire(app));
    }
}
