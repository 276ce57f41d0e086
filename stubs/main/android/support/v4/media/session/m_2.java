/*
 * Stand-in for the support library's media session implementation, which the shrunk code reaches
 * by this name: a platform MediaSession (a), the callback set on it (b), its token (c), a lock (d),
 * the controller callbacks (e), and the last playback state (f) and metadata (g) published.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.support.v4.media.MediaMetadataCompat;

public final class m_2 {
    public final MediaSession a;
    public k_2 b;
    public final MediaSessionCompat$Token c;
    public final Object d = new Object();
    public final RemoteCallbackList e = new RemoteCallbackList();
    public PlaybackStateCompat f;
    public MediaMetadataCompat g;

    public m_2(Context context, String tag) {
        this.a = new MediaSession(context, tag);
        this.c = new MediaSessionCompat$Token(a.getSessionToken());
    }

    /** Session events reach the callback on the given handler's thread. */
    public void e(k_2 callback, Handler handler) {
        this.b = callback;
        callback.i.set(this);
        a.setCallback(callback, handler);
    }
}
