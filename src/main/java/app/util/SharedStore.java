package app.util;

import android.util.SparseArray;

import java.util.Random;

public abstract class SharedStore {
    /**
     * Shared by every caller in the process.
     */
    public static final SparseArray entries = new SparseArray();
    public static final Random random = new Random();
}
