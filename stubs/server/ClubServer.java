// Replacement for the club's servers, which can't be had here (README): the JDK's HttpServer on
// 127.0.0.1:80 and HttpsServer on 127.0.0.1:443, reached through the hosts file and certificate in
// stubs/. It serves the feeds from stubs/server/data (XML, gzipped as the app un-gzips them itself,
// with their match and news dates set relative to now), a small PNG for every image, the pages in
// data/ (404 for one that isn't there), a short page for every other .php page, and the user
// service (UserService).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ClubServer {
    private static ClubServer running;

    public final UserService users = new UserService(this);
    private final Path data = Paths.get(System.getProperty("user.dir"), "stubs", "server", "data");
    // path -> feed text that replaces the file's (a changed score, a switched-off feed)
    public final Map<String, String> overrides = new java.util.concurrent.ConcurrentHashMap<>();

    /** Starts the server once for this JVM; a second class loader finds the ports taken and uses that one. */
    public static synchronized ClubServer start() throws Exception {
        if (running == null) {
            ClubServer server = new ClubServer();
            InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                for (HttpServer s : new HttpServer[]{http, https}) {
                    s.createContext("/", server::handle);
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "club-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    s.start();
                }
            } catch (BindException alreadyRunning) {
                // started by another class loader of this JVM: the app reaches that one
            }
            running = server;
        }
        return running;
    }

    // The certificate that stubs/tls.sh makes for the app's host names; the JVM trusts it (pom.xml).
    // TLS from the default provider: under Robolectric that is Conscrypt, which an explicit SunJSSE breaks.
    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("local.tls.password").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("local.tls.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] reply;
            String type = "text/html; charset=utf-8";
            if (name.equals("user_login.php") || name.equals("user_common.php")) {
                reply = users.answer(name, params).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else if (name.endsWith(".gz")) {
                String feed = feed(name.substring(0, name.length() - 3));
                reply = feed == null ? null : gzip(feed);
                type = "application/octet-stream";
            } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
                reply = png(name.hashCode() & 0xFFFFFF);
                type = "image/png";
            } else {
                String page = feed(name);
                if (page == null && name.endsWith(".php")) {
                    page = "<html><body><h1>" + path + "</h1><p>" + params.toString() + "</p></body></html>";
                }
                reply = page == null ? null : page.getBytes(StandardCharsets.UTF_8);
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } finally {
            exchange.close();
        }
    }

    /** The feed of that name (an override, else data/NAME.xml or data/NAME) with its dates set, or null. */
    public String feed(String name) throws IOException {
        String text = overrides.get(name);
        if (text == null) {
            Path file = data.resolve(name + ".xml");
            if (!Files.exists(file)) {
                file = data.resolve(name);
            }
            if (!Files.isRegularFile(file)) {
                return null;
            }
            text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
        return dates(text);
    }

    private static final Pattern DATE = Pattern.compile("\\{\\{(D|M)([+-]\\d+)(?: (\\d\\d):(\\d\\d))?\\}\\}");

    /**
     * {{D-3 19:00}}: 19:00 three days ago; {{M+90}}: ninety minutes from now ("yyyy-MM-dd HH:mm:ss");
     * {{D-3}}: the day alone ("yyyy-MM-dd", as the news feeds' newsDate has it).
     */
    static String dates(String text) {
        Matcher m = DATE.matcher(text);
        StringBuffer out = new StringBuffer();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            int amount = Integer.parseInt(m.group(2).replace("+", ""));
            if (m.group(1).equals("D")) {
                c.add(Calendar.DAY_OF_MONTH, amount);
                if (m.group(3) == null) {
                    m.appendReplacement(out, day.format(c.getTime()));
                    continue;
                }
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
                c.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
                c.set(Calendar.SECOND, 0);
            } else {
                c.add(Calendar.MINUTE, amount);
            }
            m.appendReplacement(out, format.format(c.getTime()));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        int size = 64;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels, new Deflater(9))) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(int32(body.length));
        png.write(typeBytes);
        png.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        png.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }
}
