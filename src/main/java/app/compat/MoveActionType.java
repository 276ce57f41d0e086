/*
 * Empty abstract marker; AccessibilityActionCompat uses it as targetClass for id 131072.
 */
package app.compat;

import app.util.CompatBase;

public abstract class MoveActionType extends CompatBase {
}
