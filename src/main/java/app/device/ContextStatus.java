/*
 * Reports a status code and an orientation-dependent mode for an Android Context.
 */
package app.device;

import android.content.Context;

public interface ContextStatus {

    int getStatus(Context context);

    int resolveMode(Context mContext, boolean isPortrait);
}
