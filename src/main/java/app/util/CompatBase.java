/*
 * isEditable reads only the key listener, so a text view with a null key listener counts as not
 * editable, whatever its other settings.
 */
package app.util;

import android.widget.AutoCompleteTextView;

/**
 * Base of the marker types, with the checks they share.
 */
public abstract class CompatBase {

    /** Whether the user can type into the text view: it has a key listener. */
    public static boolean isEditable(AutoCompleteTextView textView) {
        return textView.getKeyListener() != null;
    }
}
