package app.view;

import java.util.WeakHashMap;

public abstract class ViewHelper {
    /** Per-view data that does not keep its views alive. */
    public static final WeakHashMap viewMap = new WeakHashMap();
}
