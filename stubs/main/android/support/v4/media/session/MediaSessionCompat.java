/*
 * Stand-in for the support library's media session, whose members the shrunk code reaches
 * directly: mImpl is its implementation over the platform MediaSession, and mActiveListeners the
 * active-state listeners, of which the app registers none.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaSessionCompat {
    public final MediaSessionImplApi21 mImpl;
    public final ArrayList mActiveListeners = new ArrayList();

    public MediaSessionCompat(Context context) {
        // Takes no tag, unlike the support library's constructors, which require one; here the
        // package name becomes the platform session's tag.
        this.mImpl = new MediaSessionImplApi21(context, context.getPackageName());
    }

    /**
     * The platform MediaSession, the callback set on it, its token, a lock, the controller
     * callbacks, and the last playback state and metadata published.
     */
    public static final class MediaSessionImplApi21 {
        public final MediaSession mSessionFwk;
        public Callback mCallback;
        public final Token mSessionToken;
        public final Object mLock = new Object();
        public final RemoteCallbackList<IMediaControllerCallback> mExtraControllerCallbacks = new RemoteCallbackList<>();
        public PlaybackStateCompat mPlaybackState;
        public MediaMetadataCompat mMetadata;

        public MediaSessionImplApi21(Context context, String tag) {
            this.mSessionFwk = new MediaSession(context, tag);
            this.mSessionToken = new Token(mSessionFwk.getSessionToken());
        }

        /** Session events reach the callback on the given handler's thread. */
        public void setCallback(Callback callback, Handler handler) {
            this.mCallback = callback;
            callback.mSessionImpl.set(this);
            mSessionFwk.setCallback(callback, handler);
        }
    }

    /** The session callback; mSessionImpl holds the session implementation it is set on. */
    public abstract static class Callback extends MediaSession.Callback {
        public final AtomicReference<MediaSessionImplApi21> mSessionImpl = new AtomicReference<>();
    }

    /** The session token: it holds the platform MediaSession.Token. */
    public static final class Token {
        public final Object mInner;

        public Token(Object inner) {
            this.mInner = inner;
        }
    }
}
