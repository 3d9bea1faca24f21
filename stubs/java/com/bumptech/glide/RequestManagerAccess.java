// Reaches RequestManager's package-private lifecycle, which Glide keeps from other packages, for
// androidx.activity.SharedTask's branch 16.
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;

public final class RequestManagerAccess {
    private RequestManagerAccess() {
    }

    public static Lifecycle lifecycle(RequestManager requestManager) {
        return requestManager.lifecycle;
    }
}
