/*
 * Adds the platform extra-data hook to DelegatingNodeProvider; this hook leaves the node info
 * untouched.
 */
package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.delegate.NodeDelegate;

public final class ExtraDataNodeProvider extends DelegatingNodeProvider {
    public ExtraDataNodeProvider(NodeDelegate delegate) {
        super(delegate);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle arguments) {
        // Only dereferences delegate, throwing NullPointerException if it is null; nothing is
        // written to the node or arguments.
        this.delegate.getClass();
    }
}
