package unnamed;

import java.util.Map;

/**
 * Holds only nested types; the private constructor stops instances.
 */
public final class LogsAPI {
    private LogsAPI() {
    }

    /**
     * The login answer: the session cookie, the name to show, the API token, and the membership
     * ("tag", "startDate", "endDate").
     */
    public static final class AuthJson {
        private String cookie;
        private String displayname;
        private String token;
        /**
         * Membership values are typed Object, so callers must check each value's type.
         */
        private Map<String, Object> membership;

        public String getCookie() {
            return cookie;
        }

        public String getDisplayname() {
            return displayname;
        }

        public String getToken() {
            return token;
        }

        public Map<String, Object> getMembership() {
            return membership;
        }
    }
}
