// Stands in for the app's backend server (http://backend.example/ and the other placeholder hosts): a loopback
// HTTP server answering {status, message, data}, also an HTTP proxy and a CONNECT tunnel to an HTTPS twin.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend implements HttpHandler {
    /** Marks a static method {@code Object name(Req q)} as the handler of the given paths ("a/b" also matches "/a/b/"; "a/*" is a prefix). */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Route { String[] value(); }

    /** The area classes whose routes are served; a new area adds its class here. */
    static final Class<?>[] AREAS = {AccountApi.class, HomeApi.class, ShopApi.class, MeApi.class, FindApi.class, ServicesApi.class, WalletApi.class, MessageApi.class, AgentApi.class, OrderApi.class};

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static boolean log = Boolean.getBoolean("backend.log");
    static final String PW = "changeit";

    private final Store store;
    private final Map<String, Method> routes = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        public Thread newThread(Runnable r) { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }
    });
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket front;
    private File trustStore;

    public Backend(Store store) {
        this.store = store;
        for (Class<?> c : AREAS) register(c);
    }

    public void register(Class<?> area) {
        for (Method m : area.getDeclaredMethods()) {
            Route r = m.getAnnotation(Route.class);
            if (r == null) continue;
            m.setAccessible(true);
            for (String p : r.value()) routes.put(trim(p), m);
        }
    }

    public static Backend start(int port) throws Exception {
        Backend b = new Backend(Store.load());
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        b.http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        b.https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        b.https.setHttpsConfigurator(new HttpsConfigurator(b.tls()));
        for (HttpServer s : new HttpServer[]{b.http, b.https}) {
            s.createContext("/", b);
            s.setExecutor(b.pool);
            s.start();
        }
        b.front = new ServerSocket(port, 50, lo);
        b.pool.execute(new Runnable() {
            public void run() { b.accept(); }
        });
        return b;
    }

    public int port() { return front.getLocalPort(); }

    public Store store() { return store; }

    /** The JKS trust store (password "changeit") holding the certificate of the HTTPS side. */
    public String trustStore() { return trustStore.getPath(); }

    /** Points this JVM's http/https proxy settings and trust store at this server. */
    public Backend useAsProxy() {
        for (String s : new String[]{"http", "https"}) {
            System.setProperty(s + ".proxyHost", "127.0.0.1");
            System.setProperty(s + ".proxyPort", "" + port());
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", PW);
        return this;
    }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) throws Exception {
        log = true;
        Backend b = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println(b.port());
        System.err.println("backend on 127.0.0.1:" + b.port() + " (also http proxy and CONNECT); trust store " + b.trustStore());
        Thread.currentThread().join();
    }

    // ---- front: plain HTTP (origin or absolute-URI proxy requests) goes to the HttpServer, CONNECT to the HttpsServer

    private void accept() {
        while (!front.isClosed()) {
            try {
                final Socket c = front.accept();
                pool.execute(new Runnable() {
                    public void run() { tunnel(c); }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(final Socket c) {
        try {
            InputStream in = c.getInputStream();
            String line = readLine(in);
            int port = http.getAddress().getPort();
            byte[] pre = (line + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
            if (line.startsWith("CONNECT ")) {
                while (readLine(in).length() > 0) { }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                port = https.getAddress().getPort();
                pre = new byte[0];
            }
            final Socket t = new Socket("127.0.0.1", port);
            t.getOutputStream().write(pre);
            pool.execute(new Runnable() {
                public void run() {
                    try { copy(t.getInputStream(), c.getOutputStream()); } catch (IOException ignored) { }
                    close(c);
                    close(t);
                }
            });
            copy(in, t.getOutputStream());
            t.shutdownOutput();
        } catch (IOException e) {
            close(c);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) throw new EOFException();
            if (ch != '\r') sb.append((char) ch);
        }
        return sb.toString();
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    private static void close(Socket s) {
        try { s.close(); } catch (IOException ignored) { }
    }

    /** A self-signed certificate for the placeholder hosts, made once with the JDK's keytool and kept in the temp dir. */
    private SSLContext tls() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "backend-tls");
        File ks = new File(dir, "server.p12");
        trustStore = new File(dir, "trust.jks");
        if (!ks.exists() || !trustStore.exists()) {
            dir.mkdirs();
            File tmp = new File(dir, "server" + System.nanoTime() + ".p12");
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "backend",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=backend.example",
                    "-ext", "SAN=dns:shop.example,dns:backend.example,dns:api.example,dns:app-server.example,dns:shop-backend.example,dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", tmp.getPath(), "-storepass", PW, "-keypass", PW).inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore k = keyStore("PKCS12", tmp);
            KeyStore t = KeyStore.getInstance("JKS");
            t.load(null, null);
            t.setCertificateEntry("backend", k.getCertificate("backend"));
            File tt = new File(dir, "trust" + System.nanoTime() + ".jks");
            try (OutputStream o = new FileOutputStream(tt)) { t.store(o, PW.toCharArray()); }
            tmp.renameTo(ks);
            tt.renameTo(trustStore);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore("PKCS12", ks), PW.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static KeyStore keyStore(String type, File f) throws Exception {
        KeyStore k = KeyStore.getInstance(type);
        try (InputStream in = new FileInputStream(f)) { k.load(in, PW.toCharArray()); }
        return k;
    }

    // ---- requests, routing and replies

    public static class Fail extends RuntimeException {
        public final int status;
        public Fail(int status, String message) { super(message); this.status = status; }
    }

    /** A reply with its own status and message (a bare return value means status 1, message "ok"). */
    public static class Reply {
        public final int status;
        public final String message;
        public final Object data;
        public Reply(int status, String message, Object data) { this.status = status; this.message = message; this.data = data; }
    }

    /** A non-JSON body (images, HTML pages). */
    public static class Raw {
        final String type;
        final byte[] body;
        public Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    public static Fail fail(String message) { return new Fail(0, message); }

    public static Reply ok(String message, Object data) { return new Reply(1, message, data); }

    /** A JSON object from key, value, key, value, ... */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page (from 1) of a list; [] past the end. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String trim(String p) {
        return p.replaceAll("^/+|/+$", "");
    }

    public void handle(HttpExchange ex) throws IOException {
        Object r;
        Req q = null;
        try {
            q = new Req(this, ex);
            Method m = routes.get(q.path);
            if (m == null) for (Map.Entry<String, Method> e : routes.entrySet())
                if (e.getKey().endsWith("*") && q.path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) m = e.getValue();
            if (m == null) r = file(q.path);
            else synchronized (store) { r = m.invoke(null, q); }
            if (!(r instanceof Raw) && !(r instanceof Reply)) r = ok("ok", r);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (!(t instanceof Fail)) t.printStackTrace();
            r = t instanceof Fail ? new Reply(((Fail) t).status, t.getMessage(), null) : new Reply(0, "服务器错误：" + t, null);
        } catch (Fail f) {
            r = new Reply(f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(0, "服务器错误：" + e, null);
        }
        if (r instanceof Reply) {
            Reply y = (Reply) r;
            String json = GSON.toJson(map("status", y.status, "message", y.message, "data", y.data));
            if (log) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + (q == null ? "" : q.p) + " -> " + json);
            r = new Raw("application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
        Raw w = (Raw) r;
        ex.getResponseHeaders().set("Content-Type", w.type);
        ex.sendResponseHeaders(200, w.body.length == 0 ? -1 : w.body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(w.body); }
    }

    /** Uploaded files by path; other image paths get a generated placeholder. */
    private Object file(String path) {
        byte[] b;
        synchronized (store) { b = store.files.get(path); }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (b != null) return new Raw(ext.equals("png") ? "image/png" : "image/jpeg", b);
        if (ext.matches("png|jpe?g|gif|webp") || path.endsWith("getImage")) return new Raw("image/png", placeholder(path));
        throw new Fail(0, "not found: " + path);
    }

    // ---- PNG drawing (no art is fetched): solid placeholders and the digit captcha

    static final int[] COLORS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};

    public static byte[] placeholder(String key) {
        int[] px = new int[64 * 64];
        Arrays.fill(px, COLORS[(key.hashCode() & 0x7fffffff) % COLORS.length]);
        return png(64, 64, px);
    }

    /** Digits as seven-segment bars, dark on light. */
    public static byte[] captchaPng(String digits) {
        int w = 16 * digits.length() + 8, h = 30;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xEEEEEE);
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bar = {{0, 0, 12, 2}, {10, 0, 2, 11}, {10, 11, 2, 11}, {0, 20, 12, 2}, {0, 11, 2, 11}, {0, 0, 2, 11}, {0, 10, 12, 2}};
        for (int d = 0; d < digits.length(); d++)
            for (int s = 0; s < 7; s++)
                if ((seg[digits.charAt(d) - '0'] >> s & 1) != 0)
                    for (int y = 0; y < bar[s][3]; y++)
                        for (int x = 0; x < bar[s][2]; x++) px[(4 + bar[s][1] + y) * w + 6 + 16 * d + bar[s][0] + x] = 0x303F9F;
        return png(w, h, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = rgb[y * w + x];
                        z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                    }
                }
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(o);
            d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteArrayOutputStream hdr = new ByteArrayOutputStream();
            new DataOutputStream(hdr).writeInt(w);
            new DataOutputStream(hdr).writeInt(h);
            hdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", hdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return o.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] b) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(b);
        d.writeInt(b.length);
        d.write(t);
        d.write(b);
        d.writeInt((int) crc.getValue());
    }

    /** One request: decoded path, query and form/multipart fields in {@code p}, file parts in {@code files}. */
    public static class Req {
        public final Store st;
        public final String path;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> names = new HashMap<>();

        Req(Backend b, HttpExchange ex) throws IOException {
            st = b.store;
            path = trim(ex.getRequestURI().getPath());
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            copy(ex.getRequestBody(), bo);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(bo.toByteArray(), ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            else form(new String(bo.toByteArray(), StandardCharsets.ISO_8859_1));
        }

        private void form(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), v = part.substring(h + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                String name = attr(head, "name"), fn = attr(head, "filename");
                byte[] bytes = v.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) continue;
                if (fn == null) p.put(name, new String(bytes, StandardCharsets.UTF_8));
                else {
                    files.put(name, bytes);
                    names.put(name, fn);
                }
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** A field, "" when missing or "null". */
        public String s(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        public int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }

        public double d(String k, double def) {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
        }

        /** The user named by user_id and key, else status -1 (not logged in) or -2 (key no longer valid). */
        public Store.User user() {
            Store.User u = st.user(s("user_id"));
            if (u == null || s("key").isEmpty()) throw new Fail(-1, "请先登录");
            if (!s("key").equals(u.key)) throw new Fail(-2, "登录已失效，请重新登录");
            return u;
        }

        /** The user named by user_id without a key (personalised reads), or null. */
        public Store.User viewer() { return st.user(s("user_id")); }

        /** Keeps an uploaded part under Uploads/dir/ and returns its relative path, or "" if the part is absent. */
        public String save(String part, String dir) {
            byte[] b = files.get(part);
            if (b == null) return "";
            String fn = names.get(part), ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".jpg";
            String path = "Uploads/" + dir + "/" + st.nextId("file") + ext;
            st.files.put(path, b);
            return path;
        }

        /** Saves the parts prefix1..prefix9 in order (gaps allowed). */
        public List<String> saveAll(String prefix, String dir) {
            List<String> out = new ArrayList<>();
            for (int k = 1; k <= 9; k++) if (files.containsKey(prefix + k)) out.add(save(prefix + k, dir));
            return out;
        }
    }
}
