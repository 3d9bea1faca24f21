// Stands in for protobuf-lite's Utf8 tail check (renamed into this package).
// incompleteStateFor(data, index, limit) judges the bytes after the lead byte data[index - 1]: -1 when one of them
// is no continuation byte or the lead starts no sequence, else the lead byte (never 0), as the
// sequence is unfinished.
package com.google.android.gms.internal.measurement;

public final class Utf8 {
    public static int incompleteStateFor(byte[] data, int index, int limit) {
        byte lead = data[index - 1];
        if (lead > -12) {
            return -1;
        }
        for (int i = index; i < limit; i++) {
            if (data[i] > -65) {
                return -1;
            }
        }
        return lead;
    }
}
