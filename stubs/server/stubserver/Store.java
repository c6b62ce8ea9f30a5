// Stands in for the app's backend: the in-memory state of the replacement server (accounts,
// sessions, places, cemeteries, memorials, photos, photo requests, virtual cemeteries,
// transcriptions, uploads and stored objects). Reference data is read from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;

/** All state of one server instance. Callers hold the monitor of this object while they use it. */
final class Store {
    static final class User {
        int id; String email, password, publicName, firstName = "", lastName = "", zip = "", bio = "", photoUrl = "";
        boolean emailPublic, volunteer, sendPromo, sendVolunteer, disabled;
        Double lat, lon;
        long created = System.currentTimeMillis(), lastActivity, lockedUntil;
        int failedLogins;
        final Set<Integer> following = new LinkedHashSet<>();
        final Set<Integer> favourites = new LinkedHashSet<>();
    }
    static final class Place { int id, parentId; String kind, name, abbrev = ""; Double lat, lon; }
    static final class Cemetery {
        int id, countryId, stateId, countyId, cityId;
        String name, street = "", zip = "", phone = "", note = "", url = "", directions = "", description = "";
        double lat, lon, radiusMiles = 1.0;
        boolean noMorePhotos;
        List<String> aliases = new ArrayList<>();
    }
    static final class Memorial {
        int id, cemeteryId, creatorId, managerId, sponsorId, fatherId, motherId;
        final Set<Integer> spouseIds = new LinkedHashSet<>();
        String prefix = "", first = "", middle = "", last = "", nick = "", suffix = "", maiden = "";
        int bDay, bMonth, bYear, dDay, dMonth, dYear;
        String bCountry = "", bState = "", bCounty = "", bCity = "", dCountry = "", dState = "", dCounty = "", dCity = "";
        String notes = "", bio = "", plot = "", transcription = "";
        boolean famous, cenotaph;
        Double lat, lon; Integer altitude; Double accuracy;
        long created = System.currentTimeMillis();
    }
    static final class Photo {
        int id, memorialId, cemeteryId, uploaderId, width, requestId;
        String type = "", caption = "", key;
        long created = System.currentTimeMillis();
    }
    static final class Problem { int id, requestId, memorialId, reporterId; String description; boolean removeRequest; long created = System.currentTimeMillis(); }
    static final class Request {
        int id, memorialId, requesterId, claimedBy, fulfilledBy;
        String notes = "", includeEmail = "N", state = "open"; // open, claimed, fulfilled, removed
        long created = System.currentTimeMillis();
        final List<Problem> problems = new ArrayList<>();
    }
    static final class Vc { int id, ownerId; String name; boolean isPublic; final Set<Integer> memorials = new LinkedHashSet<>(); }
    static final class Image { int id; String key, note = ""; }
    static final class Transcription {
        long id, photoGroupId; int cemeteryId, contributorId, lockHolder; long posted = System.currentTimeMillis(), lockUntil;
        int daysKeepPrivate = 7; boolean flagged, done; String flagType;
        final List<Image> images = new ArrayList<>();
    }
    static final class Upload { String id, key, kind, more, cemeteryName; int targetId, userId; }
    static final class Blob { byte[] bytes; String contentType; }
    static final class Mail { final String to, subject, body; Mail(String to, String s, String b) { this.to = to; subject = s; body = b; } }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, long[]> sessions = new HashMap<>(); // token -> {userId, exp seconds}
    final Map<Integer, Place> countries = new LinkedHashMap<>(), states = new LinkedHashMap<>(), counties = new LinkedHashMap<>(), cities = new LinkedHashMap<>();
    final Map<Integer, Cemetery> cemeteries = new LinkedHashMap<>();
    final Map<Integer, Memorial> memorials = new LinkedHashMap<>();
    final Map<Integer, Photo> photos = new LinkedHashMap<>();
    final Map<Integer, Request> requests = new LinkedHashMap<>();
    final Map<Integer, Vc> vcs = new LinkedHashMap<>();
    final Map<Long, Transcription> transcriptions = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final List<Mail> outbox = new ArrayList<>();
    String minVersion = "1", latestVersion = "69";
    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    int nextId() { return ++nextId; }

    String randomId() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Store() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            places(seed, "countries", "country", countries);
            places(seed, "states", "state", states);
            places(seed, "counties", "county", counties);
            places(seed, "cities", "city", cities);
            for (JsonElement e : seed.getAsJsonArray("cemeteries")) {
                JsonObject o = e.getAsJsonObject();
                Cemetery c = new Cemetery();
                c.id = o.get("id").getAsInt();
                c.name = str(o, "name");
                c.lat = o.get("lat").getAsDouble();
                c.lon = o.get("lon").getAsDouble();
                c.countryId = num(o, "country"); c.stateId = num(o, "state"); c.countyId = num(o, "county"); c.cityId = num(o, "city");
                c.street = str(o, "street"); c.zip = str(o, "zip"); c.phone = str(o, "phone"); c.note = str(o, "note");
                c.url = str(o, "url"); c.directions = str(o, "directions"); c.description = str(o, "description");
                if (o.has("radiusMiles")) c.radiusMiles = o.get("radiusMiles").getAsDouble();
                if (o.has("aliases")) for (JsonElement a : o.getAsJsonArray("aliases")) c.aliases.add(a.getAsString());
                cemeteries.put(c.id, c);
                nextId = Math.max(nextId, c.id);
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private void places(JsonObject seed, String key, String kind, Map<Integer, Place> into) {
        JsonArray arr = seed.getAsJsonArray(key);
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.kind = kind; p.id = o.get("id").getAsInt(); p.name = str(o, "name"); p.abbrev = str(o, "abbrev");
            p.parentId = num(o, "parent");
            if (o.has("lat")) { p.lat = o.get("lat").getAsDouble(); p.lon = o.get("lon").getAsDouble(); }
            into.put(p.id, p);
            nextId = Math.max(nextId, p.id);
        }
    }

    private static String str(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }
    private static int num(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }

    // ---- sessions: a JWT-shaped token whose payload is JSON carrying exp (seconds) ----

    String issueToken(User u) {
        long exp = System.currentTimeMillis() / 1000 + 30L * 86400;
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String header = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        // The app decodes the payload with the standard (not URL) alphabet, so the payload is padded
        // with JSON whitespace to a multiple of 3 bytes (no '=' needed). Its ASCII text holds no
        // '>', '?' or '~', so the base64url text has no '-' or '_' either.
        StringBuilder json = new StringBuilder("{\"sub\":\"" + u.id + "\",\"exp\":" + exp + ",\"jti\":\"" + randomId() + "\"");
        while (json.length() % 3 != 2) json.append(' ');
        String payload = enc.encodeToString(json.append('}').toString().getBytes(StandardCharsets.UTF_8));
        // The signature part is base64url of random hex text, not the HMAC-SHA256 over header and
        // payload that an HS256 JWT carries, so a token counts only through its entry in sessions.
        String token = header + "." + payload + "." + enc.encodeToString((randomId() + randomId()).getBytes(StandardCharsets.UTF_8));
        sessions.put(token, new long[] {u.id, exp});
        return token;
    }

    /** The user a token belongs to, or null when it is unknown or expired. */
    User userForToken(String token) {
        if (token == null) return null;
        long[] s = sessions.get(token);
        if (s == null || s[1] < System.currentTimeMillis() / 1000) return null;
        return users.get((int) s[0]);
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    // ---- places ----

    Place place(String kind, int id) {
        switch (kind) {
            case "country": return countries.get(id);
            case "state": return states.get(id);
            case "county": return counties.get(id);
            default: return cities.get(id);
        }
    }

    /** Country, state, county and city ids of a location id such as "city_200", each "" when not given. */
    String[] placePath(String locationId) {
        String[] kinds = {"country", "state", "county", "city"}, ids = {"", "", "", ""};
        if (locationId == null || !locationId.contains("_")) return ids;
        int level = Arrays.asList(kinds).indexOf(locationId.substring(0, locationId.indexOf('_')));
        int id = toInt(locationId.substring(locationId.indexOf('_') + 1));
        for (int i = level; i >= 0; i--) {
            Place p = place(kinds[i], id);
            if (p == null) break;
            ids[i] = String.valueOf(id);
            id = p.parentId;
        }
        return ids;
    }

    String placeName(Map<Integer, Place> m, String id) {
        Place p = m.get(toInt(id));
        return p == null ? "" : p.name;
    }

    /** True when the cemetery lies in the place of the given kind and id. */
    boolean inPlace(Cemetery c, String kind, int id) {
        switch (kind) {
            case "country": return c.countryId == id;
            case "state": return c.stateId == id;
            case "county": return c.countyId == id;
            case "city": return c.cityId == id;
            default: return false;
        }
    }

    static int toInt(String s) {
        if (s == null) return 0;
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---- derived counts ----

    List<Photo> photosOfMemorial(int memorialId) {
        List<Photo> out = new ArrayList<>();
        for (Photo p : photos.values()) if (p.memorialId == memorialId) out.add(p);
        return out;
    }

    List<Photo> photosOfCemetery(int cemeteryId) {
        List<Photo> out = new ArrayList<>();
        for (Photo p : photos.values()) if (p.memorialId == 0 && p.cemeteryId == cemeteryId) out.add(p);
        return out;
    }

    /** The open or claimed request of a memorial, or null. */
    Request activeRequest(int memorialId) {
        for (Request r : requests.values())
            if (r.memorialId == memorialId && (r.state.equals("open") || r.state.equals("claimed"))) return r;
        return null;
    }

    int memorialCount(int cemeteryId) {
        int n = 0;
        for (Memorial m : memorials.values()) if (m.cemeteryId == cemeteryId) n++;
        return n;
    }

    int openRequestCount(int cemeteryId) {
        int n = 0;
        for (Request r : requests.values()) {
            Memorial m = memorials.get(r.memorialId);
            if (m != null && m.cemeteryId == cemeteryId && r.state.equals("open")) n++;
        }
        return n;
    }

    boolean isPublic(Transcription t) {
        return System.currentTimeMillis() - t.posted >= t.daysKeepPrivate * 86400000L;
    }

    boolean locked(Transcription t) {
        return t.lockHolder != 0 && t.lockUntil > System.currentTimeMillis();
    }

    /** Removes a memorial and everything that hangs on it. */
    void deleteMemorial(int id) {
        memorials.remove(id);
        photos.values().removeIf(p -> p.memorialId == id);
        requests.values().removeIf(r -> r.memorialId == id);
        for (Vc v : vcs.values()) v.memorials.remove(id);
        for (Memorial m : memorials.values()) {
            if (m.fatherId == id) m.fatherId = 0;
            if (m.motherId == id) m.motherId = 0;
            m.spouseIds.remove(id);
        }
    }
}
