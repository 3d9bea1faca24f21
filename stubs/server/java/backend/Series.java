package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The stand-in's series (data/series.json: the list and each series' episodes), its channels as an
 * m3u playlist (data/channels.json), their pictures and the ads' banners, and the app's new build for the update screen.
 */
final class Series {
    private final Backend backend;

    private Series(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Series series = new Series(backend);
        backend.routes.put("downloads.example/ramadhan/list.php", series::list);
        backend.routes.put("media.example/ramadhan/stream/stream.php", series::episodes);
        backend.routes.put("iptv-org.github.io/iptv/countries/*", series::playlist);
        backend.routes.put("downloads.example/app/*", series::release);
        backend.routes.put("media.example/series/*", request -> series.picture(request, "series.json", "img", "title"));
        backend.routes.put("media.example/channels/*", request -> series.picture(request, "channels.json", "logo", "name"));
        backend.routes.put("www.streamsite.example/ads/img/*", series::banner);
    }

    /** The series without their episodes. */
    private Backend.Response list(Backend.Request request) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement serie : backend.json("series.json").getAsJsonArray()) {
            JsonObject summary = serie.getAsJsonObject().deepCopy();
            summary.remove("episodes");
            list.add(summary);
        }
        return Backend.Response.json(list.toString());
    }

    /** One series' episodes, newest first, each with its stream on the stand-in. */
    private Backend.Response episodes(Backend.Request request) throws IOException {
        JsonArray episodes = new JsonArray();
        for (JsonElement serie : backend.json("series.json").getAsJsonArray()) {
            JsonObject item = serie.getAsJsonObject();
            if (!item.get("id").getAsString().equals(request.param("id"))) {
                continue;
            }
            JsonArray titles = item.getAsJsonArray("episodes");
            for (int number = titles.size(); number > 0; number--) {
                JsonObject episode = new JsonObject();
                episode.add("title", titles.get(number - 1));
                episode.addProperty("url", "https://media.example/stream/ramadhan-" + item.get("id").getAsString() + "-" + number + ".mp4");
                episode.add("img", item.get("img"));
                episodes.add(episode);
            }
        }
        return Backend.Response.json(episodes.toString());
    }

    /** The channels as an m3u playlist; a channel without a logo has no tvg-logo attribute. */
    private Backend.Response playlist(Backend.Request request) throws IOException {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (JsonElement element : backend.json("channels.json").getAsJsonArray()) {
            JsonObject channel = element.getAsJsonObject();
            String logo = channel.get("logo").getAsString();
            m3u.append("#EXTINF:-1 tvg-id=\"").append(channel.get("name").getAsString().replace(" ", ""))
                    .append(".ai\"").append(logo.isEmpty() ? "" : " tvg-logo=\"" + logo + "\"")
                    .append(" group-title=\"").append(channel.get("group").getAsString()).append("\",")
                    .append(channel.get("name").getAsString()).append('\n')
                    .append(channel.get("stream").getAsString()).append('\n');
        }
        return new Backend.Response(200, "audio/x-mpegurl; charset=utf-8", m3u.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The picture of the data file's item whose field names this URL: its name on a colour of its own. */
    private Backend.Response picture(Backend.Request request, String file, String field, String name) throws IOException {
        for (JsonElement element : backend.json(file).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(field).getAsString().equals("https://" + request.host + request.path)) {
                return drawn(item.get(name).getAsString(), 200, 300);
            }
        }
        return Backend.Response.text(404, "not found");
    }

    /** A banner picture that an ads list (data/ads/&lt;n&gt;.txt) names: its file name, drawn wide. */
    private Backend.Response banner(Backend.Request request) throws IOException {
        String url = "https://" + request.host + request.path;
        for (String list : backend.dataDir.resolve("ads").toFile().list()) {
            if (backend.data("ads/" + list).lines().anyMatch(url::equals)) {
                return drawn(request.path.substring(request.path.lastIndexOf('/') + 1), 640, 100);
            }
        }
        return Backend.Response.text(404, "not found");
    }

    /** A PNG of the text, centred on a colour of its own. */
    private static Backend.Response drawn(String text, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((text.hashCode() & 0xff) / 255f, 0.5f, 0.45f));
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(Color.WHITE);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        graphics.drawString(text, Math.max(4, (width - graphics.getFontMetrics().stringWidth(text)) / 2), height / 2);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Backend.Response(200, "image/png", png.toByteArray());
    }

    /**
     * ReleaseV&lt;code&gt;.apk of the current version (data/version.json): an archive with the
     * build's manifest and the series list, stored uncompressed; other versions are not found.
     */
    private Backend.Response release(Backend.Request request) throws IOException {
        JsonObject version = backend.json("version.json").getAsJsonObject();
        String code = version.get("version_code").getAsString();
        if (!request.path.equals("/app/ReleaseV" + code + ".apk")) {
            return Backend.Response.text(404, "not found");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(0);
            // Entries get a fixed time, so the same version's build is the same bytes on each download.
            zip.putNextEntry(entry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.valtano\" android:versionCode=\"" + code + "\" android:versionName=\""
                    + version.get("version_name").getAsString() + "\" />\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(entry("assets/series.json"));
            zip.write(backend.bytes("series.json"));
        }
        return new Backend.Response(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    private static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        return entry;
    }
}
