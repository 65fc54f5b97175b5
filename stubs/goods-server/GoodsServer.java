// Stand-in for the goods server, run as its own process: java stubs/goods-server/GoodsServer.java
// HTTPS on 127.0.0.1:443 with the key for goods.example in server.p12 beside this file. It holds a
// dozen goods of its own and answers GET or POST /app/goods/list?startPoint=…[&endPoint=…][&length=…]
// [&type=…][&scrollId=…] with a page of 5 of those that match, as URL-encoded JSON; the phones are
// DES-encrypted with the app's key, as the app's DES.decrypt expects.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GoodsServer {
    static final int PAGE = 5;
    static final String DES_KEY = "lorvarix";

    // startPoint, endPoint, vehicle, fullName, phone, demand, sourceValue, publishTime
    static final String[][] GOODS = {
        {"济南市历下区", "青岛市南区", "9.6米 厢式", "张先生", "13800000001", "日用品10吨", "", ""},
        {"济南市市中区", "北京市东城区", "6.8米 高栏", "李先生", "13800000002", "<b>钢材</b>20吨", "物流网", "12-17 08:10"},
        {"济南市槐荫区", "南京玄武区", "4.2米 平板", "王女士", "13800000003", "建材5吨", "物流网", "12-17 08:20"},
        {"济南市历下区", "上海浦东新区", "13米 高低板", "赵先生", "13800000004", "设备一台", "物流网", "12-17 08:30"},
        {"济南", "青岛", "17.5米 平板", "钱先生", "13800000005", "钢管30吨", "物流网", "12-17 08:40"},
        {"济南市历下区", "北京市西城区", "9.6米 高栏", "孙先生", "13800000006", "纸箱8吨", "物流网", "12-17 08:50"},
        {"济南市市中区", "南京鼓楼区", "7.2米 厢式", "周先生", "13800000007", "家电12吨", "物流网", "12-17 09:00"},
        {"济南", "淄博", "6.8米 保温冷藏", "吴先生", "13800000008", "冻肉6吨", "物流网", "12-17 09:10"},
        {"青岛市南区", "济南市历下区", "9.6米 厢式", "郑先生", "13800000009", "海鲜9吨", "物流网", "12-17 09:20"},
        {"北京市东城区", "济南市市中区", "13米 平板", "冯先生", "13800000010", "机械15吨", "物流网", "12-17 09:30"},
        {"北京市西城区", "青岛市北区", "4.2米 高栏", "陈先生", "13800000011", "百货3吨", "物流网", "12-17 09:40"},
        {"南京玄武区", "济南市槐荫区", "6.8米 厢式", "褚先生", "13800000012", "服装4吨", "物流网", "12-17 09:50"},
    };

    public static void main(String[] args) throws Exception {
        String dir = args.length > 0 ? args[0] : "stubs/goods-server";
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(dir + "/server.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/app/goods/list", GoodsServer::list);
        server.start();
        System.out.println("goods server stand-in on https://127.0.0.1:443");
    }

    static void list(HttpExchange exchange) {
        try (exchange) {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String json;
            String start = query.getOrDefault("startPoint", "");
            if (start.isEmpty()) {
                json = "{\"state\":\"fail\",\"errCode\":\"1001\",\"errMsg\":\"startPoint is required\"}";
            } else {
                json = page(query, start);
            }
            byte[] body = URLEncoder.encode(json, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String page(Map<String, String> query, String start) throws Exception {
        List<String[]> matches = new ArrayList<>();
        for (String[] goods : GOODS) {
            if (goods[0].contains(start) && goods[1].contains(query.getOrDefault("endPoint", ""))
                    && goods[2].contains(query.getOrDefault("length", "")) && goods[2].contains(query.getOrDefault("type", ""))) {
                matches.add(goods);
            }
        }
        String scrollId = query.getOrDefault("scrollId", "");
        int from = Math.min(scrollId.isEmpty() ? 0 : Integer.parseInt(scrollId), matches.size());
        int to = Math.min(from + PAGE, matches.size());
        StringBuilder rows = new StringBuilder();
        for (String[] goods : matches.subList(from, to)) {
            int id = java.util.Arrays.asList(GOODS).indexOf(goods) + 1;
            rows.append(rows.length() == 0 ? "" : ",").append('{')
                .append(field("id", String.valueOf(id))).append(',')
                .append(field("url", "https://goods.example/goods/" + id)).append(',')
                .append(field("startPoint", goods[0])).append(',')
                .append(field("endPoint", goods[1])).append(',')
                .append(field("vehicle", goods[2])).append(',')
                .append(field("fullName", goods[3])).append(',')
                .append(field("phone", encrypt(goods[4]))).append(',')
                .append(field("demand", goods[5])).append(',')
                .append(field("sourceValue", goods[6])).append(',')
                .append(field("sourceKey", goods[6].isEmpty() ? "" : "web")).append(',')
                .append(field("publishTime", goods[7])).append(',')
                .append(field("inputTime", goods[7])).append(',')
                .append(field("startTime", "2026-12-18")).append(',')
                .append(field("end", "2026-12-20")).append('}');
        }
        return "{\"state\":\"success\",\"body\":{\"goods\":[" + rows + "]," + field("scrollId", String.valueOf(to)) + "}}";
    }

    static String field(String name, String value) {
        return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
