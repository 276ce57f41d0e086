/*
 * Listens for touch-exploration changes and toggles whether a dropdown's anchor view is important
 * for accessibility. The wrapped SharedCallback holds a DropdownDelegate in its target field.
 * equals and hashCode depend only on that callback, so two listeners built over the same host are
 * interchangeable when added to or removed from an AccessibilityManager.
 */
package app.compat;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import app.util.CompatBase;
import app.widget.DropdownDelegate;
import app.widget.SharedCallback;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    /**
     * Its target must be a DropdownDelegate, or onTouchExplorationStateChanged throws
     * ClassCastException.
     */
    public final SharedCallback host;

    public TouchExplorationListener(SharedCallback host) {
        this.host = host;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.host.equals(((TouchExplorationListener) obj).host);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.host.hashCode();
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownDelegate delegate = (DropdownDelegate) this.host.target;
        AutoCompleteTextView autoCompleteTextView = delegate.autoCompleteTextView;
        // Nothing changes when no text view is attached, or when CompatBase.isEditable reports the
        // view as editable.
        if (autoCompleteTextView == null || CompatBase.isEditable(autoCompleteTextView)) {
            return;
        }
        // With exploration on, the anchor is hidden from accessibility (NO); with it off, the
        // anchor is exposed again (YES).
        delegate.anchorView.setImportantForAccessibility(enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
