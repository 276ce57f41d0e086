package app.listeners;

import android.support.v4.media.session.k_2;

import com.quarevex.hulasot.AudioService;

/**
 * Forwards media-session calls to AudioService: b pauses, c resumes, d goes next, e goes previous,
 * and f stops the service. Activity lesson indexes are not updated here.
 */
public final class MediaSessionCallback extends k_2 {
    public final AudioService service;

    public MediaSessionCallback(AudioService audioService) {
        this.service = audioService;
    }

    @Override // android.support.v4.media.session.k_2
    public final void b() {
        this.service.pauseAudio();
    }

    @Override // android.support.v4.media.session.k_2
    public final void c() {
        this.service.resumeAudio();
    }

    @Override // android.support.v4.media.session.k_2
    public final void d() {
        this.service.playNext();
    }

    @Override // android.support.v4.media.session.k_2
    public final void e() {
        this.service.playPrevious();
    }

    @Override // android.support.v4.media.session.k_2
    public final void f() {
        this.service.stopSelf();
    }
}
