package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The movie page's other answers: the announcement (data/announcement.html, also the series page's), a movie's actors by
 * its IMDb id, and an actor's movies (from the actors named in data/movies.json).
 */
final class MoviePage {
    private final Backend backend;

    private MoviePage(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        MoviePage page = new MoviePage(backend);
        // The movie page and the series page name the same announcement on two hosts.
        backend.routes.put("www.movies.example/ads/announcement.txt", request -> Backend.Response.text(200, backend.data("announcement.html")));
        backend.routes.put("www.movies-site.example/ads/announcement.txt", backend.routes.get("www.movies.example/ads/announcement.txt"));
        backend.routes.put("api.catalog.example/actors/*", page::actors);
        backend.routes.put("/api/movies/actor.php", page::actorMovies);
    }

    /** The actors of the movie whose IMDb id ends the path, with a picture each. */
    private Backend.Response actors(Backend.Request request) throws IOException {
        String imdbId = request.path.substring(request.path.lastIndexOf('/') + 1);
        JsonArray actors = new JsonArray();
        for (JsonElement element : backend.json("movies.json").getAsJsonArray()) {
            JsonObject movie = element.getAsJsonObject();
            if (movie.get("imdbId").getAsString().equals(imdbId)) {
                for (JsonElement name : movie.getAsJsonObject("details").getAsJsonArray("actors")) {
                    JsonObject actor = new JsonObject();
                    actor.add("name", name);
                    actor.addProperty("img", "https://media.example/actors/" + name.getAsString().replace(' ', '_') + ".png");
                    actors.add(actor);
                }
            }
        }
        return Backend.Response.json(actors.toString());
    }

    /** The movies (without their details) in which the named actor plays. */
    private Backend.Response actorMovies(Backend.Request request) throws IOException {
        String name = String.valueOf(request.param("name"));
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.json("movies.json").getAsJsonArray()) {
            JsonObject movie = element.getAsJsonObject();
            for (JsonElement actor : movie.getAsJsonObject("details").getAsJsonArray("actors")) {
                if (actor.getAsString().equalsIgnoreCase(name)) {
                    found.add(Catalog.summary(movie));
                }
            }
        }
        return Backend.Response.json(found.toString());
    }
}
