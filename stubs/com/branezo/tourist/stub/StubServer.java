// Stand-in, on 127.0.0.1, for the update server (Config.VERSIONURL) and the reverse-geocoding web service (Config.GAOAPIURL).
package com.branezo.tourist.stub;

import com.branezo.tourist.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Object[][] PLACES = {
            {"四川省", "成都市", 104.06, 30.67}, {"四川省", "绵阳市", 104.68, 31.47}, {"陕西省", "西安市", 108.94, 34.34}};

    public final String base;

    public StubServer(String appId, String version, String notes, File file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/appserives/Services.aspx", ex -> {
            String asked = param(ex, "version");
            reply(ex, asked == null || !asked.matches("\\d+(\\.\\d+)*") ? "3" : !appId.equals(param(ex, "appid")) ? "2"
                    : Arrays.compare(numbers(asked), numbers(version)) >= 0 ? "0" : new JSONObject(Map.of("IsUpdate", "1",
                    "AppUpdateInfo", notes, "DownPath", base + file.getName())).toString());
        });
        server.createContext("/" + file.getName(), ex -> {
            ex.sendResponseHeaders(200, file.length());
            Files.copy(file.toPath(), ex.getResponseBody());
            ex.close();
        });
        // This handler knows only three fixed places and replies with just a status and a
        // province-plus-city formatted_address for the nearest, whereas the public regeo service
        // resolves any point to a detailed address with further fields.
        server.createContext("/v3/geocode/regeo", ex -> {
            String location = param(ex, "location");
            if (location == null || !location.matches("-?[\\d.]+,-?[\\d.]+")) {
                reply(ex, "{\"status\":\"0\"}");
                return;
            }
            String[] point = location.split(",");
            Object[] nearest = PLACES[0];
            for (Object[] place : PLACES) {
                if (distance(place, point) < distance(nearest, point)) {
                    nearest = place;
                }
            }
            reply(ex, new JSONObject(Map.of("status", "1", "regeocode", Map.of("formatted_address", "" + nearest[0] + nearest[1]))).toString());
        });
        server.start();
        Config.VERSIONURL = base + "appserives/Services.aspx";
        Config.GAOAPIURL = base + "v3/geocode/regeo";
    }

    static double distance(Object[] place, String[] point) {
        return Math.hypot((double) place[2] - Double.parseDouble(point[0]), (double) place[3] - Double.parseDouble(point[1]));
    }

    static long[] numbers(String version) {
        return Arrays.stream(version.split("\\.")).mapToLong(Long::parseLong).toArray();
    }

    static String param(HttpExchange ex, String name) {
        Matcher m = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher("" + ex.getRequestURI().getQuery());
        return m.find() ? m.group(2) : null;
    }

    static void reply(HttpExchange ex, String body) throws IOException {
        ex.sendResponseHeaders(200, 0);
        ex.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
        ex.close();
    }
}
