// Stand-in for the cloud service's API calls (monitoring, AppRF, alerts, labels/sites/groups, troubleshooting, device inventory).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.CentralStandIn.Reply;
import stubserver.CentralStandIn.Request;

/**
 * Answers the API calls from the tenant in the data file: lists filtered by status, group, label
 * and site and paged by offset and limit (the data's page_size when none is asked), details,
 * samples over the asked time window at the asked interval, top-N lists, alerts, troubleshooting
 * runs and device inventory checks. A label filter also matches a device's site, because the app
 * sends a chosen site as its label.
 */
final class Tenant {

    /** Keys of the data that are not part of any reply. */
    private static final Set<String> INTERNAL = Set.of("ports", "uplinks", "tunnels", "tx_bps", "rx_bps", "troubleshoot_refusal");
    private static final int MAX_SAMPLES = 5000;
    private static final Pattern INTERVAL = Pattern.compile("(\\d+)\\s*([a-z]*)");
    private static final Map<String, String> APPRF_KEYS = Map.of("applications", "app_id", "appcategories", "app_cat",
            "webcategories", "web_id", "webreputations", "web_rep");
    private static final Map<String, String> DEVICE_TYPES = Map.of("aps", "IAP", "switches", "SWITCH", "gateways", "CONTROLLER");

    private final JsonObject data;
    private final int pageSize;
    private final Map<Long, Run> runs = new HashMap<>();
    private long nextSessionId = 5001;

    /** A troubleshooting run: the device, its output, and how often its result was asked. */
    private static final class Run {
        final String serial;
        final String output;
        int polls;

        Run(String serial, String output) {
            this.serial = serial;
            this.output = output;
        }
    }

    /** Thrown to answer 400 with a description. */
    private static final class BadRequest extends RuntimeException {
        BadRequest(String description) {
            super(description);
        }
    }

    Tenant(JsonObject data) {
        this.data = data;
        this.pageSize = data.get("page_size").getAsInt();
    }

    Reply handle(Request request) {
        try {
            Reply reply = route(request, request.path.substring(1).split("/"));
            return reply != null ? reply : Reply.error(404, "No API at " + request.method + " " + request.path);
        } catch (BadRequest e) {
            return Reply.error(400, e.getMessage());
        }
    }

    private Reply route(Request r, String[] segments) {
        String path = String.join("/", segments);
        if (r.method.equals("POST")) {
            if (path.equals("device_inventory/v1/devices/verify")) return inventory(r, false);
            if (path.equals("device_inventory/v2/devices")) return inventory(r, true);
            if (segments.length == 4 && path.startsWith("troubleshooting/v1/devices/")) return registerRun(r, segments[3]);
            return null;
        }
        switch (path) {
            case "monitoring/v1/aps": return list(r, "aps", "aps");
            case "monitoring/v1/switches": return list(r, "switches", "switches");
            case "monitoring/v1/mobility_controllers": return list(r, "gateways", "mcs");
            case "monitoring/v1/clients/wireless": return list(r, "wireless_clients", "clients");
            case "monitoring/v1/clients/wired": return list(r, "wired_clients", "clients");
            case "monitoring/v1/aps/bandwidth_usage": return bandwidth(r, devicesOrOne("aps", r.query("serial"), "serial"));
            case "monitoring/v1/switches/bandwidth_usage": return bandwidth(r, devicesOrOne("switches", r.query("serial"), "serial"));
            case "monitoring/v1/clients/bandwidth_usage": return bandwidth(r, clientsOrOne(r.query("macaddr")));
            case "monitoring/v1/mobility_controllers/uplinks/bandwidth_usage": return bandwidth(r, List.of(uplink(r)));
            case "monitoring/v1/clients/count": return clientCount(r);
            case "monitoring/v1/aps/bandwidth_usage/topn": return topN(r, "aps", "serial", "aps");
            case "monitoring/v1/clients/bandwidth_usage/topn": return topN(r, null, "macaddr", "clients");
            case "central/v1/notifications": return notifications(r);
            case "central/v1/labels": return labels(r);
            case "central/v2/sites": return sites(r);
            case "configuration/v1/groups": return groups(r);
            case "troubleshooting/v1/commands": return Reply.json(200, Reply.object("commands", commands(r.query("device_type"))));
            default: break;
        }
        if (segments.length == 3 && segments[0].equals("apprf") && segments[1].equals("v1")) return appRF(r, segments[2]);
        if (segments.length == 4 && path.startsWith("troubleshooting/v1/devices/")) return runResult(r, segments[3]);
        if (segments.length < 4 || !segments[0].equals("monitoring") || !segments[1].equals("v1")) return null;
        String kind = segments[2].equals("mobility_controllers") ? "gateways" : segments[2];
        if (segments.length == 5 && kind.equals("clients")) {
            JsonObject client = find(segments[3].equals("wired") ? "wired_clients" : "wireless_clients", "macaddr", segments[4]);
            return client == null ? Reply.error(404, "No client " + segments[4]) : Reply.json(200, view(client));
        }
        if (!DEVICE_TYPES.containsKey(kind)) return null;
        JsonObject device = find(kind, "serial", segments[3]);
        if (device == null) return Reply.error(404, "No device " + segments[3]);
        if (segments.length == 4) return Reply.json(200, details(kind, device));
        if (segments.length == 5 && segments[4].equals("ports") && kind.equals("switches")) {
            return Reply.json(200, Reply.object("serial", segments[3], "ports", device.getAsJsonArray("ports")));
        }
        if (segments.length == 5 && segments[4].equals("uplinks") && kind.equals("gateways")) return Reply.json(200, views(device.getAsJsonArray("uplinks")));
        if (segments.length == 5 && segments[4].equals("tunnels") && kind.equals("gateways")) {
            JsonArray tunnels = device.getAsJsonArray("tunnels");
            return Reply.json(200, Reply.object("serial", segments[3], "count", tunnels.size(), "tunnels", tunnels));
        }
        return null;
    }

    // ---- lists and details ----

    private Reply list(Request r, String kind, String replyKey) {
        List<JsonObject> matches = filter(items(kind), r);
        int offset = intParam(r, "offset", 0);
        int limit = intParam(r, "limit", pageSize);
        if (offset < 0 || limit < 1 || limit > 1000) throw new BadRequest("offset must be >= 0 and limit 1..1000");
        String fields = r.query("fields");
        JsonArray page = new JsonArray();
        for (JsonObject item : matches.subList(Math.min(offset, matches.size()), Math.min(offset + limit, matches.size()))) {
            JsonObject shown = kind.equals("aps") ? details(kind, item) : view(item);
            if (fields != null) {
                JsonObject only = Reply.object("serial", item.has("serial") ? item.get("serial").getAsString() : item.get("macaddr").getAsString());
                for (String field : fields.split(",")) {
                    if (shown.has(field.trim())) only.add(field.trim(), shown.get(field.trim()));
                }
                shown = only;
            }
            page.add(shown);
        }
        JsonObject reply = Reply.object(replyKey, page, "count", page.size());
        if ("true".equals(r.query("calculate_total"))) reply.addProperty("total", matches.size());
        return Reply.json(200, reply);
    }

    /** The items that pass the status, group, label (labels or site) and site filters given. */
    private static List<JsonObject> filter(List<JsonObject> items, Request r) {
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        String status = r.query("status");
        String group = r.query("group");
        String label = r.query("label");
        String site = r.query("site");
        if (status != null) tests.add(item -> status.equalsIgnoreCase(text(item, "status")));
        if (group != null) tests.add(item -> group.equals(text(item, "group_name")));
        if (label != null) tests.add(item -> label.equals(text(item, "site"))
                || (item.has("labels") && item.getAsJsonArray("labels").contains(new com.google.gson.JsonPrimitive(label))));
        if (site != null) tests.add(item -> site.equals(text(item, "site")));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            if (tests.stream().allMatch(test -> test.test(item))) result.add(item);
        }
        return result;
    }

    private JsonObject details(String kind, JsonObject device) {
        JsonObject shown = view(device);
        if (kind.equals("aps")) {
            String serial = device.get("serial").getAsString();
            shown.addProperty("client_count", items("wireless_clients").stream()
                    .filter(client -> serial.equals(text(client, "associated_device"))).count());
        } else if (kind.equals("gateways")) {
            shown.add("uplinks", views(device.getAsJsonArray("uplinks")));
        }
        return shown;
    }

    private static JsonObject view(JsonObject item) {
        JsonObject shown = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
            if (!INTERNAL.contains(entry.getKey())) shown.add(entry.getKey(), entry.getValue());
        }
        return shown;
    }

    private static JsonArray views(JsonArray items) {
        JsonArray shown = new JsonArray();
        for (JsonElement item : items) shown.add(view(item.getAsJsonObject()));
        return shown;
    }

    // ---- samples ----

    /** Sample times from from_timestamp up to to_timestamp, one per asked interval. */
    private static List<Long> sampleTimes(Request r) {
        long from = longParam(r, "from_timestamp");
        long to = longParam(r, "to_timestamp");
        long step = intervalSeconds(r.query("interval"));
        if (from >= to) throw new BadRequest("from_timestamp must be before to_timestamp");
        if ((to - from) / step > MAX_SAMPLES) throw new BadRequest("More than " + MAX_SAMPLES + " samples asked");
        List<Long> times = new ArrayList<>();
        for (long t = from; t < to; t += step) times.add(t);
        return times;
    }

    /** Seconds of an interval such as "5minutes", "1hour", "1day", "5m", "300". */
    private static long intervalSeconds(String interval) {
        Matcher m = INTERVAL.matcher(interval == null ? "" : interval.trim().toLowerCase(Locale.ROOT));
        if (!m.matches() || Long.parseLong(m.group(1)) == 0) throw new BadRequest("Unknown interval " + interval);
        String unit = m.group(2);
        long seconds = unit.isEmpty() || unit.startsWith("s") ? 1 : unit.startsWith("mo") ? 2592000 : unit.startsWith("m") ? 60
                : unit.startsWith("h") ? 3600 : unit.startsWith("d") ? 86400 : unit.startsWith("w") ? 604800 : -1;
        if (seconds < 0) throw new BadRequest("Unknown interval " + interval);
        return seconds * Long.parseLong(m.group(1));
    }

    /** Daily load curve between 0.2 and 1.0, highest at midday UTC. */
    private static double load(long t) {
        return 0.6 - 0.4 * Math.cos(2 * Math.PI * (t % 86400) / 86400.0);
    }

    /** {tx_bps, rx_bps} of a device or client; a switch sums its ports, a Down device sends nothing. */
    private long[] rates(JsonObject item) {
        if ("Down".equals(text(item, "status"))) return new long[] {0, 0};
        if (item.has("ports")) {
            long tx = 0, rx = 0;
            for (JsonElement port : item.getAsJsonArray("ports")) {
                tx += port.getAsJsonObject().get("tx_usage").getAsLong();
                rx += port.getAsJsonObject().get("rx_usage").getAsLong();
            }
            return new long[] {tx, rx};
        }
        return new long[] {item.get("tx_bps").getAsLong(), item.get("rx_bps").getAsLong()};
    }

    private static long bytes(long bps, long seconds, long t) {
        return Math.round(bps / 8.0 * seconds * load(t));
    }

    private Reply bandwidth(Request r, List<JsonObject> sources) {
        List<Long> times = sampleTimes(r);
        long step = intervalSeconds(r.query("interval"));
        JsonArray samples = new JsonArray();
        for (long t : times) {
            long tx = 0, rx = 0;
            for (JsonObject source : sources) {
                // Each sample is the source's fixed rate from the data file scaled by the daily
                // load curve, so the same window always gives the same bytes, whereas the live
                // monitoring API reports traffic that was actually recorded.
                long[] bps = rates(source);
                tx += bytes(bps[0], step, t);
                rx += bytes(bps[1], step, t);
            }
            samples.add(Reply.object("timestamp", t, "tx_data_bytes", tx, "rx_data_bytes", rx));
        }
        return Reply.json(200, Reply.object("interval", r.query("interval"), "count", samples.size(), "samples", samples));
    }

    private Reply clientCount(Request r) {
        String serial = r.query("serial");
        if (serial != null && find("aps", "serial", serial) == null) return Reply.error(404, "No access point " + serial);
        long clients = items("wireless_clients").stream()
                .filter(client -> serial == null || serial.equals(text(client, "associated_device"))).count();
        if (serial == null) clients += items("wired_clients").size();
        JsonArray samples = new JsonArray();
        // Client counts here are the data file's clients scaled by the load curve, not counts
        // recorded over time as the live service returns them.
        for (long t : sampleTimes(r)) samples.add(Reply.object("timestamp", t, "client_count", Math.round(clients * load(t))));
        return Reply.json(200, Reply.object("interval", r.query("interval"), "count", samples.size(), "samples", samples));
    }

    /** Devices or clients ranked by bytes over the window, up to `count` (default 5). */
    private Reply topN(Request r, String kind, String key, String replyKey) {
        List<JsonObject> sources = kind == null ? clientsOrOne(null) : items(kind);
        List<Long> times = sampleTimes(r);
        long step = intervalSeconds(r.query("interval"));
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject source : sources) {
            long[] bps = rates(source);
            long tx = 0, rx = 0;
            for (long t : times) {
                tx += bytes(bps[0], step, t);
                rx += bytes(bps[1], step, t);
            }
            ranked.add(Reply.object(key, text(source, key), "name", text(source, "name"), "tx_data_bytes", tx, "rx_data_bytes", rx));
        }
        ToLongFunction<JsonObject> total = o -> o.get("tx_data_bytes").getAsLong() + o.get("rx_data_bytes").getAsLong();
        ranked.sort(Comparator.comparingLong(total).reversed());
        JsonArray top = new JsonArray();
        ranked.stream().limit(intParam(r, "count", 5)).forEach(top::add);
        return Reply.json(200, Reply.object("count", top.size(), replyKey, top));
    }

    /** Each entry's share of the traffic over the window (of all access points, or of the asked one). */
    private Reply appRF(Request r, String type) {
        String key = APPRF_KEYS.get(type);
        if (key == null) throw new BadRequest("Unknown AppRF type " + type);
        long from = longParam(r, "from_timestamp");
        long to = longParam(r, "to_timestamp");
        long step = intervalSeconds(r.query("interval"));
        List<Long> times = sampleTimes(r);
        long traffic = 0;
        for (JsonObject ap : devicesOrOne("aps", r.query("serial"), "serial")) {
            long[] bps = rates(ap);
            for (long t : times) traffic += bytes(bps[0] + bps[1], step, t);
        }
        List<JsonObject> entries = items("apprf", type);
        long shares = entries.stream().mapToLong(e -> e.get("share").getAsLong()).sum();
        JsonArray result = new JsonArray();
        if (traffic > 0) {
            entries.sort(Comparator.comparingLong((JsonObject e) -> e.get("share").getAsLong()).reversed());
            for (JsonObject entry : entries.subList(0, Math.min(entries.size(), intParam(r, "count", entries.size())))) {
                long share = entry.get("share").getAsLong();
                // Each entry's bytes are a fixed share, taken from the data file, of the
                // synthesized access point traffic, rather than measured per-application traffic.
                result.add(Reply.object("uid", entry.get("uid").getAsLong(), "name", text(entry, "name"),
                        "data", traffic * share / shares, "timestamp", to, "from_timestamp", from,
                        "percent_usage", String.format(Locale.ROOT, "%.1f%%", 100.0 * share / shares)));
            }
        }
        return Reply.json(200, Reply.object("count", result.size(), "result", Reply.object(key, result)));
    }

    // ---- alerts, labels, sites, groups ----

    private Reply notifications(Request r) {
        long now = System.currentTimeMillis() / 1000;
        Long from = r.query("from_timestamp") == null ? null : longParam(r, "from_timestamp");
        Long to = r.query("to_timestamp") == null ? null : longParam(r, "to_timestamp");
        String serial = r.query("serial");
        String ack = r.query("ack");
        List<JsonObject> alerts = new ArrayList<>();
        for (JsonObject alert : items("alerts")) {
            JsonObject device = device(text(alert, "serial"));
            if (device == null) continue;
            // Alert times are set relative to the current clock, so they move forward with every
            // call; the live service keeps the time each alert was raised.
            long created = now - alert.get("minutes_ago").getAsLong() * 60;
            if ((serial != null && !serial.equals(text(alert, "serial")))
                    || (ack != null && Boolean.parseBoolean(ack) != alert.get("acknowledged").getAsBoolean())
                    || (from != null && created < from) || (to != null && created > to)
                    || filter(List.of(device), r).isEmpty()) {
                continue;
            }
            alerts.add(Reply.object("id", text(alert, "id"), "type", text(alert, "type"), "severity", text(alert, "severity"),
                    "description", text(alert, "description"), "created_timestamp", created,
                    "acknowledged", alert.get("acknowledged").getAsBoolean(), "device_id", text(alert, "serial"),
                    "group_name", text(device, "group_name")));
        }
        alerts.sort(Comparator.comparingLong((JsonObject a) -> a.get("created_timestamp").getAsLong()).reversed());
        return pageOf(r, alerts, "notifications", 100, "true".equals(r.query("calculate_total")));
    }

    private Reply labels(Request r) {
        List<JsonObject> labels = new ArrayList<>();
        for (JsonObject label : items("labels")) {
            JsonObject shown = label.deepCopy();
            shown.addProperty("associated_device_count", allDevices().stream().filter(d -> d.getAsJsonArray("labels")
                    .contains(label.get("label_name"))).count());
            labels.add(shown);
        }
        return pageOf(r, labels, "labels", 100, "true".equals(r.query("calculate_total")));
    }

    private Reply sites(Request r) {
        List<JsonObject> sites = new ArrayList<>();
        for (JsonObject site : items("sites")) {
            JsonObject shown = site.deepCopy();
            shown.addProperty("associated_device_count", allDevices().stream()
                    .filter(d -> text(site, "site_name").equals(text(d, "site"))).count());
            sites.add(shown);
        }
        return pageOf(r, sites, "sites", 100, true);
    }

    private Reply groups(Request r) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement name : data.getAsJsonArray("groups")) groups.add(Reply.object("group", name.getAsString()));
        return pageOf(r, groups, "data", 20, true);
    }

    private static Reply pageOf(Request r, List<JsonObject> all, String replyKey, int defaultLimit, boolean withTotal) {
        int offset = intParam(r, "offset", 0);
        int limit = intParam(r, "limit", defaultLimit);
        if (offset < 0 || limit < 1) throw new BadRequest("offset must be >= 0 and limit >= 1");
        JsonArray page = new JsonArray();
        all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())).forEach(page::add);
        JsonObject reply = Reply.object(replyKey, page, "count", page.size());
        if (withTotal) reply.addProperty("total", all.size());
        return Reply.json(200, reply);
    }

    // ---- troubleshooting ----

    private JsonArray commands(String deviceType) {
        JsonObject all = data.getAsJsonObject("troubleshooting_commands");
        if (deviceType == null || !all.has(deviceType)) throw new BadRequest("Unknown device_type " + deviceType);
        return all.getAsJsonArray(deviceType);
    }

    private Reply registerRun(Request r, String serial) {
        JsonObject device = device(serial);
        if (device == null) return Reply.error(404, "No device " + serial);
        JsonObject body = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        String deviceType = body.has("device_type") ? body.get("device_type").getAsString() : null;
        if (!DEVICE_TYPES.get(kindOf(serial)).equals(deviceType)) {
            throw new BadRequest("Device " + serial + " is not of device_type " + deviceType);
        }
        if ("Down".equals(text(device, "status"))) {
            return Reply.error(400, "Device " + serial + " is offline and cannot run commands");
        }
        if (device.has("troubleshoot_refusal")) {
            return Reply.error(400, text(device, "troubleshoot_refusal").replace("{serial}", serial));
        }
        JsonArray asked = body.has("commands") ? body.getAsJsonArray("commands") : new JsonArray();
        if (asked.size() == 0) throw new BadRequest("No commands given");
        StringBuilder output = new StringBuilder();
        for (JsonElement element : asked) {
            JsonObject command = element.getAsJsonObject();
            int id = command.get("command_id").getAsInt();
            JsonObject known = null;
            for (JsonElement c : commands(deviceType)) {
                if (c.getAsJsonObject().get("command_id").getAsInt() == id) known = c.getAsJsonObject();
            }
            if (known == null) throw new BadRequest("Command " + id + " is not offered for " + deviceType);
            String host = null;
            for (JsonElement argument : command.has("arguments") ? command.getAsJsonArray("arguments") : new JsonArray()) {
                if ("Host".equals(text(argument.getAsJsonObject(), "name"))) host = text(argument.getAsJsonObject(), "value");
            }
            // The output is built from the data file when the run is registered, not produced by
            // the device, and every command other than ping or traceroute gets the same summary
            // text.
            output.append(runOutput(text(known, "command"), device, host));
        }
        long sessionId = nextSessionId++;
        runs.put(sessionId, new Run(serial, output.toString()));
        return Reply.json(200, Reply.object("session_id", sessionId, "status", "QUEUED", "serial", serial));
    }

    /** RUNNING on the first poll, then COMPLETED with the output. */
    private Reply runResult(Request r, String serial) {
        Run run = runs.get(r.query("session_id") == null ? null : longParam(r, "session_id"));
        if (run == null || !run.serial.equals(serial)) {
            return Reply.error(404, "No troubleshooting session " + r.query("session_id") + " for " + serial);
        }
        run.polls++;
        // The status advances with each poll, not with elapsed time, and every later poll keeps
        // returning COMPLETED with the same output.
        return run.polls == 1
                ? Reply.json(200, Reply.object("status", "RUNNING", "serial", serial))
                : Reply.json(200, Reply.object("status", "COMPLETED", "serial", serial, "output", run.output));
    }

    private static String runOutput(String command, JsonObject device, String host) {
        String name = text(device, "name");
        String ip = text(device, "ip_address");
        if (!command.equals("ping") && !command.equals("traceroute")) {
            return "=== " + command + " on " + name + " ===\nModel: " + text(device, "model") + "\nFirmware: "
                    + text(device, "firmware_version") + "\nIP address: " + ip + "\nUptime: " + text(device, "uptime") + " s\n";
        }
        if (host == null || host.isBlank()) throw new BadRequest("Argument Host is required for " + command);
        int hash = Math.abs(host.hashCode());
        // No name lookup or network traffic happens here: a host that is not a dotted address gets
        // an address derived from its hash, and the reply always shows five answers and no loss,
        // whereas a real ping from the device can fail or lose packets.
        String target = host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") ? host : "198.51.100." + (hash % 254 + 1);
        double rtt = 5 + hash % 40;
        StringBuilder out = new StringBuilder();
        if (command.equals("ping")) {
            out.append("PING ").append(host).append(" (").append(target).append(") from ").append(name)
                    .append(" (").append(ip).append("): 56 data bytes\n");
            for (int i = 0; i < 5; i++) {
                out.append(String.format(Locale.ROOT, "64 bytes from %s: icmp_seq=%d ttl=57 time=%.1f ms%n", target, i, rtt + i * 0.3));
            }
            out.append("--- ").append(host).append(" ping statistics ---\n5 packets transmitted, 5 packets received, 0% packet loss\n")
                    .append(String.format(Locale.ROOT, "round-trip min/avg/max = %.1f/%.1f/%.1f ms%n", rtt, rtt + 0.6, rtt + 1.2));
        } else {
            out.append("traceroute to ").append(host).append(" (").append(target).append(") from ").append(name)
                    .append(", 30 hops max\n")
                    .append(String.format(Locale.ROOT, " 1  %s  %.1f ms%n", ip.substring(0, ip.lastIndexOf('.')) + ".1", 1.1))
                    .append(String.format(Locale.ROOT, " 2  %s  %.1f ms%n", target, rtt));
        }
        return out.toString();
    }

    // ---- device inventory ----

    /**
     * Checks each serial and MAC against the inventory. Verify reports them; onboard also checks the
     * signature and marks the available ones onboarded ("{}" when all were).
     */
    private Reply inventory(Request r, boolean onboard) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Reply.json(400, Reply.object("code", "ATHENA_ERROR_EMPTY_BODY", "description", "No devices given"));
        }
        JsonArray available = new JsonArray(), blocked = new JsonArray(), invalid = new JsonArray();
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject asked = element.getAsJsonObject();
            String serial = text(asked, "serial");
            String mac = text(asked, "mac");
            JsonObject pair = Reply.object("serial", serial, "mac", mac);
            JsonObject entry = find("inventory", "serial", serial);
            String problem = serial.isEmpty() || mac.isEmpty() ? "ATHENA_ERROR_MISSING_MAC_OR_SERIAL"
                    : entry == null ? "ATHENA_ERROR_NO_DEVICE"
                    : !hex(text(entry, "mac")).equals(hex(mac)) ? "INVALID_MAC_SN"
                    : entry.get("onboarded").getAsBoolean() ? "ATHENA_ERROR_DEVICE_ALREADY_EXIST"
                    : onboard && !signature().equals(text(asked, "signature")) ? "INVALID_PARAM_OR_ACTIVATION_KEY" : null;
            if (problem == null && entry.has("blocked") && entry.get("blocked").getAsBoolean()) {
                blocked.add(pair);
            } else if (problem != null) {
                pair.addProperty("status", problem);
                invalid.add(pair);
            } else {
                if (onboard) entry.addProperty("onboarded", true);
                available.add(pair);
            }
        }
        if (onboard && blocked.size() == 0 && invalid.size() == 0) return new Reply(200, "application/json", "{}");
        return Reply.json(200, Reply.object("available_device", available, "blocked_device", blocked, "invalid_device", invalid));
    }

    boolean isOnboarded(String serial) {
        JsonObject entry = find("inventory", "serial", serial);
        return entry != null && entry.get("onboarded").getAsBoolean();
    }

    /** Hex HMAC-SHA256 of the empty message keyed by the onboarding secret, as the app signs. */
    private String signature() {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data.get("onboarding_secret_key").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- data access ----

    private List<JsonObject> items(String... path) {
        JsonElement node = data;
        for (String key : path) node = node.getAsJsonObject().get(key);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : node.getAsJsonArray()) items.add(element.getAsJsonObject());
        return items;
    }

    private List<JsonObject> allDevices() {
        List<JsonObject> all = new ArrayList<>(items("aps"));
        all.addAll(items("switches"));
        all.addAll(items("gateways"));
        return all;
    }

    /** The item whose key equals the value (a MAC ignores case and separators), or null. */
    private JsonObject find(String kind, String key, String value) {
        for (JsonObject item : items(kind)) {
            String have = text(item, key);
            if (key.equals("macaddr") ? hex(have).equals(hex(value)) : have.equals(value)) return item;
        }
        return null;
    }

    private JsonObject device(String serial) {
        String kind = kindOf(serial);
        return kind == null ? null : find(kind, "serial", serial);
    }

    private String kindOf(String serial) {
        for (String kind : List.of("aps", "switches", "gateways")) {
            if (find(kind, "serial", serial) != null) return kind;
        }
        return null;
    }

    private List<JsonObject> devicesOrOne(String kind, String value, String key) {
        if (value == null) return items(kind);
        JsonObject one = find(kind, key, value);
        if (one == null) throw new BadRequest("No " + kind + " " + value);
        return List.of(one);
    }

    private List<JsonObject> clientsOrOne(String mac) {
        if (mac != null) {
            JsonObject one = find("wireless_clients", "macaddr", mac);
            if (one == null) one = find("wired_clients", "macaddr", mac);
            if (one == null) throw new BadRequest("No client " + mac);
            return List.of(one);
        }
        List<JsonObject> all = new ArrayList<>(items("wireless_clients"));
        all.addAll(items("wired_clients"));
        return all;
    }

    private JsonObject uplink(Request r) {
        JsonObject gateway = find("gateways", "serial", String.valueOf(r.query("serial")));
        if (gateway == null) throw new BadRequest("No gateway " + r.query("serial"));
        for (JsonElement uplink : gateway.getAsJsonArray("uplinks")) {
            if (text(uplink.getAsJsonObject(), "link_tag").equals(r.query("uplink_id"))) return uplink.getAsJsonObject();
        }
        throw new BadRequest("No uplink " + r.query("uplink_id") + " on " + r.query("serial"));
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item == null ? null : item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String hex(String mac) {
        return mac == null ? "" : mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
    }

    private static int intParam(Request r, String name, int fallback) {
        String value = r.query(name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " must be a number");
        }
    }

    private static long longParam(Request r, String name) {
        try {
            return Long.parseLong(String.valueOf(r.query(name)));
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " must be a number");
        }
    }
}
