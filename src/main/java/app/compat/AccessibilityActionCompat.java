/*
 * Wraps a platform accessibility action together with its numeric id, an optional marker class and
 * an optional command, and builds a fixed table of standard actions once when the class loads. The
 * static block passes each standard id to a constructor. Where the platform action object is
 * unavailable on the running SDK, null is passed instead, and the constructor builds a plain
 * AccessibilityNodeInfo.AccessibilityAction from the resource id with a null label. equals and
 * hashCode depend only on the wrapped action object. toString resolves a readable name through
 * NodeInfoWrapper.actionName and falls back to the action's label.
 */
package app.compat;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import app.view.ScrollActions;

public final class AccessibilityActionCompat {
    /**
     * Shared instances kept from the static block below and never reassigned; callers compare
     * against them with equals.
     */
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    /**
     * Typed as Object, but getId and toString cast it to
     * AccessibilityNodeInfo.AccessibilityAction, so any other object makes them throw
     * ClassCastException.
     */
    public final Object action;
    /**
     * Id as passed to the constructor; when a prebuilt platform action is passed, getId reads that
     * action's own id instead of this field.
     */
    public final int actionId;
    /**
     * Marker class such as FocusActionType.class, or null for ids given no marker in the static
     * block.
     */
    public final Class targetClass;
    /**
     * Optional command stored from the constructor; every instance built in the static block
     * leaves it null.
     */
    public final ActionCommand pageSpec;

    static {
        // Ids 1 through 2097152 are single bits matching the classic AccessibilityNodeInfo action
        // constants; for example 16 is ACTION_CLICK and 4096 is ACTION_SCROLL_FORWARD. Each is
        // wrapped in an AccessibilityAction built from the id with a null label.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // Ids 256 and 512 carry FocusActionType.class as targetClass; 1024 and 2048 below carry
        // TextActionType.class.
        new AccessibilityActionCompat(256, FocusActionType.class);
        new AccessibilityActionCompat(512, FocusActionType.class);
        new AccessibilityActionCompat(1024, TextActionType.class);
        new AccessibilityActionCompat(2048, TextActionType.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, MoveActionType.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, DragActionType.class);
        // From here on the platform's predefined AccessibilityAction constants are wrapped
        // directly, each paired with its android.R.id resource id.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollActionType.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // The ternary reads the constant only when the SDK check passes. On SDK 28, for example,
        // ACTION_PAGE_UP needs 29, so null is passed and the constructor builds an action from
        // android.R.id.accessibilityActionPageUp.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, ProgressActionType.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, WindowActionType.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // On SDK 34 and above the action comes from ScrollActions.scrollInDirection(); below that
        // it falls back to an action built from the resource id, as the lines above do.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 34 ? ScrollActions.scrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Builds the wrapped action only when none is given; label is used only in that case, and
     * command and cls are stored unchanged.
     */
    public AccessibilityActionCompat(Object accessibilityAction, int actionId, String label, ActionCommand command, Class cls) {
        this.actionId = actionId;
        this.pageSpec = command;
        // Without a platform action, build one from the id and label.
        action = accessibilityAction == null ? new AccessibilityNodeInfo.AccessibilityAction(actionId, label) : accessibilityAction;
        this.targetClass = cls;
    }

    /**
     * Reads the id from the wrapped action, not from actionId; for actions built in the
     * constructor the two are the same.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        // Only the wrapped action objects are compared, so two wrappers with equal actions but
        // different actionId, targetClass or pageSpec are equal.
        Object otherAction = ((AccessibilityActionCompat) obj).action;
        Object ownAction = action;
        if (ownAction == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!ownAction.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the wrapped action alone, matching equals, so equal wrappers share a hash.
        return action != null ? action.hashCode() : 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        // When actionName reports ACTION_UNKNOWN and the action has a label, the label is shown
        // instead; a custom id labelled "Open" prints "AccessibilityActionCompat: Open".
        String name = NodeInfoWrapper.actionName(actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            if (((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
                name = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
            }
        }
        sb.append(name);
        return sb.toString();
    }

    /**
     * Shorthand for a standard id with no platform action, label, command or marker class.
     */
    public AccessibilityActionCompat(int actionId) {
        this(null, actionId, null, null, null);
    }

    /**
     * Same as above, but records cls as targetClass.
     */
    public AccessibilityActionCompat(int actionId, Class cls) {
        this(null, actionId, null, null, cls);
    }
}
