/*
 * Static helpers for equality that allows nulls and for trimming a throwable's stack trace.
 */
package reflection;

import java.util.ArrayList;
import java.util.List;

public abstract class RuntimeChecks {

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Drops the stack frames of the given class, so the trace starts at its caller. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        // Frames are matched by exact class name, so frames of nested or anonymous classes (named
        // like Outer$Inner) are kept. The remaining frames keep their order.
        List<StackTraceElement> kept = new ArrayList<>();
        for (StackTraceElement element : throwable.getStackTrace()) {
            if (!className.equals(element.getClassName())) {
                kept.add(element);
            }
        }
        throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
        return throwable;
    }
}
