/*
 * Builds an exception that names a collection's unexpected next element.
 */
package util;

import java.util.Iterator;

public abstract class ThrowHelper {

    /**
     * The error for a collection that should be empty but holds the iterator's next element.
     */
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        // This calls next(), so the iterator must still have an element left.
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
