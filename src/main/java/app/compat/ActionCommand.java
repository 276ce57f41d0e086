package app.compat;

/**
 * A command an AccessibilityActionCompat may carry.
 */
public interface ActionCommand {
}
