package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.net.ssl.HttpsURLConnection;

/**
 * The replacements reached by their real host names (hosts file and trust store from the surefire
 * argLine), through HttpsURLConnection; a plain Application keeps the app's own fetches out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalServersTest {

    @Before
    public void setUp() {
        LocalServers.start();
    }

    private static String[] fetch(String url, String jsonBody) throws Exception {
        HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
        if (jsonBody != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            in.transferTo(body);
        }
        String type = String.valueOf(conn.getContentType());
        Charset charset = type.contains("charset=") ? Charset.forName(type.substring(type.indexOf("charset=") + 8)) : StandardCharsets.UTF_8;
        return new String[]{String.valueOf(code), body.toString(charset)};
    }

    @Test
    public void configServerServesFilesOfItsFolderOnly() throws Exception {
        String base = "https://www.gamecfg.example/config/com.drararel.gamestart/com.drararel.gamestart.";
        String[] config = fetch(base + "official.1.json", null);
        assertEquals("200", config[0]);
        assertEquals(1, JsonParser.parseString(config[1]).getAsJsonObject().get("bh").getAsInt());
        assertEquals("404", fetch(base + "official.2.json", null)[0]);
        assertEquals("200", fetch(base + "games.json", null)[0]);
    }

    @Test
    public void cityIsLookedUpInTableForCallerAddress() throws Exception {
        String ip = JsonParser.parseString(fetch("https://httpbin.org/ip", null)[1]).getAsJsonObject().get("origin").getAsString();
        assertEquals("127.0.0.1", ip);
        String[] city = fetch("https://whois.pconline.com.cn/ipJson.jsp?ip=" + ip + "&json=true", null);
        assertEquals("北京市", JsonParser.parseString(city[1]).getAsJsonObject().get("city").getAsString());
        city = fetch("https://whois.pconline.com.cn/ipJson.jsp?ip=10.0.2.15&json=true", null);
        assertEquals("深圳市", JsonParser.parseString(city[1]).getAsJsonObject().get("city").getAsString());
        city = fetch("https://whois.pconline.com.cn/ipJson.jsp?ip=192.0.2.1&json=true", null);
        assertEquals("", JsonParser.parseString(city[1]).getAsJsonObject().get("city").getAsString());
    }

    @Test
    public void orderStaysUnpaidUntilMarkedPaid() throws Exception {
        String pay = "https://test.payservice.example";
        JsonObject goods = JsonParser.parseString(fetch(pay + "/pay/goodsList", "{\"gameId\":-1}")[1]).getAsJsonObject();
        assertEquals(2, goods.getAsJsonObject("data").getAsJsonArray("goods").size());
        JsonObject order = JsonParser.parseString(fetch(pay + "/pay/createOrder", "{\"goodsId\":\"1\",\"deviceId\":\"dev1\"}")[1]).getAsJsonObject();
        String outTradeNo = order.getAsJsonObject("data").get("outTradeNo").getAsString();
        String query = "{\"deviceId\":\"dev1\",\"outTradeNo\":\"" + outTradeNo + "\"}";
        assertEquals(1, JsonParser.parseString(fetch(pay + "/pay/orderQuery", query)[1]).getAsJsonObject().get("code").getAsInt());
        JsonObject dates = JsonParser.parseString(fetch(pay + "/api/expireDate", "{\"a\":\"dev1\"}")[1]).getAsJsonObject().getAsJsonObject("data");
        assertEquals(dates.get("currentDate").getAsString(), dates.get("expireDate").getAsString());

        assertTrue(PayServer.markPaid(outTradeNo));
        assertEquals(0, JsonParser.parseString(fetch(pay + "/pay/orderQuery", query)[1]).getAsJsonObject().get("code").getAsInt());
        dates = JsonParser.parseString(fetch("https://pro.payservice.example/api/expireDate", "{\"a\":\"dev1\"}")[1]).getAsJsonObject().getAsJsonObject("data");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar expected = Calendar.getInstance();
        expected.setTime(sdf.parse(dates.get("currentDate").getAsString()));
        expected.add(Calendar.DAY_OF_MONTH, 30);
        assertEquals(sdf.format(expected.getTime()), dates.get("expireDate").getAsString().substring(0, 10));
    }
}
