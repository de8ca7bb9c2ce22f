package com.ixnorex.georep.stubs;

import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's web server, which can't be had, in the tests and the start run: a JDK
 * HttpServer on 127.0.0.1 that keeps stock, facings, drops and actions in memory, takes the app's
 * form-encoded POSTs and answers JSON. start() points Constants' URL fields at it.
 *
 * Stock rows carry the 20 keys of the app's stock reply, plus signature and photo. delete_status
 * "0" is a row still held, "1" one gone (sold or swopped away); Returns "0" is stock, "1" a faulty
 * device pending return, "2" one returned to the warehouse.
 */
public class StubServer {

    static final String[] STOCK_KEYS = {"stock_control_id", "client_id", "delete_status", "Type", "Description",
            "Details", "Serial_Number", "Quantity", "Scan_code", "Action", "Reason", "user_id", "location_id",
            "Warehouse", "Returns", "received_by", "reference", "count", "count_id", "added_date"};
    static final String[] ACTION_KEYS = {"action_id", "product_id", "due_date", "done"};
    static final String OK = "{\"status\":\"success\"}";

    /** The address the app's URLs now start with: http://127.0.0.1:PORT/app/index.php/ */
    public final String base;
    /** Every stock row: held, gone, pending return or returned. */
    public final List<Map<String, String>> stock = new ArrayList<>();
    /** The latest facings of each location, with the 8 keys of get_latestfacing. */
    public final List<Map<String, String>> facings = new ArrayList<>();
    /** Drops: shelf_assortmentdrop_id, drop_name, shelves, width, position, location_id, client_id, user_id. */
    public final List<Map<String, String>> drops = new ArrayList<>();
    /** Actions put in with addAction: action_id, product_id, due_date, done, location_id. */
    public final List<Map<String, String>> actions = new ArrayList<>();

    private final HttpServer server;
    private int nextId = 1;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/app/index.php/";
    }

    /**
     * Starts a server and rewrites every Constants URL that starts with the current base
     * (Constants.baseUrl_test, itself rewritten) to start with this server's base.
     */
    public static StubServer start() throws Exception {
        StubServer stub = new StubServer();
        stub.server.start();
        String from = Constants.baseUrl_test;
        for (Field field : Constants.class.getFields()) {
            int m = field.getModifiers();
            if (Modifier.isStatic(m) && !Modifier.isFinal(m) && field.getType() == String.class) {
                String value = (String) field.get(null);
                if (value != null && value.startsWith(from))
                    field.set(null, stub.base + value.substring(from.length()));
            }
        }
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** A held stock row of userId, as add_stock makes it (a Device's quantity is 1). */
    public synchronized Map<String, String> addStock(int userId, int clientId, String type, String description,
                                                     String details, String scanCode, String serialNumber, String quantity) {
        String qty = "Device".equals(type) ? "1" : String.valueOf(quantity(quantity, Integer.MAX_VALUE));
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : STOCK_KEYS) row.put(key, "");
        row.put("stock_control_id", next());
        row.put("client_id", String.valueOf(clientId));
        row.put("delete_status", "0");
        row.put("Type", type);
        row.put("Description", description);
        row.put("Details", details);
        row.put("Serial_Number", serialNumber);
        row.put("Quantity", qty);
        row.put("Scan_code", scanCode);
        row.put("Action", "Added");
        row.put("user_id", String.valueOf(userId));
        row.put("location_id", "0");
        row.put("Warehouse", "0");
        row.put("Returns", "0");
        row.put("count", "0");
        row.put("count_id", "0");
        row.put("added_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.put("signature", "");
        row.put("photo", "");
        stock.add(row);
        return row;
    }

    /** A new drop of the location, placed after its other drops. */
    public synchronized Map<String, String> addDrop(int locationId, int clientId, int userId, String dropName,
                                                    String shelves, String width) {
        Map<String, String> drop = map("shelf_assortmentdrop_id", next(), "drop_name", dropName, "shelves", shelves,
                "width", width, "position", String.valueOf(where(drops, "location_id", String.valueOf(locationId)).size() + 1),
                "location_id", String.valueOf(locationId), "client_id", String.valueOf(clientId), "user_id", String.valueOf(userId));
        drops.add(drop);
        return drop;
    }

    /** An open action of the location; dueDate as "yyyy-MM-dd HH:mm:ss". */
    public synchronized Map<String, String> addAction(int locationId, int productId, String dueDate) {
        Map<String, String> action = map("action_id", next(), "product_id", String.valueOf(productId),
                "due_date", dueDate, "done", "0", "location_id", String.valueOf(locationId));
        actions.add(action);
        return action;
    }

    /** The stock row with that id, or null. */
    public synchronized Map<String, String> stockRow(String stockControlId) {
        List<Map<String, String>> rows = where(stock, "stock_control_id", stockControlId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String reply;
        try {
            reply = path.startsWith("/app/index.php/") ? answer(path.substring(15), form(exchange.getRequestBody())) : null;
        } catch (IllegalArgumentException e) {
            // A missing parameter, a bad number or an unknown row.
            reply = "{\"status\":\"error\"}";
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    /** The reply to one call, or null for an unknown path. */
    private String answer(String route, Map<String, String> f) {
        switch (route) {
            case "Stockmodule_controller/get_stock":
                return list("Stock", where(where(stock, "user_id", p(f, "user_id")), "Returns", "0"), STOCK_KEYS);
            case "Stockmodule_controller/get_return":
                return list("Returns", where(where(stock, "user_id", p(f, "user_id")), "Returns", "1"), STOCK_KEYS);
            case "Stockmodule_controller/add_stock":
                addStock(id(f, "user_id"), id(f, "client_id"), p(f, "type"), p(f, "description"), p(f, "details"),
                        p(f, "scan_code"), p(f, "serial_number"), p(f, "quantity"));
                return OK;
            case "Stockmodule_controller/add_sellto_trader": {
                Map<String, String> row = held(p(f, "stock_control_id"));
                String location = p(f, "location_id"), received = p(f, "received"), signature = p(f, "signature_image");
                String qty = p(f, "quantity");
                if (!"Device".equals(row.get("Type"))) {
                    int have = Integer.parseInt(row.get("Quantity"));
                    int sold = quantity(qty, have);
                    if (sold < have) {
                        // Part of a quantity: the rest stays held, the sold part becomes its own row.
                        row.put("Quantity", String.valueOf(have - sold));
                        row = copy(row);
                        row.put("Quantity", String.valueOf(sold));
                    }
                }
                row.put("delete_status", "1");
                row.put("Action", "Sold");
                row.put("location_id", location);
                row.put("received_by", received);
                row.put("signature", signature);
                return OK;
            }
            case "Stockmodule_controller/add_swopattrader": {
                Map<String, String> row = held(p(f, "stock_control_id"));
                String location = p(f, "location_id"), reason = p(f, "reason"), photo = p(f, "photo");
                Map<String, String> faulty = addStock(id(f, "user_id"), id(f, "client_id"), p(f, "type"),
                        p(f, "description"), p(f, "details"), p(f, "scan_code"), p(f, "serial_number"), "1");
                faulty.put("Returns", "1");
                faulty.put("Reason", reason);
                faulty.put("photo", photo);
                faulty.put("Action", "Swop");
                faulty.put("location_id", location);
                row.put("delete_status", "1");
                row.put("Action", "Swopped");
                row.put("location_id", location);
                return OK;
            }
            case "Stockmodule_controller/add_transfer": {
                Map<String, String> row = held(p(f, "stock_control_id"));
                String to = String.valueOf(id(f, "user_id")), qty = p(f, "quantity");
                if ("Device".equals(row.get("Type"))) {
                    row.put("user_id", to);
                    row.put("Action", "Transferred");
                    return OK;
                }
                int have = Integer.parseInt(row.get("Quantity"));
                int moved = quantity(qty, have);
                // The recipient's held row of the same item grows, or a new one is made.
                Map<String, String> theirs = null;
                for (Map<String, String> r : where(where(stock, "user_id", to), "Returns", "0"))
                    if (r != row && "0".equals(r.get("delete_status")) && r.get("Description").equals(row.get("Description"))
                            && r.get("Scan_code").equals(row.get("Scan_code")))
                        theirs = r;
                if (theirs == null) {
                    theirs = copy(row);
                    theirs.put("user_id", to);
                    theirs.put("Quantity", "0");
                }
                theirs.put("Quantity", String.valueOf(Integer.parseInt(theirs.get("Quantity")) + moved));
                theirs.put("Action", "Transferred");
                row.put("Quantity", String.valueOf(have - moved));
                if (have == moved) row.put("delete_status", "1");
                return OK;
            }
            case "Stockmodule_controller/add_return": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (String id : p(f, "stock_control_id").split(",")) {
                    Map<String, String> row = stockRow(id);
                    if (row == null || !"1".equals(row.get("Returns"))) throw new IllegalArgumentException(id);
                    rows.add(row);
                }
                String signature = p(f, "signature"), received = p(f, "received"), reference = p(f, "reference");
                for (Map<String, String> row : rows) {
                    row.put("Returns", "2");
                    row.put("Warehouse", "1");
                    row.put("Action", "Returned");
                    row.put("received_by", received);
                    row.put("reference", reference);
                    row.put("signature", signature);
                }
                return OK;
            }
            case "Shelfassortment_controller/add_shelfassortmentfacing": {
                String[] v = p(f, "facingdetails").split(",", -1);
                String location = p(f, "location_id"), client = p(f, "client_id"), user = p(f, "user_id");
                // The latest submission of a location replaces its previous facings.
                facings.removeAll(where(facings, "location_id", location));
                for (int i = 0; i + 3 < v.length; i += 4) {
                    // "pid,,," is a product not entered: no facing.
                    if (v[i + 3].isEmpty()) continue;
                    facings.add(map("shelf_facings_id", next(), "product_id", v[i], "Shelf_assortment_drop_id", v[i + 1],
                            "Shelf", v[i + 2], "facings", v[i + 3], "location_id", location, "client_id", client, "user_id", user));
                }
                return OK;
            }
            case "Shelfassortment_controller/get_latestfacing":
                p(f, "user_id");
                return list("Shelf_assortmentfacings", where(facings, "location_id", p(f, "location_id")), null);
            case "Shelfassortment_controller/get_shelfassrtmentdrops": {
                p(f, "user_id");
                List<Map<String, String>> rows = where(drops, "location_id", p(f, "location_id"));
                Collections.sort(rows, new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> a, Map<String, String> b) {
                        return Integer.parseInt(a.get("position")) - Integer.parseInt(b.get("position"));
                    }
                });
                return list("Shelf_assortmentdrops", rows, null);
            }
            case "Shelfassortment_controller/add_shelfassortmentdrop":
                addDrop(id(f, "location_id"), id(f, "client_id"), id(f, "user_id"), p(f, "drop_name"), p(f, "shelves"), p(f, "width"));
                return OK;
            case "Shelfassortment_controller/get_actions":
                p(f, "user_id");
                return list("Actions", where(actions, "location_id", p(f, "location_id")), ACTION_KEYS);
            case "Shelfassortment_controller/update_actions": {
                List<Map<String, String>> rows = where(actions, "action_id", p(f, "action_id"));
                String done = p(f, "done");
                if (rows.isEmpty()) throw new IllegalArgumentException("action");
                rows.get(0).put("done", done);
                return OK;
            }
            default:
                return null;
        }
    }

    /** The held stock row with that id. */
    private Map<String, String> held(String stockControlId) {
        Map<String, String> row = stockRow(stockControlId);
        if (row == null || !"0".equals(row.get("delete_status")) || !"0".equals(row.get("Returns")))
            throw new IllegalArgumentException(stockControlId);
        return row;
    }

    /** A new stock row copied from row, with its own id. */
    private Map<String, String> copy(Map<String, String> row) {
        Map<String, String> copy = new LinkedHashMap<>(row);
        copy.put("stock_control_id", next());
        stock.add(copy);
        return copy;
    }

    /** A quantity from 1 to max. */
    private static int quantity(String value, int max) {
        int n = Integer.parseInt(value);
        if (n < 1 || n > max) throw new IllegalArgumentException(value);
        return n;
    }

    private String next() {
        return String.valueOf(nextId++);
    }

    private static String p(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null) throw new IllegalArgumentException("missing " + key);
        return value;
    }

    private static int id(Map<String, String> form, String key) {
        return Integer.parseInt(p(form, key));
    }

    private static List<Map<String, String>> where(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows) if (value.equals(row.get(key))) found.add(row);
        return found;
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    /** {"status":"success","name":[rows]}, each row with the given keys, or all its keys if null. */
    private static String list(String name, List<Map<String, String>> rows, String[] keys) {
        StringBuilder json = new StringBuilder("{\"status\":\"success\",").append(quote(name)).append(":[");
        for (int i = 0; i < rows.size(); i++) {
            json.append(i == 0 ? "{" : ",{");
            String sep = "";
            for (String key : keys != null ? Arrays.asList(keys) : rows.get(i).keySet()) {
                json.append(sep).append(quote(key)).append(':').append(quote(rows.get(i).get(key)));
                sep = ",";
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') q.append('\\').append(c);
            else if (c < 0x20) q.append(String.format("\\u%04x", (int) c));
            else q.append(c);
        }
        return q.append('"').toString();
    }
}
