package ipc;

/**
 * The remote service's interface, on both sides of the binder.
 */
public interface RemoteService {
}
