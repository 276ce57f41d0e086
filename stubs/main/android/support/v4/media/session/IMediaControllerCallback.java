/* Stand-in for the support library's media controller callback. */
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMediaControllerCallback extends IInterface {
    /**
     * The only callback here; the support library's interface declares many more.
     */
    void onPlaybackStateChanged(PlaybackStateCompat state) throws RemoteException;
}
