/*
 * Adapts the platform AccessibilityNodeProvider callbacks to a NodeDelegate. Node creation and
 * focus lookup return the AccessibilityNodeInfo held in the delegate's NodeInfoWrapper, or null
 * when the delegate returns none. Actions are passed straight through, and text search returns
 * null without asking the delegate.
 */
package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.delegate.NodeDelegate;

import java.util.List;

public class DelegatingNodeProvider extends AccessibilityNodeProvider {

    /**
     * Also used by ExtraDataNodeProvider, which reads it from the subclass.
     */
    public final NodeDelegate delegate;

    public DelegatingNodeProvider(NodeDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null wrapper means no node exists for this virtual id, and the platform receives null.
        NodeInfoWrapper node = this.delegate.createNode(virtualViewId);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // getClass() only dereferences delegate, throwing NullPointerException if it is null; its
        // result is unused.
        this.delegate.getClass();
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focus) {
        NodeInfoWrapper node = this.delegate.findFocusNode(focus);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The delegate's boolean is returned unchanged as the action's success flag.
        return this.delegate.performNodeAction(virtualViewId, action, arguments);
    }
}
