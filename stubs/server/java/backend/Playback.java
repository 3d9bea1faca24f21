package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's player side: the streams of media.example (a WAV tone made here, thirty seconds of
 * 8 kHz mono G.711 mu-law, which devices decode) and the watch positions that signed-in users
 * upload.
 */
public final class Playback {
    static final int RATE = 8000;
    public static final int SECONDS = 30;

    private Playback() {
    }

    static void register(Backend backend, Accounts accounts) {
        backend.routes.put("media.example/stream/*", request -> new Backend.Response(200, "audio/wav", tone()));
        // The channels' streams that the app moves from media.site.example to this host.
        backend.routes.put("mediacdn.example/stream/*", backend.routes.get("media.example/stream/*"));
        backend.routes.put("api.movies-site.example/watchposition/update", request -> update(accounts, request));
    }

    /**
     * Watch positions as uploaded, by "user id/movie id"; kept in the system properties so that
     * Robolectric's copies of this class share them.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> positions() {
        return (Map<String, String>) System.getProperties().computeIfAbsent("backend.positions", key -> new ConcurrentHashMap<String, String>());
    }

    private static Backend.Response update(Accounts accounts, Backend.Request request) throws IOException {
        JsonObject user = accounts.session(request.param("token"));
        String movie = request.param("movie_id");
        String position = request.param("position");
        if (user == null) {
            return Backend.Response.text(401, "{\"success\":false}");
        }
        if (movie == null || position == null || !position.matches("\\d+")) {
            return Backend.Response.text(400, "{\"success\":false}");
        }
        positions().put(user.get("id").getAsInt() + "/" + movie, position);
        return Backend.Response.json("{\"success\":true}");
    }

    /** A 440 Hz tone as a WAV file: the RIFF header (format 7, mu-law), then one byte a sample. */
    static byte[] tone() {
        int samples = RATE * SECONDS;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 7).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put(muLaw((int) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE))));
        }
        return wav.array();
    }

    /** G.711 mu-law of a 16-bit sample. */
    static byte muLaw(int sample) {
        int sign = sample < 0 ? 0x80 : 0;
        int magnitude = Math.min(Math.abs(sample), 32635) + 132;
        int exponent = 7;
        for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        return (byte) ~(sign | exponent << 4 | (magnitude >> (exponent + 3)) & 0x0F);
    }
}
