/*
 * Applies the platform media style to a notification builder, passing along the compact-view
 * action indices and the media session token.
 */
package notify;

import compat.NotificationStyle;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

/**
 * نمط إشعار الوسائط: يربط أزرار العرض المضغوط ورمز جلسة الوسائط بالإشعار.
 **/
public final class MediaNotificationStyle extends NotificationStyle {

    public int[] mActionsToShowInCompact = null;
    public MediaSessionCompat.Token mToken;

    public MediaNotificationStyle() {
        super(0);
    }

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor builder) {
        Notification.Builder builder2 = builder.getBuilder();
        // From SDK 34 on, the style first gets remote-playback settings of null, 0, null and
        // FALSE, then the session and compact actions. Older versions get only the session and
        // compact actions.
        if (Build.VERSION.SDK_INT >= 34) {
            MediaStyleSupport.setStyle(builder2, MediaStyleSupport.setSession(
                    MediaStyleApi34.setRemotePlayback(MediaStyleSupport.create(), null, 0, null, Boolean.FALSE),
                    mActionsToShowInCompact, mToken));
        } else {
            MediaStyleSupport.setStyle(builder2, MediaStyleSupport.setSession(MediaStyleSupport.create(), mActionsToShowInCompact, mToken));
        }
    }
}
