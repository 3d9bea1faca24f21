package app.scraper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.movie.ServerConfig;
import app.movie.Token;

import backend.Backend;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import model.ObjectTriple;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import web.HttpResponse;

@RunWith(RobolectricTestRunner.class)
public class SiteScraperTest {
    private final SiteScraper scraper = ServerConfig.client;

    @After
    public void resetBackend() throws Exception {
        Backend.start().files.clear();
        Backend.start().failures.clear();
    }

    @Test
    public void getRetriesAfterADroppedConnection() throws Exception {
        // Two drops: the JDK itself sends a GET again once, then the scraper waits and retries.
        Backend.start().failures.put("/ads/2.txt", 2);
        long start = System.currentTimeMillis();
        HttpResponse response = (HttpResponse) scraper.fetchConnectionWithRetry("https://www.streamsite.example/ads/2.txt");
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(200, response.statusCode);
        assertEquals(Arrays.asList("https://www.streamsite.example/ads/img/banner2.png", "https://www.moviesite.example/offers", ""),
                scraper.fetchAdsList(2));
    }

    @Test
    public void onlyNetworkFailuresAreTransient() {
        assertTrue(SiteScraper.isNetworkError(new UnknownHostException("x")));
        assertTrue(SiteScraper.isNetworkError(new javax.net.ssl.SSLHandshakeException("x")));
        assertFalse(SiteScraper.isNetworkError(new IllegalStateException("x")));
    }

    @Test
    public void favouritesAreReadAndSaved() throws Exception {
        String cookie = auth.AuthApi.login("sara@valtano.example", "sara-pass", "android", "device-1").getCookie();
        assertEquals(Arrays.asList("12", "7"), scraper.fetchFavoriteIds(cookie));
        scraper.saveFavoriteIds(cookie, new ArrayList<>(Arrays.asList("3", "15", "12")));
        assertEquals(Arrays.asList("3", "15", "12"), scraper.fetchFavoriteIds(cookie));
        scraper.saveFavoriteIds(cookie, new ArrayList<>(Arrays.asList("12", "7")));
        assertEquals(new ArrayList<>(), scraper.fetchFavoriteIds("no-such-session"));
    }

    @Test
    public void userFlagsComeFromTheCacheFileWhileItIsFresh() throws Exception {
        File cache = Files.createTempDirectory("flags").toFile();
        HashMap flags = scraper.loadUserFlags(cache, "2");
        assertEquals(Boolean.TRUE, flags.get("home_ads"));
        assertEquals(Boolean.TRUE, flags.get("ads_before_playing_movie"));
        assertTrue(new File(cache, "2").exists());

        Backend.start().put("users.json", Backend.start().data("users.json").replace("\"home_ads\": 1", "\"home_ads\": 0"));
        assertEquals(Boolean.TRUE, scraper.loadUserFlags(cache, "2").get("home_ads"));
        new File(cache, "2").setLastModified(System.currentTimeMillis() - 2 * 60 * 60 * 1000);
        assertEquals(Boolean.FALSE, scraper.loadUserFlags(cache, "2").get("home_ads"));
    }

    @Test
    public void streamLinkIsExtractedFromTheHostPage() throws Exception {
        List results = new ArrayList();
        scraper.extractStreamUrls(new ObjectTriple("voe.sx", "https://voe.sx/e/abc123", results));
        scraper.extractStreamUrls(new ObjectTriple("vedsharr.com:2053", "https://vedsharr.com:2053/embed-xyz.html", results));
        scraper.extractStreamUrls(new ObjectTriple("ninjastream.to", "https://ninjastream.to/watch/1", results));
        assertEquals(2, results.size());
        assertEquals("https://media.example/stream/abc123.mp4", ((Token) results.get(0)).value);
        assertEquals("https://media.example/stream/xyz.mp4", ((Token) results.get(1)).value);
    }

    @Test
    public void hostPageThatKeepsDroppingIsGivenUpAfterThreeTries() throws Exception {
        Backend.start().failures.put("/e/abc123", 100);
        List results = new ArrayList();
        Thread extract = new Thread(() -> {
            try {
                scraper.extractStreamUrls(new ObjectTriple("voe.sx", "https://voe.sx/e/abc123", results));
            } catch (Exception e) {
                results.add(e);
            }
        });
        extract.start();
        extract.join(15000);
        assertFalse(extract.isAlive());
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof java.io.IOException);
    }

    @Test
    public void headerNamesAndValuesAreChecked() {
        SiteScraper.buildHeaders(" Accept ", "text/html", "X-Tab", "a\tb");
        try {
            SiteScraper.validateHeaderName("Bad Name");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unexpected char 0x20 at 3 in header name: Bad Name", e.getMessage());
        }
        try {
            SiteScraper.validateHeaderValue("secret\u0001", "Cookie");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unexpected char 0x01 at 6 in Cookie value", e.getMessage());
        }
        try {
            SiteScraper.validateHeaderValue("plain\n", "Accept");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("plain\n: Unexpected char 0x0a at 5 in Accept value", e.getMessage());
        }
        try {
            SiteScraper.buildHeaders("Accept");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Expected alternating header names and values", e.getMessage());
        }
    }
}
