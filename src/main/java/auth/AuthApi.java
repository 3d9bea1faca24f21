package auth;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.movie.ServerConfig;

import com.google.gson.Gson;

import unnamed.LogsAPI;

import web.HttpResponse;
import web.WebConnection;

/**
 * The account API: login with the device, the device's id and description, and the reports the app
 * sends for a signed-in user. Requests go through the app's one SiteScraper.
 */
public final class AuthApi {
    /**
     * Request paths are appended directly, so the base must end with a slash.
     */
    public static final String BASE_URL = "https://www.streamportal.example/api/user/";

    private AuthApi() {
    }

    /** The session for the email and password, or null when the server refuses them. */
    public static LogsAPI.AuthJson login(String email, String password, String deviceType, String device) {
        try {
            // The arguments after the path are name/value pairs, in order.
            HttpResponse response = post("login", "email", email, "password", password, "device_type", deviceType, "device_id", device);
            // Any status other than 200, a network error, or unreadable JSON all give null, so
            // callers can't tell a refusal from a failure.
            return response.statusCode == 200 ? new Gson().fromJson(response.body(), LogsAPI.AuthJson.class) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID differs per app signing key on Android 8 and later, and it changes after a
        // factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device id with its maker and model. */
    public static String getDeviceInfo(Context context) {
        // The id, maker and model are joined by single spaces.
        return getDeviceId(context) + " " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String clientId(Context context) {
        // The client id is the device id itself, so both name the same device.
        return getDeviceId(context);
    }

    public static void registerDevice(String token, String notificationToken, String deviceType, String deviceId) {
        send("register_device", "token", token, "fcm_token", notificationToken, "device_type", deviceType, "device_id", deviceId);
    }

    public static void reportSearchSelection(String token, String query, String movieId, String deviceId) {
        send("search_selection", "token", token, "query", query, "movie_id", movieId, "device_id", deviceId);
    }

    public static void submit(String token, String movieId, String clientId) {
        send("movie_open", "token", token, "movie_id", movieId, "client_id", clientId);
    }

    /** Sends a text (the TV search's) with the device it came from. */
    public static void postFeedback(String token, String text, String deviceType, String device) {
        send("feedback", "token", token, "text", text, "device_type", deviceType, "device_id", device);
    }

    /**
     * Every failure is swallowed, so callers never learn whether a report arrived.
     */
    private static void send(String path, String... data) {
        try {
            post(path, data);
        } catch (Exception e) {
            // A report that can't be sent is dropped.
        }
    }

    /** POSTs the name and value pairs (null values left out) to BASE_URL + path. */
    static HttpResponse post(String path, String... data) throws Exception {
        WebConnection request = ServerConfig.client.createRequest(BASE_URL + path);
        // data must have an even length; an odd one throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < data.length; i += 2) {
            // A null value drops its whole pair, so a signed-out call sends no token field at all.
            if (data[i + 1] != null) {
                request.data(data[i], data[i + 1]);
            }
        }
        request.request.setMethod(2);
        // The call blocks until the server answers, so it must run off the main thread.
        return request.execute();
    }
}
