/*
 * Stand-in for the lender's loan server, which can't be had here; JDK only. It keeps one user's state,
 * read at start from stubs/loan-server.properties, and listens on loopback at the port of the app's
 * base_url setting. Run it from the project root: java stubs/LoanServer.java
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.*;

public class LoanServer {
    static final Properties state = new Properties();
    static final List<String> recordFiles = new ArrayList<>();
    static final String[] CARD = {"name", "ktp", "gender"};

    public static void main(String[] args) throws IOException {
        state.load(new FileReader("stubs/loan-server.properties"));
        String strings = Files.readString(Path.of("src/main/res/values/strings.xml"));
        Matcher url = Pattern.compile("base_url\">http://([^:/]+):(\\d+)/").matcher(strings);
        url.find();
        HttpServer server = HttpServer.create(new InetSocketAddress(url.group(1), Integer.parseInt(url.group(2))), 0);
        server.createContext("/", LoanServer::handle);
        server.start();
        System.out.println("Loan server stand-in on " + server.getAddress());
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/personalinfo")) {
            boolean known = ("userId=" + state.getProperty("userId")).equals(ex.getRequestURI().getQuery());
            send(ex, known ? 200 : 404, known ? json(state, CARD) : "{\"message\":\"No such user\"}");
        } else if (!state.getProperty("token").equals(ex.getRequestHeaders().getFirst("X-AUTH-TOKEN"))) {
            send(ex, 401, "{\"message\":\"Wrong token\"}");
        } else if (path.equals("/progress")) {
            List<String> parts = new ArrayList<>();
            for (String part : new String[]{"isFilePart", "isPersonalInfoPart", "isContactPart", "isEmploymentPart"}) {
                parts.add(quote(part) + ":" + Boolean.parseBoolean(state.getProperty(part)));
            }
            send(ex, 200, "{" + String.join(",", parts) + "}");
        } else if (path.equals("/loanapp/latest")) {
            String status = state.getProperty("loanStatus", "");
            send(ex, status.isEmpty() ? 204 : 200, "{\"status\":" + quote(status) + "}");
        } else if (path.equals("/record/files")) {
            send(ex, 200, "{\"files\":[" + String.join(",", recordFiles) + "]}");
        } else if (path.equals("/upload")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
            recordFiles.add(quote(name.find() ? name.group(1) : "file"));
            state.setProperty("isFilePart", "true");
            // The stand-in OCR: the file's name=, ktp= and gender= lines are the card's fields.
            Properties card = new Properties();
            Matcher field = Pattern.compile("^(name|ktp|gender)=(.*?)\r?$", Pattern.MULTILINE).matcher(body);
            while (field.find()) card.setProperty(field.group(1), field.group(2));
            send(ex, 200, card.isEmpty() ? "{\"code\":\"OCR_FAILED\",\"message\":\"No card found\"}"
                    : "{\"code\":\"SUCCESS\",\"data\":" + quote(json(card, CARD)) + "}");
        } else {
            send(ex, 404, "{\"message\":\"Not found\"}");
        }
    }

    static String json(Properties from, String... keys) {
        List<String> fields = new ArrayList<>();
        for (String key : keys) fields.add(quote(key) + ":" + quote(from.getProperty(key)));
        return "{" + String.join(",", fields) + "}";
    }

    static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
        if (code != 204) ex.getResponseBody().write(bytes);
        ex.close();
    }
}
