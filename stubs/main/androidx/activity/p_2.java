/* Stand-in for the activity library's back callback, reached by this shrunk name: it runs what it is given. */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class p_2 implements OnBackInvokedCallback {
    public final Runnable a;

    public p_2(Runnable onBack) {
        this.a = onBack;
    }

    @Override
    public void onBackInvoked() {
        a.run();
    }
}
