/*
 * Wraps version-specific platform calls used for the playback notification channel and for
 * receiver registration. newAudioChannel creates the channel with a fixed id string. That id must
 * stay the same, since the system keys the user's channel settings on it. Each of the three
 * setters changes one setting on the channel it is given.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Platform calls for API 26 (channels) and API 33 (receiver export flags); callers check the SDK
 * level first.
 */
public abstract class ApiCompat {

    /** The playback notification's channel; low importance, so it makes no sound. */
    public static NotificationChannel newAudioChannel() {
        return new NotificationChannel("huzbook_audio_channel", "የድምጽ ማጫወቻ", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("የትምህርቱ ማጫወቻ መቆጣጠሪያዎች");
    }

    public static void adjustChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void tuneChannel(NotificationChannel channel) {
        // A null sound and null attributes remove any notification sound from the channel.
        channel.setSound(null, null);
    }

    /** The receiver hears only this app's broadcasts. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
