package app.listeners;

import android.support.v4.media.session.MediaSessionCompat;

import com.quarevex.hulasot.AudioService;

/**
 * Forwards media-session calls to AudioService: pause, play, next, previous, and stop, which stops
 * the service. Activity lesson indexes are not updated here.
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final AudioService service;

    public MediaSessionCallback(AudioService audioService) {
        this.service = audioService;
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onPause() {
        this.service.pauseAudio();
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onPlay() {
        this.service.resumeAudio();
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onSkipToNext() {
        this.service.playNext();
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onSkipToPrevious() {
        this.service.playPrevious();
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.Callback
    public final void onStop() {
        this.service.stopSelf();
    }
}
