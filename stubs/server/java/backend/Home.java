package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * What the mobile home reads: the categories (data/categories.json), pages of the latest movies or
 * of one category (data/movies.json, newest post first), the slides (data/slides.json), the
 * server's date, a membership's flags, and the movies' posters (drawn here: the title on a colour of
 * the movie's own).
 */
final class Home {
    private final Backend backend;

    private Home(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Home home = new Home(backend);
        backend.routes.put("/api/movies/categories.php", request -> Backend.Response.json(backend.data("categories.json")));
        backend.routes.put("/api/movies/slides.php", request -> Backend.Response.json(backend.data("slides.json")));
        backend.routes.put("/api/movies/list.php", home::list);
        backend.routes.put("/api/datetime.php", request -> Backend.Response.json(home.now()));
        backend.routes.put("media.example/posters/*", home::poster);
        // A membership tag in place of the user id gives the flags of that membership's users.
        Backend.Route byId = backend.routes.get("www.streamsite.example/api/users/*");
        backend.routes.put("www.streamsite.example/api/users/*", request -> {
            String tag = request.path.replaceAll(".*/([^/]*)\\.php$", "$1");
            for (JsonElement user : backend.json("users.json").getAsJsonArray()) {
                if (user.getAsJsonObject().getAsJsonObject("membership").get("tag").getAsString().equals(tag)) {
                    return Backend.Response.json(user.getAsJsonObject().get("flags").toString());
                }
            }
            return byId.answer(request);
        });
    }

    /**
     * One page ("page" from 1, "size" movies) of the newest posts, of category "cat" or of the
     * comma-separated movie "ids" if given.
     */
    private Backend.Response list(Backend.Request request) throws IOException {
        String category = request.param("cat");
        String ids = request.param("ids");
        List<JsonObject> movies = new ArrayList<>();
        for (JsonElement element : backend.json("movies.json").getAsJsonArray()) {
            JsonObject movie = element.getAsJsonObject();
            if ((category == null || movie.getAsJsonArray("categories").toString().contains("\"" + category + "\""))
                    && (ids == null || ("," + ids + ",").contains("," + movie.get("id").getAsString() + ","))) {
                movies.add(movie);
            }
        }
        movies.sort((a, b) -> Integer.compare(b.get("post").getAsInt(), a.get("post").getAsInt()));
        int size = Integer.parseInt(request.param("size"));
        int from = (Integer.parseInt(request.param("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, movies.size()); i++) {
            page.add(Catalog.summary(movies.get(i)));
        }
        return Backend.Response.json(page.toString());
    }

    private Backend.Response poster(Backend.Request request) throws IOException {
        String id = request.path.replaceAll(".*/([^/]*)\\.png$", "$1");
        for (JsonElement element : backend.json("movies.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(Color.getHSBColor((id.hashCode() % 12) / 12f, 0.5f, 0.45f));
                graphics.fillRect(0, 0, 200, 300);
                graphics.setColor(Color.WHITE);
                graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
                int y = 150;
                for (String word : element.getAsJsonObject().get("slug").getAsString().split(" ")) {
                    graphics.drawString(word, 14, y += 28);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return new Backend.Response(200, "image/png", png.toByteArray());
            }
        }
        return Backend.Response.text(404, "not found");
    }

    private String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject answer = new JsonObject();
        answer.addProperty("datetime", format.format(new Date()));
        return answer.toString();
    }
}
