/*
 * Holds one untyped target that readers cast back to the type they expect. Because it implements
 * PlaybackCompletionCallback, it can be handed to AudioService as that callback.
 */
package app.widget;

import listeners.PlaybackCompletionCallback;

/**
 * Carries the object that a callback's user reads back: the service connection for AudioService's
 * completion callback, or a DropdownDelegate for TouchExplorationListener.
 */
public final class SharedCallback implements PlaybackCompletionCallback {
    public final Object target;

    public SharedCallback(Object target) {
        this.target = target;
    }
}
