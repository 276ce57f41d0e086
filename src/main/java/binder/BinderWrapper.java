/*
 * Wraps a raw IBinder as an IInterface and hands the same binder back unchanged from asBinder.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderWrapper implements IInterface {
    public final IBinder remote;

    public BinderWrapper(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
