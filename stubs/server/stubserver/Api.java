// Stands in for the app's backend: the JSON shapes the app's models read (old stack with "Y"/"N"
// booleans, REST stack with JSON booleans) and the helpers both APIs of the replacement server share.
package stubserver;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Turns records in the Store s into ordered maps, which the static json helper encodes with
 * StubServer.GSON, so both reply shapes come from one set of builders. The caller is found by
 * user(), which tries the Bearer token and then fgmSeed, and the builders use that viewer to pick
 * private and per-viewer fields. Counts such as photos, requests and interments are not kept
 * anywhere; each call recomputes them by scanning the Store's maps, so every reply matches the
 * Store as it is at that moment. Memorial searches go through filter, which selects and sorts, and
 * then memorialList, which pages the result into the REST shape.
 */
abstract class Api {
    /** A reply: status, content type and body bytes. */
    static final class Resp {
        /**
         * type is null for replies made by empty, whose body is a zero-length array.
         */
        final int status; final String type; final byte[] bytes;
        Resp(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    final Store s;
    Api(Store s) { this.s = s; }

    // ---- reply helpers ----

    static Resp json(int status, Object body) {
        // The body is encoded as UTF-8 bytes, which matches the charset named in the content type.
        return new Resp(status, "application/json; charset=utf-8", StubServer.GSON.toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    static Resp ok(Object body) { return json(200, body); }
    static Resp empty(int status) { return new Resp(status, null, new byte[0]); }

    /** An ordered map of the given key/value pairs; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        // Arguments alternate key, value; an odd count fails at kv[i + 1], and a key that is not a
        // String fails the cast. Keys keep their insertion order, and a pair with a null value is
        // dropped, so m("a", 1, "b", null) gives only a=1; the builders below rely on this to
        // leave out fields by passing null.
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
    static Object yn(boolean v) { return v ? "Y" : "N"; }
    /**
     * The result is either the text "Y"/"N" or a boxed Boolean, so the same builder can serve both
     * stacks: b(true, true) is "Y" and b(true, false) is true.
     */
    static Object b(boolean v, boolean asYn) { return asYn ? yn(v) : (Object) v; }
    static String nz(String v) { return v == null ? "" : v; }
    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }
    /**
     * Only "true" and "Y" (in any case) or exactly "1" count as true; "yes", "on" and null are all
     * false.
     */
    static boolean truthy(String v) { return v != null && (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("Y") || v.equals("1")); }
    /**
     * Instant.toString gives ISO-8601 in UTC, for example iso(0) is "1970-01-01T00:00:00Z".
     */
    static String iso(long ms) { return Instant.ofEpochMilli(ms).toString(); }
    /** A date for reading as it comes, such as "Dec 17, 2026". */
    static String readable(long ms) { return DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(ms)); }

    /** The signed-in user: a Bearer token, or fgmSeed (with fgm, when sent, naming the same user). */
    Store.User user(Req r) {
        // The Bearer token takes precedence; fgmSeed is looked up only when no user matches it.
        Store.User u = s.userForToken(r.bearer());
        if (u != null) return u;
        u = s.userForToken(r.param("fgmSeed"));
        if (u == null) return null;
        // Each fgm that is sent, in the form or the query, must parse to the seeded user's id, or
        // the caller counts as signed out. Example: fgmSeed names user 7 and the query has fgm=8,
        // giving null.
        for (String fgm : new String[] {r.form.get("fgm"), r.query.get("fgm")}) if (fgm != null && Store.toInt(fgm) != u.id) return null;
        return u;
    }

    static <T> List<T> page(List<T> all, int skip, int limit) {
        // skip is clamped to 0..size and a limit of 0 or less means everything after skip.
        // Example: 10 items, skip 8, limit 5 gives from 8 and to min(10, 13) = 10, so two items;
        // skip 15 gives an empty list. The result is a new list, not a view of the input.
        int from = Math.min(Math.max(skip, 0), all.size());
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    /**
     * Every photo URL uses the photos250 folder under the request's base, whatever the picture's
     * size.
     */
    String imageUrl(Req r, String key) { return r.base + "images/photos250/" + key; }

    // ---- people ----

    String fullName(Store.Memorial mm) {
        StringBuilder sb = new StringBuilder();
        // Joins the non-blank parts with single spaces in the order prefix, first, middle, last,
        // suffix; nickname and maiden name are never included. Example: "Dr", "Ann", blank, "Lee",
        // null gives "Dr Ann Lee".
        for (String p : new String[] {mm.prefix, mm.first, mm.middle, mm.last, mm.suffix}) if (!blank(p)) sb.append(sb.length() > 0 ? " " : "").append(p);
        return sb.toString();
    }

    Map<String, Object> userJson(Store.User u, boolean self) {
        // Every count is made by a full scan of memorials, photos, requests and virtual
        // cemeteries, so the cost of each call grows with the whole Store.
        int created = 0, managed = 0, photos = 0, requests = 0, claimed = 0, fulfilled = 0, vcs = 0, publicVcs = 0, sponsored = 0;
        for (Store.Memorial mm : s.memorials.values()) {
            if (mm.creatorId == u.id) created++;
            if (mm.managerId == u.id) managed++;
            if (mm.sponsorId == u.id) sponsored++;
        }
        for (Store.Photo p : s.photos.values()) if (p.uploaderId == u.id) photos++;
        for (Store.Request q : s.requests.values()) {
            // Requests count unless removed, claims only while still in the "claimed" state, and
            // fulfilments whatever the current state.
            if (q.requesterId == u.id && !q.state.equals("removed")) requests++;
            if (q.claimedBy == u.id && q.state.equals("claimed")) claimed++;
            if (q.fulfilledBy == u.id) fulfilled++;
        }
        for (Store.Vc v : s.vcs.values()) if (v.ownerId == u.id) { vcs++; if (v.isPublic) publicVcs++; }
        // When self is false the email (unless public), zip, email preferences and coordinates are
        // passed as null, so m leaves them out. daysMember is whole days rounded down: a user
        // created 36 hours ago gets 1.
        return m("contributorId", u.id, "publicName", u.publicName,
                "email", self || u.emailPublic ? u.email : null,
                "firstName", u.firstName, "lastName", u.lastName, "zipCode", self ? u.zip : null, "bio", u.bio,
                "isEmailPublic", yn(u.emailPublic), "isVolunteer", yn(u.volunteer),
                "sendPromoEmails", self ? u.sendPromo : null, "sendVolunteerEmails", self ? u.sendVolunteer : null,
                "latitude", self ? u.lat : null, "longitude", self ? u.lon : null,
                "fileName", u.photoUrl, "daysMember", (int) ((System.currentTimeMillis() - u.created) / 86400000L),
                "approxInterments", managed, "approxCreatedInterments", created, "approxPhotos", photos,
                "approxPhotoRequests", requests, "approxPhotoRequestsClaimed", claimed, "approxPhotoRequestsFulfilled", fulfilled,
                "approxFriends", u.following.size(), "approxVirtualCemeteries", vcs, "approxPublicVirtualCemeteries", publicVcs,
                "approxSponsorships", sponsored);
    }

    Map<String, Object> friend(Store.User u) {
        return m("contributorId", u.id, "publicName", u.publicName, "fileName", u.photoUrl);
    }

    // ---- places and cemeteries ----

    String placeLine(Store.Cemetery c) {
        // Place names run from city to country; any whose id is not in its map comes back empty
        // from name and is skipped, so a cemetery with only a state and country gives "State,
        // Country".
        StringJoiner j = new StringJoiner(", ");
        for (String n : new String[] {name(s.cities, c.cityId), name(s.counties, c.countyId), name(s.states, c.stateId), name(s.countries, c.countryId)})
            if (!n.isEmpty()) j.add(n);
        return j.toString();
    }
    /**
     * An id missing from the map gives an empty name rather than null.
     */
    static String name(Map<Integer, Store.Place> m, int id) { Store.Place p = m.get(id); return p == null ? "" : p.name; }

    Map<String, Object> oldCemetery(Store.Cemetery c) {
        // hasPhoto and every count are recomputed from the Store on each call.
        return m("cemeteryId", c.id, "cemeteryName", c.name, "latitude", c.lat, "longitude", c.lon,
                "approxInterments", s.memorialCount(c.id), "streetAddress", c.street, "streetZip", c.zip,
                "hasPhoto", yn(!s.photosOfCemetery(c.id).isEmpty()), "directions", c.directions, "phone", c.phone,
                "publicNote", c.note, "approxPhotoRequests", s.openRequestCount(c.id),
                "countryName", name(s.countries, c.countryId), "stateName", name(s.states, c.stateId),
                "countyName", name(s.counties, c.countyId), "cityName", name(s.cities, c.cityId), "URL", c.url,
                "alsoKnownAs", c.aliases);
    }

    Map<String, Object> frontCemetery(Req r, Store.Cemetery c, Store.User viewer) {
        List<String> urls = new ArrayList<>();
        for (Store.Photo p : s.photosOfCemetery(c.id)) urls.add(imageUrl(r, p.key));
        int pub = 0, priv = 0;
        // Only transcriptions of this cemetery that are not done are counted, split into public
        // and private by s.isPublic.
        for (Store.Transcription t : s.transcriptions.values())
            if (t.cemeteryId == c.id && !t.done) { if (s.isPublic(t)) pub++; else priv++; }
        // myCem is null without a viewer, so the field is left out for signed-out callers.
        return m("cemeteryId", c.id, "name", c.name, "cemeteryDescription", c.description, "latitude", c.lat, "longitude", c.lon,
                "streetAddress", c.street, "streetZip", c.zip, "phone", c.phone, "publicNote", c.note,
                "approxInterments", s.memorialCount(c.id), "approxPhotoRequests", s.openRequestCount(c.id),
                "countryName", name(s.countries, c.countryId), "stateName", name(s.states, c.stateId),
                "countyName", name(s.counties, c.countyId), "cityName", name(s.cities, c.cityId),
                "noMorePhotos", yn(c.noMorePhotos), "alias", c.aliases, "photos", urls, "url", c.url,
                "transcriptionCount", m("public", pub, "private", priv),
                "myCem", viewer == null ? null : viewer.favourites.contains(c.id),
                "locationName", placeLine(c), "location", m("lat", c.lat, "lon", c.lon));
    }

    // ---- memorials ----

    String status(Store.Memorial mm) {
        Store.Request q = s.activeRequest(mm.id);
        // "none" when the memorial has no active request; otherwise the request state, with
        // "_problem" added when problems were reported, so a claimed request with one problem
        // gives "claimed_problem".
        if (q == null) return "none";
        return q.state + (q.problems.isEmpty() ? "" : "_problem");
    }

    /** Fields both memorial shapes share; booleans as "Y"/"N" when asYn. */
    Map<String, Object> memorialCore(Req r, Store.Memorial mm, Store.User viewer, boolean asYn) {
        Store.Cemetery c = s.cemeteries.get(mm.cemeteryId);
        List<Store.Photo> ph = s.photosOfMemorial(mm.id);
        boolean grave = false;
        // intermentHasPhoto is true only for a photo whose type is "Grave" in any case, while
        // personHasPhoto is true for any photo.
        for (Store.Photo p : ph) if ("Grave".equalsIgnoreCase(p.type)) grave = true;
        Store.User mgr = s.users.get(mm.managerId), creator = s.users.get(mm.creatorId);
        int mine = 0;
        // Counts the viewer's own photos of this memorial; allowNewPhoto stays 1 while there are
        // fewer than five.
        for (Store.Photo p : ph) if (viewer != null && p.uploaderId == viewer.id) mine++;
        // A year of 0 is shown as unknown, for example "1900 - unknown".
        String dates = (mm.bYear > 0 ? String.valueOf(mm.bYear) : "unknown") + " - " + (mm.dYear > 0 ? String.valueOf(mm.dYear) : "unknown");
        // County and city ids go out through Store.toInt, while country and state ids go out as
        // stored. contributorId is the manager, not the creator, and canEdit is true only for the
        // manager. stillLiving and photoRequestNotes are always false.
        Map<String, Object> o = m("memorialId", mm.id, "fullName", fullName(mm), "prefix", mm.prefix, "firstName", mm.first,
                "nickName", mm.nick, "middleName", mm.middle, "maidenName", mm.maiden, "lastName", mm.last, "suffix", mm.suffix,
                "biography", mm.bio, "birthDay", mm.bDay, "birthMonth", mm.bMonth, "birthYear", mm.bYear,
                "deathDay", mm.dDay, "deathMonth", mm.dMonth, "deathYear", mm.dYear,
                "birthCountryId", mm.bCountry, "birthCountryName", s.placeName(s.countries, mm.bCountry),
                "birthStateId", mm.bState, "birthStateName", s.placeName(s.states, mm.bState),
                "birthCountyId", Store.toInt(mm.bCounty), "birthCountyName", s.placeName(s.counties, mm.bCounty),
                "birthCityId", Store.toInt(mm.bCity), "birthCityName", s.placeName(s.cities, mm.bCity),
                "deathCountryId", mm.dCountry, "deathCountryName", s.placeName(s.countries, mm.dCountry),
                "deathStateId", mm.dState, "deathStateName", s.placeName(s.states, mm.dState),
                "deathCountyId", Store.toInt(mm.dCounty), "deathCountyName", s.placeName(s.counties, mm.dCounty),
                "deathCityId", Store.toInt(mm.dCity), "deathCityName", s.placeName(s.cities, mm.dCity),
                "isFamous", b(mm.famous, asYn), "stillLiving", b(false, asYn), "isCenotaph", b(mm.cenotaph, asYn),
                "cemeteryId", mm.cemeteryId, "markerTranscription", mm.transcription, "longPlot", mm.plot,
                "formattedDate", dates, "intermentHasPhoto", b(grave, asYn), "personHasPhoto", b(!ph.isEmpty(), asYn),
                "noMorePhotos", b(c != null && c.noMorePhotos, asYn),
                "contributorId", mm.managerId, "creatorContributorId", mm.creatorId,
                "publicName", mgr == null ? "" : mgr.publicName, "creatorPublicName", creator == null ? "" : creator.publicName,
                "allowNewPhoto", mine < 5 ? 1 : 0, "canEdit", b(viewer != null && viewer.id == mm.managerId, asYn),
                "notes", mm.notes, "publicNote", mm.notes, "photoRequest", status(mm), "photoRequestNotes", b(false, asYn));
        // With no cemetery found, every cemetery field is left out, and noMorePhotos above was
        // already false.
        if (c != null) {
            // None of these keys appear in the core map, so putAll adds fields rather than
            // replacing any; countryId here is the cemetery's country.
            o.putAll(m("cemeteryName", c.name, "cemeteryCityName", name(s.cities, c.cityId), "cemeteryCountyName", name(s.counties, c.countyId),
                    "cemeteryStateName", name(s.states, c.stateId), "cemeteryCountryName", name(s.countries, c.countryId),
                    "countryId", c.countryId, "cemeteryHasPhoto", b(!s.photosOfCemetery(c.id).isEmpty(), asYn),
                    "cemeteryLatitude", c.lat, "cemeteryLongitude", c.lon, "cemeteryStreetAddress", c.street,
                    "cemeteryStreetZip", c.zip, "cemeteryPhone", c.phone, "cemeteryPublicNote", c.note, "cemeteryWebLink", c.url));
        }
        return o;
    }

    /** The old-stack MemorialDetails. */
    Map<String, Object> oldMemorial(Req r, Store.Memorial mm, Store.User viewer) {
        Map<String, Object> o = memorialCore(r, mm, viewer, true);
        List<Store.Photo> ph = s.photosOfMemorial(mm.id);
        // The thumbnail is the first photo Store returns, or empty text when there is none.
        o.put("thumbnailUrl", ph.isEmpty() ? "" : imageUrl(r, ph.get(0).key));
        // Coordinates are sent only when the memorial has a latitude. Unlike m, put keeps the
        // value even when it is null.
        if (mm.lat != null) { o.put("intermentLatitude", mm.lat); o.put("intermentLongitude", mm.lon); }
        o.put("sponsorContributorId", mm.sponsorId);
        return o;
    }

    /** The REST-stack MemorialDetails. */
    Map<String, Object> frontMemorial(Req r, Store.Memorial mm, Store.User viewer) {
        Map<String, Object> o = memorialCore(r, mm, viewer, false);
        List<Store.Photo> ph = s.photosOfMemorial(mm.id);
        // Same fields as the old shape, but under the REST keys fileName, latitude and longitude,
        // and with no sponsor.
        o.put("fileName", ph.isEmpty() ? "" : imageUrl(r, ph.get(0).key));
        if (mm.lat != null) { o.put("latitude", mm.lat); o.put("longitude", mm.lon); }
        return o;
    }

    Map<String, Object> photo(Req r, Store.Photo p) {
        Store.User u = s.users.get(p.uploaderId);
        String url = imageUrl(r, p.key);
        // fileName and source are the same URL, and both contributor fields name the uploader;
        // publicName is empty when the uploader is no longer in the Store.
        return m("photoId", p.id, "fileName", url, "publicNoteLong", p.caption, "photoType", p.type,
                "publicName", u == null ? "" : u.publicName, "source", url, "sortFileName", p.key, "pixelWidth", p.width,
                "contributorId", p.uploaderId, "creatorContributorId", p.uploaderId);
    }

    Map<String, Object> photoWrapper(Req r, List<Store.Photo> list, String memorialId) {
        List<Object> out = new ArrayList<>();
        for (Store.Photo p : list) out.add(photo(r, p));
        // The status and description sit inside the JSON body itself; a null memorialId is dropped
        // from the result by m.
        return m("status", 200, "description", "success", "result", m("count", out.size(), "photos", out, "memorialId", memorialId));
    }

    /** The old-stack PhotoRequest of a memorial. */
    Map<String, Object> oldRequest(Store.Request q) {
        // The claimer is looked up only while the state is "claimed", so in any other state the
        // name is empty and the id is 0.
        Store.User by = s.users.get(q.requesterId), cl = q.state.equals("claimed") ? s.users.get(q.claimedBy) : null;
        return m("photoRequestId", q.id, "memorialId", q.memorialId, "contributorId", q.requesterId,
                "requestedByPublicName", by == null ? "" : by.publicName, "notes", q.notes, "approxProblems", q.problems.size(),
                "claimedByPublicName", cl == null ? "" : cl.publicName, "claimedByContributorId", cl == null ? 0 : cl.id,
                "status", q.state, "includeEmail", q.includeEmail, "dateCreated", iso(q.created));
    }

    /** The REST-stack PhotoRequest (a row in a list). */
    Map<String, Object> frontRequest(Store.Request q) {
        Store.Memorial mm = s.memorials.get(q.memorialId);
        Store.Cemetery c = mm == null ? null : s.cemeteries.get(mm.cemeteryId);
        // When the memorial or its cemetery is missing, the names come out as null and are
        // dropped; a birth or death year of 0 gives empty text.
        return m("photoRequestId", q.id, "contributorId", q.requesterId, "memorialId", q.memorialId,
                "firstName", mm == null ? null : mm.first, "lastName", mm == null ? null : mm.last,
                "birthDate", mm == null || mm.bYear == 0 ? "" : String.valueOf(mm.bYear),
                "deathDate", mm == null || mm.dYear == 0 ? "" : String.valueOf(mm.dYear),
                "stateName", c == null ? null : name(s.states, c.stateId), "cityName", c == null ? null : name(s.cities, c.cityId),
                "countyName", c == null ? null : name(s.counties, c.countyId), "countryName", c == null ? null : name(s.countries, c.countryId),
                "memorialName", mm == null ? null : fullName(mm), "status", q.state, "cemeteryName", c == null ? null : c.name);
    }

    Map<String, Object> untranscribed(Req r, Store.Transcription t, Store.User viewer, boolean asYn) {
        Store.Cemetery c = s.cemeteries.get(t.cemeteryId);
        Store.User u = s.users.get(t.contributorId);
        List<Object> images = new ArrayList<>();
        for (Store.Image i : t.images) {
            Map<String, Object> urls = new LinkedHashMap<>();
            // Each image gets four URLs, one for each size folder under images/, all naming the
            // same key.
            for (String size : new String[] {"thumbnail", "small", "large", "source"})
                urls.put(size, m("path", r.base + "images/" + size + "/" + i.key));
            images.add(m("imageId", i.id, "imagePath", i.key, "publicNote", i.note, "imageUrls", urls));
        }
        boolean locked = s.locked(t);
        // hasLock is true only when the transcription is locked and the viewer holds the lock.
        return m("transcriptionId", t.id, "datePosted", iso(t.posted), "photoGroupId", t.photoGroupId, "cemeteryId", t.cemeteryId,
                "cemeteryName", c == null ? "" : c.name, "contributorId", t.contributorId, "publicName", u == null ? "" : u.publicName,
                "daysKeepPrivate", t.daysKeepPrivate, "images", images, "isLocked", b(locked, asYn), "isPublic", b(s.isPublic(t), asYn),
                "hasLock", b(locked && viewer != null && t.lockHolder == viewer.id, asYn),
                "isOwner", b(viewer != null && t.contributorId == viewer.id, asYn));
    }

    // ---- the one memorial filter ----

    /** Filters memorials by the REST search keys (lower-case names); returns them in order. */
    List<Store.Memorial> filter(Map<String, String> raw, Collection<Store.Memorial> from) {
        Map<String, String> q = new HashMap<>();
        // Keys are lowercased and empty values dropped, so a parameter sent as an empty string
        // acts as if it were absent.
        for (Map.Entry<String, String> e : raw.entrySet()) if (e.getValue() != null && !e.getValue().isEmpty()) q.put(e.getKey().toLowerCase(), e.getValue());
        String order = q.getOrDefault("orderby", "");
        // When no photofilter is sent, an orderby of photos, nophotos or photorequests doubles as
        // the photo filter; such an orderby then sorts by name, since none of the sort cases match
        // it.
        String photoFilter = q.getOrDefault("photofilter", order.matches("photos|nophotos|photorequests") ? order : "");
        // With a truthy datefilter and days=7, since is now minus 604800000 ms; if days is missing
        // it defaults to 0, so since is now. Without datefilter, Long.MIN_VALUE lets every
        // creation time pass.
        long since = truthy(q.get("datefilter")) ? System.currentTimeMillis() - Store.toInt(q.getOrDefault("days", "0")) * 86400000L : Long.MIN_VALUE;
        List<Store.Memorial> out = new ArrayList<>();
        for (Store.Memorial mm : from) {
            Store.Cemetery c = s.cemeteries.get(mm.cemeteryId);
            String last = q.get("lastname");
            if (last != null) {
                boolean partial = truthy(q.get("partiallastname"));
                // A partial search matches the start of the last or maiden name; otherwise either
                // name must equal the trimmed query, ignoring case.
                if (!(partial ? starts(mm.last, last) || starts(mm.maiden, last) : mm.last.equalsIgnoreCase(last.trim()) || mm.maiden.equalsIgnoreCase(last.trim()))) continue;
            }
            String first = q.get("firstname");
            // The nickname is also tried only when includenickname is truthy.
            if (first != null && !starts(mm.first, first) && !(truthy(q.get("includenickname")) && starts(mm.nick, first))) continue;
            if (q.containsKey("middlename") && !starts(mm.middle, q.get("middlename"))) continue;
            if (q.containsKey("suffix") && !mm.suffix.equalsIgnoreCase(q.get("suffix"))) continue;
            // Year filters go through year, which ignores a missing or zero year and rejects
            // memorials whose year is unknown.
            if (!year(mm.bYear, q.get("birthyear"), q.get("birthyearfilter"))) continue;
            if (!year(mm.dYear, q.get("deathyear"), q.get("deathyearfilter"))) continue;
            if (q.containsKey("birthmonth") && mm.bMonth != Store.toInt(q.get("birthmonth"))) continue;
            if (q.containsKey("birthday") && mm.bDay != Store.toInt(q.get("birthday"))) continue;
            if (q.containsKey("deathmonth") && mm.dMonth != Store.toInt(q.get("deathmonth"))) continue;
            if (q.containsKey("deathday") && mm.dDay != Store.toInt(q.get("deathday"))) continue;
            if (truthy(q.get("famous")) && !mm.famous) continue;
            if (truthy(q.get("sponsored")) && mm.sponsorId == 0) continue;
            // A truthy flowers filter rejects every memorial.
            if (truthy(q.get("flowers"))) continue; // this server keeps no flowers
            if (q.containsKey("memorialid") && mm.id != Store.toInt(q.get("memorialid"))) continue;
            if (q.containsKey("cemeteryid") && mm.cemeteryId != Store.toInt(q.get("cemeteryid"))) continue;
            if (truthy(q.get("nocemetery")) && mm.cemeteryId != 0) continue;
            // Country, state and county are matched on the cemetery, so a memorial with no
            // cemetery fails these filters.
            if (q.containsKey("countryid") && (c == null || c.countryId != Store.toInt(q.get("countryid")))) continue;
            if (q.containsKey("stateid") && (c == null || c.stateId != Store.toInt(q.get("stateid")))) continue;
            if (q.containsKey("countyid") && (c == null || c.countyId != Store.toInt(q.get("countyid")))) continue;
            String loc = q.get("locationid");
            // A locationid without an underscore is ignored rather than rejected.
            if (loc != null && loc.contains("_") && !located(mm, c, loc)) continue;
            if (mm.created < since) continue;
            boolean hasPhoto = !s.photosOfMemorial(mm.id).isEmpty();
            // && binds tighter than ||, so each pair is one complete case of the photo filter.
            if (photoFilter.equals("photos") && !hasPhoto || photoFilter.equals("nophotos") && hasPhoto
                    || photoFilter.equals("photorequests") && s.activeRequest(mm.id) == null) continue;
            String gps = q.get("gpsfilter");
            // "Y", "true", "1" or "gps" require coordinates; "N", "false" or "nogps" require none;
            // any other value filters nothing.
            if (gps != null && (truthy(gps) || gps.equalsIgnoreCase("gps")) && mm.lat == null) continue;
            if (gps != null && (gps.equalsIgnoreCase("N") || gps.equalsIgnoreCase("false") || gps.equalsIgnoreCase("nogps")) && mm.lat != null) continue;
            out.add(mm);
        }
        // Sorts by last name, then first name, ignoring case, with the id breaking ties, so the
        // order is fixed for equal names.
        Comparator<Store.Memorial> byName = Comparator.comparing((Store.Memorial x) -> x.last.toLowerCase()).thenComparing(x -> x.first.toLowerCase()).thenComparingInt(x -> x.id);
        switch (order.toLowerCase()) {
            case "birth": case "birthyear": out.sort(Comparator.comparingInt((Store.Memorial x) -> x.bYear).thenComparing(byName)); break;
            case "death": case "deathyear": out.sort(Comparator.comparingInt((Store.Memorial x) -> x.dYear).thenComparing(byName)); break;
            // Negating both keys puts the newest first and, within the same creation time, the
            // higher id first.
            case "added": case "created": case "newest": out.sort(Comparator.comparingLong((Store.Memorial x) -> -x.created).thenComparingInt(x -> -x.id)); break;
            default: out.sort(byName);
        }
        return out;
    }

    private static boolean starts(String value, String prefix) {
        // The query is trimmed and both sides are lowercased; a null value never matches.
        return value != null && value.toLowerCase().startsWith(prefix.trim().toLowerCase());
    }

    private static boolean year(int actual, String wanted, String how) {
        // A missing year, or one that parses to 0, means no filter on that year.
        if (wanted == null || Store.toInt(wanted) == 0) return true;
        int y = Store.toInt(wanted);
        if (actual == 0) return false;
        // Comparisons are strict: with wanted 1900 and before, 1899 passes and 1900 fails; any
        // other value of how asks for an exact year.
        if ("before".equalsIgnoreCase(how)) return actual < y;
        if ("after".equalsIgnoreCase(how)) return actual > y;
        return actual == y;
    }

    /** locationid is city_N, county_N, state_N or country_N; matches the burial place or else the death place. */
    private boolean located(Store.Memorial mm, Store.Cemetery c, String loc) {
        // The kind is the text before the first underscore and the id the text after it, so
        // "county_12" gives county 12.
        String kind = loc.substring(0, loc.indexOf('_'));
        int id = Store.toInt(loc.substring(loc.indexOf('_') + 1));
        if (c != null && s.inPlace(c, kind, id)) return true;
        // With no match on the cemetery, the death place of the same kind is tried; any kind other
        // than city, county or state uses the death country.
        String d = kind.equals("city") ? mm.dCity : kind.equals("county") ? mm.dCounty : kind.equals("state") ? mm.dState : mm.dCountry;
        return Store.toInt(d) == id;
    }

    /** {total, memorials} in the REST shape, paged by skip and limit. */
    Map<String, Object> memorialList(Req r, List<Store.Memorial> all, Store.User viewer) {
        List<Object> rows = new ArrayList<>();
        // skip defaults to 0 and limit to 20, capped at 500; a limit of 0 or less sent by the
        // caller reaches page as no limit and returns every remaining row.
        for (Store.Memorial mm : page(all, r.intParam("skip", 0), Math.min(r.intParam("limit", 20), 500))) rows.add(frontMemorial(r, mm, viewer));
        // total is the count before paging: with 45 matches and skip 40 there are 5 rows and a
        // total of 45.
        return m("total", all.size(), "memorials", rows);
    }
}
