// Stands in for Crashlytics' settings JSON transform (renamed into this package).
package w8;

import app.drm.TypedHandler;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    SettingsData parseSettings(TypedHandler timeProvider, JSONObject json) throws JSONException;
}
