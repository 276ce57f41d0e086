package compat;

import com.google.android.gms.internal.ads.Se;

/**
 * A notification style that applies itself to the platform builder held in Se.k while the
 * notification is built.
 */
public abstract class NotificationStyle {
    public final int kind;

    public NotificationStyle(int kind) {
        this.kind = kind;
    }

    public abstract void apply(Se builder);
}
