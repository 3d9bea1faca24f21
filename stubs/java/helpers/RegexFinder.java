package helpers;

import java.util.regex.Matcher;

import org.jsoup.Jsoup;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import web.WebConnection;

/**
 * Stand-in for two shrinker-merged library helpers: jsoup's Jsoup.connect, and Kotlin's regex
 * "find the next match from an index".
 */
public final class RegexFinder {
    private RegexFinder() {
    }

    public static WebConnection connect(String url) {
        return new WebConnection(Jsoup.connect(url));
    }

    /** The first match at or after from, or null. */
    public static MatchResult find(Matcher matcher, int from, CharSequence input) {
        // Pattern flags are dropped here, while Kotlin's helper searches with the matcher itself.
        return new Regex(matcher.pattern().pattern()).find(input, from);
    }
}
