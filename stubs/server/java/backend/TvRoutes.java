package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home's catalog routes: the categories (data/categories.json), a page of the movies, newest
 * (highest post) first, of one category or of all, and the slides (data/slides.json).
 */
final class TvRoutes {
    static void register(Backend backend) {
        backend.routes.put("/api/movies/categories.php", request -> Backend.Response.json(backend.data("categories.json")));
        backend.routes.put("/api/movies/slides.php", request -> Backend.Response.json(backend.data("slides.json")));
        backend.routes.put("/api/movies/list.php", request -> page(backend, request));
    }

    private static Backend.Response page(Backend backend, Backend.Request request) throws IOException {
        String category = request.param("cat");
        List<JsonObject> movies = new ArrayList<>();
        for (JsonElement element : backend.json("movies.json").getAsJsonArray()) {
            JsonObject movie = element.getAsJsonObject();
            if (category == null || movie.getAsJsonArray("categories").contains(new JsonPrimitive(category))) {
                movies.add(Catalog.summary(movie));
            }
        }
        movies.sort((a, b) -> b.get("post").getAsInt() - a.get("post").getAsInt());
        int size = Integer.parseInt(request.param("size"));
        int from = (Integer.parseInt(request.param("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonObject movie : movies.subList(Math.min(from, movies.size()), Math.min(from + size, movies.size()))) {
            page.add(movie);
        }
        return Backend.Response.json(page.toString());
    }
}
