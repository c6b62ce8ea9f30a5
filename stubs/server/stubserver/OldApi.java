// Stands in for the app's backend: the old stack, cgi-bin/api.cgi, whose "mode" parameter (query,
// url-encoded form or multipart part) selects the operation. Replies are HTTP 200 with
// {"status":"success"} or {"error":{"message":...}}; booleans are "Y"/"N".
package stubserver;

import java.util.*;

final class OldApi extends Api {
    static final String NOT_ENOUGH = "'cemetery' mode requires at least: 1. cemeteryCountyId, "
            + "2. cemeteryName (cemeteryName >= 2 characters) AND cemeteryStateId, "
            + "3. cemeteryLatitude AND cemeteryLongitude AND rangeInMiles (max range: 50)";

    OldApi(Store s) { super(s); }

    static Resp err(String message) { return ok(m("error", m("message", message))); }
    static Resp success() { return ok(m("status", "success")); }

    Resp handle(Req r) {
        String mode = nz(r.param("mode"));
        Store.User me = user(r);
        switch (mode) {
            case "country": {
                List<Object> out = new ArrayList<>();
                for (Store.Place p : s.countries.values()) out.add(m("countryId", p.id, "countryName", p.name, "countryAbbrev", p.abbrev));
                return ok(m("country", out));
            }
            case "state": {
                List<Object> out = new ArrayList<>();
                for (Store.Place p : children(s.states, r.param("countryId"))) out.add(m("stateId", p.id, "stateName", p.name, "stateAbbrev", p.abbrev));
                return ok(m("state", out));
            }
            case "county": {
                List<Object> out = new ArrayList<>();
                for (Store.Place p : children(s.counties, r.param("stateId"))) out.add(m("countyId", p.id, "countyName", p.name));
                return ok(m("county", out));
            }
            case "city": {
                List<Object> out = new ArrayList<>();
                for (Store.Place p : children(s.cities, r.param("countyId"))) out.add(m("cityId", p.id, "cityName", p.name));
                return ok(m("city", out));
            }
            case "geoAutoComplete": return geo(r);
            case "cemetery": return cemeteries(r);
            case "cemeteryAutoComplete": {
                Set<String> names = new LinkedHashSet<>();
                for (Store.Cemetery c : cemeteryMatches(r, nz(r.param("cemeteryName")))) names.add(c.name);
                List<Object> out = new ArrayList<>();
                for (String n : page(new ArrayList<>(names), r.intParam("skip", 0), r.intParam("limit", 50))) out.add(m("cemeteryName", n));
                return ok(m("cemetery", out));
            }
            case "memorialSummary": {
                Store.Memorial mm = s.memorials.get(Store.toInt(r.param("memorialId")));
                return mm == null ? err("memorial not found.") : ok(m("memorialSummary", oldMemorial(r, mm, me)));
            }
            case "relationship": return relationships(r);
            case "photoRequest": {
                List<Object> out = new ArrayList<>();
                Store.Request q = s.activeRequest(Store.toInt(r.param("memorialId")));
                if (q != null) out.add(oldRequest(q));
                return ok(m("photoRequest", out));
            }
            case "photoRequestProblems": {
                Store.Request q = s.requests.get(r.intParam("photoRequestId", 0));
                if (q == null) return err("photo request not found.");
                List<Object> out = new ArrayList<>();
                for (Store.Problem p : q.problems) {
                    Store.User by = s.users.get(p.reporterId);
                    out.add(m("photoRequestProblemId", p.id, "photoRequestId", p.requestId, "memorialId", p.memorialId,
                            "contributorId", p.reporterId, "publicName", by == null ? "" : by.publicName,
                            "dateReported", readable(p.created), "removeRequest", yn(p.removeRequest), "description", p.description));
                }
                return ok(m("photoRequestProblems", out));
            }
            case "friends": {
                Store.User u = s.users.get(r.intParam("contributorId", 0));
                if (u == null) return err("contributor not found.");
                List<Object> out = new ArrayList<>();
                for (Integer id : page(new ArrayList<>(u.following), r.intParam("skip", 0), r.intParam("limit", 0))) out.add(friend(s.users.get(id)));
                return ok(m("total", u.following.size(), "friends", out));
            }
            case "sendForgottenPassword": {
                Store.User u = s.userByEmail(r.param("email"));
                if (u == null) return err("email address not on file.");
                u.password = s.randomId().substring(0, 10);
                u.failedLogins = 0; u.lockedUntil = 0;
                s.outbox.add(new Store.Mail(u.email, "Your password", "Your new password is " + u.password));
                return success();
            }
            default: break;
        }
        // Every other mode acts for a signed-in contributor.
        if (me == null) {
            if (mode.equals("addMemorial")) return err("you must be logged in to add a memorial.");
            if (mode.equals("editMemorial")) return err("you must be logged in to edit a memorial.");
            return err("not authorized.");
        }
        switch (mode) {
            case "addMemorial": case "editMemorial": return addEdit(r, me, mode.equals("addMemorial"));
            case "deleteMemorial": {
                Store.Memorial mm = s.memorials.get(r.intParam("memorialId", 0));
                if (mm == null) return err("memorial not found.");
                if (mm.managerId != me.id) return err("not authorized.");
                s.deleteMemorial(mm.id);
                return success();
            }
            case "addRelations": return addRelations(r, me);
            case "updateMemorialLatLon": {
                Store.Memorial mm = s.memorials.get(r.intParam("memorialId", 0));
                if (mm == null) return err("memorial not found.");
                Double lat = r.doubleParam("latitude"), lon = r.doubleParam("longitude");
                if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) return err("invalid coordinate.");
                Store.Cemetery c = s.cemeteries.get(mm.cemeteryId);
                if (c != null && Store.miles(c.lat, c.lon, lat, lon) > c.radiusMiles) return err("coordinate does not appear to be in cemetery.");
                mm.lat = lat; mm.lon = lon; mm.altitude = r.intParam("altitude", 0); mm.accuracy = r.doubleParam("horizontalAccuracy");
                return success();
            }
            case "claims": {
                int who = r.intParam("contributorId", me.id);
                Map<Integer, List<Object>> byCemetery = new LinkedHashMap<>();
                for (Store.Request q : s.requests.values()) {
                    Store.Memorial mm = s.memorials.get(q.memorialId);
                    if (q.claimedBy != who || !q.state.equals("claimed") || mm == null) continue;
                    Map<String, Object> row = oldMemorial(r, mm, me);
                    row.put("photoRequests", Collections.singletonList(oldRequest(q)));
                    byCemetery.computeIfAbsent(mm.cemeteryId, k -> new ArrayList<>()).add(row);
                }
                List<Object> out = new ArrayList<>();
                for (Map.Entry<Integer, List<Object>> e : byCemetery.entrySet()) {
                    Store.Cemetery c = s.cemeteries.get(e.getKey());
                    Map<String, Object> row = c == null ? m("cemeteryId", 0, "cemeteryName", "") : oldCemetery(c);
                    row.put("memorials", e.getValue());
                    out.add(row);
                }
                return ok(out);
            }
            case "addToVc": case "deleteFromVc": {
                Store.Vc v = s.vcs.get(r.intParam("virtualCemeteryId", 0));
                int memorialId = r.intParam("memorialId", 0);
                if (v == null) return err("virtual cemetery not found.");
                if (v.ownerId != me.id) return err("not authorized.");
                if (!s.memorials.containsKey(memorialId)) return err("memorial not found.");
                if (mode.equals("addToVc")) v.memorials.add(memorialId); else v.memorials.remove(memorialId);
                return success();
            }
            case "claimPhotoRequest": case "unclaimPhotoRequest": case "removePhotoRequest": {
                Store.Request q = s.requests.get(r.intParam("photoRequestId", 0));
                if (q == null || !(q.state.equals("open") || q.state.equals("claimed"))) return err("photo request not found.");
                if (mode.equals("claimPhotoRequest")) {
                    if (q.state.equals("claimed") && q.claimedBy != me.id) return err("photo request is already claimed.");
                    q.state = "claimed"; q.claimedBy = me.id;
                } else if (mode.equals("unclaimPhotoRequest")) {
                    if (!q.state.equals("claimed") || q.claimedBy != me.id) return err("not authorized.");
                    q.state = "open"; q.claimedBy = 0;
                } else {
                    Store.Memorial mm = s.memorials.get(q.memorialId);
                    if (q.requesterId != me.id && (mm == null || mm.managerId != me.id)) return err("not authorized.");
                    q.state = "removed";
                }
                return success();
            }
            case "addPhotoRequest": {
                Store.Memorial mm = s.memorials.get(r.intParam("memorialId", 0));
                if (mm == null) return ok(m("error", m("message", "memorial not found.")));
                if (s.activeRequest(mm.id) != null) return ok(m("error", m("message", "this memorial already has an open photo request.")));
                Store.Request q = new Store.Request();
                q.id = s.nextId(); q.memorialId = mm.id; q.requesterId = me.id; q.notes = nz(r.param("notes"));
                q.includeEmail = "Y".equals(r.param("includeEmail")) ? "Y" : "N";
                s.requests.put(q.id, q);
                return ok(m("photoRequestId", String.valueOf(q.id)));
            }
            case "addPhotoRequestProblem": {
                Store.Request q = s.requests.get(r.intParam("photoRequestId", 0));
                if (q == null || q.memorialId != r.intParam("memorialId", q.memorialId)) return err("photo request not found.");
                if (blank(r.param("problem"))) return err("missing problem.");
                Store.Problem p = new Store.Problem();
                p.id = s.nextId(); p.requestId = q.id; p.memorialId = q.memorialId; p.reporterId = me.id;
                p.description = r.param("problem").trim(); p.removeRequest = "Y".equals(r.param("removeRequest"));
                q.problems.add(p);
                if (p.removeRequest && q.requesterId == me.id) q.state = "removed";
                return empty(200);
            }
            case "deletePhoto": {
                Store.Photo p = s.photos.get(Store.toInt(r.param("photoId")));
                if (p == null) return err("photo not found.");
                Store.Memorial mm = s.memorials.get(p.memorialId);
                if (p.uploaderId != me.id && (mm == null || mm.managerId != me.id)) return err("not authorized.");
                s.photos.remove(p.id);
                return success();
            }
            case "addPhoto": {
                Req.Part file = r.files.get("uploadedImage");
                if (file == null || file.bytes.length == 0) return err("missing photo.");
                if (!"contributor".equals(r.param("photoType")) || r.intParam("contributorId", 0) != me.id) return err("not authorized.");
                Store.Blob blob = new Store.Blob();
                blob.bytes = file.bytes; blob.contentType = file.contentType == null ? "image/jpeg" : file.contentType;
                String key = "contributor/" + me.id + "/" + s.randomId() + ".jpg";
                s.blobs.put(key, blob);
                me.photoUrl = imageUrl(r, key);
                return success();
            }
            case "changePassword": {
                if (!Objects.equals(me.password, r.param("oldPassword"))) return err("Password does not match password on file.");
                String pw = r.param("newPassword");
                if (pw == null || pw.length() < 6) return err("password must be at least 6 characters.");
                me.password = pw;
                Map<String, Object> c = userJson(me, true);
                c.put("token", r.bearer() != null ? r.bearer() : r.param("fgmSeed"));
                return ok(m("contributor", c));
            }
            case "editContributor": {
                if (r.intParam("contributorId", 0) != me.id) return err("not authorized.");
                String name = r.param("publicName");
                if (blank(name)) return err("public name is required.");
                String email = r.param("email");
                if (!blank(email) && !email.trim().equalsIgnoreCase(me.email)) {
                    if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err("invalid email address.");
                    if (s.userByEmail(email) != null) return err("email address already in use.");
                    me.email = email.trim();
                }
                me.publicName = name.trim(); me.bio = nz(r.param("bio"));
                me.emailPublic = "Y".equals(r.param("isEmailPublic"));
                me.sendPromo = "Y".equals(r.param("sendPromoEmails"));
                me.sendVolunteer = "Y".equals(r.param("emailWithPhotoRequests"));
                me.lat = r.doubleParam("latitude"); me.lon = r.doubleParam("longitude");
                return success();
            }
            case "friendadd": case "frienddelete": {
                Store.User other = s.users.get(Store.toInt(r.param("friendContributorId")));
                if (other == null) return err("contributor not found.");
                if (mode.equals("friendadd")) {
                    if (other.id == me.id) return err("you cannot add yourself as a friend.");
                    me.following.add(other.id);
                } else {
                    me.following.remove(other.id);
                }
                return success();
            }
            default: return err("unknown mode.");
        }
    }

    private List<Store.Place> children(Map<Integer, Store.Place> all, String parent) {
        List<Store.Place> out = new ArrayList<>();
        for (Store.Place p : all.values()) if (p.parentId == Store.toInt(parent)) out.add(p);
        out.sort(Comparator.comparing(p -> p.name));
        return out;
    }

    private Resp geo(Req r) {
        String text = nz(r.param("geoField")).trim().toLowerCase();
        List<Object> out = new ArrayList<>();
        if (text.length() < 2) return ok(m("geoPlaces", out));
        String[][] kinds = {{"city", "cemeteryCityId"}, {"county", "cemeteryCountyId"}, {"state", "cemeteryStateId"}, {"country", "cemeteryCountryId"}};
        for (String[] k : kinds) {
            Map<Integer, Store.Place> all = k[0].equals("city") ? s.cities : k[0].equals("county") ? s.counties : k[0].equals("state") ? s.states : s.countries;
            for (Store.Place p : all.values()) {
                if (!p.name.toLowerCase().startsWith(text) && !p.abbrev.equalsIgnoreCase(text)) continue;
                double[] ll = centre(p);
                out.add(m("id", p.id, "geoPlace", line(p), "idFieldName", k[1], "latitude", ll[0], "longitude", ll[1]));
            }
        }
        return ok(m("geoPlaces", out));
    }

    /** "City, County, State, Country" walking up the parents. */
    String line(Store.Place p) {
        StringJoiner j = new StringJoiner(", ");
        for (Store.Place x = p; x != null; x = parent(x)) j.add(x.name);
        return j.toString();
    }

    Store.Place parent(Store.Place p) {
        switch (p.kind) {
            case "city": return s.counties.get(p.parentId);
            case "county": return s.states.get(p.parentId);
            case "state": return s.countries.get(p.parentId);
            default: return null;
        }
    }

    /** The seeded coordinates of a place, or the centre of its cemeteries. */
    double[] centre(Store.Place p) {
        if (p.lat != null) return new double[] {p.lat, p.lon};
        double lat = 0, lon = 0; int n = 0;
        for (Store.Cemetery c : s.cemeteries.values()) if (s.inPlace(c, p.kind, p.id)) { lat += c.lat; lon += c.lon; n++; }
        return n == 0 ? new double[] {0, 0} : new double[] {lat / n, lon / n};
    }

    /** Cemeteries matching the name (in name or aliases) and the cemeteryCountryId/StateId/CountyId/CityId filters. */
    private List<Store.Cemetery> cemeteryMatches(Req r, String name) {
        String n = name.trim().toLowerCase();
        List<Store.Cemetery> out = new ArrayList<>();
        for (Store.Cemetery c : s.cemeteries.values()) {
            if (!n.isEmpty()) {
                boolean hit = c.name.toLowerCase().contains(n);
                for (String a : c.aliases) hit |= a.toLowerCase().contains(n);
                if (!hit) continue;
            }
            if (r.param("cemeteryCountryId") != null && c.countryId != r.intParam("cemeteryCountryId", -1)) continue;
            if (r.param("cemeteryStateId") != null && c.stateId != r.intParam("cemeteryStateId", -1)) continue;
            if (r.param("cemeteryCountyId") != null && c.countyId != r.intParam("cemeteryCountyId", -1)) continue;
            if (r.param("cemeteryCityId") != null && c.cityId != r.intParam("cemeteryCityId", -1)) continue;
            out.add(c);
        }
        return out;
    }

    private Resp cemeteries(Req r) {
        String name = nz(r.param("cemeteryName"));
        Double lat = r.doubleParam("cemeteryLatitude"), lon = r.doubleParam("cemeteryLongitude");
        int range = r.intParam("rangeInMiles", 0);
        boolean byPlace = r.param("cemeteryCountyId") != null || r.param("cemeteryCityId") != null;
        boolean byName = name.trim().length() >= 2 && (r.param("cemeteryStateId") != null || r.param("cemeteryCountryId") != null);
        boolean byRadius = lat != null && lon != null && range > 0 && range <= 50;
        if (!byPlace && !byName && !byRadius) return ok(m("total", 0, "error", m("message", NOT_ENOUGH)));
        List<Store.Cemetery> found = cemeteryMatches(r, name);
        if (lat != null && lon != null && range > 0) {
            final double la = lat, lo = lon;
            found.removeIf(c -> Store.miles(la, lo, c.lat, c.lon) > range);
            found.sort(Comparator.comparingDouble(c -> Store.miles(la, lo, c.lat, c.lon)));
        } else {
            found.sort(Comparator.comparing(c -> c.name));
        }
        List<Object> out = new ArrayList<>();
        for (Store.Cemetery c : page(found, r.intParam("skip", 0), r.intParam("limit", 100))) out.add(oldCemetery(c));
        return ok(m("total", found.size(), "cemetery", out));
    }

    private Resp relationships(Req r) {
        Store.Memorial mm = s.memorials.get(Store.toInt(r.param("memorialId")));
        if (mm == null) return err("memorial not found.");
        List<Object> out = new ArrayList<>();
        rel(out, "Father", mm.fatherId);
        rel(out, "Mother", mm.motherId);
        for (Store.Memorial o : s.memorials.values()) if (o.id != mm.id && (o.spouseIds.contains(mm.id) || mm.spouseIds.contains(o.id))) rel(out, "Spouse", o.id);
        for (Store.Memorial o : s.memorials.values()) if (o.fatherId == mm.id || o.motherId == mm.id) rel(out, "Child", o.id);
        for (Store.Memorial o : s.memorials.values()) {
            if (o.id == mm.id) continue;
            boolean sameFather = mm.fatherId != 0 && o.fatherId == mm.fatherId, sameMother = mm.motherId != 0 && o.motherId == mm.motherId;
            if (sameFather || sameMother) rel(out, (sameFather || mm.fatherId == 0 && o.fatherId == 0) && (sameMother || mm.motherId == 0 && o.motherId == 0) ? "Sibling" : "Half Sibling", o.id);
        }
        return ok(m("relationship", out));
    }

    private void rel(List<Object> out, String type, int id) {
        Store.Memorial o = s.memorials.get(id);
        if (o == null) return;
        String years = (o.bYear > 0 ? String.valueOf(o.bYear) : "unknown") + "&ndash;" + (o.dYear > 0 ? String.valueOf(o.dYear) : "unknown");
        out.add(m("relationshipType", type, "formattedName", "<b>" + fullName(o) + "</b> " + years, "memorialId", o.id));
    }

    private Resp addRelations(Req r, Store.User me) {
        Store.Memorial mm = s.memorials.get(r.intParam("memorialId", 0));
        if (mm == null) return err("memorial not found.");
        if (mm.managerId != me.id) return err("not authorized.");
        int[] ids = {r.intParam("fatherId", 0), r.intParam("motherId", 0), r.intParam("spouseId", 0)};
        if (ids[0] == Integer.MAX_VALUE || ids[1] == Integer.MAX_VALUE || ids[2] == Integer.MAX_VALUE) {
            for (int spouse : mm.spouseIds) {
                Store.Memorial sp = s.memorials.get(spouse);
                if (sp != null) sp.spouseIds.remove(mm.id);
            }
            mm.spouseIds.clear();
            mm.fatherId = mm.motherId = 0;
            return success();
        }
        for (int id : ids) if (id != 0 && (id == mm.id || !s.memorials.containsKey(id))) return err("related memorial not found.");
        if (ids[0] != 0) mm.fatherId = ids[0];
        if (ids[1] != 0) mm.motherId = ids[1];
        if (ids[2] != 0) mm.spouseIds.add(ids[2]);
        return success();
    }

    private Resp addEdit(Req r, Store.User me, boolean add) {
        Store.Memorial mm;
        if (add) {
            mm = new Store.Memorial();
        } else {
            mm = s.memorials.get(r.intParam("memorialId", 0));
            if (mm == null) return err("memorial not found.");
            if (mm.managerId != me.id) return err("not authorized.");
        }
        StringBuilder errors = new StringBuilder();
        String last = nz(r.param("lastName")).trim();
        if (last.isEmpty()) errors.append("last name is required. ");
        int bD = day(r, "birthDay"), bM = day(r, "birthMonth"), bY = day(r, "birthYear");
        int dD = day(r, "deathDay"), dM = day(r, "deathMonth"), dY = day(r, "deathYear");
        int thisYear = java.time.Year.now().getValue();
        if (bM < 0 || bM > 12) errors.append("invalid birthMonth. ");
        if (dM < 0 || dM > 12) errors.append("invalid death month. ");
        if (bD < 0 || bD > 31) errors.append("invalid birth day. ");
        if (dD < 0 || dD > 31) errors.append("invalid death day. ");
        if (bY < 0 || bY > thisYear) errors.append("invalid birth year. ");
        if (dY < 0 || dY > thisYear) errors.append("invalid death year. ");
        if (bY > 0 && dY > 0 && dY * 10000 + dM * 100 + dD < bY * 10000 + bM * 100 + bD) errors.append("death day is before birth day. ");
        int cemeteryId = r.intParam("cemeteryId", add ? 0 : mm.cemeteryId);
        if (cemeteryId != 0 && !s.cemeteries.containsKey(cemeteryId)) errors.append("cemetery not found. ");
        if (errors.length() > 0) return ok(m("error", m("message", errors.toString().trim())));
        String first = nz(r.param("firstName")).trim();
        if (add && !"true".equalsIgnoreCase(r.param("skipDuplicateCheck"))) {
            for (Store.Memorial o : s.memorials.values()) {
                if (o.cemeteryId == cemeteryId && o.last.equalsIgnoreCase(last) && o.first.equalsIgnoreCase(first)
                        && (bY == 0 || o.bYear == 0 || o.bYear == bY) && (dY == 0 || o.dYear == 0 || o.dYear == dY))
                    return ok(m("error", m("message", "this appears to be a duplicate memorial.")));
            }
        }
        mm.cemeteryId = cemeteryId;
        mm.prefix = nz(r.param("prefix")).trim(); mm.first = first; mm.middle = nz(r.param("middleName")).trim(); mm.last = last;
        mm.nick = nz(r.param("nickName")).trim(); mm.suffix = nz(r.param("suffix")).trim(); mm.maiden = nz(r.param("maidenName")).trim();
        mm.bDay = bD; mm.bMonth = bM; mm.bYear = bY; mm.dDay = dD; mm.dMonth = dM; mm.dYear = dY;
        mm.bCountry = nz(r.param("birthCountryId")); mm.bState = nz(r.param("birthStateId"));
        mm.bCounty = nz(r.param("birthCountyId")); mm.bCity = nz(r.param("birthCityId"));
        mm.dCountry = nz(r.param("deathCountryId")); mm.dState = nz(r.param("deathStateId"));
        mm.dCounty = nz(r.param("deathCountyId")); mm.dCity = nz(r.param("deathCityId"));
        mm.notes = nz(r.param("notes")); mm.bio = nz(r.param("biography")); mm.plot = nz(r.param("plot"));
        mm.transcription = nz(r.param("transcription"));
        if (add) {
            mm.id = s.nextId(); mm.creatorId = me.id; mm.managerId = me.id;
            s.memorials.put(mm.id, mm);
        }
        return ok(m("memorial", oldMemorial(r, mm, me)));
    }

    /** A date part; -1 (unknown) reads as 0. */
    private static int day(Req r, String name) {
        int v = r.intParam(name, 0);
        return v == -1 ? 0 : v;
    }
}
