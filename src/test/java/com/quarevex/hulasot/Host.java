/*
 * Shared test helpers that drive Robolectric's paused main looper, wait for background work,
 * supply the bound AudioService and read a list's first visible row.
 */
package com.quarevex.hulasot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's side of the tests: what Robolectric leaves to the caller. */
final class Host {
    static final int DURATION_MS = 2000;

    static void idle() {
        // idle runs only the tasks already due, while idleFor also advances the fake clock and so
        // releases delayed posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds, as work from other threads comes in. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms real sleep and 20 ms fake time, about five real seconds, run
        // before the final assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleFor(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Media info for every lesson file, and the service bindService hands out. */
    static AudioService service() {
        // Every data source reports a 2000 ms duration, so any lesson file prepares.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
        AudioService service = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioService.class), service.onBind(new Intent()));
        return service;
    }

    /**
     * Casts to LinearLayoutManager and gives -1 when no row is visible.
     */
    static int firstVisible(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
