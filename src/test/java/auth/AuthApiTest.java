/*
 * Logs in through AuthApi against the test backend: the right password yields a session with
 * cookie, token, display name and a membership map with tag and end date, while a wrong password
 * yields null.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LogsAPI;

@RunWith(RobolectricTestRunner.class)
public class AuthApiTest {
    @Test
    public void loginAnswersTheSessionOnlyForTheRightPassword() {
        LogsAPI.AuthJson session = AuthApi.login("sara@valtano.example", "sara-pass", "androidtv", "tv-1");
        assertNotNull(session.getCookie());
        assertNotNull(session.getToken());
        assertEquals("Sara", session.getDisplayname());
        assertEquals("premium", session.getMembership().get("tag"));
        assertEquals("2027-01-01", session.getMembership().get("endDate"));
        assertNull(AuthApi.login("sara@valtano.example", "wrong", "android", "phone-1"));
    }
}
