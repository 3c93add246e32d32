package standin.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.backend.Resolvers.row;
import static standin.backend.State.asLong;
import static standin.backend.State.list;
import static standin.backend.State.map;
import static standin.backend.State.same;

/**
 * The REST paths of Connect (member directory, skills, the community tab's groups), the feed and
 * presence (api/OptixApi), answered from the state for the signed-in member (the "access_token"
 * parameter). Presence lives in the "presence" table: one row per user and organization with the
 * status ("in_location", "in_venue", "away") and the location.
 */
final class ConnectFeedRest {

    private ConnectFeedRest() {
    }

    /** The answer for a path of this class, or null when the path is not one of them. */
    static Response handle(State s, Request r, String path) {
        String[] seg = path.split("/");
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        boolean ours = path.startsWith("members/directory") || path.startsWith("members/skills") || path.startsWith("connect/")
                || path.startsWith("feed/") || path.equals("presence") || path.startsWith("presence/");
        if (!ours) return null;
        if (viewer == null) return Response.refused(401, "invalid_token", "Your session has expired. Please sign in again.");
        Object org = r.number("venue_id") != null ? r.number("venue_id") : s.homeOrganization().get("organization_id");
        switch (path) {
            case "members/directory": return directory(s, r, viewer, org);
            case "members/skills": return skills(s, org);
            case "connect/groups": return groups(s, r, viewer, org);
            case "feed/posts": return feed(s, r, viewer, org);
            case "feed/posts/create": return createPost(s, r, viewer, org);
            case "feed/posts/delete": return deletePost(s, r, viewer);
            case "feed/posts/like": return likePost(s, r, viewer);
            case "feed/posts/comments/create": return createComment(s, r, viewer);
            case "feed/posts/comments/delete": return deleteComment(s, r, viewer);
            case "presence/report": return reportPresence(s, r, viewer, org);
            case "presence": return presence(s, viewer, org);
            default:
        }
        if (seg.length == 4 && path.startsWith("feed/posts/get/")) {
            Map<String, Object> post = s.find("feed_posts", "post_id", seg[3]);
            return post == null ? noPost() : Response.ok(feedItem(s, post, viewer));
        }
        if (seg.length == 4 && path.startsWith("feed/posts/likes/")) return likes(s, seg[3]);
        if (seg.length == 4 && path.startsWith("feed/posts/comments/")) return comments(s, seg[3]);
        return Response.refused(404, "not_found", "The stand-in backend does not serve " + r.method + " " + path + " yet.");
    }

    private static Response noPost() {
        return Response.refused(404, "post_not_found", "That post no longer exists.");
    }

    // ---------------------------------------------------------------- directory

    /** The members of the organization listed on the directory, the viewer left out. */
    private static List<Map<String, Object>> listed(State s, Map<String, Object> viewer, Object org) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : s.where("members", "organization_id", org)) {
            if (same(m.get("list_on_directory"), 1) && (viewer == null || !same(m.get("user_id"), viewer.get("user_id")))) out.add(m);
        }
        return out;
    }

    static Map<String, Object> presenceOf(State s, Object userId, Object org) {
        for (Map<String, Object> p : s.where("presence", "user_id", userId)) {
            if (same(p.get("organization_id"), org)) return p;
        }
        return null;
    }

    private static String presenceStatus(Map<String, Object> p) {
        return p == null ? "unknown" : String.valueOf(p.get("status"));
    }

    private static String largeImage(Map<String, Object> user) {
        Map<String, Object> image = user.get("image") == null ? Map.of() : map(user.get("image"));
        return Boolean.TRUE.equals(image.get("has_image")) ? (String) image.get("large") : null;
    }

    /** A member as connect/directory/Member reads it; "status" carries the presence too, as the list caches only it. */
    private static Map<String, Object> memberJson(State s, Map<String, Object> member, Object org) {
        Map<String, Object> user = s.user(member.get("user_id"));
        Map<String, Object> p = presenceOf(s, member.get("user_id"), org);
        Map<String, Object> location = p == null ? null : s.find("locations", "location_id", p.get("location_id"));
        String large = largeImage(user);
        Map<String, Object> image = map(user.get("image"));
        return row("member_id", member.get("member_id"), "user_id", user.get("user_id"), "name", user.get("name"),
                "surname", user.get("surname"), "email", user.get("email"), "image", large, "status", presenceStatus(p),
                "type", "member", "company", user.get("company"), "title", user.get("title"), "city", user.get("city"),
                "presence", row("status", presenceStatus(p),
                        "location", location == null ? null : row("id", location.get("location_id"), "name", location.get("name"))),
                "images", large == null ? null : row("large", large, "xlarge", image.get("xlarge")));
    }

    private static boolean hasSkill(Map<String, Object> user, List<Object> skills) {
        for (Object skill : list(user.get("skills"))) {
            for (Object wanted : skills) {
                if (String.valueOf(skill).equalsIgnoreCase(String.valueOf(wanted).trim())) return true;
            }
        }
        return false;
    }

    private static Response directory(State s, Request r, Map<String, Object> viewer, Object org) {
        boolean presentOnly = same(r.params.get("present_only"), 1);
        List<Object> locationIds = list(r.params.get("location_ids"));
        List<Object> skills = list(r.params.get("skills"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : listed(s, viewer, org)) {
            Map<String, Object> p = presenceOf(s, m.get("user_id"), org);
            if (presentOnly && (p == null || !"in_location".equals(p.get("status")))) continue;
            if (!locationIds.isEmpty() && (p == null || !State.contains(locationIds, p.get("location_id")))) continue;
            if (!skills.isEmpty() && !hasSkill(s.user(m.get("user_id")), skills)) continue;
            out.add(memberJson(s, m, org));
        }
        out.sort(Comparator.comparing(m -> String.valueOf(m.get("name")).toLowerCase(Locale.ROOT)));
        return Response.ok(out);
    }

    /** The skills of the listed members, with how many have each; most shared first. */
    private static Response skills(State s, Object org) {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (Map<String, Object> m : listed(s, null, org)) {
            for (Object skill : list(s.user(m.get("user_id")).get("skills"))) counts.merge(String.valueOf(skill), 1L, Long::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        counts.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .forEach(e -> out.add(row("skill", e.getKey(), "count", e.getValue())));
        return Response.ok(out);
    }

    // ---------------------------------------------------------------- the community tab

    private static Map<String, Object> profileItem(State s, Map<String, Object> member, Object org) {
        Map<String, Object> user = s.user(member.get("user_id"));
        Map<String, Object> image = map(user.get("image"));
        boolean has = Boolean.TRUE.equals(image.get("has_image"));
        return row("type", "member", "member", row("user_id", user.get("user_id"), "name", user.get("name"), "surname", user.get("surname"),
                "full_name", State.fullName(user), "title", user.get("title"),
                "images", row("thumb", has ? image.get("thumb") : null, "large", has ? image.get("large") : null, "xlarge", has ? image.get("xlarge") : null),
                "presence", row("status", presenceStatus(presenceOf(s, member.get("user_id"), org)))));
    }

    /**
     * The groups of the community tab for a location: who is here now, the directory's first
     * members (with a link to the whole directory) and the teams (with a link to the team directory).
     */
    private static Response groups(State s, Request r, Map<String, Object> viewer, Object org) {
        Object locationId = r.number("location_id");
        List<Map<String, Object>> here = new ArrayList<>();
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> m : listed(s, viewer, org)) {
            Map<String, Object> p = presenceOf(s, m.get("user_id"), org);
            if (p != null && "in_location".equals(p.get("status")) && same(p.get("location_id"), locationId)) here.add(profileItem(s, m, org));
            if (members.size() < 5) members.add(profileItem(s, m, org));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, Object> location = s.find("locations", "location_id", locationId);
        if (!here.isEmpty()) {
            groups.add(row("title", "Here now", "description", location == null ? null : "At " + location.get("name"), "link_text", null,
                    "link_target", null, "type", "profile-thumbnails", "pinned", false, "items", here));
        }
        groups.add(row("title", "Members", "description", null, "link_text", "See all", "link_target", "directory",
                "type", "profile-list", "pinned", false, "items", members));
        List<Map<String, Object>> teams = new ArrayList<>();
        for (Map<String, Object> t : s.where("teams", "organization_id", org)) {
            teams.add(row("type", "organization", "organization", row("organization_id", t.get("team_id"), "name", t.get("name"),
                    "profile", t.get("profile"), "logo", t.get("image"))));
        }
        if (!teams.isEmpty()) {
            groups.add(row("title", "Teams", "description", null, "link_text", "See all", "link_target", "teams",
                    "type", "profile-list", "pinned", false, "items", teams));
        }
        return Response.ok(groups);
    }

    // ---------------------------------------------------------------- feed

    /** A post as features/feed/model/MessageFeedItem reads it, for the viewer. */
    private static Map<String, Object> feedItem(State s, Map<String, Object> post, Map<String, Object> viewer) {
        Map<String, Object> author = s.user(post.get("user_id"));
        return row("type", "message", "created_at", post.get("created_timestamp"), "post_id", post.get("post_id"),
                "user_id", post.get("user_id"), "name", author.get("name"), "surname", author.get("surname"),
                "user_image", largeImage(author), "message", post.get("message"), "image", post.get("image"),
                "like_count", list(post.get("like_user_ids")).size(), "comment_count", list(post.get("comments")).size(),
                "liked", State.contains(post.get("like_user_ids"), viewer.get("user_id")));
    }

    private static Response feed(State s, Request r, Map<String, Object> viewer, Object org) {
        List<Map<String, Object>> posts = new ArrayList<>(s.where("feed_posts", "organization_id", org));
        posts.sort(Comparator.comparing((Map<String, Object> p) -> asLong(p.get("created_timestamp"))).reversed());
        long page = r.number("page") == null ? 1 : Math.max(1, r.number("page"));
        long limit = r.number("limit") == null ? 30 : Math.max(1, r.number("limit"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (long i = (page - 1) * limit; i < Math.min(posts.size(), page * limit); i++) out.add(feedItem(s, posts.get((int) i), viewer));
        return Response.ok(out);
    }

    private static Response createPost(State s, Request r, Map<String, Object> viewer, Object org) {
        Map<String, Object> organization = s.organization(org);
        Map<String, Object> mobile = map(map(organization.get("features")).get("mobile"));
        if (!Boolean.TRUE.equals(mobile.get("users_can_post"))) return Response.refused(403, "posting_disabled", "Posting to the feed is turned off.");
        String message = r.string("message") == null ? "" : r.string("message").trim();
        boolean hasImage = r.files.containsKey("image");
        if (message.isEmpty() && !hasImage) return Response.refused(400, "empty_post", "Your post is empty.");
        List<Object> locationIds = new ArrayList<>();
        String ids = r.string("location_ids");
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (id.isBlank()) continue;
                if (s.find("locations", "location_id", id.trim()) == null) return Response.refused(400, "location_not_found", "That location does not exist.");
                locationIds.add(asLong(id));
            }
        }
        long id = s.newId();
        Map<String, Object> post = row("post_id", id, "organization_id", asLong(org), "user_id", viewer.get("user_id"), "message", message,
                "image", hasImage ? "https://img.example/feed/" + id + ".jpg" : null, "location_ids", locationIds,
                "created_timestamp", System.currentTimeMillis() / 1000, "like_user_ids", new ArrayList<>(), "comments", new ArrayList<>());
        s.table("feed_posts").add(post);
        return Response.ok(feedItem(s, post, viewer));
    }

    private static Response deletePost(State s, Request r, Map<String, Object> viewer) {
        Map<String, Object> post = s.find("feed_posts", "post_id", r.params.get("post_id"));
        if (post == null) return noPost();
        if (!same(post.get("user_id"), viewer.get("user_id"))) return Response.refused(403, "not_your_post", "You can only delete your own posts.");
        s.table("feed_posts").remove(post);
        return Response.ok(row("deleted", true));
    }

    private static Response likePost(State s, Request r, Map<String, Object> viewer) {
        Map<String, Object> post = s.find("feed_posts", "post_id", r.params.get("post_id"));
        if (post == null) return noPost();
        List<Object> likes = list(post.get("like_user_ids"));
        boolean like = same(r.params.get("like"), 1);
        if (like && !State.contains(likes, viewer.get("user_id"))) likes.add(viewer.get("user_id"));
        if (!like) likes.removeIf(u -> same(u, viewer.get("user_id")));
        post.put("like_user_ids", likes);
        return Response.ok(row("like_count", likes.size()));
    }

    private static Response likes(State s, String postId) {
        Map<String, Object> post = s.find("feed_posts", "post_id", postId);
        if (post == null) return noPost();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object userId : list(post.get("like_user_ids"))) {
            Map<String, Object> user = s.user(userId);
            Map<String, Object> member = s.member(userId, post.get("organization_id"));
            out.add(row("user_id", user.get("user_id"), "member_id", member == null ? 0 : member.get("member_id"), "name", user.get("name"),
                    "surname", user.get("surname"), "company", user.get("company"), "title", user.get("title"), "large_image", largeImage(user)));
        }
        return Response.ok(out);
    }

    /** A comment as features/feed/model/FeedComment reads it. */
    private static Map<String, Object> comment(State s, Map<String, Object> c) {
        Map<String, Object> author = s.user(c.get("user_id"));
        return row("comment_id", c.get("comment_id"), "user_id", c.get("user_id"), "name", author.get("name"), "surname", author.get("surname"),
                "user_image", largeImage(author), "message", c.get("message"), "created_at", c.get("created_timestamp"));
    }

    private static Response comments(State s, String postId) {
        Map<String, Object> post = s.find("feed_posts", "post_id", postId);
        if (post == null) return noPost();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object c : list(post.get("comments"))) out.add(comment(s, map(c)));
        return Response.ok(out);
    }

    private static Response createComment(State s, Request r, Map<String, Object> viewer) {
        Map<String, Object> post = s.find("feed_posts", "post_id", r.params.get("post_id"));
        if (post == null) return noPost();
        Map<String, Object> mobile = map(map(s.organization(post.get("organization_id")).get("features")).get("mobile"));
        if (!Boolean.TRUE.equals(mobile.get("users_can_comment"))) return Response.refused(403, "commenting_disabled", "Commenting is turned off.");
        String message = r.string("message") == null ? "" : r.string("message").trim();
        if (message.isEmpty()) return Response.refused(400, "empty_comment", "Your comment is empty.");
        Map<String, Object> c = row("comment_id", s.newId(), "user_id", viewer.get("user_id"), "message", message,
                "created_timestamp", System.currentTimeMillis() / 1000);
        List<Object> comments = list(post.get("comments"));
        comments.add(c);
        post.put("comments", comments);
        return Response.ok(comment(s, c));
    }

    /** Deletes a comment; only its author may. */
    private static Response deleteComment(State s, Request r, Map<String, Object> viewer) {
        for (Map<String, Object> post : s.table("feed_posts")) {
            List<Object> comments = list(post.get("comments"));
            for (Object c : comments) {
                if (!same(map(c).get("comment_id"), r.params.get("comment_id"))) continue;
                if (!same(map(c).get("user_id"), viewer.get("user_id"))) return Response.refused(403, "not_your_comment", "You can only delete your own comments.");
                comments.remove(c);
                post.put("comments", comments);
                return Response.ok(row("deleted", true));
            }
        }
        return Response.refused(404, "comment_not_found", "That comment no longer exists.");
    }

    // ---------------------------------------------------------------- presence

    /** Distance in meters between two points (haversine). */
    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The location the report places the member at: by the wifi network joined, else by position within the radius. */
    private static Map<String, Object> locationOf(State s, Request r, Object org) {
        String ssid = r.string("wifi_ssid");
        String lat = r.string("latitude");
        String lon = r.string("longitude");
        for (Map<String, Object> l : s.where("locations", "organization_id", org)) {
            Map<String, Object> wifi = l.get("wifi_presence") == null ? Map.of() : map(l.get("wifi_presence"));
            if (same(r.params.get("connected"), 1) && ssid != null && list(wifi.get("wifi")).contains(ssid)) return l;
            if (lat != null && lon != null && !lat.isEmpty() && !lon.isEmpty()
                    && meters(Double.parseDouble(lat), Double.parseDouble(lon), State.asDouble(l.get("latitude")), State.asDouble(l.get("longitude")))
                    <= State.asDouble(l.get("radius"))) return l;
        }
        return null;
    }

    private static Response reportPresence(State s, Request r, Map<String, Object> viewer, Object org) {
        Map<String, Object> location = locationOf(s, r, org);
        Map<String, Object> p = presenceOf(s, viewer.get("user_id"), org);
        if (p == null) {
            p = row("user_id", viewer.get("user_id"), "organization_id", asLong(org));
            s.table("presence").add(p);
        }
        p.put("status", location == null ? "away" : "in_location");
        p.put("location_id", location == null ? null : location.get("location_id"));
        p.put("timestamp", System.currentTimeMillis() / 1000);
        return Response.ok(row("status", p.get("status")));
    }

    /** The member's own presence as geolocation/model/Presence reads it: "in", "out" or "unknown". */
    private static Response presence(State s, Map<String, Object> viewer, Object org) {
        Map<String, Object> p = presenceOf(s, viewer.get("user_id"), org);
        String status = p == null ? "unknown" : "away".equals(p.get("status")) ? "out" : "in";
        return Response.ok(row("status", status));
    }
}
