/*
 * Empty abstract marker; AccessibilityActionCompat uses it as targetClass for id 2097152.
 */
package app.compat;

import app.util.CompatBase;

public abstract class DragActionType extends CompatBase {
}
