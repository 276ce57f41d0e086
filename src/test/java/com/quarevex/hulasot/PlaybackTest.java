/*
 * Robolectric tests for lesson playback. AudioService is driven by the player screen, by media
 * session callbacks, by notification actions through their receiver and by audio focus changes,
 * and is checked at the first and last lesson. Each test gets a fresh service that bindService
 * hands out, and private fields such as the media session and the player are read by reflection.
 * Fake time on the looper lets a 2000 ms lesson finish on its own.
 */
package com.quarevex.hulasot;

import static com.quarevex.hulasot.Host.DURATION_MS;
import static com.quarevex.hulasot.Host.idle;
import static com.quarevex.hulasot.Host.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v4.media.session.MediaSessionCompat;

import com.quarevex.hulasot.models.Lesson;
import com.quarevex.hulasot.receivers.NotificationActionReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private AudioService service;

    @Before
    public void host() {
        // Runs before each test so that activities built later bind to this service.
        service = Host.service();
    }

    private static AudioPlayerActivity player(int lesson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioPlayerActivity.class).putExtra("lessonIndex", lesson);
        AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        // Idling lets the bind, the preparation and the first state broadcast reach the screen.
        idle();
        return activity;
    }

    /** The lessons as the player screen hands them to the service. */
    private void play(int lesson) {
        // 28 lessons are numbered from 1, so list index 4 is DERS 05 with file a005.mp3.
        List<Lesson> lessons = new ArrayList<>();
        for (int i = 1; i <= 28; i++) {
            lessons.add(new Lesson(i, String.format("DERS %02d", i), String.format("a%03d.mp3", i), 0));
        }
        service.setLessons(lessons);
        service.playLesson(lesson);
        idle();
    }

    private static int icon(ImageButton button) {
        // Gives the drawable resource the button's image came from, which tells the play icon from
        // the pause icon.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String text(AudioPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MediaSessionCompat.MediaSessionImplApi21 session() {
        // Reads the service's private session field and its implementation, whose fields hold the
        // framework session, the playback state and the metadata.
        return ((MediaSessionCompat) ReflectionHelpers.getField(service, "mediaSession")).mImpl;
    }

    private MediaPlayer mediaPlayer() {
        return ReflectionHelpers.getField(service, "mediaPlayer");
    }

    private Notification notification() {
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void appStartCreatesTheSilentAudioChannel() {
        // The channel exists without any playback, so it is created at app start, with low
        // importance, no sound and no badge.
        NotificationChannel channel = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                .getNotificationChannel("huzbook_audio_channel");
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals(null, channel.getSound());
        assertFalse(channel.canShowBadge());
    }

    @Test
    public void playerPlaysTheLessonAndItsControlsActOnTheService() {
        AudioPlayerActivity activity = player(2);
        assertTrue(service.isPlaying());
        assertEquals(2, service.getCurrentIndex());
        assertEquals("DERS 03", text(activity, R.id.lessonTitle));
        assertEquals(R.drawable.ic_pause, icon(activity.playPauseButton));
        // The 2000 ms lesson shows as 00:02, and the seek bar's range is in milliseconds.
        assertEquals("00:02", text(activity, R.id.totalTime));
        assertEquals(DURATION_MS, activity.seekBar.getMax());
        assertNotNull(activity.interstitialAd);

        activity.playPauseButton.performClick();
        idle();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(activity.playPauseButton));

        activity.nextButton.performClick();
        idle();
        assertEquals(3, service.getCurrentIndex());
        assertTrue(service.isPlaying());
        assertEquals("DERS 04", text(activity, R.id.lessonTitle));
        activity.previousButton.performClick();
        idle();
        assertEquals(2, service.getCurrentIndex());
        assertEquals("DERS 03", text(activity, R.id.lessonTitle));

        SeekBar.OnSeekBarChangeListener drag = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
        // Dragging updates the elapsed label from the bar, so 1500 ms shows as 00:01. The
        // service's position is checked only after the drag ends.
        drag.onStartTrackingTouch(activity.seekBar);
        activity.seekBar.setProgress(1500);
        drag.onProgressChanged(activity.seekBar, 1500, true);
        assertEquals("00:01", text(activity, R.id.elapsedTime));
        drag.onStopTrackingTouch(activity.seekBar);
        idle();
        assertEquals(1500, service.getCurrentPosition());

        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stateBroadcastUpdatesThePlayerScreen() {
        AudioPlayerActivity activity = player(0);
        activity.sendBroadcast(new Intent(AudioService.ACTION_PLAYBACK_STATE)
                .putExtra(AudioService.EXTRA_IS_PLAYING, false).putExtra(AudioService.EXTRA_CURRENT_INDEX, 5));
        idle();
        assertEquals(5, activity.currentLessonIndex);
        assertEquals("DERS 06", text(activity, R.id.lessonTitle));
        assertEquals(R.drawable.ic_play_arrow, icon(activity.playPauseButton));
    }

    @Test
    public void anEndedLessonLeadsToTheNextAndTheLastOneStops() {
        AudioPlayerActivity activity = player(26);
        // Past the 2000 ms end of lesson index 26, playback moves on to 27, the last lesson. When
        // that one ends the index stays put and playback stops, and the notification's second
        // action turns back to its play label.
        idleFor(DURATION_MS + 100);
        assertEquals(27, service.getCurrentIndex());
        assertTrue(service.isPlaying());
        assertEquals(27, activity.currentLessonIndex);
        assertEquals("DERS 28", text(activity, R.id.lessonTitle));

        idleFor(DURATION_MS + 100);
        assertEquals(27, service.getCurrentIndex());
        assertFalse(service.isPlaying());
        assertEquals("ጀምር", notification().actions[1].title.toString());
    }

    @Test
    public void sessionCallbacksReachTheServiceAndEachChangeIsPublished() {
        play(4);
        MediaSession platform = session().mSessionFwk;
        // The state number follows playback: 3 while playing and 2 after pause. The metadata
        // carries the lesson title, the album and the duration.
        assertEquals(3, session().mPlaybackState.mStateFwk.getState());
        MediaMetadata metadata = session().mMetadata.mMetadataFwk;
        assertEquals("DERS 05", metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals("አርበኢን ሀዲስ", metadata.getString(MediaMetadata.METADATA_KEY_ALBUM));
        assertEquals(DURATION_MS, metadata.getLong(MediaMetadata.METADATA_KEY_DURATION));

        dispatch(platform, "dispatchPause");
        assertFalse(service.isPlaying());
        assertEquals(2, session().mPlaybackState.mStateFwk.getState());
        dispatch(platform, "dispatchPlay");
        assertTrue(service.isPlaying());
        dispatch(platform, "dispatchNext");
        assertEquals(5, service.getCurrentIndex());
        assertEquals("DERS 06", session().mMetadata.mMetadataFwk.getString(MediaMetadata.METADATA_KEY_TITLE));
        dispatch(platform, "dispatchPrevious");
        assertEquals(4, service.getCurrentIndex());
        // Stop makes the service stop itself, and destroying the service deactivates the platform
        // session.
        dispatch(platform, "dispatchStop");
        assertTrue(shadowOf(service).isStoppedBySelf());
        service.onDestroy();
        assertFalse(platform.isActive());
    }

    private static void dispatch(MediaSession session, String method) {
        // Calls the non-public dispatch method directly with a made-up caller, as a media
        // controller would, then idles so the callback runs.
        ReflectionHelpers.callInstanceMethod(session, method, ClassParameter.from(RemoteUserInfo.class, new RemoteUserInfo("x", 0, 0)));
        idle();
    }

    @Test
    public void mediaNotificationShowsTheLessonAndItsControls() {
        play(2);
        Notification n = notification();
        assertEquals("huzbook_audio_channel", n.getChannelId());
        assertEquals("DERS 03", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertSame(session().mSessionFwk.getSessionToken(), n.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        // The first three of the four actions (previous, play/pause and next) show in the compact
        // view. Action 1 carries the pause label while playing.
        assertArrayEquals(new int[] {0, 1, 2}, n.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));
        assertEquals(4, n.actions.length);
        assertEquals("ቆም", n.actions[1].title.toString());
        for (Notification.Action action : n.actions) {
            assertEquals(NotificationActionReceiver.class.getName(), saved(action.actionIntent).getComponent().getClassName());
        }
        // Tapping the notification reopens the player at the playing lesson. Dismissing it sends
        // the same action as action 3, which stops the service.
        Intent open = saved(n.contentIntent);
        assertEquals(AudioPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("lessonIndex", -1));
        assertEquals(saved(n.actions[3].actionIntent).getAction(), saved(n.deleteIntent).getAction());
    }

    private static Intent saved(PendingIntent intent) {
        return shadowOf(intent).getSavedIntent();
    }

    @Test
    public void notificationActionsReachTheServiceThroughTheReceiver() {
        play(3);
        // Actions by index: 2 is next, 0 is previous, 1 toggles play and pause, and 3 stops.
        Notification.Action[] actions = notification().actions;
        receive(actions[2]);
        assertEquals(4, service.getCurrentIndex());
        receive(actions[0]);
        assertEquals(3, service.getCurrentIndex());
        receive(actions[1]);
        assertFalse(service.isPlaying());
        receive(actions[1]);
        assertTrue(service.isPlaying());
        receive(actions[3]);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private void receive(Notification.Action action) {
        new NotificationActionReceiver().onReceive(service, saved(action.actionIntent));
        // The receiver reaches the service by starting it. Robolectric records that start rather
        // than delivering it, so the intent is passed to onStartCommand by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioService.class.getName(), started.getComponent().getClassName());
        service.onStartCommand(started, 0, 1);
        idle();
    }

    @Test
    public void audioFocusChangesPauseDuckAndResume() {
        play(0);
        // Permanent and transient loss both pause, and gain resumes. A duckable loss keeps playing
        // at volume 0.3 until gain restores full volume.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.isPlaying());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.isPlaying());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.isPlaying());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(service.isPlaying());
        assertEquals(0.3f, shadowOf(mediaPlayer()).getLeftVolume(), 0f);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(mediaPlayer()).getLeftVolume(), 0f);
    }

    @Test
    public void lessonEdgesAndAnUnreadyPlayer() {
        play(0);
        service.seekTo(1500);
        idle();
        assertEquals(1500, service.getCurrentPosition());
        // Previous on the first lesson restarts it from 0 instead of moving.
        service.playPrevious();
        idle();
        assertEquals(0, service.getCurrentIndex());
        assertEquals(0, service.getCurrentPosition());

        play(27);
        MediaPlayer last = mediaPlayer();
        // Next on the last lesson changes nothing and keeps the same player.
        service.playNext();
        assertEquals(27, service.getCurrentIndex());
        assertSame(last, mediaPlayer());

        // Read before idling, a lesson that is still preparing reports zero duration and zero
        // position.
        service.playLesson(1);
        assertEquals(0, service.getDuration());
        assertEquals(0, service.getCurrentPosition());

        // A lesson whose file fails to load leaves its player idle; the next one still plays.
        service.setLessons(Arrays.asList(new Lesson(1, "DERS 01", "missing.mp3", 0), new Lesson(2, "DERS 02", "a002.mp3", 0)));
        service.playLesson(0);
        // ASSERT makes any call that is invalid for the idle player's state fail the test, so
        // moving on must not make such a call.
        shadowOf(mediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        service.playNext();
        idle();
        assertTrue(service.isPlaying());
    }

    @Test
    public void refusedFocusLeavesTheLessonPaused() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class))
                .setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        play(0);
        assertFalse(service.isPlaying());
        assertEquals(DURATION_MS, service.getDuration());
    }
}
