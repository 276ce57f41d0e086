/*
 * Stand-in for the support library's media session callback, which the shrunk code reaches by this
 * name: the platform session's pause, play, next, previous and stop reach b() to f(). i holds the
 * session implementation the callback is set on.
 */
package android.support.v4.media.session;

import android.media.session.MediaSession;

import java.util.concurrent.atomic.AtomicReference;

public abstract class k_2 extends MediaSession.Callback {
    public final AtomicReference i = new AtomicReference();

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    @Override
    public final void onPause() {
        b();
    }

    @Override
    public final void onPlay() {
        c();
    }

    @Override
    public final void onSkipToNext() {
        d();
    }

    @Override
    public final void onSkipToPrevious() {
        e();
    }

    @Override
    public final void onStop() {
        f();
    }
}
