/*
 * Adds remote playback info to a platform MediaStyle only when asked, and returns the same style
 * for chaining. show must not be null, since it is unboxed.
 */
package notify;

import android.app.Notification;
import android.app.PendingIntent;

/**
 * API 34 media style calls; callers check the SDK level first.
 */
public abstract class MediaStyleApi34 {

    /** The remote playback device is set only when show is true. */
    public static Notification.MediaStyle setRemotePlayback(Notification.MediaStyle style, CharSequence device, int icon, PendingIntent intent, Boolean show) {
        if (show.booleanValue()) {
            style.setRemotePlaybackInfo(device, icon, intent);
        }
        return style;
    }
}
