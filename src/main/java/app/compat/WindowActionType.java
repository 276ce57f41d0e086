/*
 * Empty abstract marker; AccessibilityActionCompat uses it as targetClass for the move-window
 * action.
 */
package app.compat;

import app.util.CompatBase;

public abstract class WindowActionType extends CompatBase {
}
