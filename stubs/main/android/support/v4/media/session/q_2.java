/*
 * Stand-in for the support library's media session, which the shrunk code reaches by this name.
 * a is its implementation over the platform MediaSession; b the active-state listeners, of which
 * the app registers none.
 */
package android.support.v4.media.session;

import android.content.Context;

import java.util.ArrayList;

public final class q_2 {
    public final m_2 a;
    public final ArrayList b = new ArrayList();

    public q_2(Context context) {
        this.a = new m_2(context, context.getPackageName());
    }
}
