/*
 * Tests MovieClassEncoder against fixed catalog data: loading a movie's details with and without a
 * login token, searching by either title, looking a movie up by post id, and listing related
 * movies.
 */
package app.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import auth.AuthApi;

import ixroTra.ServerWatchDown;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieClassEncoderTest {
    /**
     * loadDetails fills the given MovieInfo in place from its id; a null token loads it as an
     * anonymous user.
     */
    private static MovieInfo details(String token, String id) {
        MovieInfo movie = new MovieInfo();
        movie.id = id;
        MovieClassEncoder.loadDetails(token, movie);
        return movie;
    }

    /**
     * Returns the access of the first link carrying the tag, or fails the test if no link has it.
     */
    private static int access(MovieInfo movie, String tag) {
        for (Object link : movie.links) {
            if (tag.equals(((ServerWatchDown) link).getTag())) {
                return ((ServerWatchDown) link).getAccess();
            }
        }
        throw new AssertionError(tag);
    }

    @Test
    public void detailsGiveEachLinkTheUsersAccess() {
        MovieInfo anonymous = details(null, "101");
        assertEquals(3, anonymous.links.size());
        assertEquals("بحار عجوز يعود إلى مرفئه الأخير ليواجه ماضيه.", anonymous.poster);
        assertEquals("Nadia Karim", anonymous.actors[0].getName());
        // Without a token the v1080 link has access 2 and the vip link only 1.
        assertEquals(2, access(anonymous, "v1080"));
        assertEquals(1, access(anonymous, "vip"));

        // A member's login token raises the vip link's access to 2.
        String premium = AuthApi.login("sara@valtano.example", "sara-pass", "android", "phone-1").getToken();
        assertEquals(2, access(details(premium, "101"), "vip"));
    }

    @Test
    public void searchMatchesEitherTitle() {
        List<MovieInfo> english = MovieClassEncoder.search("night");
        assertEquals(1, english.size());
        assertEquals("103", english.get(0).id);
        // The title in Arabic matches too, and a search with no match returns an empty list rather
        // than null.
        assertEquals("Desert Light", MovieClassEncoder.search("الصحراء").get(0).slug);
        assertTrue(MovieClassEncoder.search("zzz").isEmpty());
    }

    @Test
    public void postIdAndRelatedMoviesAreLoaded() {
        assertEquals("Paper Boats", MovieClassEncoder.byPostId(5104).slug);
        List<MovieInfo> related = MovieClassEncoder.related("101");
        // related returns the other movies in this order.
        assertEquals("102", related.get(0).id);
        assertEquals("103", related.get(1).id);
    }
}
