// Stands in for the app's backend: the REST paths of the frontend, virtual-cemetery and
// transcription stacks, the S3-style upload (photo-url, multipart POST, completion), the stored
// images and the version file. Auth is a Bearer token (or fgm/fgmSeed); replies are JSON.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class RestApi extends Api {
    RestApi(Store s) { super(s); }

    static Resp fail(int status, String message) { return json(status, m("status", status, "errMsg", message, "description", message)); }
    static Resp unauthorized() { return fail(401, "not authorized."); }

    /** Returns null when no route matches. */
    Resp handle(Req r) throws Exception {
        String[] p = r.path.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
        String head = p[0], get = r.method.equals("GET") ? "GET" : r.method;
        Store.User me = user(r);
        int n = p.length;
        switch (head) {
            case "mobile":
                if (n == 3 && p[1].equals("android") && p[2].equals("android.json")) return ok(m("min-version", s.minVersion, "latest-version", s.latestVersion));
                return null;
            case "images":
                if (n >= 3) {
                    Store.Blob blob = s.blobs.get(String.join("/", Arrays.copyOfRange(p, 2, n)));
                    return blob == null ? fail(404, "not found.") : new Resp(200, blob.contentType, blob.bytes);
                }
                return null;
            case "authenticate": return get.equals("POST") ? authenticate(r) : null;
            case "m": return n == 2 && p[1].equals("create-account") ? createAccount(r) : null;
            case "change-email": return me == null ? unauthorized() : changeEmail(r, me);
            case "user": return userRoutes(r, p, me);
            case "memorial":
                if (n == 2 && p[1].equals("search")) return ok(memorialList(r, filter(r.query, s.memorials.values()), me));
                if (n == 2 && p[1].equals("photos")) return ok(photoWrapper(r, s.photosOfMemorial(r.intParam("memorialId", 0)), String.valueOf(r.intParam("memorialId", 0))));
                if (n == 4 && p[2].equals("photo-url")) return uploadData(r, me, "memorial", Store.toInt(p[1]));
                return null;
            case "cemetery":
                if (n == 2 && p[1].equals("photos")) return ok(photoWrapper(r, s.photosOfCemetery(r.intParam("cemeteryId", 0)), ""));
                if (n == 2) {
                    Store.Cemetery c = s.cemeteries.get(Store.toInt(p[1]));
                    return c == null ? fail(404, "cemetery not found.") : ok(frontCemetery(r, c, me));
                }
                if (n == 4 && p[2].equals("photo-url")) return uploadData(r, me, "cemetery", Store.toInt(p[1]));
                return null;
            case "transcribe":
                if (n == 2 && p[1].equals("transcribe-photos")) return me == null ? unauthorized() : transcribe(r, me);
                if (n == 4 && p[2].equals("photo-url")) return uploadData(r, me, "transcribe", Store.toInt(p[1]));
                return null;
            case "my-cemetery": {
                if (me == null) return unauthorized();
                if (n == 2 && p[1].equals("search")) {
                    List<Object> rows = new ArrayList<>();
                    List<Integer> ids = new ArrayList<>(me.favourites);
                    int skip = r.intParam("skip", 0), limit = r.intParam("limit", 20);
                    for (Integer id : page(ids, skip, limit)) rows.add(frontCemetery(r, s.cemeteries.get(id), me));
                    return ok(m("cemeteries", rows, "total", ids.size(), "hasMoreRows", yn(skip + rows.size() < ids.size())));
                }
                int id = n == 3 && p[1].equals("create") ? Store.toInt(p[2]) : n == 3 && p[2].equals("remove") ? Store.toInt(p[1]) : -1;
                if (id == -1) return null;
                if (!s.cemeteries.containsKey(id)) return fail(404, "cemetery not found.");
                if (p[1].equals("create")) me.favourites.add(id); else me.favourites.remove(id);
                return empty(204);
            }
            case "photo-request": {
                List<Store.Request> list = new ArrayList<>();
                if (n == 2 && p[1].equals("my-requests")) {
                    if (me == null) return unauthorized();
                    for (Store.Request q : s.requests.values()) if (q.claimedBy == me.id && q.state.equals("claimed")) list.add(q);
                } else if (n == 4 && p[1].equals("search") && p[2].equals("contributor")) {
                    for (Store.Request q : s.requests.values()) if (q.requesterId == Store.toInt(p[3]) && !q.state.equals("removed")) list.add(q);
                } else return null;
                List<Object> rows = new ArrayList<>();
                int skip = r.intParam("skip", 0);
                for (Store.Request q : page(list, skip, r.intParam("limit", 20))) rows.add(frontRequest(q));
                return ok(m("total", list.size(), "photoRequests", rows, "hasMoreRows", yn(skip + rows.size() < list.size())));
            }
            case "photo": return n == 2 && p[1].equals("rotate") ? rotate(r, me) : null;
            case "location":
                if (n == 3 && p[1].equals("typeahead")) return typeahead(p[2]);
                return null;
            case "transcriptions": return transcriptions(r, p, me);
            case "virtual-cemetery": return virtualCemetery(r, p, me);
            case "s3":
                if (n == 2 && p[1].equals("upload") && get.equals("POST")) return s3Post(r);
                if (n == 3 && p[1].equals("complete") && get.equals("POST")) return complete(r, p[2]);
                return null;
            default: return null;
        }
    }

    // ---- accounts ----

    private Resp authenticate(Req r) {
        Store.User u = s.userByEmail(r.param("emailId"));
        if (u == null) return ok(m("responseCode", 401, "errMsg", "invalid login"));
        if (u.disabled) return ok(m("responseCode", 206, "errMsg", "account disabled"));
        long now = System.currentTimeMillis();
        if (u.lockedUntil > now) return ok(m("responseCode", 205, "errMsg", "account locked"));
        if (!Objects.equals(u.password, r.param("password"))) {
            if (++u.failedLogins >= 5) { u.failedLogins = 0; u.lockedUntil = now + 15 * 60000L; return ok(m("responseCode", 205, "errMsg", "account locked")); }
            return ok(m("responseCode", 401, "errMsg", "invalid login"));
        }
        u.failedLogins = 0;
        Map<String, Object> out = userJson(u, true);
        out.put("token", s.issueToken(u));
        out.put("responseCode", 200);
        return ok(out);
    }

    private Resp createAccount(Req r) {
        JsonObject o = r.json();
        String email = str(o, "email").trim(), password = str(o, "password"), name = str(o, "publicName").trim();
        String msg = null, code = "400";
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) msg = "invalid email address.";
        else if (s.userByEmail(email) != null) { msg = "An account already exists for this email address."; code = "409"; }
        else if (password.length() < 6) msg = "password must be at least 6 characters.";
        else if (name.isEmpty()) msg = "public name is required.";
        else if (!bool(o, "tos")) msg = "you must accept the terms of service.";
        if (msg != null) return ok(m("errMsg", msg, "registerResponseCode", code));
        Store.User u = new Store.User();
        u.id = s.nextId(); u.email = email; u.password = password; u.publicName = name;
        u.firstName = str(o, "firstName"); u.lastName = str(o, "lastName"); u.zip = str(o, "zipCode");
        u.emailPublic = bool(o, "isEmailPublic"); u.volunteer = bool(o, "isVolunteer"); u.sendPromo = bool(o, "sendPromoEmails");
        if (o.has("latitude") && !o.get("latitude").isJsonNull()) u.lat = o.get("latitude").getAsDouble();
        if (o.has("longitude") && !o.get("longitude").isJsonNull()) u.lon = o.get("longitude").getAsDouble();
        s.users.put(u.id, u);
        return ok(m("id", u.id, "token", s.issueToken(u), "registerResponseCode", "200"));
    }

    private Resp changeEmail(Req r, Store.User me) {
        JsonObject o = r.json();
        String email = str(o, "email").trim(), old = str(o, "oldEmail").trim(), password = str(o, "password");
        List<Integer> codes = new ArrayList<>();
        if (password.isEmpty()) codes.add(1000);
        else if (!password.equals(me.password)) codes.add(1001);
        if (!old.equalsIgnoreCase(me.email)) codes.add(1002);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) codes.add(1003);
        else if (email.equalsIgnoreCase(me.email)) codes.add(1004);
        else if (s.userByEmail(email) != null) codes.add(1005);
        if (codes.isEmpty()) me.email = email;
        return ok(m("emailChanged", yn(codes.isEmpty()), "errorCode", codes));
    }

    private Resp userRoutes(Req r, String[] p, Store.User me) {
        int n = p.length;
        if (n == 2 && p[1].equals("update-activity")) {
            if (me == null) return unauthorized();
            me.lastActivity = System.currentTimeMillis();
            return empty(204);
        }
        if (n == 3 && p[1].equals("summary")) {
            Store.User u = s.users.get(Store.toInt(p[2]));
            if (u == null) return json(404, m("responseCode", 404));
            return ok(m("userSummary", userJson(u, me != null && me.id == u.id), "responseCode", 200));
        }
        if (n < 3) return null;
        Store.User u = s.users.get(Store.toInt(p[1]));
        if (n == 3 && p[2].equals("following")) {
            if (u == null) return fail(404, "contributor not found.");
            List<Object> rows = new ArrayList<>();
            for (Integer id : page(new ArrayList<>(u.following), r.intParam("skip", 0), r.intParam("limit", 0))) rows.add(friend(s.users.get(id)));
            return ok(m("total", u.following.size(), "friends", rows));
        }
        if (n == 3 && p[2].equals("memorial")) {
            if (u == null) return fail(404, "contributor not found.");
            String type = nz(r.param("type"));
            List<Store.Memorial> pool = new ArrayList<>();
            for (Store.Memorial mm : s.memorials.values()) {
                boolean hit;
                switch (type) {
                    case "managed": hit = mm.managerId == u.id; break;
                    case "sponsored": hit = mm.sponsorId == u.id; break;
                    case "addedPhoto": hit = s.photosOfMemorial(mm.id).stream().anyMatch(ph -> ph.uploaderId == u.id); break;
                    default: hit = mm.creatorId == u.id;
                }
                if (hit) pool.add(mm);
            }
            Map<String, String> q = new HashMap<>(r.query);
            q.remove("type"); q.remove("ajax"); q.remove("skip"); q.remove("limit");
            return ok(memorialList(r, filter(q, pool), me));
        }
        if (n == 4 && p[2].equals("photos") && p[3].equals("m")) {
            if (u == null) return fail(404, "contributor not found.");
            boolean volunteer = "v".equals(r.param("pf"));
            Map<Integer, List<Store.Photo>> byMemorial = new LinkedHashMap<>();
            for (Store.Photo ph : s.photos.values())
                if (ph.uploaderId == u.id && ph.memorialId != 0 && (!volunteer || ph.requestId != 0)) byMemorial.computeIfAbsent(ph.memorialId, k -> new ArrayList<>()).add(ph);
            List<Integer> ids = new ArrayList<>(byMemorial.keySet());
            int skip = r.intParam("skip", 0);
            List<Object> rows = new ArrayList<>();
            for (Integer id : page(ids, skip, r.intParam("limit", 20))) rows.add(interment(r, s.memorials.get(id), byMemorial.get(id)));
            return ok(m("photos", m("interments", rows), "total", ids.size(), "hasMoreRows", yn(skip + rows.size() < ids.size())));
        }
        return null;
    }

    private Map<String, Object> interment(Req r, Store.Memorial mm, List<Store.Photo> list) {
        List<Object> ph = new ArrayList<>();
        for (Store.Photo x : list) ph.add(m("dateCreated", iso(x.created), "fileName", imageUrl(r, x.key)));
        String name = fullName(mm);
        return m("PhotoID", list.get(0).id, "birthCirca", yn(false), "birthDate", mm.bYear == 0 ? "" : String.valueOf(mm.bYear),
                "birthDay", mm.bDay, "birthMonth", mm.bMonth, "birthYear", mm.bYear, "dateModified", iso(list.get(list.size() - 1).created),
                "deathCirca", yn(false), "deathDate", mm.dYear == 0 ? "" : String.valueOf(mm.dYear),
                "deathDay", mm.dDay, "deathMonth", mm.dMonth, "deathYear", mm.dYear, "firstName", mm.first, "intermentId", mm.id,
                "lastName", mm.last, "maidenName", mm.maiden, "memorialContributorId", mm.managerId, "memorialName", name,
                "middleName", mm.middle, "nameForURL", name.toLowerCase().replaceAll("[^a-z0-9]+", "-"), "nickName", mm.nick,
                "photos", ph, "prefix", mm.prefix, "suffix", mm.suffix, "titleName", name);
    }

    // ---- uploads ----

    private Resp uploadData(Req r, Store.User me, String kind, int targetId) {
        if (me == null) return unauthorized();
        Store.Upload up = new Store.Upload();
        if (kind.equals("memorial")) {
            Store.Memorial mm = s.memorials.get(targetId);
            if (mm == null) return fail(404, "memorial not found.");
            int mine = 0;
            for (Store.Photo ph : s.photosOfMemorial(mm.id)) if (ph.uploaderId == me.id) mine++;
            if (mine >= 5) return fail(400, "A User can upload a maximum of 5 photos for a memorial");
        } else {
            Store.Cemetery c = s.cemeteries.get(targetId);
            if (c == null) return fail(404, "cemetery not found.");
            if (kind.equals("cemetery") && c.noMorePhotos) return fail(400, "no more photos may be added to this cemetery.");
            up.more = r.param("more"); up.cemeteryName = r.param("cemeteryname");
        }
        up.id = s.randomId(); up.kind = kind; up.targetId = targetId; up.userId = me.id;
        String ext = r.path.substring(r.path.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9]", "");
        up.key = kind + "/" + targetId + "/" + up.id + "." + (ext.isEmpty() ? "jpg" : ext);
        s.uploads.put(up.id, up);
        return ok(m("fields", m("key", up.key, "acl", "public-read", "x-upload-id", up.id), "description", "upload data issued",
                "status", 200, "url", r.base + "s3/upload", "success_action_redirect", r.base + "s3/complete/" + up.id, "key", up.key));
    }

    /** The multipart POST of the object store: parts key, Content-Type, ... and file. */
    private Resp s3Post(Req r) {
        // This stub accepts the object-store POST once the key matches an issued upload and the
        // part named file is present and non-empty; it checks no policy or signature field. It
        // always answers an empty 204 and never reads success_action_status or
        // success_action_redirect, unlike Amazon S3's browser POST, which answers 200 or 201 (201
        // with an XML body) when success_action_status asks for it, and a 303 redirect when
        // success_action_redirect is given.
        String key = r.form.get("key");
        Req.Part file = r.files.get("file");
        Store.Upload up = null;
        for (Store.Upload u : s.uploads.values()) if (u.key.equals(key)) up = u;
        if (up == null) return fail(403, "no upload was issued for this key.");
        if (file == null || file.bytes.length == 0) return fail(400, "missing file.");
        Store.Blob blob = new Store.Blob();
        blob.bytes = file.bytes;
        String type = r.form.get("Content-Type");
        blob.contentType = type != null ? type : file.contentType != null ? file.contentType : "application/octet-stream";
        s.blobs.put(key, blob);
        return empty(204);
    }

    /** The completion call: attaches the stored object as a photo or a transcription image. */
    private Resp complete(Req r, String uploadId) {
        Store.Upload up = s.uploads.get(uploadId);
        if (up == null) return fail(404, "upload not found.");
        JsonObject o = r.json();
        String key = o.has("photo") && !o.get("photo").isJsonNull() ? o.get("photo").getAsString() : up.key;
        if (!key.equals(up.key)) return fail(400, "photo does not match the upload.");
        Store.Blob blob = s.blobs.get(key);
        if (blob == null) return fail(409, "the file has not been uploaded.");
        s.uploads.remove(uploadId);
        if (up.kind.equals("transcribe")) {
            long group = o.has("photoGroupId") && !o.get("photoGroupId").isJsonNull() ? o.get("photoGroupId").getAsLong() : System.currentTimeMillis();
            Store.Transcription t = null;
            for (Store.Transcription x : s.transcriptions.values())
                if (x.photoGroupId == group && x.contributorId == up.userId && x.cemeteryId == up.targetId && !x.done) t = x;
            if (t == null) {
                t = new Store.Transcription();
                t.id = s.nextId(); t.photoGroupId = group; t.cemeteryId = up.targetId; t.contributorId = up.userId;
                s.transcriptions.put(t.id, t);
            }
            Store.Image img = new Store.Image();
            img.id = s.nextId(); img.key = key; img.note = str(o, "publicNote");
            t.images.add(img);
            return ok(m("status", "success", "transcriptionId", t.id));
        }
        Store.Photo ph = new Store.Photo();
        ph.id = s.nextId(); ph.key = key; ph.uploaderId = up.userId; ph.type = str(o, "photoType"); ph.caption = str(o, "publicNote");
        ph.width = width(blob.bytes);
        if (up.kind.equals("memorial")) {
            Store.Memorial mm = s.memorials.get(up.targetId);
            if (mm == null) return fail(404, "memorial not found.");
            ph.memorialId = mm.id; ph.cemeteryId = mm.cemeteryId;
            Store.Request q = s.activeRequest(mm.id);
            if (bool(o, "fulfill") && q != null) { q.state = "fulfilled"; q.fulfilledBy = up.userId; ph.requestId = q.id; }
        } else {
            ph.cemeteryId = up.targetId;
        }
        s.photos.put(ph.id, ph);
        return ok(m("status", "success", "photoId", ph.id));
    }

    private static int width(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null ? 0 : img.getWidth();
        } catch (Exception e) {
            return 0;
        }
    }

    private Resp rotate(Req r, Store.User me) {
        if (me == null) return unauthorized();
        JsonObject o = r.json();
        Store.Photo ph = s.photos.get(o.has("photoId") ? o.get("photoId").getAsInt() : 0);
        int angle = o.has("angle") ? ((o.get("angle").getAsInt() % 360) + 360) % 360 : 0;
        // A headstone photo still waiting for transcription is rotated by the contributor who posted it.
        if (ph == null) for (Store.Transcription t : s.transcriptions.values()) for (Store.Image i : t.images)
            if (i.id == (o.has("photoId") ? o.get("photoId").getAsInt() : 0)) { ph = new Store.Photo(); ph.key = i.key; ph.uploaderId = t.contributorId; }
        Store.Memorial mm = ph == null ? null : s.memorials.get(ph.memorialId);
        if (ph == null) return ok(m("status", 404, "description", "Error rotating image", "dateModified", 0));
        if (ph.uploaderId != me.id && (mm == null || mm.managerId != me.id)) return ok(m("status", 403, "description", "Error rotating image", "dateModified", 0));
        if (angle % 90 != 0) return ok(m("status", 400, "description", "Error rotating image", "dateModified", 0));
        Store.Blob blob = s.blobs.get(ph.key);
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(blob.bytes));
            if (src == null) return ok(m("status", 415, "description", "Error rotating image", "dateModified", 0));
            BufferedImage out = src;
            for (int turn = 0; turn < angle / 90; turn++) {
                BufferedImage next = new BufferedImage(out.getHeight(), out.getWidth(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < out.getWidth(); x++)
                    for (int y = 0; y < out.getHeight(); y++) next.setRGB(out.getHeight() - 1 - y, x, out.getRGB(x, y));
                out = next;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "jpg", bytes);
            blob.bytes = bytes.toByteArray(); blob.contentType = "image/jpeg";
            ph.width = out.getWidth();
        } catch (Exception e) {
            return ok(m("status", 500, "description", "Error rotating image", "dateModified", 0));
        }
        return ok(m("status", 200, "description", "success", "dateModified", System.currentTimeMillis()));
    }

    private Resp typeahead(String input) {
        String text = input.trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        String[] kinds = {"city", "county", "state", "country"};
        for (int k = 0; k < kinds.length; k++) {
            Map<Integer, Store.Place> all = k == 0 ? s.cities : k == 1 ? s.counties : k == 2 ? s.states : s.countries;
            for (Store.Place pl : all.values()) {
                String name = pl.name.toLowerCase();
                if (text.isEmpty() || !name.contains(text)) continue;
                int score = (name.equals(text) ? 100 : name.startsWith(text) ? 50 : 10) - k;
                out.add(m("text", pl.name, "score", score, "payload", m("id", kinds[k] + "_" + pl.id)));
            }
        }
        out.sort((a, b) -> (Integer) b.get("score") - (Integer) a.get("score"));
        return ok(out);
    }

    // ---- transcriptions ----

    private Resp transcriptions(Req r, String[] p, Store.User me) {
        int n = p.length;
        long now = System.currentTimeMillis();
        if (n == 2 && p[1].equals("counts") && r.method.equals("GET")) {
            int pub = 0, priv = 0;
            for (Store.Transcription t : s.transcriptions.values()) {
                if (t.done || t.flagged) continue;
                if (s.isPublic(t)) pub++;
                else if (me != null && t.contributorId == me.id) priv++;
            }
            return ok(m("public", pub, "private", priv));
        }
        if (me == null) return unauthorized();
        if (n == 4 && (p[1].equals("contributor") || p[1].equals("public"))) {
            List<Object> rows = new ArrayList<>();
            List<Store.Transcription> list = new ArrayList<>();
            for (Store.Transcription t : s.transcriptions.values())
                if (!t.done && !t.flagged && (p[1].equals("public") ? s.isPublic(t) : t.contributorId == me.id)) list.add(t);
            // page is the 1-based position of the first row (the app sends startPosition + 1).
            for (Store.Transcription t : page(list, Math.max(Store.toInt(p[2]) - 1, 0), Store.toInt(p[3]))) rows.add(untranscribed(r, t, me, false));
            return ok(rows);
        }
        if (n == 4 && (p[1].equals("lock") || p[1].equals("locks"))) {
            long until = now + Math.max(1, Store.toInt(p[3])) * 60000L;
            List<Object> rows = new ArrayList<>();
            if (p[1].equals("lock")) {
                Store.Transcription t = s.transcriptions.get(Long.parseLong(p[2]));
                if (t == null || t.done) return fail(404, "transcription not found.");
                if (s.locked(t) && t.lockHolder != me.id) return json(409, rows);
                t.lockHolder = me.id; t.lockUntil = until;
                rows.add(untranscribed(r, t, me, false));
                return ok(rows);
            }
            int count = Store.toInt(p[2]);
            for (Store.Transcription t : s.transcriptions.values()) if (t.lockHolder == me.id) t.lockHolder = 0;
            for (Store.Transcription t : s.transcriptions.values()) {
                if (rows.size() >= count) break;
                if (t.done || t.flagged || s.locked(t) || !(s.isPublic(t) || t.contributorId == me.id)) continue;
                t.lockHolder = me.id; t.lockUntil = until;
                rows.add(untranscribed(r, t, me, false));
            }
            return ok(rows);
        }
        if (n == 2 && p[1].equals("flagged") && r.method.equals("POST")) {
            JsonObject o = r.json();
            Store.Transcription t = s.transcriptions.get(o.has("transcriptionId") ? o.get("transcriptionId").getAsLong() : 0L);
            if (t == null || t.done) return ok(m("Error", "Error flagging transcription"));
            t.flagged = true; t.flagType = str(o, "flagType"); t.lockHolder = 0;
            return ok(m("status", "success"));
        }
        if (n == 2 && r.method.equals("DELETE")) {
            Store.Transcription t = s.transcriptions.get(Long.parseLong(p[1]));
            if (t == null) return fail(404, "Error deleting transcription");
            if (t.contributorId != me.id) return fail(403, "not authorized.");
            s.transcriptions.remove(t.id);
            if (!t.done) for (Store.Image i : t.images) s.blobs.remove(i.key);
            return empty(204);
        }
        return null;
    }

    /** Turns transcribed photos into memorials (or links them to chosen ones); 409 lists likely duplicates. */
    private Resp transcribe(Req r, Store.User me) {
        JsonObject o = r.json();
        int cemeteryId = Store.toInt(str(o, "cemeteryId"));
        if (!s.cemeteries.containsKey(cemeteryId)) return ok(m("status", 404, "description", "Error transcribing image"));
        List<Store.Transcription> ts = new ArrayList<>();
        if (o.has("transcriptionIds")) for (JsonElement e : o.getAsJsonArray("transcriptionIds")) {
            Store.Transcription t = s.transcriptions.get(e.getAsLong());
            if (t == null || t.done) return ok(m("status", 404, "description", "Error transcribing image"));
            ts.add(t);
        }
        JsonArray given = o.has("memorials") ? o.getAsJsonArray("memorials") : new JsonArray();
        if (given.size() == 0) return ok(m("status", 400, "description", "Error transcribing image"));
        List<Object> records = new ArrayList<>(), dupes = new ArrayList<>();
        for (int i = 0; i < given.size(); i++) {
            JsonObject g = given.get(i).getAsJsonObject();
            if (Store.toInt(str(g, "memorialId")) > 0) continue;
            List<Object> same = new ArrayList<>();
            for (Store.Memorial mm : s.memorials.values())
                if (mm.cemeteryId == cemeteryId && mm.last.equalsIgnoreCase(str(g, "lastName").trim()) && mm.first.equalsIgnoreCase(str(g, "firstName").trim()))
                    same.add(frontMemorial(r, mm, me));
            if (!same.isEmpty()) {
                records.add(m("memorials", same, "index", g.has("indexValue") ? g.get("indexValue").getAsInt() : i));
                dupes.add(g);
            }
        }
        if (bool(o, "checkDuplicates") && !records.isEmpty())
            return ok(m("status", 409, "description", "Duplicate memorials found.", "memorials", dupes, "records", records));
        for (int i = 0; i < given.size(); i++) {
            JsonObject g = given.get(i).getAsJsonObject();
            Store.Memorial mm = s.memorials.get(Store.toInt(str(g, "memorialId")));
            if (mm == null) {
                if (str(g, "lastName").trim().isEmpty()) return ok(m("status", 400, "description", "last name is required."));
                mm = new Store.Memorial();
                mm.id = s.nextId(); mm.cemeteryId = cemeteryId; mm.creatorId = mm.managerId = me.id;
                mm.first = str(g, "firstName").trim(); mm.middle = str(g, "middleName").trim(); mm.last = str(g, "lastName").trim();
                mm.bDay = Store.toInt(str(g, "birthDay")); mm.bMonth = Store.toInt(str(g, "birthMonth")); mm.bYear = Store.toInt(str(g, "birthYear"));
                mm.dDay = Store.toInt(str(g, "deathDay")); mm.dMonth = Store.toInt(str(g, "deathMonth")); mm.dYear = Store.toInt(str(g, "deathYear"));
                String[] born = s.placePath(str(g, "birthLocationId")), died = s.placePath(str(g, "deathLocationId"));
                mm.bCountry = born[0]; mm.bState = born[1]; mm.bCounty = born[2]; mm.bCity = born[3];
                mm.dCountry = died[0]; mm.dState = died[1]; mm.dCounty = died[2]; mm.dCity = died[3];
                mm.transcription = str(g, "inscription");
                s.memorials.put(mm.id, mm);
            }
            for (Store.Transcription t : ts) for (Store.Image img : t.images) {
                Store.Photo ph = new Store.Photo();
                ph.id = s.nextId(); ph.key = img.key; ph.memorialId = mm.id; ph.cemeteryId = cemeteryId;
                ph.uploaderId = t.contributorId; ph.type = "Grave"; ph.caption = img.note; ph.width = width(s.blobs.get(img.key).bytes);
                s.photos.put(ph.id, ph);
            }
        }
        List<Object> done = new ArrayList<>();
        for (Store.Transcription t : ts) { t.done = true; t.lockHolder = 0; done.add(untranscribed(r, t, me, true)); }
        return ok(m("status", 200, "description", "success", "transcriptions", done));
    }

    // ---- virtual cemeteries (plain JSON booleans) ----

    private Resp virtualCemetery(Req r, String[] p, Store.User me) {
        int n = p.length;
        if (n == 3 && p[1].equals("search")) {
            int owner = Store.toInt(p[2]);
            Integer memorialId = r.param("memorialId") == null ? null : r.intParam("memorialId", 0);
            List<Store.Vc> list = new ArrayList<>();
            for (Store.Vc v : s.vcs.values()) if (v.ownerId == owner && (v.isPublic || me != null && me.id == owner)) list.add(v);
            List<Object> rows = new ArrayList<>();
            for (Store.Vc v : page(list, r.intParam("skip", 0), r.intParam("limit", 0)))
                rows.add(m("virtualCemeteryId", v.id, "name", v.name, "isPublic", v.isPublic,
                        "hasMemorial", memorialId != null && v.memorials.contains(memorialId), "memorialCount", v.memorials.size()));
            return ok(m("cemeteries", rows, "count", list.size()));
        }
        if (n == 3 && p[2].equals("memorial-search")) {
            Store.Vc v = s.vcs.get(Store.toInt(p[1]));
            if (v == null || !v.isPublic && (me == null || me.id != v.ownerId)) return fail(404, "virtual cemetery not found.");
            List<Store.Memorial> list = new ArrayList<>();
            for (Integer id : v.memorials) if (s.memorials.containsKey(id)) list.add(s.memorials.get(id));
            return ok(memorialList(r, list, me));
        }
        if (me == null) return unauthorized();
        if (n == 2 && r.method.equals("POST") && (p[1].equals("create") || p[1].equals("update"))) {
            JsonObject o = r.json();
            String name = str(o, "name").trim();
            if (name.isEmpty()) return fail(400, "name is required.");
            Store.Vc v;
            if (p[1].equals("create")) {
                v = new Store.Vc();
                v.id = s.nextId(); v.ownerId = me.id;
                s.vcs.put(v.id, v);
            } else {
                v = s.vcs.get(o.has("virtualCemeteryId") ? o.get("virtualCemeteryId").getAsInt() : 0);
                if (v == null) return fail(404, "virtual cemetery not found.");
                if (v.ownerId != me.id) return fail(403, "not authorized.");
            }
            v.name = name; v.isPublic = bool(o, "isPublic");
            return p[1].equals("create") ? ok(m("status", "success", "cemeteryId", v.id)) : empty(204);
        }
        if (n == 2 && r.method.equals("DELETE")) {
            Store.Vc v = s.vcs.get(Store.toInt(p[1]));
            if (v == null) return fail(404, "virtual cemetery not found.");
            if (v.ownerId != me.id) return fail(403, "not authorized.");
            s.vcs.remove(v.id);
            return empty(204);
        }
        return null;
    }

    // ---- JSON body helpers ----

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static boolean bool(JsonObject o, String k) {
        if (!o.has(k) || o.get(k).isJsonNull()) return false;
        JsonElement e = o.get(k);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : truthy(e.getAsString());
    }
}
