/*
 * Identifies a cached page by name, page index and version; a negative page index on either key
 * acts as a wildcard in equality.
 */
package app.cache;

import android.text.TextUtils;

import java.util.Objects;

public class CacheKey {
	public final String name;
	public final int pageIndex;
	public final int version;

	public CacheKey(final String name, final int pageIndex, final int version) {
		this.name      = name;
		this.pageIndex = pageIndex;
		this.version   = version;
	}

	@Override
	public final boolean equals(final Object o) {
		if(this == o) {
			return true;
		} else if(!(o instanceof CacheKey)) {
			return false;
		}

		final CacheKey that = (CacheKey)o;

		// A negative page index on either side matches any page
		if(this.pageIndex >= 0 && that.pageIndex >= 0) {
			return TextUtils.equals(this.name, that.name) && this.pageIndex == that.pageIndex && this.version == that.version;
		} else {
			return TextUtils.equals(this.name, that.name) && this.version == that.version;
		}
	}

	@Override
	public final int hashCode() {
		// The page index is left out so keys that match through a negative index, such as ("a",
		// -1, 2) and ("a", 5, 2), share a hash.
		return Objects.hash(this.name, this.version);
	}
}
