/*
 * Stand-in for the support library's media metadata, whose members the shrunk code reaches
 * directly: a Bundle of metadata (mBundle), turned into the platform MediaMetadata (mMetadataFwk)
 * through a Parcel.
 */
package android.support.v4.media;

import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Parcel;

import androidx.collection.ArrayMap;

public final class MediaMetadataCompat {

    /** Metadata key to its type: 0 a long, 1 a text. */
    public static final ArrayMap<String, Integer> METADATA_KEYS_TYPE = new ArrayMap<>();

    static {
        // Only three keys are listed here; the support library's map lists every metadata key,
        // bitmaps and ratings included.
        METADATA_KEYS_TYPE.put("android.media.metadata.DURATION", 0);
        METADATA_KEYS_TYPE.put("android.media.metadata.TITLE", 1);
        METADATA_KEYS_TYPE.put("android.media.metadata.ALBUM", 1);
    }

    public final Bundle mBundle;
    public MediaMetadata mMetadataFwk;

    public MediaMetadataCompat(Bundle bundle) {
        this.mBundle = new Bundle(bundle);
    }

    /** Writes what android.media.MediaMetadata.CREATOR reads back. */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(mBundle);
    }
}
