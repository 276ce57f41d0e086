/*
 * Empty abstract marker; AccessibilityActionCompat uses it as targetClass for ids 256 and 512.
 */
package app.compat;

import app.util.CompatBase;

public abstract class FocusActionType extends CompatBase {
}
