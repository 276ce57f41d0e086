/* Stand-in for the support library's media controller callback, reached by this shrunk name. */
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void J1(PlaybackStateCompat state) throws RemoteException;
}
