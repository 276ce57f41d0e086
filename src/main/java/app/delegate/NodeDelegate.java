/*
 * Subclasses override the three hooks. The base's null results mean no node exists for that id or
 * focus, and false means the action was not handled, so callers must check for both.
 */
package app.delegate;

import android.os.Bundle;

import app.compat.NodeInfoWrapper;

/**
 * What a node provider hands on. A caller subclasses it; the base has no nodes and does nothing.
 */
public class NodeDelegate {

    public NodeInfoWrapper createNode(int virtualViewId) {
        return null;
    }

    public NodeInfoWrapper findFocusNode(int focus) {
        return null;
    }

    /** Whether the action was performed. */
    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
}
