/*
 * Empty abstract marker; AccessibilityActionCompat uses it as targetClass for the
 * scroll-to-position action.
 */
package app.compat;

import app.util.CompatBase;

public abstract class ScrollActionType extends CompatBase {
}
