// Stand-in for the app's content server (hosts primary-host.example and secondary-host.example, script atv5.php): builds its JSON answers from a small catalogue and the request's parameters, and serves the images they name as generated PNGs.
import com.sun.net.httpserver.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class ContentServer {
    // Catalogue: image items {folder, file, category}, messages {text, category, author},
    // categories {name, image folder} per content type (messages need no folder), 4K/wall/gif wallpaper names.
    static final String[][] IMAGES = {
        {"morning", "sunrise.png", "Good Morning"}, {"morning", "coffee.png", "Good Morning"},
        {"afternoon", "lunch.png", "Good Afternoon"}, {"afternoon", "park.png", "Good Afternoon"},
        {"evening", "sunset.png", "Good Evening"}, {"evening", "lamps.png", "Good Evening"},
        {"night", "moon.png", "Good Night"}, {"night", "stars.png", "Good Night"},
        {"holiday", "lanterns.png", "Holidays"}, {"holiday", "gifts.png", "Holidays"},
        {"lifestyle", "garden.png", "Lifestyle"}, {"lifestyle", "books.png", "Lifestyle"}};
    static final String[][] MESSAGES = {
        {"Wishing you a calm and bright day.", "Wishes", "Ana"},
        {"Small steps every day add up to big things.", "Quotes", "Ben"},
        {"Thinking of you this evening \u2014 rest well!", "Evening", "Chloe"},
        {"May the season bring you \"joy\" and peace.", "Holidays", "Dev"}};
    static final String[][] CATEGORIES_P = {{"Good Morning", "morning"}, {"Good Night", "night"},
        {"Holidays", "holiday"}, {"Lifestyle", "lifestyle"}};
    static final String[][] CATEGORIES_M = {{"Wishes"}, {"Quotes"}, {"Love"}};
    static final String[] WALLS_4K = {"aurora", "canyon", "glacier", "forest", "lagoon"};
    static final String[] WALLS = {"meadow", "harbor", "dunes"}, GIFS = {"rain", "fireflies"};

    public static void main(String[] args) throws Exception {
        if (args.length < 2) throw new IllegalArgumentException("usage: ContentServer <keystore.p12> <password> [port=443]");
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        char[] pass = args[1].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", ContentServer::handle);
        server.start();
        System.out.println("ContentServer listening on https://127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host"), base = "https://" + (host == null ? "127.0.0.1" : host);
            if ("1".equals(q.get("fail"))) {
                send(ex, 500, "text/plain", "failure requested".getBytes());
            } else if (path.equals("/atv5.php")) {
                Json json = q.containsKey("catlist") ? categoryList(base, q)
                        : q.containsKey("cid") ? categoryItems(base, q)
                        : q.containsKey("wall4k") ? obj("4K_WALLPAPER", walls(base, "4k", q.containsKey("empty") ? new String[0] : WALLS_4K))
                        : info(base, q);
                send(ex, 200, "application/json; charset=utf-8", json.text().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/(images|overlay|thumbs|wall|cat)/.+")) {
                send(ex, 200, "image/png", png(path, path.startsWith("/thumbs/") ? 48 : 96));
            } else {
                send(ex, 500, "text/plain", ("unknown path " + path).getBytes());
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // ---- answers ----
    static Json info(String base, Map<String, String> q) {
        int hr = intParam(q.get("hr"), 12);
        int group = hr < 12 ? 1 : hr < 17 ? 2 : hr < 21 ? 3 : 4; // today's greeting group
        String today = new String[]{"morning", "afternoon", "evening", "night"}[group - 1];
        Json act = obj("ai", "stand-in-app-id", "vla", "1", "la", "1", "ca", "Try Evening Notes",
                "cta", "Open", "tp", "G", "i4k", "N", "i4kth", "3", "ap", "com.example.eveningnotes",
                "ctm", "5", "altu", "N", "alts", base + "/alt", "apidu", "0", "tdg", String.valueOf(group),
                "abm", "1", "aim", "G", "adsw", "3", "adswc", "2");
        Json aff = obj("adtt", "Evening Notes Pro", "adbd", "More cards every day", "advt", "Install",
                "adul", base + "/aff", "adimg", base + "/cat/aff1.png");
        return obj("HDwallact", arr(List.of(act)),
                "HDtoday", images(base, "today", today, 0, -1),
                "HDsuggest", images(base, "sugg", null, 3, 1),
                "HDRVphoto", images(base, "photo", null, 0, 1),
                "HDRVholiday", images(base, "hol", "holiday", 0, -1), "HDRVholidaySuggest", images(base, "hols", null, 8, -1),
                "HDRVLifestyle", images(base, "life", "lifestyle", 0, -1), "HDRVLifesuggest", images(base, "lifes", null, 5, -1),
                "HDRVRecImg", images(base, "rec", null, hr % IMAGES.length, -1), "HDRVRecImgsuggest", images(base, "recs", null, 2, -1),
                "HDRVGMItem", images(base, "gm", "morning", 0, -1), "HDRVGMSuggest", images(base, "gms", null, 1, -1),
                "HDRVGAItem", images(base, "ga", "afternoon", 0, -1), "HDRVGASuggest", images(base, "gas", null, 3, -1),
                "HDRVGEItem", images(base, "ge", "evening", 0, -1), "HDRVGESuggest", images(base, "ges", null, 5, -1),
                "HDRVGNItem", images(base, "gn", "night", 0, -1), "HDRVGNSuggest", images(base, "gns", null, 7, -1),
                "HDRVmesg", messages("mesg", null, 0, 1),
                "HDRVmesgrec", messages("mrec", null, 2, -1),
                "HDRVmesgfest", messages("mfest", "Holidays", 0, -1),
                "HDRVwall", walls(base, "wall", WALLS), "HDRVgif", walls(base, "gif", GIFS),
                "HDAff", arr(List.of(aff)));
    }

    static Json categoryList(String base, Map<String, String> q) {
        int page = Math.max(1, intParam(q.get("cpage"), 1));
        boolean msg = "M".equals(q.get("ctype"));
        String[][] cats = msg ? CATEGORIES_M : CATEGORIES_P;
        List<Json> out = new ArrayList<>();
        for (int i = 0; i < cats.length; i++) {
            String cid = String.valueOf(page * 100 + (msg ? 50 : 0) + i + 1);
            out.add(obj("category_name", cats[i][0] + " " + page, "cid", cid,
                    "category_image", base + "/cat/" + cid + ".png", "cattype", msg ? "M" : "P"));
        }
        return obj("HDwallpaper", arr(out));
    }

    /** Items of category cid (as categoryList numbers them: page*100 + [50 for M] + index + 1). */
    static Json categoryItems(String base, Map<String, String> q) {
        String cid = q.get("cid");
        int n = Math.max(1, intParam(cid, 1) % 50) - 1;
        List<Json> items = new ArrayList<>();
        if ("M".equals(q.get("ctype"))) {
            String name = CATEGORIES_M[n % CATEGORIES_M.length][0];
            for (int k = 0; k < 4; k++) {
                String[] m = MESSAGES[(n + k) % MESSAGES.length];
                items.add(item(cid + "-" + (k + 1), "N", "", "", name + ": " + m[0], cid, m[2], 0, "", ""));
            }
            return obj("HDwallpaper", arr(items), "HDsuggest", messages("csug", null, n + 1, -1));
        }
        String folder = CATEGORIES_P[n % CATEGORIES_P.length][1];
        for (int k = 0; k < 6; k++) {
            String file = "c" + cid + "_" + (k + 1) + ".png";
            items.add(item(cid + "-" + (k + 1), k % 2 == 0 ? "N" : "Y", folder, file, "", cid, "", k == 5 ? 1 : 0,
                    base + "/images/" + folder + "/" + file, base + "/thumbs/" + folder + "/" + file));
        }
        return obj("HDwallpaper", arr(items), "HDsuggest", images(base, "csug", null, n + 2, -1));
    }

    // ---- item builders ----
    /** Image items from the catalogue: those of one folder, or 4 starting at start; index `locked` gets type 1. */
    static Json images(String base, String tag, String folder, int start, int locked) {
        List<Json> out = new ArrayList<>();
        for (int i = 0; i < IMAGES.length && (folder != null || out.size() < 4); i++) {
            String[] im = IMAGES[(start + i) % IMAGES.length];
            if (folder != null && !folder.equals(im[0])) continue;
            int k = out.size();
            out.add(item(tag + "-" + (k + 1), k % 2 == 0 ? "N" : "Y", im[0], im[1], "", im[2], "",
                    k == locked ? 1 : 0, base + "/images/" + im[0] + "/" + im[1], base + "/thumbs/" + im[0] + "/" + im[1]));
        }
        return arr(out);
    }

    /** Message items from the catalogue (all, or one category), rotated by start; index `locked` gets type 1. */
    static Json messages(String tag, String category, int start, int locked) {
        List<Json> out = new ArrayList<>();
        for (int i = 0; i < MESSAGES.length; i++) {
            String[] m = MESSAGES[(start + i) % MESSAGES.length];
            if (category != null && !category.equals(m[1])) continue;
            int k = out.size();
            out.add(item(tag + "-" + (k + 1), "N", "", "", m[0], m[1], m[2], k == locked ? 1 : 0, "", ""));
        }
        return arr(out);
    }

    static Json item(String id, String overlay, String folder, String file, String message, String category,
                       String author, int type, String imageUrl, String thumbUrl) {
        return obj("id", id, "overlay", overlay, "folder", folder, "file", file, "message", message,
                "category", category, "author", author, "type", type, "image_url", imageUrl, "thumb_url", thumbUrl);
    }

    static Json walls(String base, String prefix, String[] names) {
        List<Json> out = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String url = base + "/wall/" + prefix + "_" + names[i];
            out.add(obj("no", String.valueOf(i + 1), "image_id", prefix + (i + 1), "image_url", url + ".png",
                    "image_thumb_url", url + "_t.png", "image_name", names[i], "type", prefix.equals("gif") ? "gif" : "png",
                    "view_count", 100 + 17 * i, "download_count", 40 + 7 * i, "set_count", 20 + 3 * i,
                    "share_count", 5 + i, "cat_id", "1", "cat_name", "Nature", "tags", "nature," + names[i],
                    "clid", String.valueOf(i % 3 + 1), "clname", new String[]{"Blue", "Green", "Gold"}[i % 3],
                    "vip", i == names.length - 1 ? 1 : 0));
        }
        return arr(out);
    }

    // ---- JSON, query, PNG helpers ----
    /** A piece of already-written JSON; obj() inserts it as it is. */
    record Json(String text) { public String toString() { return text; } }

    static Json arr(List<Json> parts) {
        return new Json(parts.stream().map(Json::text).collect(Collectors.joining(",", "[", "]")));
    }

    /** {"k":v,...}: Json values go in as they are, numbers bare, Strings quoted and escaped. */
    static Json obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            Object v = kv[i + 1];
            sb.append(quote((String) kv[i])).append(':');
            sb.append(v instanceof Json || v instanceof Number ? v.toString() : quote((String) v));
        }
        return new Json(sb.append('}').toString());
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    static int intParam(String s, int dflt) {
        try { return Integer.parseInt(s); } catch (Exception e) { return dflt; }
    }

    /** A solid square PNG whose colour comes from the path. */
    static byte[] png(String path, int size) throws Exception {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xffffff).getRGB();
        for (int i = 0; i < size * size; i++) img.setRGB(i % size, i / size, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
