/*
 * Stub backend (a stand-in, not the real server): one small HTTP server on a free loopback port that
 * plays the app's server (the placeholder hosts' /ExpertTec tables, login and users, uploads) and the
 * outside services the app calls (Baidu weather, the SMS gateway, the update files, crop diagnosis).
 * The JVM's proxy settings point the app at it, https included (CONNECT, then TLS with the stub's
 * certificate, which the trust store that install() names holds). Records live in memory, loaded from
 * data/tables/<Table>.json ({"key": key field, "rows": [records]}, and optionally "latest": {action:
 * [columns]}, which lists only the newest record, by CreateDate, of each item those columns name); files
 * are served from uploads and from data/files/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StubServer {
    private static final String PASSWORD = "stubpass";
    /** Posted fields that steer a list instead of naming a column. */
    private static final List<String> CONTROL = Arrays.asList("rows", "page", "sidx", "sord", "sort", "key",
            "userid", "parameterjson", "number", "keyvalue");
    /** Form names of the user forms and the user columns they fill. */
    private static final Map<String, String> USER_FIELDS = new HashMap<>();
    static {
        USER_FIELDS.put("account", "Account");
        USER_FIELDS.put("realname", "Name");
        USER_FIELDS.put("gender", "Gender");
        USER_FIELDS.put("mobile", "Mobile");
        USER_FIELDS.put("remark", "Remark");
        USER_FIELDS.put("iusertype", "UserType");
    }

    private final ServerSocket socket;
    private final SSLContext tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String[]> messages = new ArrayList<>();
    private int uploadCount;

    static class Table {
        String key;
        List<JsonObject> rows = new ArrayList<>();
        Map<String, List<String>> latest = new HashMap<>();
    }

    static class Upload {
        String name;
        byte[] data;
    }

    static class Request {
        String host, path, query = "";
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, List<Upload>> files = new TreeMap<>();

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    static class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StubServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(resource("tls/stub.p12"), PASSWORD.toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (true) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Starts a server on a free loopback port and points this JVM at it (see install()). */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer();
        server.install();
        return server;
    }

    /** Sets the JVM's http and https proxy to this server and its trust store to the stub's certificate. */
    public void install() throws Exception {
        String port = String.valueOf(socket.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore",
                Paths.get(StubServer.class.getClassLoader().getResource("tls/truststore.p12").toURI()).toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Drops every change: tables reload from their seed files, uploads and messages are forgotten. */
    public synchronized void reset() {
        tables.clear();
        uploads.clear();
        messages.clear();
    }

    /** The live records of a table (changes show in later answers), or null without a seed file. */
    public synchronized List<JsonObject> rows(String table) {
        Table t = table(table);
        return t == null ? null : t.rows;
    }

    /** A served file by its path (e.g. "upload/1.jpg", "apk/app_version.txt"), or null. */
    public synchronized byte[] file(String path) {
        byte[] data = uploads.get(path);
        if (data == null) {
            InputStream in = resource("files/" + path);
            data = in == null ? null : readAll(in);
        }
        return data;
    }

    /** Serves data under path until the next reset, in place of any seed file there. */
    public synchronized void putFile(String path, byte[] data) {
        uploads.put(path, data);
    }

    /** The first run of four or more digits in the last text message sent, or null. */
    public synchronized String lastSmsCode() {
        if (messages.isEmpty()) return null;
        Matcher m = Pattern.compile("\\d{4,}").matcher(messages.get(messages.size() - 1)[1]);
        return m.find() ? m.group() : null;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(Socket client) {
        try (Socket s = client) {
            serve(s.getInputStream(), s.getOutputStream(), null, s);
        } catch (Exception e) {
            // the client went away
        }
    }

    private void serve(InputStream in, OutputStream out, String tlsHost, Socket raw) throws Exception {
        while (true) {
            String line = readLine(in);
            // Unlike an HTTP/1.1 server, which should skip at least one empty line before a
            // request line, this stub closes the connection on the first empty line it reads.
            if (line == null || line.isEmpty()) return;
            String[] first = line.split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            if (first[0].equals("CONNECT")) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = first[1].split(":")[0];
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(raw, host, 443, true);
                ssl.setUseClientMode(false);
                serve(ssl.getInputStream(), ssl.getOutputStream(), host, ssl);
                return;
            }
            // Only a Content-Length body is read. A chunked request body (Transfer-Encoding:
            // chunked) is not decoded, as an HTTP/1.1 server would do. Such a request gets an
            // empty body here, and its chunk lines are then read as the next request.
            String length = headers.get("Content-Length");
            byte[] body = readN(in, length == null ? 0 : Integer.parseInt(length));
            Request request = parse(first[1], tlsHost != null ? tlsHost : headers.get("Host"),
                    headers.get("Content-Type"), body);
            Response response = handle(request);
            out.write(("HTTP/1.1 " + response.status + (response.status == 200 ? " OK" : " Not Found")
                    + "\r\nContent-Type: " + response.type + "\r\nContent-Length: " + response.body.length
                    + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(response.body);
            out.flush();
        }
    }

    private static Request parse(String target, String host, String type, byte[] body) throws IOException {
        Request r = new Request();
        if (target.startsWith("http://") || target.startsWith("https://")) {
            target = target.substring(target.indexOf("//") + 2);
            int slash = target.indexOf('/');
            host = slash < 0 ? target : target.substring(0, slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        r.host = host == null ? "" : host.split(":")[0].toLowerCase(Locale.ROOT);
        int mark = target.indexOf('?');
        if (mark >= 0) {
            r.query = target.substring(mark + 1);
            target = target.substring(0, mark);
        }
        r.path = target.replaceAll("/+", "/");
        form(r.query, "UTF-8", r.params);
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), "UTF-8", r.params);
        }
        return r;
    }

    private static void form(String text, String charset, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset));
        }
    }

    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.US_ASCII);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.US_ASCII);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') return;
            int next = indexOf(data, delimiter, start);
            int split = indexOf(data, blank, start);
            if (next < 0 || split < 0) return;
            String head = new String(data, start, split - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, split + 4, next);
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (filename == null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Upload upload = new Upload();
                upload.name = filename;
                upload.data = content;
                r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(upload);
            }
            at = next;
        }
    }

    private static String attribute(String head, String name) {
        // Only quoted parameter values are recognised. Multipart headers may also give name and
        // filename as unquoted tokens, and for those this returns null.
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] data = new byte[n];
        for (int got = 0, r; got < n; got += r) {
            r = in.read(data, got, n - got);
            if (r < 0) throw new IOException("body cut short");
        }
        return data;
    }

    private static byte[] readAll(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static InputStream resource(String path) {
        return StubServer.class.getClassLoader().getResourceAsStream(path);
    }

    // ---------------------------------------------------------------- routes

    synchronized Response handle(Request r) throws IOException {
        if (r.host.equals("api.map.baidu.com")) return weather(r.param("location"));
        if (r.host.equals("http.yunsms.cn")) return sms(r.query);
        switch (r.path.toLowerCase(Locale.ROOT)) {
            case "/utility/valideuser":
                boolean known = user("Account", r.param("Account")) != null;
                return answer(known, String.valueOf(known));
            case "/login/mobilechecklogin":
                return login(r);
            case "/login/moblesubmituserform":
                return r.param("KeyValue").isEmpty() ? register(r) : updateUser(r, r.param("KeyValue"), "编辑成功");
            case "/login/mobleresetpasswordsubmit":
                JsonObject user = user("Account", r.param("Account"));
                if (user == null) return answer(false, "账号不存在");
                user.addProperty("Password", r.param("Password"));
                return answer(true, "更新成功");
            case "/login/mobleupdateavatarurl":
                return updateUser(r, r.param("UserId"), "更新成功");
            case "/commonmodule/user/updateuserinfo":
                return updateUser(r, r.param("UserId"), "编辑成功");
            case "/utility/updatedate":
                Table t = table(r.param("UpdateTableName"));
                JsonObject row = t == null ? null : find(t.rows, r.param("PrimaryKeyName"), r.param("KeyValue"));
                if (row == null) return answer(false, "更新失败");
                row.addProperty(r.param("UpdateTimeName"), now());
                return answer(true, "更新成功");
            case "/diagnosissystem/appdiagnosistype.do":
                return list(table("DiagnosisType"), r, false);
            case "/diagnosissystem/appsymptom.do":
                return list(table("DiagnosisSymptom"), r, false);
            case "/diagnosissystem/appdiagnosis.do":
                return diagnosis(r);
            default:
        }
        String[] parts = r.path.split("/");
        if (parts.length == 4 && parts[1].equalsIgnoreCase("ExpertTec")) return table(parts[2], parts[3], r);
        byte[] data = file(r.path.substring(1));
        return data == null ? notFound() : new Response(200, type(r.path), data);
    }

    private Response table(String name, String action, Request r) {
        Table t = table(name);
        if (t == null) return notFound();
        JsonObject row = find(t.rows, t.key, r.param("KeyValue"));
        switch (action.toLowerCase(Locale.ROOT)) {
            case "gridpagejson":
            case "gridpagejsons":
            case "gridpagejsons_all":
            case "gridpagejsontop":
            case "gridpagejsondeletemark":
            case "getlistbymarketid":
            case "gethotnews":
                return list(t, r, action.equalsIgnoreCase("GetHotNews") && r.param("rows").isEmpty());
            case "setform":
                return row == null ? answer(false, "记录不存在") : json(row);
            case "submitform":
            case "submitform_mobile":
                return submit(t, row, r);
            case "delete":
                if (row == null) return answer(false, "删除失败");
                t.rows.remove(row);
                return answer(true, "删除成功");
            case "deletemark":
                if (row == null) return answer(false, "删除失败");
                row.addProperty("DeleteMark", 1);
                return answer(true, "删除成功");
            default:
                return notFound();
        }
    }

    /** Rows not marked deleted that pass ParameterJson and the posted column fields, sorted and paged. */
    private Response list(Table t, Request r, boolean bareTop) {
        JsonArray conditions = r.param("ParameterJson").trim().isEmpty() ? new JsonArray()
                : JsonParser.parseString(r.param("ParameterJson")).getAsJsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : t.rows) {
            if (!text(row, "DeleteMark").matches("1|true") && matches(t, row, conditions, r)) found.add(row);
        }
        List<String> item = t.latest.get(r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT));
        if (item != null) {
            List<JsonObject> all = new ArrayList<>(found);
            found.removeIf(a -> all.stream().anyMatch(b -> text(b, "CreateDate").compareTo(text(a, "CreateDate")) > 0
                    && item.stream().allMatch(column -> text(a, column).equals(text(b, column)))));
        }
        String sidx = r.param("sidx");
        if (!sidx.isEmpty()) {
            Comparator<JsonObject> order = (a, b) -> compare(text(a, sidx), text(b, sidx));
            found.sort(r.param("sord").equalsIgnoreCase("desc") ? order.reversed() : order);
        }
        if (bareTop) {
            int number = number(r.param("Number"), found.size());
            return json(new Gson().toJsonTree(found.subList(0, Math.min(number, found.size()))));
        }
        int rows = Math.max(1, number(r.param("rows"), Math.max(1, found.size())));
        int page = Math.max(1, number(r.param("page"), 1));
        int from = Math.min((page - 1) * rows, found.size());
        JsonObject answer = new JsonObject();
        answer.add("rows", new Gson().toJsonTree(found.subList(from, Math.min(from + rows, found.size()))));
        answer.addProperty("total", (found.size() + rows - 1) / rows);
        answer.addProperty("page", page);
        answer.addProperty("records", found.size());
        return json(answer);
    }

    private boolean matches(Table t, JsonObject row, JsonArray conditions, Request r) {
        for (JsonElement element : conditions) {
            JsonObject c = element.getAsJsonObject();
            String value = text(row, text(c, "ParamName")).toLowerCase(Locale.ROOT);
            String wanted = text(c, "ParamValue").toLowerCase(Locale.ROOT);
            boolean ok;
            switch (text(c, "Operation")) {
                case "Like":
                    ok = value.contains(wanted);
                    break;
                case "RightLike":
                    ok = value.startsWith(wanted);
                    break;
                case "BeforeDay":
                    ok = withinDays(value, wanted);
                    break;
                default:
                    ok = value.equals(wanted);
            }
            if (!ok) return false;
        }
        for (Map.Entry<String, String> field : r.params.entrySet()) {
            String name = field.getKey(), wanted = field.getValue();
            if (wanted.isEmpty() || CONTROL.contains(name.toLowerCase(Locale.ROOT))) continue;
            if (name.equalsIgnoreCase("days")) {
                if (!withinDays(text(row, "CreateDate"), wanted)) return false;
            } else if (name.equalsIgnoreCase("TypeKey")) {
                // "01" asks for the caller's own records
                if (wanted.equals("01") && !text(row, "CreateUserId").equals(r.param("UserId"))) return false;
            } else if (hasColumn(t, name)) {
                // a posted column value matches as a prefix (an area code, a start address), a number column
                // (a JSON number in the data) as a whole; commas list choices
                boolean any = false, whole = row.has(name) && row.get(name).isJsonPrimitive()
                        && row.get(name).getAsJsonPrimitive().isNumber();
                for (String choice : wanted.split(",")) {
                    String value = text(row, name).toLowerCase(Locale.ROOT), option = choice.trim().toLowerCase(Locale.ROOT);
                    any |= whole ? value.equals(option) : value.startsWith(option);
                }
                if (!any) return false;
            }
        }
        return true;
    }

    private Response submit(Table t, JsonObject row, Request r) {
        boolean insert = r.param("KeyValue").isEmpty();
        if (insert) {
            row = new JsonObject();
            row.addProperty(t.key, UUID.randomUUID().toString());
            row.addProperty("CreateDate", now());
            row.addProperty("CreateUserId", r.param("UserId"));
            JsonObject user = user("UserId", r.param("UserId"));
            row.addProperty("CreateUserName", user == null ? "" : text(user, "Name"));
            t.rows.add(0, row);
        } else if (row == null) {
            return answer(false, "编辑失败");
        }
        row.addProperty("ModifyDate", now());
        for (Map.Entry<String, String> field : r.params.entrySet()) {
            if (!field.getKey().matches("(?i)key|keyvalue|userid")) row.addProperty(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, List<Upload>> field : r.files.entrySet()) {
            StringBuilder value = new StringBuilder();
            for (Upload upload : field.getValue()) value.append(upload.name).append('|').append(store(upload)).append(';');
            row.addProperty(field.getKey(), value.toString());
        }
        return answer(true, insert ? "新增成功" : "编辑成功");
    }

    /**
     * The crop diagnosis: the diseases of the knowledge base that show any of the ticked symptoms, scored by the
     * share of their own symptoms ticked (in per cent), at least testWeight of them, best first, testCase at most.
     */
    private Response diagnosis(Request r) {
        List<String> ticked = Arrays.asList(r.param("symptoms").split(","));
        double least = r.param("testWeight").isEmpty() ? 0 : Double.parseDouble(r.param("testWeight"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject disease : rows("DiagnosisDisease")) {
            if (!text(disease, "knowledge").equals(r.param("knowledge"))) continue;
            String[] own = text(disease, "symptoms").split(",");
            int hits = 0;
            for (String symptom : own) if (ticked.contains(symptom)) hits++;
            if (hits == 0 || hits < least * own.length) continue;
            JsonObject row = disease.deepCopy();
            row.addProperty("score", 100 * hits / own.length);
            found.add(row);
        }
        found.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonObject answer = new JsonObject();
        answer.add("rows", new Gson().toJsonTree(found.subList(0, Math.min(number(r.param("testCase"), found.size()), found.size()))));
        return json(answer);
    }

    // ---------------------------------------------------------------- users

    private Response login(Request r) {
        JsonObject user = user("Account", r.param("account"));
        if (user == null || !text(user, "Password").equalsIgnoreCase(r.param("Password"))) {
            return answer(false, "账号或密码错误");
        }
        JsonObject answer = user.deepCopy();
        answer.remove("Password");
        answer.addProperty("code", "3");
        answer.addProperty("message", "登录成功");
        return json(answer);
    }

    private Response register(Request r) {
        if (r.param("account").isEmpty() || user("Account", r.param("account")) != null) {
            return answer(false, "账号已存在");
        }
        List<JsonObject> users = rows("Users");
        JsonObject user = new JsonObject();
        for (String column : users.get(0).keySet()) user.addProperty(column, "");
        user.addProperty("UserId", UUID.randomUUID().toString());
        user.addProperty("Password", r.param("Password"));
        user.addProperty("CreateDate", now());
        users.add(user);
        save(user, r);
        return answer(true, "注册成功");
    }

    private Response updateUser(Request r, String userId, String message) {
        JsonObject user = user("UserId", userId);
        if (user == null) return answer(false, "编辑失败");
        save(user, r);
        return answer(true, message);
    }

    /** Posted values and files into the user's columns; the area code is the finest area given. */
    private void save(JsonObject user, Request r) {
        for (Map.Entry<String, String> field : r.params.entrySet()) {
            String column = USER_FIELDS.containsKey(field.getKey()) ? USER_FIELDS.get(field.getKey()) : field.getKey();
            if (user.has(column) && !column.matches("UserId|Password")) user.addProperty(column, field.getValue());
        }
        for (Map.Entry<String, List<Upload>> field : r.files.entrySet()) {
            if (user.has(field.getKey())) user.addProperty(field.getKey(), store(field.getValue().get(0)));
        }
        for (String area : new String[]{"Province", "City", "County"}) {
            if (!text(user, area).isEmpty()) user.addProperty("AreaCode", text(user, area));
        }
    }

    private JsonObject user(String column, String value) {
        return value.isEmpty() ? null : find(rows("Users"), column, value);
    }

    // ---------------------------------------------------------------- outside services

    /** Baidu's weather answer for a city of the Weather table (by name or district), dated from today. */
    private Response weather(String location) {
        JsonObject answer = new JsonObject();
        answer.addProperty("date", LocalDate.now().toString());
        for (JsonObject city : rows("Weather")) {
            if (location.isEmpty() || !(location.startsWith(text(city, "city"))
                    || Arrays.asList(text(city, "districts").split(",")).contains(location))) continue;
            String[] days = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            JsonArray forecast = new JsonArray();
            LocalDate day = LocalDate.now();
            for (JsonElement element : city.getAsJsonArray("weather_data")) {
                JsonObject entry = element.getAsJsonObject().deepCopy();
                String name = days[day.getDayOfWeek().getValue() - 1];
                entry.addProperty("date", forecast.size() > 0 ? name : name + " " + day.getMonthValue() + "月"
                        + day.getDayOfMonth() + "日 (实时：" + text(city, "now") + "℃)");
                forecast.add(entry);
                day = day.plusDays(1);
            }
            JsonObject result = new JsonObject();
            result.addProperty("currentCity", location);
            result.addProperty("pm25", text(city, "pm25"));
            result.add("index", city.get("index"));
            result.add("weather_data", forecast);
            JsonArray results = new JsonArray();
            results.add(result);
            answer.addProperty("error", 0);
            answer.addProperty("status", "success");
            answer.add("results", results);
            return json(answer);
        }
        answer.addProperty("error", -3);
        answer.addProperty("status", "No result available");
        return json(answer);
    }

    /** The SMS gateway: records the message (its query is GBK-encoded) and answers "100" for sent. */
    private Response sms(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        form(query, "GBK", params);
        String mobile = params.get("mobile"), content = params.get("content");
        boolean sent = mobile != null && !mobile.isEmpty() && content != null && !content.isEmpty();
        if (sent) messages.add(new String[]{mobile, content});
        return new Response(200, "text/plain; charset=utf-8", (sent ? "100" : "-1").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- data

    private Table table(String name) {
        if (!tables.containsKey(name)) {
            InputStream in = name.matches("[A-Za-z0-9_]+") ? resource("tables/" + name + ".json") : null;
            Table t = null;
            if (in != null) {
                JsonObject seed = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
                t = new Table();
                t.key = seed.get("key").getAsString();
                for (JsonElement element : seed.getAsJsonArray("rows")) t.rows.add(dated(element.getAsJsonObject()));
                if (seed.has("latest")) {
                    for (Map.Entry<String, JsonElement> item : seed.getAsJsonObject("latest").entrySet()) {
                        t.latest.put(item.getKey().toLowerCase(Locale.ROOT), Arrays.asList(new Gson().fromJson(item.getValue(), String[].class)));
                    }
                }
            }
            tables.put(name, t);
        }
        return tables.get(name);
    }

    /** A seed value "{today-3} 08:00:00" becomes the date three days ago, so seeds stay recent. */
    private static JsonObject dated(JsonObject row) {
        for (String column : new ArrayList<>(row.keySet())) {
            if (!row.get(column).isJsonPrimitive()) continue;
            Matcher m = Pattern.compile("\\{today([+-]\\d+)?\\}").matcher(row.get(column).getAsString());
            if (m.find()) {
                LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                row.addProperty(column, m.replaceAll(day.toString()));
            }
        }
        return row;
    }

    private String store(Upload upload) {
        int dot = upload.name.lastIndexOf('.');
        String path = "upload/" + (++uploadCount) + (dot < 0 ? "" : upload.name.substring(dot));
        uploads.put(path, upload.data);
        return path;
    }

    private static JsonObject find(List<JsonObject> rows, String column, String value) {
        if (rows == null || value.isEmpty()) return null;
        for (JsonObject row : rows) {
            if (text(row, column).equals(value)) return row;
        }
        return null;
    }

    private static boolean hasColumn(Table t, String name) {
        for (JsonObject row : t.rows) {
            for (String column : row.keySet()) {
                if (column.equalsIgnoreCase(name)) return true;
            }
        }
        return false;
    }

    /** A field's text, its name matched without regard to case as the database does; "" when absent. */
    private static String text(JsonObject row, String name) {
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            if (field.getKey().equalsIgnoreCase(name)) {
                JsonElement value = field.getValue();
                return value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return "";
    }

    private static boolean withinDays(String date, String days) {
        try {
            return !LocalDate.parse(date.substring(0, 10)).isBefore(LocalDate.now().minusDays(Long.parseLong(days)));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String type(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive"
                : p.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    /** The code/message answer the screens read (LoginResultInfor); "result" is true on success. */
    private static Response answer(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", ok ? "1" : "0");
        answer.addProperty("result", ok);
        answer.addProperty("message", message);
        return json(answer);
    }

    private static Response json(JsonElement body) {
        return new Response(200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Response notFound() {
        return new Response(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
