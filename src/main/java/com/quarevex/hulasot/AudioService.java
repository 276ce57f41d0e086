/*
 * Plays lesson audio files bundled as app assets in a foreground service and keeps a media
 * session, a media-style notification and an app broadcast in step with the player. A caller
 * binds, hands over the list with setLessons, then calls playLesson. The player prepares
 * asynchronously, and onPrepared requests audio focus, starts playback and refreshes the
 * notification, broadcast and session. Notification buttons return as intents in onStartCommand,
 * while focus changes and track completion feed into the same pause, resume and next paths.
 * isPlayerReady, set in onPrepared and cleared on reload or error, guards every call into the
 * player.
 */
package com.quarevex.hulasot;

import compat.BundleBuilder;

import app.widget.SharedCallback;

import listeners.CompletionRunnable;
import app.listeners.MediaSessionCallback;
import listeners.PlaybackCompletionCallback;
import app.listeners.ServiceBinder;
import app.listeners.ServiceConnectionImpl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.IMediaControllerCallback;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.PlaybackStateCompat.Api21Impl;
import android.support.v4.media.session.PlaybackStateCompat.Api22Impl;
import android.util.Log;

import com.quarevex.hulasot.models.Lesson;
import com.quarevex.hulasot.receivers.NotificationActionReceiver;

import notify.MediaNotificationStyle;

import util.ThrowHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

/**
 * AudioService.java - የኦዲዮ ማጫወቻ አገልግሎት እና MediaSession ድጋፍ
 */
public class AudioService extends Service implements 
        MediaPlayer.OnPreparedListener, 
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        AudioManager.OnAudioFocusChangeListener {
    
    /**
     * Single id for the foreground notification, so each updateNotification replaces the one
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 101;
    /**
     * Action of the state broadcast; the player screen registers its receiver for this action and
     * reads the three extras below.
     */
    public static final String ACTION_PLAYBACK_STATE = "com.sampleapp.sadathuz.PLAYBACK_STATE";
    public static final String EXTRA_IS_PLAYING = "is_playing";
    public static final String EXTRA_CURRENT_INDEX = "current_index";
    public static final String EXTRA_COMPLETED = "completed";
    
    // የMediaSession አካላት
    private MediaSessionCompat mediaSession;

    // የማጫወቻ አካላት
    private AudioFocusRequest audioFocusRequest;
    /**
     * Replaced by a fresh instance in each playLesson and released in onDestroy; null before the
     * first lesson.
     */
    private MediaPlayer mediaPlayer;
    private final IBinder binder = new ServiceBinder(this);
    
    // የወቅታዊ ትምህርት
    private int currentIndex = 0;
    
    // የማጫወቻ ሁኔታ
    private boolean isPrepared = false;
    /**
     * True from onPrepared until the next playLesson or an error; position, duration, seek, pause
     * and resume all check it before touching the player.
     */
    private boolean isPlayerReady = false;
    private AudioManager audioManager;
    
    // ዝርዝር ትምህርቶች
    private List<Lesson> lessons;
    
    // የማጫወቻ ማጠናቀቅ አመልካች
    private PlaybackCompletionCallback completionCallback;
			
		@Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        initMediaSession();
    }
		
		@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are ignored, including the null intent a sticky restart can
        // deliver; each handled action is sent by the matching notification button.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.sampleapp.sadathuz.ACTION_PREV":
                    playPrevious();
                    break;
                case "com.sampleapp.sadathuz.ACTION_PLAY_PAUSE":
                    // Toggles on the live player state; when nothing is prepared, resumeAudio does
                    // nothing either.
                    if (isPlaying()) {
                        pauseAudio();
                    } else {
                        resumeAudio();
                    }
                    break;
                case "com.sampleapp.sadathuz.ACTION_NEXT":
                    playNext();
                    break;
                case "com.sampleapp.sadathuz.ACTION_STOP":
                    // Removes the notification and ends the started state; the service is
                    // destroyed once no client is still bound, which then runs onDestroy.
                    stopForeground(true);
                    stopSelf();
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (mediaPlayer != null) {
            // stop is called only on a playing player; release alone frees a paused or idle one.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        
        if (mediaSession != null) {
					// The session is deactivated first; any entry left in mActiveListeners aborts
					// the teardown with the thrown exception.
					mediaSession.mImpl.mSessionFwk.setActive(false);
					Iterator iterator = mediaSession.mActiveListeners.iterator();
					if (iterator.hasNext()) {
						throw ThrowHelper.unexpectedElement(iterator);
					}
					
					MediaSessionCompat.MediaSessionImplApi21 m = mediaSession.mImpl;
					MediaSession s = m.mSessionFwk;
					// Kills the extra controller callback list, so no later state broadcast
					// reaches those controllers.
					m.mExtraControllerCallbacks.kill();
					
					// Android 8.1 ላይ በMediaSession ውስጥ የቀሩ መልዕክቶችን ማጽዳት
					if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
						try {
								Field field = s.getClass().getDeclaredField("mCallback");
								field.setAccessible(true);
								Handler h = (Handler) field.get(s);
								if (h != null) {
										// Remove all callbacks and messages
										h.removeCallbacksAndMessages(null);
								}
						} catch (Exception e) {
								Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e);
						}
					}
					// Detaches the callback from both the framework session and the session
					// implementation before the session is released.
					s.setCallback(null);
	        m.mCallback.mSessionImpl.set(null);
					s.release();
				}
        
        // Focus is given up last, after the player is gone.
        abandonAudioFocus();
    }
     
    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same ServiceBinder instance.
        return binder;
    }
    
    /**
     * የMediaSession አስተዳደሪ ማስነሻ
     */
    private void initMediaSession() {
        mediaSession = new MediaSessionCompat(this);
				mediaSession.mImpl.mSessionFwk.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS
				 | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        
        // የMediaSession callback ማስነሻ
        MediaSessionCallback callback = new MediaSessionCallback(this);
      	// new Handler() binds to the calling thread's looper, and onCreate runs on the main
      	// thread, so session callbacks arrive there.
      	mediaSession.mImpl.setCallback(callback, new Handler());

        // Activated at creation, so the session can take media buttons before the first lesson
        // plays.
        mediaSession.mImpl.mSessionFwk.setActive(true);
        
				// A non-empty mActiveListeners makes creation fail with the thrown exception.
				Iterator iterator = mediaSession.mActiveListeners.iterator();
				if (iterator.hasNext()) {
				 throw ThrowHelper.unexpectedElement(iterator);
				}
    }

    /**
     * ግዛት ማውጣት - ወቅታዊ አኳ ጊዜ ማግኘት
     */
    public int getCurrentPosition() {
        // Returns 0 until onPrepared has run for the current player and after an error, so callers
        // never query an unprepared player.
        if (mediaPlayer != null && isPlayerReady) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }
    
    /**
     * ግዛት ማውጣት - አኳ ጠቅላላ ቆይታ ማግኘት
     */
    public int getDuration() {
        if (mediaPlayer != null && isPlayerReady) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }
    
    /**
     * ግዛት ማውጣት - ወቅታዊ ትምህርት መለያ ማግኘት
     */
    public int getCurrentIndex() {
        return currentIndex;
    }
    
    /**
     * የትምህርቶች ዝርዝር ማስቀመጥ
     */
    public void setLessons(List<Lesson> lessonList) {
        this.lessons = lessonList;
    }
    
    /**
     * የማጫወቻ ማጠናቀቅ callback ማስቀመጥ
     */
    public void setOnCompletionCallback(PlaybackCompletionCallback callback) {
        this.completionCallback = callback;
    }
    
    /**
     * የማጫወቻ ሁኔታ መመልከት - እያጫወተ ነው?
     */
    public boolean isPlaying() {
        return mediaPlayer != null && isPlayerReady && mediaPlayer.isPlaying();
    }
    
    /**
     * ሌላ ትምህርት ማጫወት
     */
    public void playLesson(int index) {
        // Requests made before setLessons, or with an out-of-range index, are dropped and leave
        // the current player untouched.
        if (lessons == null || index < 0 || index >= lessons.size()) {
            return;
        }
        
        // The index is updated even if loading fails later, so getCurrentIndex and the broadcasts
        // report the requested lesson.
        currentIndex = index;
        // stop() is valid only on a prepared player; an idle, preparing or failed one is only
        // released.
        boolean wasReady = isPlayerReady;
        isPrepared = false;
        isPlayerReady = false;
        
        if (mediaPlayer != null) {
            if (wasReady) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        
        // A new player for each lesson, with this service as its prepared, completion and error
        // listener.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
            
            // Looks up the lesson's file name in the app assets; openFd only works for assets
            // stored uncompressed. An IOException leaves the new player unprepared, so every
            // getter keeps returning 0. The player keeps its own copy of the descriptor, so it is
            // closed once handed over.
            try (AssetFileDescriptor descriptor = getAssets()
												.openFd(lessons.get(index).getAudioFile())) {
                mediaPlayer.setDataSource(descriptor);
            }
            // Preparation runs in the background; playback starts in onPrepared, not here.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * የቀጣይ ትምህርት ማጫወት
     */
    public void playNext() {
        // No wrap-around: with 28 lessons, index 27 stays where it is.
        if (lessons != null && currentIndex < lessons.size() - 1) {
            playLesson(currentIndex + 1);
        }
    }
    
    /**
     * የቀዳሚ ትምህርት ማጫወት
     */
    public void playPrevious() {
        // On the first lesson, or with no list, it rewinds the current track to 0 when the player
        // is prepared, instead of going back.
        if (lessons != null && currentIndex > 0) {
            playLesson(currentIndex - 1);
        } else if (mediaPlayer != null && isPlayerReady) {
            mediaPlayer.seekTo(0);
        }
    }
    
    /**
     * ኦዲዮ ማቆም
     */
    public void pauseAudio() {
        // Only a prepared, playing player is paused. Focus is given up so other apps may play, and
        // the notification, broadcast and session all report the paused state.
        if (mediaPlayer != null && isPlayerReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            abandonAudioFocus();
            updateNotification();
            broadcastPlaybackState(false, false);
            updateMediaSessionState(false);
        }
    }
    
    /**
     * ኦዲዮ ማስቀጠል
     */
    public void resumeAudio() {
        if (mediaPlayer != null && isPlayerReady && !mediaPlayer.isPlaying()) {
            // Playback starts only if focus is granted; when it is refused nothing changes and
            // every view of the state stays paused.
            if (requestAudioFocus()) {
                mediaPlayer.start();
                updateNotification();
                broadcastPlaybackState(true, false);
                updateMediaSessionState(true);
            }
        }
    }
    
    /**
     * ጊዜ መዝለል
     */
    public void seekTo(int position) {
        // Seeks are dropped while the player is not prepared.
        if (mediaPlayer != null && isPlayerReady) {
            mediaPlayer.seekTo(position);
        }
    }
    
    /**
     * MediaSession ሁኔታ ማዘመን
     */
    private void updateMediaSessionState(boolean isPlaying) {
        // Without a list, or with the index past its end, neither state nor metadata is published.
        if (lessons == null || currentIndex >= lessons.size()) {
            return;
        }
        
        // የPlaybackState ቅርጽ መፍጠር (3 = በመጫወት ላይ, 2 = ቆሟል)
        int state = isPlaying ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        
        // Arguments in order: state, position, buffered position 0, speed 1.0, an action mask, no
        // error code or message, the update time, no custom actions, no active queue item and no
        // extras. The elapsedRealtime stamp lets controllers extrapolate the position during
        // playback.
        PlaybackStateCompat playbackState = new PlaybackStateCompat(
												state,
                getCurrentPosition(),
                0L,
                1.0f,
                311L,
                0,
                null,
                SystemClock.elapsedRealtime(),
                new ArrayList(),
                -1L,
                null);
        
        // The compat state is stored before any controller is notified, so a controller that
        // queries the session sees the new state.
        mediaSession.mImpl.mPlaybackState = playbackState;
				synchronized (mediaSession.mImpl.mLock) {
						// Walks the registered controller callbacks from last to first under the
						// session lock; a RemoteException from a vanished controller is skipped
						// and the rest are still called.
						for (int i = mediaSession.mImpl.mExtraControllerCallbacks.beginBroadcast () - 1 ; i >= 0 ; i--) {
								IMediaControllerCallback cb = mediaSession.mImpl.mExtraControllerCallbacks.getBroadcastItem(i);
								try {
										cb.onPlaybackStateChanged(playbackState);
								} catch (RemoteException e) {
										// Fall through
								}
						}
						// Must pair with beginBroadcast, because the callback list rejects a new
						// broadcast while one is still open.
						mediaSession.mImpl.mExtraControllerCallbacks.finishBroadcast();
				}
				MediaSession m = mediaSession.mImpl.mSessionFwk;
				// Converted only when playbackState.mStateFwk is still null; the platform object is
				// then stored there and reused.
				if (playbackState.mStateFwk == null) {
						PlaybackState.Builder stateBuilder = Api21Impl.createBuilder();
						Api21Impl.setState(stateBuilder, playbackState.mState, playbackState.mPosition,
								playbackState.mSpeed, playbackState.mUpdateTime);
						Api21Impl.setBufferedPosition(stateBuilder, playbackState.mBufferedPosition);
						Api21Impl.setActions(stateBuilder, playbackState.mActions);
						Api21Impl.setErrorMessage(stateBuilder, playbackState.mErrorMessage);
						for (PlaybackStateCompat.CustomAction customAction : playbackState.mCustomActions) {
								PlaybackState.CustomAction.Builder builder = Api21Impl.
										createCustomActionBuilder(customAction.mAction, customAction.mName, customAction.mIcon);
								Api21Impl.setExtras(builder, customAction.mExtras);
								Api21Impl.addCustomAction(stateBuilder, Api21Impl.build(builder));
						}
						Api21Impl.setActiveQueueItemId(stateBuilder, playbackState.mActiveItemId);
						Api22Impl.setExtras(stateBuilder, playbackState.mExtras);
						playbackState.mStateFwk = Api21Impl.build(stateBuilder);
				}
				// The framework session receives the converted state, which platform controllers
				// and the notification's media style read.
				m.setPlaybackState(playbackState.mStateFwk);
        
        // የMetadata ማዘመን
        BundleBuilder metadataBuilder = new BundleBuilder(17);
        // Title comes from the current lesson; the album is a fixed string.
        metadataBuilder.putString("android.media.metadata.TITLE", lessons.get(currentIndex).getTitle());
        metadataBuilder.putString("android.media.metadata.ALBUM", "\u12a0\u122d\u1260\u12a2\u1295 \u1200\u12f2\u1235");
        // Taken from getDuration, so it is 0 while the player is unprepared.
        long duration = getDuration();
        ArrayMap<String, Integer> keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE;
        // Repeats the compat putLong check: the duration key must be registered with type 0, the
        // long type, or an IllegalArgumentException is thrown.
        if (keyTypes.containsKey("android.media.metadata.DURATION")
                && keyTypes.get("android.media.metadata.DURATION").intValue() != 0) {
            throw new IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long");
        }
        // Written straight into the bundle rather than through BundleBuilder.
        metadataBuilder.bundle.putLong("android.media.metadata.DURATION", duration);
        MediaMetadataCompat metadata = new MediaMetadataCompat(metadataBuilder.bundle);
        MediaSessionCompat.MediaSessionImplApi21 impl = mediaSession.mImpl;
        impl.mMetadata = metadata;
        MediaSession session = impl.mSessionFwk;
        // Rebuilt by writing to a Parcel and reading it back from position 0; the result is stored
        // in metadata.mMetadataFwk so this runs once per metadata object.
        if (metadata.mMetadataFwk == null) {
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            metadata.mMetadataFwk = MediaMetadata.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        session.setMetadata(metadata.mMetadataFwk);
    }
    
    /**
     * ግዛት ስርጭት
     */
    private void broadcastPlaybackState(boolean isPlaying, boolean completed) {
        // completed is true only when sent from onCompletion; pause and resume send false.
        Intent intent = new Intent(ACTION_PLAYBACK_STATE);
        intent.putExtra(EXTRA_IS_PLAYING, isPlaying);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_COMPLETED, completed);
        sendBroadcast(intent);
    }
    
    /**
     * ኦዲዮ ፍላጎት ማግኘት
     */
    private boolean requestAudioFocus() {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A new request object is built and kept on each call, so abandonAudioFocus releases
            // the most recent one.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(this)
                .setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build())
                .build();
            result = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            // Before Android 8 the request is identified by this listener and the music stream.
            result = audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            );
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
    
    /**
     * ኦዲዮ ፍላጎት መተው
     */
    private void abandonAudioFocus() {
        // On Android 8 and later, the listener form is used only when no request object has been
        // built yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(this);
        }
    }
    
    /**
     * የፈጠሌ ማሳወቂያ ማሻሻያ
     */
    private void updateNotification() {
        if (lessons == null || currentIndex >= lessons.size()) {
            return;
        }

        String title = lessons.get(currentIndex).getTitle();
        // Read after the caller has started or paused the player, so the middle button shows pause
        // while playing and play otherwise.
        boolean isPlaying = isPlaying();

        // Tapping the notification reopens the player screen on the current lesson; SINGLE_TOP
        // reuses that screen when it is already on top.
        Intent contentIntent = new Intent(this, AudioPlayerActivity.class);
        contentIntent.putExtra("lessonIndex", currentIndex);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentPI = PendingIntent.getActivity(
            this, 0, contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Distinct actions and request codes 1 to 4 keep the four broadcasts separate, so
        // FLAG_UPDATE_CURRENT on one does not overwrite another.
        PendingIntent prevPI = buildActionIntent("com.sampleapp.sadathuz.ACTION_PREV", 1);
        PendingIntent playPausePI = buildActionIntent("com.sampleapp.sadathuz.ACTION_PLAY_PAUSE", 2);
        PendingIntent nextPI = buildActionIntent("com.sampleapp.sadathuz.ACTION_NEXT", 3);
        PendingIntent stopPI = buildActionIntent("com.sampleapp.sadathuz.ACTION_STOP", 4);

        // On Android 8 and later the notification shows only if this id names an existing channel.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this, "huzbook_audio_channel");
        nb.setContentTitle(title);
        nb.setContentText("\u12a0\u122d\u1260\u12a2\u1295 \u1200\u12f2\u1235");
        nb.setSmallIcon(R.drawable.ic_notification);
        nb.setContentIntent(contentPI);
        nb.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        nb.setOnlyAlertOnce(true);
        nb.addAction(R.drawable.ic_skip_previous, "ቀዳሚ", prevPI);
        nb.addAction(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play_arrow, isPlaying ? "ቆም" : "ጀምር", playPausePI);
        nb.addAction(R.drawable.ic_skip_next, "ቀጣይ", nextPI);
        nb.addAction(R.drawable.ic_close, "ዝጋ", stopPI);
        MediaNotificationStyle style = new MediaNotificationStyle();
        style.mToken = mediaSession.mImpl.mSessionToken;
        // The compact view shows actions 0 to 2 in the order they were added: previous, play/pause
        // and next.
        style.mActionsToShowInCompact = new int[]{0, 1, 2};
        nb.setStyle(style);
        // Dismissing the notification sends the same stop action as the close button.
        nb.setDeleteIntent(stopPI);
        nb.setPriority(NotificationCompat.PRIORITY_LOW);

        // Called on each state change; reusing NOTIFICATION_ID replaces the shown notification and
        // keeps the service in the foreground.
        startForeground(NOTIFICATION_ID, nb.build());
    }
    
    /**
     * ቀልጣፈ ድርጊት ማስገቢያ መፍጠር
     */
    private PendingIntent buildActionIntent(String action, int requestCode) {
        Intent intent = new Intent(this, NotificationActionReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(
            this, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }
    
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Restores full volume after ducking, then resumes; resumeAudio requests focus
                // again and does nothing if the player is already playing.
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                resumeAudio();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss goes through pauseAudio, which abandons focus, so no later GAIN
                // restarts playback.
                pauseAudio();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pauses but keeps the focus request, so AUDIOFOCUS_GAIN arrives when the loss ends.
                if (isPlaying()) {
                    mediaPlayer.pause();
                    updateNotification();
                    broadcastPlaybackState(false, false);
                    updateMediaSessionState(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer != null) {
                    // Playback continues at 30% volume until a GAIN restores it to full.
                    mediaPlayer.setVolume(0.3f, 0.3f);
                }
                break;
        }
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished lesson is reported, with completed set to true, before any move to the next
        // one.
        broadcastPlaybackState(false, true);
        
        // The callback is reached through casts to SharedCallback, ServiceConnectionImpl and the
        // activity, and CompletionRunnable runs on that activity's UI thread; a callback of any
        // other type throws ClassCastException.
        if (completionCallback != null) {
            ((AudioPlayerActivity) ((ServiceConnectionImpl) ((SharedCallback) completionCallback)
								.target).activity)
								.runOnUiThread(new CompletionRunnable());
        }
        
        // Advances automatically; on the last lesson it only refreshes the notification and the
        // media session to show the stopped state.
        if (lessons != null && currentIndex < lessons.size() - 1) {
            playLesson(currentIndex + 1);
        } else {
            updateNotification();
            updateMediaSessionState(false);
        }
    }
    
			
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the focus request, so even if focus is refused the player counts as ready and
        // resumeAudio can start it later.
        isPlayerReady = true;
        if (requestAudioFocus()) {
            mp.start();
            updateNotification();
            broadcastPlaybackState(true, false);
            updateMediaSessionState(true);
        }
    }
    
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPlayerReady = false;
        // Returning false makes MediaPlayer call onCompletion next, so an error is reported as a
        // completion and moves on to the next lesson; with isPlayerReady cleared, playLesson then
        // releases the failed player without calling stop.
        return false;
    }
}
