/*
 * An abstract NotificationCompat.Style that carries a kind code for its subclasses. Each subclass
 * must implement apply, which receives the builder accessor while the notification is being built.
 */
package compat;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

/**
 * A notification style that applies itself to the platform builder while the notification is
 * built.
 */
public abstract class NotificationStyle extends NotificationCompat.Style {
    public final int kind;

    public NotificationStyle(int kind) {
        this.kind = kind;
    }

    @Override
    public abstract void apply(NotificationBuilderWithBuilderAccessor builder);
}
