// Stands in for a renamed Glide lifecycle callback that has only onStop.
package com.bumptech.glide.manager;

public interface OnStopListener {
    void onStop();
}
