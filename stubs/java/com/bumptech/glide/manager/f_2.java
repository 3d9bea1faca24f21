// Stands in for a renamed Glide lifecycle callback that has only onStop.
package com.bumptech.glide.manager;

public interface f_2 {
    void onStop();
}
