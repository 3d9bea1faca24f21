package json;

import com.google.gson.Gson;

/** Stand-in for a renamed Gson call (class first); hands on to Gson. */
public final class JsonMapper {
    public Object fromJson(Class type, String json) {
        return new Gson().fromJson(json, type);
    }
}
