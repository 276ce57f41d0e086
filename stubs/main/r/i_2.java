/* Stand-in for the collection library's map, reached by this shrunk name; androidx's ArrayMap does the work. */
package r;

import androidx.collection.ArrayMap;

public final class i_2 extends ArrayMap<String, Integer> {
}
