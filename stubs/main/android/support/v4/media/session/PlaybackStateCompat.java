/*
 * Stand-in for the support library's playback state, reached by this name: the state's parts in
 * the shrunk fields, and t the platform PlaybackState once built from them.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public final class PlaybackStateCompat {
    public final int i;
    public final long j;
    public final long k;
    public final float l;
    public final long m;
    public final int n;
    public final CharSequence o;
    public final long p;
    public final List q;
    public final long r;
    public final Bundle s;
    public PlaybackState t;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
            int errorCode, CharSequence errorMessage, long updateTime, List customActions,
            long activeItemId, Bundle extras) {
        this.i = state;
        this.j = position;
        this.k = bufferedPosition;
        this.l = speed;
        this.m = actions;
        this.n = errorCode;
        this.o = errorMessage;
        this.p = updateTime;
        this.q = customActions;
        this.r = activeItemId;
        this.s = extras;
    }

    /** A custom action: i its action, j its name, k its icon, l its extras. */
    public static final class CustomAction {
        public String i;
        public CharSequence j;
        public int k;
        public Bundle l;
    }
}
