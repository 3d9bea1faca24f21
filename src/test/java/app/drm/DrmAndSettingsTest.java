/*
 * Plain JUnit tests for DummyMediaDrm's refusal of sessions and its percent encoding, for
 * TypedHandler's parsing of settings JSON into w8.SettingsData with defaults, and for its version
 * comparison, which depends on the handler's kind.
 */
package app.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaDrmException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class DrmAndSettingsTest {
    @Test
    public void dummyDrmRefusesSessions() {
        DummyMediaDrm drm = DummyMediaDrm.INSTANCE_ONE;
        // On the shared INSTANCE_ONE, opening a session fails with MediaDrmException, and a key
        // request with empty inputs fails with IllegalStateException.
        assertThrows(MediaDrmException.class, drm::openSession);
        assertThrows(IllegalStateException.class, () -> drm.getKeyRequest(new byte[0], new ArrayList(), 1, new HashMap()));
        assertEquals(1, drm.getCryptoVersion());
    }

    @Test
    public void percentEncodingRoundTripsReservedBytes() {
        DummyMediaDrm drm = DummyMediaDrm.INSTANCE_ONE;
        // The text mixes a literal '%', a two-byte UTF-8 character, a newline and '~'. The space
        // passes through while '~' is escaped, so the expected bytes pin down which ASCII
        // characters stay as they are.
        String text = "a%é\n~ ok";
        byte[] encoded = drm.percentEncode(text);
        assertEquals("a%25%C3%A9%0A%7E ok", new String(encoded, StandardCharsets.US_ASCII));
        // Decoding must give back the exact original, including the character rebuilt from its two
        // escaped bytes.
        assertEquals(text, drm.percentDecode(encoded));
        // A '%' without two hex digits after it stays as it is.
        assertEquals("100%zz!", drm.percentDecode("100%zz!".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void settingsJsonParsesIntoValues() throws Exception {
        TypedHandler parser = new TypedHandler(0);
        w8.SettingsData settings = parser.parseSettings(parser, new JSONObject(
                "{\"expires_at\":1234,\"on_demand_upload_rate_per_minute\":5.5,\"on_demand_backoff_step_duration_seconds\":30,"
                        + "\"session\":{\"max_custom_exception_events\":12},\"features\":{\"collect_reports\":false,\"collect_anrs\":true}}"));
        // expires_at is used as given; the backoff base is absent from the JSON and comes out as
        // 1.2.
        assertEquals(1234L, settings.expiresAtMillis);
        assertEquals(5.5, settings.onDemandUploadRatePerMinute, 0);
        assertEquals(1.2, settings.onDemandBackoffBase, 0);
        assertEquals(30, settings.onDemandBackoffStepDurationSeconds);
        // The nested session and features objects fill sessionData and featureFlags.
        assertEquals(12, settings.sessionData.maxCustomExceptionEvents);
        assertFalse(settings.featureFlags.collectReports);
        assertTrue(settings.featureFlags.collectAnrs);

        // Without expires_at, the expiry is the current time plus cache_duration seconds, so 60
        // must land between before + 60000 and the time after parsing + 60000 ms.
        long before = System.currentTimeMillis();
        w8.SettingsData defaults = parser.parseSettings(parser, new JSONObject("{\"cache_duration\":60,\"features\":{}}"));
        assertTrue(defaults.expiresAtMillis >= before + 60_000L && defaults.expiresAtMillis <= System.currentTimeMillis() + 60_000L);
        // A missing session object gives maxCustomExceptionEvents 8, and an empty features object
        // leaves collectReports true.
        assertEquals(8, defaults.sessionData.maxCustomExceptionEvents);
        assertTrue(defaults.featureFlags.collectReports);

        // An empty object is rejected with JSONException instead of being filled with defaults.
        assertThrows(JSONException.class, () -> parser.parseSettings(parser, new JSONObject("{}")));
    }

    @Test
    public void versionPolicyPicksRemoteOrLocal() {
        // The local version is always 3; the remote one is 4 only for module id "newer", otherwise
        // 3.
        l6.VersionSource versions = new l6.VersionSource() {
            public int getLocalVersion(Context context, String moduleId) {
                return 3;
            }

            public int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
                return moduleId.equals("newer") ? 4 : 3;
            }
        };
        // Kinds 0 and 14 select 1 even when both versions are equal. Kind 16 selects -1 on a tie
        // and 1 when the remote version is higher.
        assertEquals(1, new TypedHandler(0).compareResources(null, "same", versions).selection);
        assertEquals(-1, new TypedHandler(16).compareResources(null, "same", versions).selection);
        assertEquals(1, new TypedHandler(16).compareResources(null, "newer", versions).selection);
        assertEquals(1, new TypedHandler(14).compareResources(null, "same", versions).selection);
    }
}
