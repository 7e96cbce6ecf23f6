// Local replacements for the servers the app calls by fixed host names (they cannot be reached
// here): one HTTPS server on 127.0.0.1:443 answers for all five names, chosen by the Host header.
// The names reach it through -Djdk.net.hosts.file=stubs/localserver-data/hosts, its certificate
// (localserver.p12, SAN = the five names) through -Djavax.net.ssl.trustStore. Data folder:
// -Dlocalserver.data, default stubs/localserver-data.
package localserver;

import com.google.gson.JsonObject;
import com.mirotro.cmlib.util.LogUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LocalServers {
    private static final String TAG = "LocalServers";
    private static final String PASSWORD = "localserver";
    private static boolean bStarted = false;

    public static File getDataDir() {
        return new File(System.getProperty("localserver.data", "stubs/localserver-data"));
    }

    public static synchronized void start() {
        if (bStarted) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(getDataDir(), "localserver.p12"))) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD.toCharArray());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            server.createContext("/", LocalServers::handle);
            server.start();
        } catch (BindException e) {
            // Already served by this class under another class loader (e.g. a plain test beside
            // Robolectric ones) or by another process.
            LogUtil.e(TAG, "port 443 in use: " + e.getMessage());
        } catch (Exception e) {
            throw new IllegalStateException("local servers did not start", e);
        }
        bStarted = true;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":443$", "");
        String path = exchange.getRequestURI().getPath();
        if (host.equals("www.gamecfg.example")) {
            serveFile(exchange, new File(getDataDir(), host), path);
        } else if (host.equals("httpbin.org") && path.equals("/ip")) {
            // httpbin reports the caller's public address, but here origin is the connection's
            // peer, which is always a loopback address because the server listens only on
            // loopback.
            JsonObject json = new JsonObject();
            json.addProperty("origin", exchange.getRemoteAddress().getAddress().getHostAddress());
            send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("whois.pconline.com.cn") && path.equals("/ipJson.jsp")) {
            lookUpCity(exchange);
        } else if (host.equals("pro.payservice.example") || host.equals("test.payservice.example")) {
            PayServer.handle(exchange, path);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Static files under the host's folder; 404 for what is not a file there.
     */
    private static void serveFile(HttpExchange exchange, File root, String path) throws IOException {
        File file = new File(root, path);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /**
     * The address in "ip=" looked up in ip-city.txt (lines "ip TAB province TAB city"); an address
     * not in the table gets empty names. Answered as JSON in GBK, as the real service does.
     */
    private static void lookUpCity(HttpExchange exchange) throws IOException {
        String ip = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query != null ? query : "").split("&")) {
            if (pair.startsWith("ip=")) {
                ip = URLDecoder.decode(pair.substring(3), "UTF-8");
            }
        }
        String pro = "";
        String city = "";
        List<String> lines = Files.readAllLines(new File(getDataDir(), "ip-city.txt").toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] cols = line.split("\t");
            if (cols.length == 3 && cols[0].equals(ip)) {
                pro = cols[1];
                city = cols[2];
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("ip", ip);
        json.addProperty("pro", pro);
        json.addProperty("city", city);
        json.addProperty("addr", pro + city);
        send(exchange, 200, "application/json; charset=GBK", json.toString().getBytes(Charset.forName("GBK")));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
