/*
 * Returns the platform's scroll-in-direction action. Below API 34 that field does not exist, so
 * the call fails there.
 */
package app.view;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * API 34 accessibility actions; callers check the SDK level first.
 */
public abstract class ScrollActions {

    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
