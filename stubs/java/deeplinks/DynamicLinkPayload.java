// Stands in for Firebase Dynamic Links' internal DynamicLinkData parcel (not served): the
// extension bundle a dynamic link carries, written to and read from a Parcel.
package deeplinks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class DynamicLinkPayload implements SafeParcelable {
    public static final Parcelable.Creator<DynamicLinkPayload> CREATOR = new Parcelable.Creator<DynamicLinkPayload>() {
        @Override
        public DynamicLinkPayload createFromParcel(Parcel in) {
            return new DynamicLinkPayload(in.readBundle(DynamicLinkPayload.class.getClassLoader()));
        }

        @Override
        public DynamicLinkPayload[] newArray(int size) {
            return new DynamicLinkPayload[size];
        }
    };

    private final Bundle extensionBundle;

    public DynamicLinkPayload(Bundle extensionBundle) {
        this.extensionBundle = extensionBundle;
    }

    public Bundle getExtensionBundle() {
        return extensionBundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the extension bundle is written, as a plain bundle rather than the safe-parcel
        // field layout.
        dest.writeBundle(extensionBundle);
    }
}
