/*
 * putString stores each value through putCharSequence under the given key, and a repeated key
 * replaces the earlier value.
 */
package compat;

import android.os.Bundle;

/**
 * Collects media session metadata into a Bundle.
 */
public final class BundleBuilder {
    public final Bundle bundle;

    public BundleBuilder(int capacity) {
        this.bundle = new Bundle(capacity);
    }

    public final void putString(String key, String value) {
        bundle.putCharSequence(key, value);
    }
}
