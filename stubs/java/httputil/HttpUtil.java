package httputil;

import java.util.Locale;

/** Stand-in for OkHttp's renamed utilities: message formatting and sensitive header names. */
public final class HttpUtil {
    private HttpUtil() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** Headers whose values are secrets and stay out of messages. */
    public static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
