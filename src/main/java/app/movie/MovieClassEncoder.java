package app.movie;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixroTra.Actor;
import ixroTra.Categorie;
import ixroTra.ServerWatchDown;
import ixroTra.SlideItem;

/**
 * The catalog API: a movie's details for a user (its server links with the user's access), search,
 * a movie by its post id, and related movies. Requests go through the app's one SiteScraper and
 * retry until the server answers.
 */
public final class MovieClassEncoder {
    /**
     * Every endpoint path is appended straight to this, so it must end with a slash.
     */
    public static final String BASE_URL = "https://www.streamsite.example/api/movies/";

    public final File cacheDir;

    public MovieClassEncoder(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** Fills movie in place with its details and the server links that the token's user may use. */
    public static void loadDetails(String token, MovieInfo movie) {
        // A null token leaves the parameter out entirely instead of sending the text "null".
        String body = get("details.php?id=" + param(movie.id) + (token == null ? "" : "&token=" + param(token)));
        JsonObject details = JsonParser.parseString(body).getAsJsonObject();
        // Fields are copied one by one onto the caller's object, so other holders of it (the home
        // list, the sheet) see the update. The id and any unlisted fields keep their old values.
        MovieInfo loaded = new Gson().fromJson(details, MovieInfo.class);
        movie.title = loaded.title;
        movie.genre = loaded.genre;
        movie.poster = loaded.poster;
        movie.plot = loaded.plot;
        movie.runtime = loaded.runtime;
        movie.country = loaded.country;
        movie.language = loaded.language;
        movie.overview = loaded.overview;
        movie.boxOffice = loaded.boxOffice;
        // The links list is cleared and refilled rather than replaced, keeping the same instance.
        // A response without "links" ends in a NullPointerException from Arrays.asList.
        movie.links.clear();
        movie.links.addAll(Arrays.asList(new Gson().fromJson(details.get("links"), ServerWatchDown[].class)));
        // The actors array is replaced outright and is null when the response has no "actors".
        movie.actors = new Gson().fromJson(details.get("actors"), Actor[].class);
    }

    public static void loadDetails(MovieInfo movie) {
        loadDetails(null, movie);
    }

    public static void loadForUser(String token, MovieInfo movie) {
        loadDetails(token, movie);
    }

    /** Movies whose English or Arabic title contains the query. */
    public static List<MovieInfo> search(String query) {
        return list("search.php?q=" + param(query));
    }

    /** The movie of a post id. */
    public static MovieInfo byPostId(int postId) {
        // The int id goes in without encoding, since digits need no escaping.
        return new Gson().fromJson(get("post.php?id=" + postId), MovieInfo.class);
    }

    /** The movies related to a movie id. */
    public static List<MovieInfo> related(String movieId) {
        return list("related.php?id=" + param(movieId));
    }

    /** The home's categories. */
    public ArrayList<Categorie> load() {
        // The result is copied into an ArrayList so the caller can add to it.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(get("categories.php"), Categorie[].class)));
    }

    /** One page of the latest movies, or of a category's when categoryId isn't null. */
    public static List<MovieInfo> page(String categoryId, int page, int pageSize) {
        // Without a categoryId the cat parameter is left out, which lists the latest movies.
        return list("list.php?page=" + page + "&size=" + pageSize + (categoryId == null ? "" : "&cat=" + param(categoryId)));
    }

    /** The movies of these ids (the user's favourites). */
    public static List<MovieInfo> favorites(List<?> ids) {
        // Joins the ids with commas, e.g. [12, 40, 7] gives "12,40,7". The whole string is then
        // URL-encoded, so the commas travel as %2C.
        StringBuilder joined = new StringBuilder();
        for (Object id : ids) {
            joined.append(joined.length() == 0 ? "" : ",").append(id);
        }
        // The page size equals the id count so every favourite fits on page 1. It is at least 1,
        // so an empty list still asks for a page of one with an empty ids value.
        return list("list.php?page=1&size=" + Math.max(ids.size(), 1) + "&ids=" + param(joined.toString()));
    }

    /** The home slider's slides. */
    public static SlideItem[] slides() {
        return new Gson().fromJson(get("slides.php"), SlideItem[].class);
    }

    /** The movies an actor plays in. */
    public static List<MovieInfo> byActor(String name) {
        return list("actor.php?name=" + param(name));
    }

    /**
     * Arrays.asList is fixed-size; the ArrayList copy lets callers add and remove.
     */
    private static List<MovieInfo> list(String path) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(get(path), MovieInfo[].class)));
    }

    private static String get(String path) {
        // This is a blocking network call, which Android forbids on the main thread, so every
        // caller must run off it.
        return ServerConfig.client.fetchConnectionWithRetry(BASE_URL + path).body();
    }

    private static String param(String value) {
        // String.valueOf turns null into "null", so a null value is sent as that text rather than
        // failing. Spaces encode as "+".
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
