// Billing stand-in for the pay hosts PayMgr calls (pro./test.payservice.example): POSTs with a JSON
// body, answers {code, msg, data}. Goods come from pay.json in the data folder; orders are kept in
// memory. An order stays unpaid, and an expiry date is the server's current date (not in the
// future).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PayServer {
    // the outTradeNo of each order made
    private static final Set<String> sOrders = new HashSet<>();
    private static int sOrderCount = 0;

    static synchronized void handle(HttpExchange exchange, String path) throws IOException {
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject pay = JsonParser.parseString(new String(Files.readAllBytes(new File(LocalServers.getDataDir(), "pay.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        JsonObject data = new JsonObject();
        if (path.equals("/pay/goodsList")) {
            JsonArray goods = new JsonArray();
            for (JsonElement item : pay.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("gameId").getAsInt() == body.get("gameId").getAsInt()) {
                    goods.add(item);
                }
            }
            data.add("wxAppid", pay.get("wxAppid"));
            data.add("goods", goods);
        } else if (path.equals("/pay/createOrder")) {
            JsonObject goods = null;
            for (JsonElement item : pay.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(getString(body, "goodsId"))) {
                    goods = item.getAsJsonObject();
                }
            }
            if (goods == null || getString(body, "deviceId").isEmpty()) {
                answer(exchange, 1, "unknown goodsId or empty deviceId", null);
                return;
            }
            String outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", ++sOrderCount);
            sOrders.add(outTradeNo);
            // WeChat app-pay parameters, signed over the sorted fields (no merchant key here)
            JsonObject iwxapi = new JsonObject();
            iwxapi.add("appid", pay.get("wxAppid"));
            iwxapi.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            iwxapi.addProperty("package", "Sign=WXPay");
            iwxapi.add("partnerid", pay.get("partnerid"));
            // WeChat issues the prepay id from its own order call, but here it is just the order
            // number with a wx prefix, and no WeChat order exists behind it.
            iwxapi.addProperty("prepayid", "wx" + outTradeNo);
            iwxapi.addProperty("timestamp", now.getTime() / 1000);
            StringBuilder signText = new StringBuilder();
            for (Map.Entry<String, JsonElement> entry : iwxapi.entrySet()) {
                signText.append(signText.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue().getAsString());
            }
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest(signText.toString().getBytes(StandardCharsets.UTF_8));
                iwxapi.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
            } catch (Exception e) {
                throw new IOException(e);
            }
            data.addProperty("outTradeNo", outTradeNo);
            data.addProperty("orderTime", sdf.format(now));
            data.add("iwxapi", iwxapi);
        } else if (path.equals("/pay/orderQuery")) {
            // nothing is ever paid here
            answer(exchange, 1, sOrders.contains(getString(body, "outTradeNo")) ? "unpaid" : "no such order", null);
            return;
        } else if (path.equals("/api/expireDate")) {
            data.addProperty("expireDate", sdf.format(now));
            data.addProperty("currentDate", sdf.format(now));
        } else {
            LocalServers.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        answer(exchange, 0, "ok", data);
    }

    private static String getString(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : "";
    }

    private static void answer(HttpExchange exchange, int code, String msg, JsonObject data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        LocalServers.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
