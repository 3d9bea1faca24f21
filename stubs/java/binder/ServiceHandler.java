// Stands in for Play services' API manager handler (renamed into this package).
package binder;

import android.os.Handler;
import android.os.Looper;

public class ServiceHandler extends Handler {
    public ServiceHandler(Looper looper) {
        super(looper);
    }
}
