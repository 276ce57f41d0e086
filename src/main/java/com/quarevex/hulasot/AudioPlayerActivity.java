/*
 * Shows the player screen for one of 28 lessons: it builds the lesson list, wires the views,
 * starts and binds AudioService, loads ads and listens for the service's ACTION_PLAYBACK_STATE
 * broadcast. Input flows from the buttons and seek bar through listener objects that are each
 * given this activity. Service state comes back through the bound connection and the broadcast
 * receiver. The receiver, binding, progress callbacks and banner set up in onCreate are each
 * released in onDestroy.
 */
package com.quarevex.hulasot;

import ads.AdHelper;

import broadcast.PlaybackStateReceiver;

import app.tasks.InterstitialLoadCallback;

import compat.ApiCompat;

import handlers.ProgressUpdater;

import app.listeners.SeekBarListener;
import app.listeners.ServiceConnectionImpl;
import app.listeners.ViewClickListener;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quarevex.hulasot.models.Lesson;

import app.base.BaseActivity;

import java.util.ArrayList;

/**
 * AudioPlayerActivity.java - የኦዲዮ ማጫወቻ ዋና እንቅስቃሴ ኮድ
 */
public class AudioPlayerActivity extends BaseActivity {

    public TextView titleView;
    public TextView currentTimeView;
    public TextView durationView;
    public SeekBar seekBar;
    public ImageButton playPauseButton;
    public ImageButton nextButton;
    public ImageButton previousButton;
    public AdView adView;
    public InterstitialAd interstitialAd;
    
    // የኦዲዮ ማጫወቻ አገልግሎት
    public AudioService audioService;
    public boolean isBound = false;
    public int currentLessonIndex;

    // የመጫወት ሁኔታ
    public static final int DEFAULT_LESSON_INDEX = 0;
    /**
     * Raw list filled in onCreate with one Lesson per index 0 to 27; reads from it need a cast to
     * Lesson, as in updateTitleView.
     */
    public ArrayList lessons;
    /**
     * One value per lesson, passed as the last Lesson constructor argument for the lesson at the
     * same index; the loop in onCreate reads 28 entries, so a shorter array would make it throw.
     */
    private static final int[] PDF_PAGES = {2, 4, 6, 8, 10, 12, 15, 18, 18, 21, 24, 27, 30, 32, 36, 38, 40, 42, 43, 45, 48, 50, 53, 55, 57, 58, 59, 61};
    
    /**
     * Created once so that bindService and unbindService are given the same connection instance.
     */
    public final ServiceConnectionImpl serviceConnection =
														new ServiceConnectionImpl(this, 0);

    // የቆይታ መቆጣጠሪያ
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean seeking = false;
		
		public final ProgressUpdater progressUpdater = new ProgressUpdater(2, this);

    public final PlaybackStateReceiver playbackStateReceiver = new PlaybackStateReceiver(2, this);
		
		@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        
        // Index of the lesson to show, taken from the starting intent, or 0 when the extra is
        // absent; the notification built by AudioService passes its current index under this key.
        currentLessonIndex = getIntent().getIntExtra("lessonIndex", DEFAULT_LESSON_INDEX);
        
        lessons = new ArrayList<>();
        String[] derNumbers = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};
        for (int i = 0; i < 28; i++) {
            // Lesson i gets number i + 1, the title "DERS " plus the two-digit string, and a
            // three-digit asset name; for i = 9 that is 10, "DERS 10", "a010.mp3" and PDF_PAGES[9]
            // = 21.
            lessons.add(new Lesson(i + 1, "DERS " + derNumbers[i], String.format("a%03d.mp3", i + 1), PDF_PAGES[i]));
        }
        
        // UI አካላትን ማገናኘት
        titleView = findViewById(R.id.lessonTitle);
        currentTimeView = findViewById(R.id.elapsedTime);
        durationView = findViewById(R.id.totalTime);
        seekBar = findViewById(R.id.seekBar);
        // The layout's ids name these three buttons otherwise than what they do.
        playPauseButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.playPauseButton);
        previousButton = findViewById(R.id.nextButton);
				adView = findViewById(R.id.adView);
        
        // ወቅታዊ ርዕስ ማሳየት
        updateTitleView();
        
        // ኦዲዮ ማጫወቻ አገልግሎት መጀመር እና ማገናኘት
        startAndBindAudioService();
        
        // የማስታወቂያ ማስነሻ
        AdHelper.loadBanner(adView);
        AdHelper.loadInterstitial(this, new InterstitialLoadCallback(10, this));

        // ቃኚዎችን ማስነሳት
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        playPauseButton.setOnClickListener(new ViewClickListener(this, 0));
				nextButton.setOnClickListener(new ViewClickListener(this, 1));
				previousButton.setOnClickListener(new ViewClickListener(this, 2));
				findViewById(R.id.closeButton).setOnClickListener(new ViewClickListener(this, 3));
        
        // የፕሌይባክ ሁኔታ አድታየር መመዝገብ
        IntentFilter stateFilter = new IntentFilter(AudioService.ACTION_PLAYBACK_STATE);
        // From Android 13 the registration goes through ApiCompat, and below that through the
        // plain registerReceiver; in both cases onDestroy unregisters the same receiver object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiCompat.registerReceiver(this, playbackStateReceiver, stateFilter);
        } else {
            registerReceiver(playbackStateReceiver, stateFilter);
        }
    }
		
		@Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any progress update still queued on the main-thread handler, so none runs after
        // the activity is gone.
        handler.removeCallbacks(progressUpdater);
        unregisterReceiver(playbackStateReceiver);
        // Unbinds only when isBound is set, then clears it so a later call cannot unbind twice;
        // because the service was also started with startService, unbinding alone leaves it
        // running.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * የኦዲዮ ማጫወቻ አገልግሎት መጀመር እና ማገናኘት
     */
    private void startAndBindAudioService() {
        // Starting before binding keeps the service alive once the activity unbinds, rather than
        // tying its life to the binding.
        Intent serviceIntent = new Intent(this, AudioService.class);
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * የወቅታዊ ትምህርት ርዕስ ማሳየት
     */
    public final void updateTitleView() {
        // Skipped when the list is missing or the index is at or past its end, so an out-of-range
        // intent extra leaves the title unchanged.
        if (lessons != null && currentLessonIndex < lessons.size()) {
            titleView.setText(((Lesson)lessons.get(currentLessonIndex)).getTitle());
        }
    }

    /**
     * Truncates to whole seconds, then splits them into minutes and seconds: 125900 ms gives 125
     * s, then "02:05". Minutes are not capped, so 6000000 ms gives "100:00".
     */
    public static String formatTime(AudioPlayerActivity act, int ms) {
			final int s = ms / 1000;
			final int min = s / 60;
			final int sec = s % 60;

			return String.format("%02d:%02d", min, sec);
    }

}
