package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The stand-in's movie catalog (data/movies.json): lists and search without details; a movie's
 * details with its server links, each with the access that the asking user's membership gives.
 */
final class Catalog {
    private final Backend backend;
    private final Accounts accounts;

    private Catalog(Backend backend, Accounts accounts) {
        this.backend = backend;
        this.accounts = accounts;
    }

    static void register(Backend backend, Accounts accounts) {
        Catalog catalog = new Catalog(backend, accounts);
        backend.routes.put("/api/movies/details.php", catalog::details);
        backend.routes.put("/api/movies/search.php", catalog::search);
        backend.routes.put("/api/movies/post.php", catalog::post);
        backend.routes.put("/api/movies/related.php", catalog::related);
    }

    JsonArray movies() throws IOException {
        return backend.json("movies.json").getAsJsonArray();
    }

    JsonObject movie(String field, String value) throws IOException {
        for (JsonElement movie : movies()) {
            if (movie.getAsJsonObject().get(field).getAsString().equals(value)) {
                return movie.getAsJsonObject();
            }
        }
        return null;
    }

    /** A movie as lists show it: without its details. */
    static JsonObject summary(JsonObject movie) {
        JsonObject summary = movie.deepCopy();
        summary.remove("details");
        return summary;
    }

    private Backend.Response details(Backend.Request request) throws IOException {
        JsonObject movie = movie("id", String.valueOf(request.param("id")));
        if (movie == null) {
            return Backend.Response.text(404, "{}");
        }
        JsonObject user = accounts.session(request.param("token"));
        String membership = user == null ? "free" : user.getAsJsonObject("membership").get("tag").getAsString();
        JsonObject details = summary(movie);
        JsonObject extra = movie.getAsJsonObject("details").deepCopy();
        for (JsonElement link : extra.getAsJsonArray("links")) {
            JsonObject server = link.getAsJsonObject();
            String needs = server.remove("membership").getAsString();
            server.addProperty("access", needs.equals("free") || needs.equals(membership) ? 2 : 1);
        }
        JsonArray actors = new JsonArray();
        for (JsonElement name : extra.remove("actors").getAsJsonArray()) {
            JsonObject actor = new JsonObject();
            actor.add("name", name);
            actor.addProperty("img", "https://media.example/actors/" + name.getAsString().replace(' ', '_') + ".png");
            actors.add(actor);
        }
        extra.add("actors", actors);
        extra.remove("related");
        for (String key : extra.keySet()) {
            details.add(key, extra.get(key));
        }
        return Backend.Response.json(details.toString());
    }

    private Backend.Response search(Backend.Request request) throws IOException {
        String query = String.valueOf(request.param("q")).trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement element : movies()) {
            JsonObject movie = element.getAsJsonObject();
            if (!query.isEmpty() && (movie.get("slug").getAsString().toLowerCase().contains(query)
                    || movie.get("posterUrl").getAsString().contains(query))) {
                found.add(summary(movie));
            }
        }
        return Backend.Response.json(found.toString());
    }

    private Backend.Response post(Backend.Request request) throws IOException {
        JsonObject movie = movie("post", String.valueOf(request.param("id")));
        return movie == null ? Backend.Response.text(404, "{}") : Backend.Response.json(summary(movie).toString());
    }

    private Backend.Response related(Backend.Request request) throws IOException {
        JsonObject movie = movie("id", String.valueOf(request.param("id")));
        JsonArray related = new JsonArray();
        if (movie != null) {
            for (JsonElement id : movie.getAsJsonObject("details").getAsJsonArray("related")) {
                related.add(summary(movie("id", id.getAsString())));
            }
        }
        return Backend.Response.json(related.toString());
    }
}
