/*
 * Empty abstract marker; AccessibilityActionCompat uses it as targetClass for the set-progress
 * action.
 */
package app.compat;

import app.util.CompatBase;

public abstract class ProgressActionType extends CompatBase {
}
