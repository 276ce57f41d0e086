/*
 * Creates a platform Notification.MediaStyle, fills in the compact actions and session token, and
 * sets it on a builder. Each setter returns the style it was given, so calls can be chained.
 */
package notify;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Builds the platform media style that MediaNotificationStyle applies.
 */
public abstract class MediaStyleSupport {

    public static Notification.MediaStyle create() {
        return new Notification.MediaStyle();
    }

    /** A null array or token leaves that part unset. */
    public static Notification.MediaStyle setSession(Notification.MediaStyle style, int[] compactActions, MediaSessionCompat.Token token) {
        if (compactActions != null) {
            style.setShowActionsInCompactView(compactActions);
        }
        if (token != null) {
            // The compat token's mInner holds the platform token, which the platform style needs;
            // the cast requires that it is a MediaSession.Token.
            style.setMediaSession((MediaSession.Token) token.mInner);
        }
        return style;
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }
}
