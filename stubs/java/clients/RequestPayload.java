// Stands in for Play services' TelemetryData (renamed into this package).
package clients;

import android.os.Parcelable;

public interface RequestPayload extends Parcelable {
}
