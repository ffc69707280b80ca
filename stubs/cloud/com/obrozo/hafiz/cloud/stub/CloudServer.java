package com.obrozo.hafiz.cloud.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the project's cloud server (the "el" web service behind RetrofitClient.serverUrl()):
 * a small working replacement listening on 127.0.0.1. It keeps accounts, one token per login,
 * groups joined by invite code, profiles, the four data tables per user, uploaded log files, tips
 * and the codes it mails (kept in an outbox), and answers every call with the JSON the app's
 * response beans read: HTTP 200 with a "state" (200 ok; 400 bad request; 401 token not valid;
 * 403 licence refused; 404 not found; 501 email registered; 504 no such account; 505 wrong
 * password; 506 wrong code). users/license is a licence server: it always refuses. Anything else
 * under /el/ (policies, tip links) is a plain page. start() points the app at it through the
 * system property hafiz.server.
 */
public final class CloudServer implements HttpHandler {
    /* The app encrypts passwords (CryptoUtils) with the key its own call at each endpoint writes. */
    static final String REGISTER_KEY = "<ENCRYPTION_KEY>";
    static final String LOGIN_KEY = "PASSWORD_AES_KEY";
    static final String RESET_KEY = "REPLACE_WITH_KEY";

    static final String API = "/el/frontend/web/index.php/users/";
    /* Each table with the fields that key a row; the first one orders the rows for pulldata. */
    static final String[][] TABLES = {{"tbl_att_ap_cal_data", "timestamp", "data_type"},
            {"tbl_att_ap_record", "timestamp"}, {"tbl_att_ap_sprint", "start_time"},
            {"tbl_att_ap_environment", "timestamp"}};
    static final int PAGE = 500;
    static final String[] POLICIES = {"eula", "privacy"};
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset BYTES = Charset.forName("ISO-8859-1");
    static final Pattern LOCAL = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)/el/");
    static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    static final class Account {
        final String uuid = UUID.randomUUID().toString();
        String name, email, password, gender, birthday, profile;
        String token = "";
        String groupId = "";
        final Set<String> groups = new LinkedHashSet<String>();
        final Set<String> policies = new LinkedHashSet<String>();
        final List<JsonObject> tips = new ArrayList<JsonObject>();
        final Map<String, Map<String, JsonObject>> tables = new HashMap<String, Map<String, JsonObject>>();
    }

    private final HttpServer http;
    private final String serverUrl;
    private final File logFolder;
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, String> parentCodes = new HashMap<String, String>();
    private final Map<String, String> resetCodes = new HashMap<String, String>();
    private final Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> tips = new ArrayList<JsonObject>();
    private final List<String[]> outbox = new ArrayList<String[]>();
    private final SecureRandom random = new SecureRandom();

    private CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/el/", this);
        serverUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/el/";
        logFolder = Files.createTempDirectory("hafiz-cloud").toFile();
        // groups are found by their invite code, which is also the group's id
        addGroup("STUDY1", "Study group", "Hafiz", "math,physics", "reading");
        addGroup("CLASS7", "Class 7", "School", "history", "");
        String[][] seed = {{"Plan your sprints", "Decide before you start what each sprint is for."},
                {"Take real rests", "Leave the desk during a rest; come back before it ends."},
                {"Same time, same place", "A fixed study place and hour make starting easier."},
                {"One task at a time", "Keep only the material of the current task in sight."},
                {"Sleep on it", "What you study before sleep is kept better the next day."}};
        for (int i = 0; i < seed.length; i++) {
            JsonObject tip = new JsonObject();
            tip.addProperty("id", String.valueOf(i + 1));
            tip.addProperty("title", seed[i][0]);
            tip.addProperty("description", seed[i][1]);
            tip.addProperty("url", serverUrl + "tips/?" + (i + 1));
            tip.addProperty("icon", "");
            tip.addProperty("language", "en");
            tips.add(tip);
        }
    }

    /**
     * Starts a server on a free local port and points the app at it. The app's Retrofit client
     * keeps the address it was first built with, so a later start in the same JVM takes the port
     * of the address already set when that port is free again (stop each server after use).
     */
    public static synchronized CloudServer start() throws IOException {
        Matcher m = LOCAL.matcher(System.getProperty("hafiz.server", ""));
        CloudServer server;
        try {
            server = new CloudServer(m.matches() ? Integer.parseInt(m.group(1)) : 0);
        } catch (IOException e) {
            server = new CloudServer(0);
        }
        server.http.start();
        System.setProperty("hafiz.server", server.serverUrl);
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return serverUrl;
    }

    /** The text of the last mail sent to the address (a parent's or a user's), or null. */
    public synchronized String lastMailTo(String address) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(address)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    /** The rows of one table the account has pushed. */
    public synchronized List<JsonObject> rows(String email, String table) {
        Account a = accounts.get(email);
        Map<String, JsonObject> rows = a == null ? null : a.tables.get(table);
        return rows == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(rows.values());
    }

    /** The log files the user with that uuid has uploaded. */
    public File[] logFiles(String uuid) {
        File[] files = new File(logFolder, uuid).listFiles();
        return files == null ? new File[0] : files;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Hafiz cloud replacement at " + start().url());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        if (!path.startsWith(API)) {
            String query = exchange.getRequestURI().getQuery();
            String text = path.substring(4) + (query == null ? "" : " " + query);
            send(exchange, 200, "text/html", "<html><body><h1>Hafiz</h1><p>"
                    + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>");
            return;
        }
        String name = path.substring(API.length());
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject answer;
        try {
            synchronized (this) {
                if ("logging".equals(name)) {
                    answer = logging(account(token),
                            exchange.getRequestHeaders().getFirst("Content-Type"), raw);
                } else {
                    JsonElement body = raw.length == 0 ? new JsonObject()
                            : new JsonParser().parse(new String(raw, UTF8));
                    answer = answer(name, token, body.getAsJsonObject());
                }
            }
        } catch (RuntimeException e) {
            answer = state(400, "bad request: " + e);
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "no such call");
        } else {
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer));
        }
    }

    private JsonObject answer(String name, String token, JsonObject b) {
        if ("register".equals(name)) {
            return register(b);
        } else if ("login".equals(name)) {
            return login(b);
        } else if ("password".equals(name)) {
            return password(b);
        } else if ("guardian".equals(name)) {
            String email = text(b, "email_address"), guardian = text(b, "guardian");
            if (email.isEmpty() || guardian.isEmpty()) {
                return state(400, "email and guardian needed");
            }
            String code = newCode();
            parentCodes.put(email, code);
            mail(guardian, text(b, "name") + " (" + email + ") asks for your agreement. Code: " + code);
            return state(200, "code sent to " + guardian);
        } else if ("license".equals(name)) {
            return state(403, "no licence for this account");
        }
        Account a = account(token);
        if (a == null) {
            return state(401, "token is not valid");
        }
        if ("token".equals(name)) {
            return state(200, "token valid");
        } else if ("grouplist".equals(name)) {
            JsonArray list = new JsonArray();
            for (String id : a.groups) {
                list.add(groups.get(id));
            }
            JsonObject res = state(200, "success");
            res.add("content", list);
            return res;
        } else if ("groupjoin".equals(name)) {
            String id = text(b, "group_id");
            if (!groups.containsKey(id)) {
                return state(404, "invite code not found");
            }
            if (b.get("status").getAsInt() == -1) {
                a.groups.remove(id);
                if (id.equals(a.groupId)) {
                    a.groupId = "";
                }
            } else {
                a.groups.add(id);
            }
            return state(200, "success");
        } else if ("groupselect".equals(name)) {
            String id = text(b, "code");
            if (!a.groups.contains(id)) {
                return state(404, "not a member of this group");
            }
            a.groupId = id;
            return state(200, "success");
        } else if ("profile".equals(name)) {
            a.profile = b.get("profile").toString();
            return user(a);
        } else if ("notification".equals(name)) {
            JsonArray pages = new JsonArray();
            for (String policy : POLICIES) {
                if (a.policies.add(policy)) {
                    pages.add(serverUrl + "policies/?" + policy);
                }
            }
            JsonObject content = new JsonObject();
            content.add("policies", pages);
            return content(state(200, "success"), content);
        } else if ("tip".equals(name)) {
            return tip(a, b);
        } else if ("pushdata".equals(name)) {
            return push(a, b);
        } else if ("pulldata".equals(name)) {
            return pull(a, b);
        }
        return null;
    }

    private JsonObject register(JsonObject b) {
        String email = text(b, "email_address");
        if (accounts.containsKey(email)) {
            return state(501, "email has been registered");
        }
        String password = decrypt(REGISTER_KEY, text(b, "password"));
        if (email.isEmpty() || password == null) {
            return state(400, "email or password not readable");
        }
        // a minor registers with the code mailed to the parent, sent as the eula value
        String code = parentCodes.get(email);
        if (age(text(b, "birthday")) < 18 && (code == null || !code.equals(text(b, "eula")))) {
            return state(506, "the parent code is not right");
        }
        parentCodes.remove(email);
        Account a = new Account();
        a.email = email;
        a.password = password;
        a.name = text(b, "user_name");
        a.gender = text(b, "gender");
        a.birthday = text(b, "birthday");
        a.policies.add("eula");
        accounts.put(email, a);
        a.token = UUID.randomUUID().toString().replace("-", "");
        return user(a);
    }

    private JsonObject login(JsonObject b) {
        Account a = accounts.get(text(b, "email_address"));
        if (a == null) {
            return state(504, "account does not exist");
        }
        if (!a.password.equals(decrypt(LOGIN_KEY, text(b, "password")))) {
            return state(505, "wrong password");
        }
        // a new login ends the session of any other device
        a.token = UUID.randomUUID().toString().replace("-", "");
        return user(a);
    }

    /** Without a password: mails a reset code. With one: the code (token) sets the new password. */
    private JsonObject password(JsonObject b) {
        String email = text(b, "email_address");
        Account a = accounts.get(email);
        if (a == null) {
            return state(504, "account does not exist");
        }
        if (!b.has("password")) {
            String code = newCode();
            resetCodes.put(email, code);
            mail(email, "Your password reset code: " + code);
            return state(200, "reset code sent");
        }
        String password = decrypt(RESET_KEY, text(b, "password"));
        if (!text(b, "token").equals(resetCodes.get(email)) || password == null) {
            return state(506, "the reset code is not right");
        }
        resetCodes.remove(email);
        a.password = password;
        return state(200, "password changed");
    }

    /** Hands out tip_new tips the user has not had yet; the answer holds all the user's tips. */
    private JsonObject tip(Account a, JsonObject b) {
        int wanted = b.has("tip_new") ? b.get("tip_new").getAsInt() : 0;
        String language = b.has("tip_language") ? text(b, "tip_language") : "en";
        List<JsonObject> offer = new ArrayList<JsonObject>();
        for (int pass = 0; pass < 2 && offer.isEmpty(); pass++) {
            // a language without tips of its own gets the English ones
            for (JsonObject tip : tips) {
                if (text(tip, "language").equals(pass == 0 ? language : "en")) {
                    offer.add(tip);
                }
            }
        }
        for (JsonObject tip : offer) {
            if (wanted > 0 && !a.tips.contains(tip)) {
                a.tips.add(tip);
                wanted--;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject tip : a.tips) {
            list.add(tip);
        }
        JsonObject content = new JsonObject();
        content.add("tip", list);
        content.addProperty("total", offer.size());
        return content(state(200, "success"), content);
    }

    private JsonObject push(Account a, JsonObject b) {
        int count = 0;
        for (Map.Entry<String, JsonElement> entry : b.entrySet()) {
            String[] table = table(entry.getKey());
            if (table == null) {
                return state(404, "no such table: " + entry.getKey());
            }
            Map<String, JsonObject> rows = a.tables.get(table[0]);
            if (rows == null) {
                rows = new LinkedHashMap<String, JsonObject>();
                a.tables.put(table[0], rows);
            }
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                row.remove("uuid");
                StringBuilder key = new StringBuilder();
                for (int i = 1; i < table.length; i++) {
                    key.append(row.get(table[i]).getAsString()).append('/');
                }
                // a row sent again (changed on the device) replaces the one stored
                rows.put(key.toString(), row);
                count++;
            }
        }
        return state(200, count + " rows stored");
    }

    /** The next page of rows ordered after the given timestamp; an empty page ends the pull. */
    private JsonObject pull(Account a, JsonObject b) {
        final String[] table = table(text(b, "table_name"));
        if (table == null) {
            return state(404, "no such table");
        }
        long since = b.has("timestamp") ? Long.parseLong(text(b, "timestamp")) : 0;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (a.tables.containsKey(table[0])) {
            for (JsonObject row : a.tables.get(table[0]).values()) {
                if (row.get(table[1]).getAsLong() > since) {
                    rows.add(row);
                }
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Long.compare(x.get(table[1]).getAsLong(), y.get(table[1]).getAsLong());
            }
        });
        JsonArray page = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            // rows sharing the last key stay on one page, as the next pull starts after that key
            if (i >= PAGE && rows.get(i).get(table[1]).getAsLong()
                    != rows.get(i - 1).get(table[1]).getAsLong()) {
                break;
            }
            page.add(rows.get(i));
        }
        JsonObject content = new JsonObject();
        content.add(table[0], page);
        return content(state(200, "success"), content);
    }

    private JsonObject logging(Account a, String type, byte[] raw) throws IOException {
        if (a == null) {
            return state(401, "token is not valid");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(raw, BYTES).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = FILE_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!part.contains("name=\"raw_file\"") || !m.find()) {
                continue;
            }
            String fileName = new File(m.group(1)).getName();
            File folder = new File(logFolder, a.uuid);
            folder.mkdirs();
            OutputStream out = new FileOutputStream(new File(folder, fileName));
            out.write(part.substring(head + 4, part.length() - 2).getBytes(BYTES));
            out.close();
            JsonObject content = new JsonObject();
            content.addProperty("raw_file", fileName);
            return content(state(200, "file stored"), content);
        }
        return state(400, "no raw_file part");
    }

    private Account account(String token) {
        for (Account a : accounts.values()) {
            if (token != null && !token.isEmpty() && token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject user(Account a) {
        JsonObject content = new JsonObject();
        content.addProperty("uuid", a.uuid);
        content.addProperty("token", a.token);
        content.addProperty("user_name", a.name);
        content.addProperty("email_address", a.email);
        content.addProperty("profile", a.profile);
        content.addProperty("group_id", a.groupId);
        return content(state(200, "success"), content);
    }

    private void addGroup(String code, String name, String parent, String tag1, String tag2) {
        JsonObject group = new JsonObject();
        group.addProperty("groupId", code);
        group.addProperty("name", name);
        group.addProperty("parent", parent);
        group.addProperty("tag1", tag1);
        group.addProperty("tag2", tag2);
        groups.put(code, group);
    }

    private void mail(String to, String text) {
        outbox.add(new String[]{to, text});
    }

    private String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    static String[] table(String name) {
        for (String[] table : TABLES) {
            if (table[0].equals(name)) {
                return table;
            }
        }
        return null;
    }

    static String decrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    static int age(String birthday) {
        Calendar born = Calendar.getInstance();
        try {
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
        } catch (Exception e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    static String text(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject state(int state, String message) {
        JsonObject res = new JsonObject();
        res.addProperty("state", state);
        res.addProperty("message", message);
        return res;
    }

    static JsonObject content(JsonObject res, JsonObject content) {
        res.add("content", content);
        return res;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
