/* Stand-in for the support library's session token: it holds the platform MediaSession.Token. */
package android.support.v4.media.session;

public final class MediaSessionCompat$Token {
    public final Object a;

    public MediaSessionCompat$Token(Object token) {
        this.a = token;
    }
}
