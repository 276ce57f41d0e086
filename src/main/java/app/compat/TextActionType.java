package app.compat;

import app.util.CompatBase;

/**
 * Empty abstract marker; AccessibilityActionCompat uses it as targetClass for ids 1024 and 2048.
 */
public abstract class TextActionType extends CompatBase {
}
