/*
 * Stand-in for the support library's media metadata, which the shrunk code reaches by this name:
 * a Bundle of metadata, turned into the platform MediaMetadata through a Parcel.
 */
package android.support.v4.media;

import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Parcel;

import androidx.collection.ArrayMap;

public final class MediaMetadataCompat {

    /** Metadata key to its type: 0 a long, 1 a text. */
    public static final ArrayMap<String, Integer> k = new ArrayMap<>();

    static {
        k.put("android.media.metadata.DURATION", 0);
        k.put("android.media.metadata.TITLE", 1);
        k.put("android.media.metadata.ALBUM", 1);
    }

    public final Bundle i;
    public MediaMetadata j;

    public MediaMetadataCompat(Bundle bundle) {
        this.i = new Bundle(bundle);
    }

    /** Writes what android.media.MediaMetadata.CREATOR reads back. */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(i);
    }
}
