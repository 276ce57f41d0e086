/* Stand-in for the shrunk class that carries the platform Notification.Builder (k) to a style. */
package com.google.android.gms.internal.ads;

public final class Se {
    public final Object k;

    public Se(Object builder) {
        this.k = builder;
    }
}
