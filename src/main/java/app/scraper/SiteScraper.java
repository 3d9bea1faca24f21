/*
 * Gathers one class's worth of helpers whose behavior is partly chosen by the int kind passed at
 * construction: component-list wrapping, buffer reads, a timer executor, collection factories and
 * message-state queries. Its scraping half builds every HTTP request through createRequest, which
 * sets the timeout, error handling and User-Agent, and wraps those requests in loops that pause 2
 * s between attempts. Per-user flag data is cached as files under a caller-given directory:
 * isCacheFresh decides whether loadUserFlags reads the stored copy or fetches a new one and stores
 * it with writeCacheFile. extractStreamUrls pulls a stream address out of a hosted page with a
 * per-host regex, and the favorite helpers read and write a comma-joined id list.
 */
package app.scraper;

import androidx.lifecycle.MatchValueFunction;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import actions.ActionHandler;

import collections.CollectionUtils;
import collections.Iterables;

import connection.WebResponse;

import factory.InstanceFactory;
import factory.InstanceFilter;

import helpers.RegexFinder;

import html.HtmlDocument;
import html.HtmlElement;

import http.HeaderSet;

import httputil.HttpUtil;

import json.JsonMapper;

import messages.MessageSchema;
import messages.MessageState;

import model.ObjectTriple;

import app.movie.ServerConfig;
import app.movie.Token;

import ixroTra.Favorite;

import library.version.ComponentProvider;

import ranges.IndexRange;

import sequences.MappingSequence;
import sequences.SequenceIterable;
import sequences.SequenceUtils;

import kotlin.sequences.Sequence;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.MatchGroupCollection;
import text.RangeSequence;
import text.StringUtils;

import transport.BufferReader;
import transport.InputBuffer;
import transport.ResourceFactory;
import transport.TransportUtil;

import util.Checks;

import web.HttpMessage;
import web.HttpResponse;
import web.RequestData;
import web.WebConnection;

public final class SiteScraper implements ComponentRegistrarProcessor, ActionHandler, MessageSchema, ResourceFactory, BufferReader, InstanceFactory, InstanceFilter {
    public static SiteScraper primaryInstance;
    public static SiteScraper secondaryInstance;
    /**
     * Read by readInto, isEnabled, newCollection and toString; each checks only its own kind
     * numbers and falls back to a default branch for every other value.
     */
    public int kind;

    public SiteScraper(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a new list in the registrar's order. Components with a non-null name are replaced by
     * a copy whose factory is a ComponentProvider built from the original component and its name;
     * unnamed ones are added unchanged.
     */
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList();
        for (Component component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // Named components get their factory wrapped
                component = component.withFactory(new ComponentProvider(1, component, name));
            }
            list.add(component);
        }
        return list;
    }

    /**
     * Accepts only characters from '!' to '~', so spaces, control characters, DEL and non-ASCII
     * all fail. For example "X Token" throws at index 1 with char 0x20, and an empty name throws
     * before the loop.
     */
    public static void validateHeaderName(String name) {
        if (!(name.length() > 0)) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            if (!('!' <= c && c < '\u007f')) {
                throw new IllegalArgumentException(HttpUtil.format("Unexpected char %#04x at %d in header name: %s", (int) c, Integer.valueOf(i), name));
            }
        }
    }

    public static void validateHeaderValue(String value, String name) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (!(c == '\t' || (' ' <= c && c < 127))) {
                String message = HttpUtil.format("Unexpected char %#04x at %d in %s value", (int) c, Integer.valueOf(i), name);
                String fullMessage = Checks.concat(HttpUtil.isSensitiveHeader(name) ? "" : Checks.concat(value, ": "), message);
                throw new IllegalArgumentException(fullMessage);
            }
        }
    }

    /**
     * Covers any SSLException, handshake failures included, unknown hosts, socket errors such as
     * refused connections, and timeouts. SocketTimeoutException is listed on its own because it is
     * not a SocketException subtype.
     */
    public static boolean isNetworkError(Exception e) {
        return e instanceof SSLHandshakeException
                || e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof SocketException
                || e instanceof SSLException
                || e instanceof SocketTimeoutException;
    }

    /**
     * Both branches return 0. Kind 12 discards length bytes from the input; every other kind
     * copies them into target, which must then be a ByteBuffer.
     */
    @Override
    public int readInto(InputBuffer buffer, int length, Object target, int value) {
        switch (this.kind) {
            case 12:
                buffer.skipBytes(length);
                return 0;
            default:
                ByteBuffer byteBuffer = (ByteBuffer) target;
                int oldLimit = byteBuffer.limit();
                // Narrows the space the read may fill to length bytes past the current position,
                // and then restores the old limit so the caller's limit is unchanged while the
                // advanced position stays.
                byteBuffer.limit(byteBuffer.position() + length);
                buffer.readBytes(byteBuffer);
                byteBuffer.limit(oldLimit);
                return 0;
        }
    }

    @Override
    public void shutdownExecutor(Object obj) {
        ((ScheduledExecutorService) obj).shutdown();
    }

    @Override
    public int getStatus(Object obj) {
        // Throws ClassCastException if obj is not a MessageState; isFinished below has the same
        // requirement.
        return ((MessageState) obj).getStatus();
    }

    @Override
    public boolean isFinished(Object obj) {
        return ((MessageState) obj).isFinished();
    }

    /**
     * Builds a one-thread scheduled pool whose threads come from TransportUtil's factory with the
     * "grpc-timer-%d" name pattern.
     */
    @Override
    public Object createTimerExecutor() {
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, TransportUtil.threadFactory("grpc-timer-%d"));
        try {
            // setRemoveOnCancelPolicy is looked up by reflection so that cancelled tasks leave the
            // queue at once. When the executor class lacks the method it is skipped quietly; other
            // checked failures are wrapped in RuntimeException.
            Method method = executor.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
            method.invoke(executor, Boolean.TRUE);
        } catch (NoSuchMethodException e) {
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The wrapper hides the pool's configuration methods, so callers cannot cast it back to
        // change its policy or size.
        return Executors.unconfigurableScheduledExecutorService(executor);
    }

    @Override
    public boolean isEnabled(Object obj) {
        // Only kind 18 reports disabled; every other kind returns true for any object.
        switch (this.kind) {
            case 18:
                return false;
            default:
                return true;
        }
    }

    @Override
    public Object newCollection() {
        // Kind 3 gives an insertion-ordered set, 4 a list, 5 a concurrent map and every other kind
        // an insertion-ordered map.
        switch (this.kind) {
            case 3:
                return new LinkedHashSet();
            case 4:
                return new ArrayList();
            case 5:
                return new ConcurrentHashMap();
            default:
                return new LinkedHashMap();
        }
    }

    /**
     * Any exception waits 2 s and retries the same URL, three tries in all, after which the last
     * exception is thrown. An interrupt during the sleep ends the retries with
     * InterruptedException.
     */
    public final HtmlDocument fetchDocumentWithRetry(String url) throws InterruptedException {
        for (int tries = 1; ; tries++) {
            try {
                return createRequest(url).get();
            } catch (Exception e) {
                if (tries == 3) {
                    // The third failure's exception escapes as-is, checked or not, without a
                    // wrapper.
                    throw rethrowUnchecked(e);
                }
                Thread.sleep(2000L);
            }
        }
    }

    /**
     * Keeps requesting the URL with method code 1 until execute returns, pausing 2 s after each
     * exception. The only way out other than a response is an interrupt during the pause, which
     * the outer catch rethrows unchecked.
     */
    public final WebResponse fetchConnectionWithRetry(String url) {
        try {
            // Retried in a loop until an answer comes, so a long outage doesn't grow the stack.
            while (true) {
                try {
                    WebConnection connection = createRequest(url);
                    connection.request.setMethod(1);
                    HttpResponse response = connection.execute();
                    Checks.checkValue(response, "connectObj(url).method(C…ion.Method.GET).execute()");
                    return response;
                } catch (Exception e) {
                    Thread.sleep(2000L);
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads the whole file cacheDir/name as text. A missing file throws from the FileReader
     * constructor.
     */
    public static final String readCacheFile(File cacheDir, String name) throws IOException {
        Checks.checkParameter(cacheDir, "cachDirFile");
        Checks.checkParameter(name, "namef");
        FileReader fileReader = new FileReader(new File(cacheDir, name));
        // Closed, with the file, however the read ends.
        try (BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            StringWriter stringWriter = new StringWriter();
            char[] chunk = new char[8192];
            int read = bufferedReader.read(chunk);
            // read returns -1 at end of file; any other count, even 0, is copied before the next
            // read.
            while (read >= 0) {
                stringWriter.write(chunk, 0, read);
                read = bufferedReader.read(chunk);
            }
            String text = stringWriter.toString();
            Checks.checkValue(text, "buffer.toString()");
            return text;
        }
    }

    /**
     * Every request in this class starts here, so the timeout, the error handling and the
     * User-Agent are the same for all of them.
     */
    public final WebConnection createRequest(String url) {
        WebConnection connection = RegexFinder.connect(url);
        RequestData request = connection.request;
        request.ignoreHttpErrors = true;
        request.ignoreContentType = true;
        int timeout = ServerConfig.TIMEOUT_MILLIS;
        request.getClass();
        // A negative ServerConfig.TIMEOUT_MILLIS fails here; 0 is allowed.
        Checks.isTrue("Timeout milliseconds must be 0 (infinite) or greater", timeout >= 0);
        request.timeoutMillis = timeout;
        HttpMessage headers = connection.request;
        Checks.notEmpty("User-Agent", "name");
        // Dropping any earlier User-Agent first leaves exactly one, the fixed desktop-browser
        // string added next.
        headers.removeHeader("User-Agent");
        headers.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        return connection;
    }

    /**
     * Fresh means the file exists and its age in whole minutes, truncated, is at most 60. An age
     * of 60 min 59 s gives 3,659,000 / 60,000 = 60 and counts as fresh; 61 min 30 s gives 61 and
     * is stale.
     */
    public static final boolean isCacheFresh(File cacheDir, String name) {
        Checks.checkParameter(cacheDir, "cachDirFile");
        Checks.checkParameter(name, "namef");
        File cacheFile = new File(cacheDir, name);
        if (!cacheFile.exists()) {
            return false;
        }
        return (System.currentTimeMillis() - cacheFile.lastModified()) / 60000L <= 60;
    }

    /**
     * Fetches the ads text for adsId through the retrying GET and returns its lines.
     */
    public final List fetchAdsList(int adsId) {
        String body = ((HttpResponse) fetchConnectionWithRetry("https://www.streamsite.example/ads/" + adsId + ".txt")).body();
        Checks.checkValue(body, "connectGETRES(\"https://w…ads/${adsId}.txt\").body()");
        // Split the body into lines
        String[] delimiters = {"\n"};
        String delimiter = delimiters[0];
        List list;
        // The delimiter is the non-empty "\n", so StringUtils.split does the work. A body with
        // "\r\n" line ends keeps the "\r" at the end of each line.
        if (!(delimiter.length() == 0)) {
            list = StringUtils.split(0, body, delimiter, false);
        } else {
            RangeSequence ranges = StringUtils.delimitedRanges(body, delimiters, false, 0);
            SequenceIterable iterable = new SequenceIterable(ranges);
            ArrayList parts = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
            for (IndexRange range : (Iterable<IndexRange>) iterable) {
                parts.add(StringUtils.substring(body, range));
            }
            list = parts;
        }
        return list;
    }

    /**
     * Overwrites cacheDir/name with body, since FileWriter is opened without append, and updates
     * its modification time, which is what isCacheFresh checks.
     */
    public static final void writeCacheFile(File cacheDir, String name, String body) throws IOException {
        Checks.checkParameter(cacheDir, "cachDirFile");
        Checks.checkParameter(name, "namef");
        Checks.checkParameter(body, "body");
        FileWriter fileWriter = new FileWriter(new File(cacheDir, name));
        // Closed, with the file, however the write ends.
        try (BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
            bufferedWriter.write(body);
            bufferedWriter.flush();
        }
    }

    /**
     * triple.first holds the host, triple.second the page URL and triple.third the list that
     * receives the result. Each known host gets its page fetched with up to three tries, and then
     * its own regex is run on the page's data text.
     */
    public final void extractStreamUrls(ObjectTriple triple) throws InterruptedException {
        String hostName = (String) triple.first;
        if (hostName != null) {
            String streamUrl = null;
            switch (hostName) {
                case "uqload.com":
                case "vidlox.me": {
                    HtmlElement page = fetchDocumentWithRetry((String) triple.second);
                    Pattern pattern = Pattern.compile("sources: \\[\"(.*?)\"],");
                    Checks.checkValue(pattern, "compile(pattern)");
                    String data = page.data();
                    Checks.checkValue(data, "get.data()");
                    Matcher matcher = pattern.matcher(data);
                    Checks.checkValue(matcher, "nativePattern.matcher(input)");
                    // Only the first match is used; group 1 holds the stream address.
                    MatchResult match = RegexFinder.find(matcher, 0, data);
                    List results = (List) triple.third;
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        if (groups != null) {
                            MatchGroup group = groups.get(1);
                            if (group != null) {
                                streamUrl = group.getValue();
                            }
                        }
                    }
                    // A Token is added even when nothing matched, so the list then gains a Token
                    // holding null.
                    results.add(new Token(streamUrl));
                    return;
                }
                case "goved.net":
                case "vadbom.com":
                case "govid.xyz:2053": {
                    HtmlElement page = fetchDocumentWithRetry((String) triple.second);
                    Pattern pattern = Pattern.compile("sources: \\[\\{file:\"(.*?)\",label:\"(.*?)\"");
                    Checks.checkValue(pattern, "compile(pattern)");
                    String data = page.data();
                    Checks.checkValue(data, "get.data()");
                    Matcher matcher = pattern.matcher(data);
                    Checks.checkValue(matcher, "nativePattern.matcher(input)");
                    MatchResult match = RegexFinder.find(matcher, 0, data);
                    List results = (List) triple.third;
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        if (groups != null) {
                            MatchGroup group = groups.get(1);
                            if (group != null) {
                                streamUrl = group.getValue();
                            }
                        }
                    }
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        if (groups != null) {
                            groups.get(2);
                        }
                    }
                    results.add(new Token(streamUrl));
                    return;
                }
                case "voe.sx": {
                    HtmlElement page = fetchDocumentWithRetry((String) triple.second);
                    Pattern pattern = Pattern.compile("\"hls\": \"(.*?)\",\\s*\"video_height\":(.*?),");
                    Checks.checkValue(pattern, "compile(pattern)");
                    String data = page.data();
                    Checks.checkValue(data, "get.data()");
                    Matcher matcher = pattern.matcher(data);
                    Checks.checkValue(matcher, "nativePattern.matcher(input)");
                    MatchResult match = RegexFinder.find(matcher, 0, data);
                    List results = (List) triple.third;
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        if (groups != null) {
                            MatchGroup group = groups.get(1);
                            if (group != null) {
                                streamUrl = group.getValue();
                            }
                        }
                    }
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        if (groups != null) {
                            groups.get(2);
                        }
                    }
                    results.add(new Token(streamUrl));
                    return;
                }
                case "gvid.one": {
                    HtmlElement page = fetchDocumentWithRetry((String) triple.second);
                    Pattern pattern = Pattern.compile("file:'(.*?)',");
                    Checks.checkValue(pattern, "compile(pattern)");
                    String data = page.data();
                    Checks.checkValue(data, "get.data()");
                    Matcher matcher = pattern.matcher(data);
                    Checks.checkValue(matcher, "nativePattern.matcher(input)");
                    MatchResult match = RegexFinder.find(matcher, 0, data);
                    List results = (List) triple.third;
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        if (groups != null) {
                            MatchGroup group = groups.get(1);
                            if (group != null) {
                                streamUrl = group.getValue();
                            }
                        }
                    }
                    results.add(new Token(streamUrl));
                    return;
                }
                case "vedsharr.com:2053": {
                    HtmlElement page = fetchDocumentWithRetry((String) triple.second);
                    Pattern pattern = Pattern.compile("sources: \\[\\{src: \"(.*?)\"");
                    Checks.checkValue(pattern, "compile(pattern)");
                    String data = page.data();
                    Checks.checkValue(data, "get.data()");
                    Matcher matcher = pattern.matcher(data);
                    Checks.checkValue(matcher, "nativePattern.matcher(input)");
                    MatchResult match = RegexFinder.find(matcher, 0, data);
                    List results = (List) triple.third;
                    if (match != null) {
                        MatchGroupCollection groups = match.getGroups();
                        if (groups != null) {
                            MatchGroup group = groups.get(1);
                            if (group != null) {
                                streamUrl = group.getValue();
                            }
                        }
                    }
                    results.add(new Token(streamUrl));
                    return;
                }
                // Unknown hosts, like a null host below, only print a message and add nothing to
                // the list.
                default:
                    System.out.print("x is neither 1 nor 2");
                    return;
            }
        }
        System.out.print("x is neither 1 nor 2");
    }

    /**
     * Posts the cookie with method code 1 and retries until a body comes back. Exceptions are
     * swallowed and the 2 s pause follows every attempt, including the one that succeeds.
     */
    public final ArrayList fetchFavoriteIds(String cookie) throws InterruptedException {
        String body = null;
        while (body == null) {
            try {
                WebConnection request = createRequest("https://www.streamportal.example/api/user/get_user_meta/");
                request.data("cookie", cookie);
                request.request.setMethod(1);
                body = request.execute().body();
            } catch (Exception e) {
            }
            Thread.sleep(2000L);
        }
        Object parsed = new JsonMapper().fromJson(Favorite.class, body);
        Checks.checkValue(parsed, "Gson().fromJson(body, Favorite::class.java)");
        Favorite favorite = (Favorite) parsed;
        // A missing favorite_id gives an empty list rather than an error.
        if (favorite.getFavorite_id() == null) {
            return new ArrayList();
        }
        // Each maximal digit run in favorite_id becomes one element after passing through
        // MatchValueFunction; for example "12,7;305" yields three matches, "12", "7" and "305".
        return new ArrayList(SequenceUtils.toList(new MappingSequence(new Regex("(\\d+)").findAll(favorite.getFavorite_id(), 0), MatchValueFunction.INSTANCE)));
    }

    /**
     * Sends ids as one comma-joined favorite_id field with method code 2, repeating until a body
     * comes back. Request exceptions are swallowed, and each attempt is followed by a 2 s pause.
     */
    public final void saveFavoriteIds(String cookie, ArrayList ids) {
        try {
            Checks.checkParameter(ids, "ids");
            // Joins with "," so that [3, 14] becomes "3,14", the format fetchFavoriteIds splits
            // back into digit runs.
            String joined = Iterables.joinToString(ids, ",", null, null, null, 62);
            String response = null;
            while (response == null) {
                try {
                    WebConnection request = createRequest("https://www.streamportal.example/api/user/update_user_meta_vars");
                    request.data("cookie", cookie);
                    request.data("favorite_id", joined);
                    request.request.setMethod(2);
                    response = request.execute().body();
                } catch (Exception e) {
                }
                Thread.sleep(2000L);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The cache file is named after userId inside file. A stale or missing file is refreshed from
     * the network before parsing, and a fresh one is parsed straight from disk.
     */
    public final HashMap loadUserFlags(File file, String userId) throws InterruptedException {
        try {
            String body;
            if (!isCacheFresh(file, String.valueOf(userId))) {
                body = ((HttpResponse) fetchConnectionWithRetry("https://www.streamsite.example/api/users/" + userId + ".php")).body();
                Checks.checkValue(body, "connectGETRES(\"https://w\u2026                  .body()");
                writeCacheFile(file, String.valueOf(userId), body);
            } else {
                body = readCacheFile(file, String.valueOf(userId));
            }
            // Matches each "key":0 or "key":1 pair anywhere in the body, so {"a":1,"b":0} yields
            // a=true and b=false. Pairs with other values, such as "c":true, are skipped, and for
            // a repeated key the later pair wins.
            Sequence matches = new Regex("\"(.*?)\":(0|1)").findAll(body, 0);
            HashMap map = new HashMap();
            for (Iterator iterator = matches.iterator(); iterator.hasNext();) {
                MatchResult entry = (MatchResult) iterator.next();
                MatchGroup key = entry.getGroups().get(1);
                Checks.checkNotNull(key);
                String name = key.getValue();
                MatchGroup flag = entry.getGroups().get(2);
                Checks.checkNotNull(flag);
                map.put(name, Boolean.valueOf(Checks.areEqual(flag.getValue(), "1")));
            }
            return map;
        } catch (Exception e) {
            // Any failure, whether an I/O error, a bad body or a null group, waits 2 s and
            // restarts the whole load, cache check included.
            Thread.sleep(2000L);
            return loadUserFlags(file, userId);
        }
    }

    /**
     * Expects name, value, name, value order; an odd count fails before anything else is checked.
     */
    public static HeaderSet buildHeaders(String... namesAndValues) {
        if (!(namesAndValues.length % 2 == 0)) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        // Trimming writes into a clone, so the caller's array is left untouched.
        String[] copy = namesAndValues.clone();
        int length = copy.length;
        for (int i = 0; i < length; i++) {
            String entry = copy[i];
            if (entry == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            copy[i] = StringUtils.trim(entry).toString();
        }
        // last is the highest even index, the final name slot. Four entries give 2, so pairs start
        // at 0 and 2; an empty array gives -1, the loop is skipped and an empty HeaderSet results.
        int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, copy.length - 1, 2);
        if (last >= 0) {
            int i = 0;
            while (true) {
                int next = i + 2;
                String name = copy[i];
                String value = copy[i + 1];
                validateHeaderName(name);
                validateHeaderValue(value, name);
                if (i == last) {
                    break;
                }
                i = next;
            }
        }
        return new HeaderSet(copy);
    }

    @Override
    public void run() {
    }

    @Override
    public String toString() {
        // Kind 17 reports "EmptyAction"; every other kind uses the default Object string.
        switch (this.kind) {
            case 17:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    /**
     * The second argument is never read; the adjusted kind is handed to the marker constructor.
     */
    public SiteScraper(int kind, int ignored) {
        // Kinds 21 to 29 are kept, any other kind becomes 20
        this(kind >= 21 && kind <= 29 ? kind : 20, null);
    }

    public SiteScraper(int kind, Object marker) {
        this.kind = kind;
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, be thrown without a throws
     * clause. Callers write throw rethrowUnchecked(e) so the compiler sees the path end, since the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Kind 8 matches none of the special cases, so every kind-based method takes its default
     * branch.
     */
    public SiteScraper() {
        this(8);
    }
}
