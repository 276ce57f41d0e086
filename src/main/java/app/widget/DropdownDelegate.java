/*
 * Pairs an AutoCompleteTextView with the view its dropdown anchors to, so both travel as one
 * object. Neither reference changes after construction.
 */
package app.widget;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A dropdown's text view and the anchor view its list opens from.
 */
public final class DropdownDelegate {
    public final AutoCompleteTextView autoCompleteTextView;
    public final View anchorView;

    public DropdownDelegate(AutoCompleteTextView autoCompleteTextView, View anchorView) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.anchorView = anchorView;
    }
}
