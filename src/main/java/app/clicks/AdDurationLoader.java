package app.clicks;

import com.valtano.activities.mobile.MainActivity;

import app.movie.ServerConfig;
import app.scraper.SiteScraper;
import web.HttpResponse;
import kotlin.jvm.internal.Intrinsics;

/**
 * With kind 0 it fetches a number of seconds from the server and stores it in
 * MainActivity.adDuration; any other value does nothing.
 */
public final class AdDurationLoader implements Runnable {

    public final int kind;

    public AdDurationLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                SiteScraper scraper = ServerConfig.client;
                // falls back to 10 when the remote value can't be read
                int seconds = 10;
                try {
                    HttpResponse response =
                            (HttpResponse) scraper.fetchConnectionWithRetry("https://www.movieapp.example/ads/duration.txt");
                    String body = response.body();
                    Intrinsics.checkNotNullExpressionValue(body, "connectGETRES(\"https://w…ads/duration.txt\").body()");
                    // The number may be followed by a line end. A non-numeric body or a failed
                    // request keeps the fallback of 10, so the stored value is always set.
                    seconds = Integer.parseInt(body.trim());
                } catch (Exception ignored) {

                }
                // This field is read as the countdown length for the wait dialog in
                // ServerPickerClickListener.
                MainActivity.adDuration = seconds;

                break;
            default:
                break;
        }
    }
}
