package listeners;

/**
 * Marks what AudioService is told to notify when a lesson ends.
 */
public interface PlaybackCompletionCallback {
}
