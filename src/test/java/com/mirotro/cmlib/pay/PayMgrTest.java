package com.mirotro.cmlib.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.mirotro.cmlib.TestServer;
import com.mirotro.cmlib.pay.activity.PayActivity;
import com.mirotro.cmlib.pay.wx.WxMgr;
import com.mirotro.cmlib.util.SPUtils;
import com.peltetor.adlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PayMgrTest {

    private static boolean expire(String expireDate, String serverDate) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "keyVipExpireDate", expireDate);
        SPUtils.put(app, "keyCurServerDate", serverDate);
        return new PayMgr().isVipExpire(app);
    }

    @Test
    public void vipIsActiveOnlyWhileTheExpiryDayIsAfterTheServerDay() {
        assertTrue(new PayMgr().isVipExpire(RuntimeEnvironment.getApplication()));
        assertFalse(expire("2026-12-16", "2026-12-15 23:59:59"));
        assertTrue(expire("2026-12-15 23:59:59", "2026-12-15 00:00:00"));
        assertTrue(expire("2026-12-14", "2026-12-15"));
        assertTrue(expire("", "2026-12-15"));
        assertTrue(expire("not a date", "2026-12-15"));
    }

    @Test
    public void payScreenOrdersTheFirstGoodsAndHandsTheOrderToWeChatWhileStayingUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        TestServer server = new TestServer();
        server.reply("/pay/goodsList", "{\"code\":0,\"data\":{\"wxAppid\":\"wx1\",\"goods\":[{\"id\":\"g1\",\"name\":\"免广告\",\"price\":600,\"showPrice\":1200}]}}");
        server.reply("/pay/createOrder", "{\"code\":0,\"data\":{\"outTradeNo\":\"o1\",\"orderTime\":\"t1\",\"iwxapi\":{\"package\":\"Sign=WXPay\","
                + "\"appid\":\"wx1\",\"sign\":\"s\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":1}}}");
        PayMgr payMgr = PayMgr.getInstance();
        Field baseUrl = PayMgr.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        baseUrl.set(payMgr, server.url(""));
        payMgr.init(app, -1, "gm");
        TestServer.await(() -> payMgr.getGoodsByIndex(0) != null);
        assertEquals("wx1", WxMgr.getInstance().APP_ID);
        assertTrue(server.requests.get("/pay/goodsList").contains("\"appPackage\":\"" + app.getPackageName() + "\""));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        payMgr.showPayDlg(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("免广告", ((TextView) payActivity.findViewById(R.id.tvGoodsName)).getText().toString());

        payActivity.findViewById(R.id.btnConfirm).performClick();
        TestServer.await(() -> payMgr.getOpenThirdPayListener() != null);
        server.stop();
        String order = server.requests.get("/pay/createOrder");
        assertTrue(order, order.contains("\"goodsId\":\"g1\"") && order.contains("\"deviceId\":\"dev1\"") && order.contains("\"comPlatformId\":\"gm\""));
        // The order went to WeChat (no pay failure reported); no reply has come back, so still unpaid.
        assertNotNull(payMgr.getOpenThirdPayListener());
        assertTrue(payMgr.isVipExpire(app));
    }
}
