/*
 * Wrappers that call audio, media-session, display-cutout and window-layout platform APIs directly
 * on the given objects.
 */
package app.compat;

import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class PlatformCompat {
    public static int getMinVolume(AudioManager audioManager) {
        // Reads the minimum volume of the music stream only.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void newRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // Writes the mode straight into the layout params; it takes effect when the params are
        // applied to a window.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
