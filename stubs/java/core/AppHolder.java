// Stands in for firebase-common's FirebaseApp as the app handle Dynamic Links is looked up by
// (the real one needs the app's Firebase options, which this app does not ship): one per process.
package core;

public final class AppHolder {
    private static AppHolder instance;

    /**
     * Made on first call here, whereas FirebaseApp.getInstance throws when no app was initialized.
     */
    public static synchronized AppHolder getInstance() {
        if (instance == null) {
            instance = new AppHolder();
        }
        return instance;
    }
}
