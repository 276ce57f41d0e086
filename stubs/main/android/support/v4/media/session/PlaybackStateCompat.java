/*
 * Stand-in for the support library's playback state, whose members the shrunk code reaches
 * directly: the state's parts, and mStateFwk the platform PlaybackState once built from them.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public final class PlaybackStateCompat {
    public final int mState;
    public final long mPosition;
    public final long mBufferedPosition;
    public final float mSpeed;
    public final long mActions;
    public final int mErrorCode;
    public final CharSequence mErrorMessage;
    public final long mUpdateTime;
    public final List<CustomAction> mCustomActions;
    public final long mActiveItemId;
    public final Bundle mExtras;
    /**
     * Nothing here builds mStateFwk, whereas the support library's getPlaybackState() builds it
     * from these parts with Api21Impl and keeps it.
     */
    public PlaybackState mStateFwk;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
            int errorCode, CharSequence errorMessage, long updateTime, List<CustomAction> customActions,
            long activeItemId, Bundle extras) {
        this.mState = state;
        this.mPosition = position;
        this.mBufferedPosition = bufferedPosition;
        this.mSpeed = speed;
        this.mActions = actions;
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
        this.mUpdateTime = updateTime;
        this.mCustomActions = customActions;
        this.mActiveItemId = activeItemId;
        this.mExtras = extras;
    }

    /** A custom action. */
    public static final class CustomAction {
        public String mAction;
        public CharSequence mName;
        public int mIcon;
        public Bundle mExtras;
    }

    /** The platform PlaybackState calls, one each. */
    public static final class Api21Impl {

        public static PlaybackState.Builder createBuilder() {
            return new PlaybackState.Builder();
        }

        public static void setState(PlaybackState.Builder builder, int state, long position, float speed, long updateTime) {
            builder.setState(state, position, speed, updateTime);
        }

        public static void setBufferedPosition(PlaybackState.Builder builder, long bufferedPosition) {
            builder.setBufferedPosition(bufferedPosition);
        }

        public static void setActions(PlaybackState.Builder builder, long actions) {
            builder.setActions(actions);
        }

        public static void setErrorMessage(PlaybackState.Builder builder, CharSequence errorMessage) {
            builder.setErrorMessage(errorMessage);
        }

        public static PlaybackState.CustomAction.Builder createCustomActionBuilder(String action, CharSequence name, int icon) {
            return new PlaybackState.CustomAction.Builder(action, name, icon);
        }

        public static void setExtras(PlaybackState.CustomAction.Builder builder, Bundle extras) {
            builder.setExtras(extras);
        }

        public static void addCustomAction(PlaybackState.Builder builder, PlaybackState.CustomAction customAction) {
            builder.addCustomAction(customAction);
        }

        public static PlaybackState.CustomAction build(PlaybackState.CustomAction.Builder builder) {
            return builder.build();
        }

        public static void setActiveQueueItemId(PlaybackState.Builder builder, long activeQueueItemId) {
            builder.setActiveQueueItemId(activeQueueItemId);
        }

        public static PlaybackState build(PlaybackState.Builder builder) {
            return builder.build();
        }
    }

    /** The API 22 PlaybackState call. */
    public static final class Api22Impl {

        public static void setExtras(PlaybackState.Builder builder, Bundle extras) {
            builder.setExtras(extras);
        }
    }
}
