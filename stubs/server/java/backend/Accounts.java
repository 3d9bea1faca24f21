package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's users (data/users.json): login with a device, sessions by cookie and token, each
 * user's flags and favourites (kept while the stand-in runs).
 */
final class Accounts {
    private final Backend backend;
    /** Session cookies and tokens, to the user id. */
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** Favourites that a user saved, by user id. */
    final Map<Integer, String> favorites = new ConcurrentHashMap<>();

    private Accounts(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Accounts accounts = new Accounts(backend);
        backend.routes.put("www.streamportal.example/api/user/login", accounts::login);
        backend.routes.put("www.streamportal.example/api/user/get_user_meta/", accounts::readFavorites);
        backend.routes.put("www.streamportal.example/api/user/update_user_meta_vars", accounts::saveFavorites);
        backend.routes.put("www.streamsite.example/api/users/*", accounts::flags);
        Catalog.register(backend, accounts);
        TvRoutes.register(backend);
    }

    JsonObject user(int id) throws IOException {
        for (JsonElement user : (JsonArray) backend.json("users.json")) {
            if (user.getAsJsonObject().get("id").getAsInt() == id) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of a session cookie or token, or null. */
    JsonObject session(String key) throws IOException {
        Integer id = key == null ? null : sessions.get(key);
        return id == null ? null : user(id);
    }

    private Backend.Response login(Backend.Request request) throws IOException {
        for (JsonElement element : (JsonArray) backend.json("users.json")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(String.valueOf(request.param("email")))
                    && user.get("password").getAsString().equals(request.param("password"))) {
                int id = user.get("id").getAsInt();
                String cookie = "session_" + id + "_" + Integer.toHexString((request.param("device_id") + sessions.size()).hashCode());
                String token = "token_" + Integer.toHexString(cookie.hashCode());
                sessions.put(cookie, id);
                sessions.put(token, id);
                JsonObject answer = new JsonObject();
                answer.addProperty("cookie", cookie);
                answer.addProperty("displayname", user.get("displayname").getAsString());
                answer.addProperty("token", token);
                answer.add("membership", user.get("membership"));
                return Backend.Response.json(answer.toString());
            }
        }
        return Backend.Response.text(401, "{\"error\":\"wrong email or password\"}");
    }

    private Backend.Response readFavorites(Backend.Request request) throws IOException {
        JsonObject user = session(request.param("cookie"));
        JsonObject answer = new JsonObject();
        if (user != null) {
            int id = user.get("id").getAsInt();
            answer.addProperty("favorite_id", favorites.getOrDefault(id, user.get("favorites").getAsString()));
        }
        return Backend.Response.json(answer.toString());
    }

    private Backend.Response saveFavorites(Backend.Request request) throws IOException {
        JsonObject user = session(request.param("cookie"));
        if (user == null) {
            return Backend.Response.text(403, "{\"success\":false}");
        }
        favorites.put(user.get("id").getAsInt(), request.param("favorite_id"));
        return Backend.Response.json("{\"success\":true}");
    }

    /** A user's flags, as "name":0|1 pairs. */
    private Backend.Response flags(Backend.Request request) throws IOException {
        String id = request.path.replaceAll(".*/(\\d+)\\.php$", "$1");
        JsonObject user = id.matches("\\d+") ? user(Integer.parseInt(id)) : null;
        return user == null ? Backend.Response.text(404, "{}") : Backend.Response.json(user.get("flags").toString());
    }
}
