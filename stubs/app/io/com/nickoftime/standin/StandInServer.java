// Stands in for the app's web service (the PHP "index.php/Webservice" behind RetroInterface), which
// is not in this repository. It answers RetroInterface's form POSTs from in-memory state seeded from
// seed.json beside this file (read relative to the repository root) and serves placeholder images
// under /images/. start(port) runs it in-process; main runs it alone on -Dstandin.port (8080).
package app.io.com.nickoftime.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StandInServer {
    static final String SEED = "stubs/app/io/com/nickoftime/standin/seed.json";
    static final String PATH = "/InTheNickOfTimePartner/index.php/Webservice";

    private static HttpServer server;
    private static JsonObject data;
    private static Map<String, Set<String>> favourites;
    private static Map<String, Integer> codes;
    private static final Random random = new Random();

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in web service on port " + start(Integer.getInteger("standin.port", 8080)));
    }

    /** Starts on the port (0: a free one) with fresh state from the seed; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        try (Reader in = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        favourites = new HashMap<>();
        codes = new HashMap<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, StandInServer::service);
        server.createContext("/images/", StandInServer::image);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    /** The last reset code mailed to email: what the user reads in that email (null if none). */
    public static synchronized Integer mailedCode(String email) {
        return codes.get(email.toLowerCase(Locale.ROOT));
    }

    private static void service(HttpExchange ex) throws IOException {
        String body = new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                .lines().collect(Collectors.joining());
        // The last field names the operation.
        Map<String, String> f = new HashMap<>();
        String op = "";
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            int i = pair.indexOf('=');
            op = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            f.put(op, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        JsonObject out;
        synchronized (StandInServer.class) {
            try {
                out = answer(op, f, "http://" + ex.getRequestHeaders().getFirst("Host") + "/images/");
            } catch (RuntimeException e) {
                out = fail("Bad request: " + e);
            }
        }
        send(ex, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Any /images/NAME is a small PNG of one colour taken from NAME. */
    private static void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = ex.getRequestURI().getPath().hashCode() | 0x808080;
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject answer(String op, Map<String, String> f, String images) {
        String uid = f.get("user_id");
        JsonObject u;
        JsonArray list = new JsonArray();
        switch (op) {
            case "user_login":
                u = find("users", "email", f.get("email"));
                if (u == null || !s(u, "password").equals(f.get("password")))
                    return fail("Invalid email or password");
                // The device's push token, where the user's push messages go.
                u.addProperty("device_id", f.get("device_id"));
                return ok("result", profile(u));
            case "register":
                if (empty(f.get("email")) || empty(f.get("password")))
                    return fail("Email and password are required");
                if (find("users", "email", f.get("email")) != null)
                    return fail("This email is already registered");
                u = obj("user_id", data.getAsJsonArray("users").size() + 1);
                for (String k : new String[]{"first_name", "last_name", "email", "password", "phone", "language"})
                    u.addProperty(k, f.get(k));
                data.getAsJsonArray("users").add(u);
                return ok("result", profile(u));
            case "update_profile":
                u = find("users", "user_id", f.get("id"));
                if (u == null)
                    return fail("User not found");
                for (String k : new String[]{"first_name", "last_name", "phone"})
                    u.addProperty(k, f.get(k));
                return ok("message", "Profile updated");
            case "update_password":
                u = find("users", "user_id", f.get("id"));
                if (u == null || !s(u, "password").equals(f.get("old_password")))
                    return fail("Old password is incorrect");
                u.addProperty("password", f.get("new_password"));
                return ok("message", "Password changed");
            case "send_code":
                if (find("users", "email", f.get("email")) == null)
                    return fail("Invalid email");
                int code = 1000 + random.nextInt(9000);
                codes.put(f.get("email").toLowerCase(Locale.ROOT), code);
                // The code goes only to the email (mailedCode), never back in the answer.
                return ok("message", "A code has been sent to your email");
            case "reset_password":
                u = find("users", "email", f.get("email"));
                Integer sent = u == null ? null : codes.get(f.get("email").toLowerCase(Locale.ROOT));
                if (sent == null || !String.valueOf(sent).equals(f.get("check_code")) || empty(f.get("new_password")))
                    return fail("Invalid code");
                u.addProperty("password", f.get("new_password"));
                codes.remove(f.get("email").toLowerCase(Locale.ROOT));
                return ok("message", "Your password has been reset");
            case "get_state":
                return ok("result", data.get("states"));
            case "get_all_cities":
                for (JsonObject c : all("cities"))
                    if (s(c, "state_id").equals(f.get("state_id")))
                        list.add(obj("city_id", s(c, "city_id"), "city", s(c, "city")));
                return ok("cities", list);
            case "get_categories":
                for (JsonObject c : all("categories"))
                    list.add(obj("id", s(c, "id"), "category_name", s(c, "category_name"), "category_image", images + s(c, "image")));
                return ok("result", list);
            case "get_nearby_salons":
                return salons(f, images);
            case "get_salons_details":
                JsonObject salon = find("salons", "id", f.get("id"));
                if (salon == null)
                    return fail("Salon not found");
                for (JsonObject v : all(salon, "services"))
                    list.add(obj("id", s(v, "id"), "title", s(find("categories", "id", s(v, "category_id")), "category_name"),
                            "service", s(v, "service"), "service_time", s(v, "service_time"), "partner_id", s(salon, "id"),
                            "price", s(v, "price"), "trans_fees", s(v, "trans_fees")));
                return ok("services", list, "isfavorite", favs(uid).contains(s(salon, "id")) ? "1" : "0");
            case "works_list":
                salon = find("salons", "id", f.get("id"));
                if (salon == null)
                    return fail("Salon not found");
                JsonArray works = salon.getAsJsonArray("works");
                for (int i = 0; i < works.size(); i++)
                    list.add(obj("id", i + 1, "salon_id", s(salon, "id"), "work_image", images + works.get(i).getAsString()));
                return ok("result", list);
            case "setfavorites":
                if (find("users", "user_id", uid) == null || find("salons", "id", f.get("salon_id")) == null)
                    return fail("User or salon not found");
                if ("1".equals(f.get("favorite"))) {
                    favs(uid).add(f.get("salon_id"));
                    return ok("message", "Added to favourites");
                }
                favs(uid).remove(f.get("salon_id"));
                return ok("message", "Removed from favourites");
            case "all_fav_salons":
                for (String id : favs(uid)) {
                    salon = find("salons", "id", id);
                    if (inCity(salon, f.get("city")))
                        list.add(obj("id", id, "salon_name", s(salon, "salon_name"), "isfavorite", "1"));
                }
                return ok("salons", list);
            case "clearall_fav":
                favs(uid).clear();
                return ok("message", "Favourites cleared");
            case "get_all_offers":
                for (JsonObject o : all("offers")) {
                    salon = find("salons", "id", s(o, "salon_id"));
                    if (inCity(salon, f.get("city")))
                        list.add(obj("id", s(o, "id"), "partner_id", s(salon, "id"), "offer_name", s(o, "offer_name"),
                                "details", s(o, "details"), "price", s(o, "price"),
                                "service_time", s(find(salon, "services", s(o, "service_id")), "service_time"),
                                "salon_name", s(salon, "salon_name"), "fees", s(salon, "fees")));
                }
                return ok("offers", list);
            case "get_staff_details":
                salon = find("salons", "id", f.get("salon_id"));
                if (salon == null)
                    return fail("Salon not found");
                // Each staff member of the day with the bookings that fell to them.
                for (Map.Entry<JsonObject, List<JsonObject>> st : staffBookings(salon, f.get("date")).entrySet()) {
                    JsonArray booked = new JsonArray();
                    for (JsonObject b : st.getValue())
                        booked.add(obj("booking_time", s(b, "booking_time"), "duration", s(service(s(b, "service_id")), "service_time")));
                    list.add(obj("salon_detail", obj("id", s(st.getKey(), "id"), "partner_id", s(salon, "id"), "days", s(st.getKey(), "days"),
                            "open_time", s(salon, "open_time"), "close_time", s(salon, "close_time")), "bookings", booked));
                }
                return ok("result", list);
            case "tmp_booking":
                // Holds the day: refused when the salon does not open on it.
                salon = find("salons", "id", f.get("salon_id"));
                if (salon == null || find("users", "user_id", uid) == null)
                    return fail("User or salon not found");
                if (staffOn(salon, day(f.get("booking_date"))).isEmpty())
                    return fail("The salon is closed on that day");
                return ok("message", "Slot held");
            case "get_list":
                // The user's booked services, so a time already booked is not offered again.
                for (JsonObject b : all("bookings"))
                    if (s(b, "user_id").equals(uid) && (f.get("booking_date") == null || s(b, "booking_date").equals(f.get("booking_date"))))
                        list.add(obj("id", s(b, "id"), "service", s(service(s(b, "service_id")), "service"), "service_id", s(b, "service_id"),
                                "booking_date", s(b, "booking_date"), "booking_time", s(b, "booking_time"),
                                "booking_address", s(b, "booking_address"), "lat", s(b, "lat"), "lng", s(b, "lng"), "price", s(b, "price")));
                return ok("result", list);
            case "save_booking":
                return book(f);
            case "get_booking_list":
                // BookingFragment reads the date as dd-MM-yyyy (compareDateswithTimeFormat).
                for (JsonObject b : all("bookings"))
                    if (s(b, "user_id").equals(uid)) {
                        JsonObject v = service(s(b, "service_id"));
                        String[] d = s(b, "booking_date").split("-");
                        list.add(obj("id", s(b, "id"), "title", s(find("categories", "id", s(v, "category_id")), "category_name"),
                                "service", s(v, "service"), "salon_name", s(find("salons", "id", s(b, "salon_id")), "salon_name"),
                                "booking_date", d[1] + "-" + d[0] + "-" + d[2], "booking_time", s(b, "booking_time"),
                                "lat", s(b, "lat"), "lng", s(b, "lng"), "booking_status", s(b, "booking_status")));
                    }
                return ok("result", list);
            default:
                return fail("Unknown operation");
        }
    }

    /**
     * Salons of the city offering the category, with their lowest price in it ("mprice"). With
     * is_filter "1": max_price, day (EEE) and the start_time-end_time range the salon must be open in.
     * Nearest first when lat and lng are given.
     */
    private static JsonObject salons(Map<String, String> f, String images) {
        boolean filter = "1".equals(f.get("is_filter"));
        List<JsonObject> found = new ArrayList<>();
        String min = null, max = null;
        for (JsonObject salon : all("salons")) {
            // The lowest price as the seed writes it ("25", "9.5").
            String price = null;
            for (JsonObject v : all(salon, "services"))
                if (s(v, "category_id").equals(f.get("category_id"))
                        && (price == null || Double.parseDouble(s(v, "price")) < Double.parseDouble(price)))
                    price = s(v, "price");
            String open = s(salon, "open_time"), close = s(salon, "close_time");
            if (price == null || !inCity(salon, f.get("city")))
                continue;
            if (filter && (!empty(f.get("max_price")) && Double.parseDouble(price) > Double.parseDouble(f.get("max_price"))
                    || !empty(f.get("day")) && staffOn(salon, f.get("day")).isEmpty()
                    || !empty(f.get("start_time")) && !empty(f.get("end_time"))
                    && (minutes(open) >= minutes(f.get("end_time")) || minutes(close) <= minutes(f.get("start_time")))))
                continue;
            found.add(obj("id", s(salon, "id"), "salon_name", s(salon, "salon_name"), "salon_image", images + s(salon, "image"),
                    "phone", s(salon, "phone"), "open_time", open, "close_time", close, "mprice", price,
                    "fees", s(salon, "fees"), "bio", s(salon, "bio"), "lat", s(salon, "lat"), "lng", s(salon, "lng")));
            min = min == null || open.compareTo(min) < 0 ? open : min;
            max = max == null || close.compareTo(max) > 0 ? close : max;
        }
        if (!empty(f.get("lat")) && !empty(f.get("lng"))) {
            double lat = Double.parseDouble(f.get("lat")), lng = Double.parseDouble(f.get("lng"));
            found.sort(Comparator.comparingDouble(o ->
                    Math.hypot(Double.parseDouble(s(o, "lat")) - lat, Double.parseDouble(s(o, "lng")) - lng)));
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        // The filter screen takes these as the range of its time bar.
        return ok("result", list, "maximum", max, "minimum", min);
    }

    /**
     * Records one booking per service id (offer ids when booking_type is "2") at the date and time of
     * the same place in booking_dates and booking_times. No card is charged. A time is refused when
     * the salon is closed then or each of its staff of the day has a booking then.
     */
    private static JsonObject book(Map<String, String> f) {
        if (find("users", "user_id", f.get("user_id")) == null)
            return fail("User not found");
        String[] ids = split(f.get("service_ids")), dates = split(f.get("booking_dates")), times = split(f.get("booking_times"));
        if (ids.length == 0 || dates.length == 0 || times.length == 0)
            return fail("Service, date and time are required");
        JsonArray bookings = data.getAsJsonArray("bookings");
        List<JsonObject> made = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            boolean isOffer = "2".equals(f.get("booking_type"));
            JsonObject offer = isOffer ? find("offers", "id", ids[i]) : null;
            JsonObject v = isOffer && offer == null ? null : service(isOffer ? s(offer, "service_id") : ids[i]);
            String date = dates[Math.min(i, dates.length - 1)], time = times[Math.min(i, times.length - 1)];
            JsonObject salon = v == null ? null : salonOf(s(v, "id"));
            String error = salon == null ? "Service not found" : free(salon, date, time, minutes(s(v, "service_time")));
            if (error != null) {
                made.forEach(bookings::remove);
                return fail(error);
            }
            boolean at = !empty(f.get("lat")) && !empty(f.get("lng"));
            JsonObject b = obj("id", bookings.size() + 1, "user_id", f.get("user_id"), "salon_id", s(salon, "id"),
                    "service_id", s(v, "id"), "booking_date", date, "booking_time", time,
                    "booking_address", f.get("booking_address"), "lat", at ? f.get("lat") : s(salon, "lat"),
                    "lng", at ? f.get("lng") : s(salon, "lng"), "price", s(offer != null ? offer : v, "price"),
                    "special_request", f.get("special_request"), "booking_status", "Confirmed");
            bookings.add(b);
            made.add(b);
        }
        return ok("message", "Your booking has been saved");
    }

    /** Null when the salon can take a booking of that length at date (MM-dd-yyyy) and time (HH:mm). */
    private static String free(JsonObject salon, String date, String time, int length) {
        if (!time.matches("\\d\\d?:\\d\\d"))
            return "Invalid time " + time;
        int start = minutes(time), end = start + length;
        Map<JsonObject, List<JsonObject>> staff = staffBookings(salon, date);
        if (staff.isEmpty() || start < minutes(s(salon, "open_time")) || end > minutes(s(salon, "close_time")))
            return "The salon is closed at " + time + " on " + date;
        return freeOf(staff, start, end) != null ? null : "The time " + time + " on " + date + " is already booked";
    }

    /**
     * The staff of the salon on date (MM-dd-yyyy), in seed order, each with the bookings that fall
     * to them: in booking order, each to the first one free for its whole length.
     */
    private static Map<JsonObject, List<JsonObject>> staffBookings(JsonObject salon, String date) {
        Map<JsonObject, List<JsonObject>> staff = new LinkedHashMap<>();
        for (JsonObject st : staffOn(salon, day(date)))
            staff.put(st, new ArrayList<>());
        for (JsonObject b : bookingsAt(salon, date)) {
            int from = minutes(s(b, "booking_time"));
            List<JsonObject> to = freeOf(staff, from, from + minutes(s(service(s(b, "service_id")), "service_time")));
            if (to != null)
                to.add(b);
        }
        return staff;
    }

    /** The bookings of the first staff member with none overlapping start-end (minutes); null if none is free. */
    private static List<JsonObject> freeOf(Map<JsonObject, List<JsonObject>> staff, int start, int end) {
        for (List<JsonObject> taken : staff.values()) {
            boolean free = true;
            for (JsonObject b : taken) {
                int from = minutes(s(b, "booking_time"));
                if (from < end && start < from + minutes(s(service(s(b, "service_id")), "service_time")))
                    free = false;
            }
            if (free)
                return taken;
        }
        return null;
    }

    private static List<JsonObject> bookingsAt(JsonObject salon, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : all("bookings"))
            if (s(b, "salon_id").equals(s(salon, "id")) && s(b, "booking_date").equals(date))
                out.add(b);
        return out;
    }

    /** The staff whose days include day (a day name; its first three letters count). */
    private static List<JsonObject> staffOn(JsonObject salon, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : all(salon, "staff"))
            for (String d : s(st, "days").split(","))
                if (day.length() >= 3 && d.trim().regionMatches(true, 0, day, 0, 3))
                    out.add(st);
        return out;
    }

    /** The day name (EEE) of a MM-dd-yyyy date (the app's outputFormat); "" for another text. */
    private static String day(String date) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
            in.setLenient(false);
            return new SimpleDateFormat("EEE", Locale.ENGLISH).format(in.parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** Minutes of "HH:mm" or "h:mm". */
    private static int minutes(String time) {
        String[] p = time.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static boolean inCity(JsonObject salon, String city) {
        return empty(city) || s(find("cities", "city_id", s(salon, "city_id")), "city").equalsIgnoreCase(city.trim());
    }

    private static JsonObject service(String id) {
        JsonObject salon = salonOf(id);
        return salon == null ? null : find(salon, "services", id);
    }

    private static JsonObject salonOf(String serviceId) {
        for (JsonObject salon : all("salons"))
            if (find(salon, "services", serviceId) != null)
                return salon;
        return null;
    }

    private static Set<String> favs(String userId) {
        return favourites.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashSet<>());
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        return p;
    }

    private static JsonObject find(String list, String key, String value) {
        for (JsonObject o : all(list))
            if (s(o, key).equalsIgnoreCase(String.valueOf(value).trim()))
                return o;
        return null;
    }

    private static JsonObject find(JsonObject in, String list, String id) {
        for (JsonObject o : all(in, list))
            if (s(o, "id").equals(id))
                return o;
        return null;
    }

    private static List<JsonObject> all(String list) {
        return all(data, list);
    }

    private static List<JsonObject> all(JsonObject in, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray(list))
            out.add(e.getAsJsonObject());
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String[] split(String list) {
        return empty(list) ? new String[0] : list.replace(" ", "").split(",");
    }

    /** An object from name, value pairs; values other than JSON are sent as strings. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject ok(Object... pairs) {
        JsonObject o = obj(pairs);
        o.addProperty("status", "1");
        return o;
    }

    private static JsonObject fail(String message) {
        return obj("status", "0", "message", message);
    }
}
