/*
 * run does nothing, so posting or running it any number of times is harmless and needs no state.
 */
package listeners;

/**
 * Runs on the player screen's UI thread when a lesson ends. The screen itself follows through the
 * service's completed broadcast, so nothing is left to do here.
 */
public final class CompletionRunnable implements Runnable {

    @Override // java.lang.Runnable
    public final void run() {
    }
}
