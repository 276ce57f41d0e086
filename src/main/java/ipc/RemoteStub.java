/*
 * Abstract Binder base for the service side that only declares DEFAULT_CODE as zero.
 */
package ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteService, IInterface {
    public static final int DEFAULT_CODE = 0;
}
