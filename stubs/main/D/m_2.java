/*
 * Stand-in for the support library's notification builder, reached by this shrunk name: e title,
 * f text, g content intent, n visibility, i priority, q a Notification holding the icon, flags and
 * delete intent. b() builds a platform Notification from them.
 */
package D;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import com.google.android.gms.internal.ads.Se;

import compat.NotificationStyle;

import java.util.ArrayList;

public final class m_2 {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context a;
    public final String b;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int i;
    public int n;
    public final Notification q = new Notification();
    private final ArrayList<Notification.Action> actions = new ArrayList<>();
    private NotificationStyle style;

    public m_2(Context context, String channelId) {
        this.a = context;
        this.b = channelId;
        q.when = System.currentTimeMillis();
    }

    /** Cuts an over-long text, as notifications do. */
    public static CharSequence c(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void d(int flag) {
        q.flags |= flag;
    }

    public void a(int icon, CharSequence title, PendingIntent intent) {
        actions.add(new Notification.Action.Builder(Icon.createWithResource(a, icon), c(title), intent).build());
    }

    public void f(NotificationStyle notificationStyle) {
        this.style = notificationStyle;
    }

    public Notification b() {
        Notification.Builder builder = new Notification.Builder(a, b)
                .setWhen(q.when)
                .setSmallIcon(q.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setDeleteIntent(q.deleteIntent)
                .setVisibility(n)
                .setPriority(i)
                .setOnlyAlertOnce((q.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        if (style != null) {
            style.apply(new Se(builder));
        }
        Notification notification = builder.build();
        notification.flags |= q.flags;
        return notification;
    }
}
