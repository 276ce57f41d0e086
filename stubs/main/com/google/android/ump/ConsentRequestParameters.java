/* Stand-in for the consent SDK's request parameters: it carries nothing. */
package com.google.android.ump;

public final class ConsentRequestParameters {

    /**
     * Takes no settings, whereas the SDK's builder sets under-age tagging and debug settings.
     */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
