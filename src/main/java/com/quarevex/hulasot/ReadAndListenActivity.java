/*
 * Plays a lesson's audio through AudioService while showing that lesson's page of the PDF.
 * onCreate rebuilds the same 28-lesson table as the main list and reads the lesson index from the
 * intent. It then wires the seek bar and four buttons to listener objects, loads banner and
 * interstitial ads, starts the PDF load on a background thread, starts and binds AudioService, and
 * registers a receiver for its playback-state broadcast. Each helper object is given this
 * activity, and the state it can reach is kept in public fields. onDestroy undoes the progress
 * callback, the receiver and the binding.
 */
package com.quarevex.hulasot;

import app.tasks.InterstitialLoadCallback;

import ads.AdHelper;

import handlers.ProgressUpdater;

import compat.ApiCompat;

import app.listeners.ReadAndListenClickListener;
import listeners.ReadAndListenPdfListener;
import app.listeners.SeekBarListener;
import app.listeners.ServiceConnectionImpl;

import loaders.PdfLoadTask;

import broadcast.PlaybackStateReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.BaseActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quarevex.hulasot.models.Lesson;
import com.quarevex.hulasot.pdf.AssetPdfView;

import java.util.ArrayList;
import java.util.Locale;

public class ReadAndListenActivity extends BaseActivity {

    public static final int DEFAULT_LESSON_INDEX = 0;

    // UI components
    public TextView lessonTitleView;
    public TextView elapsedTimeView;
    public TextView totalTimeView;
    public SeekBar seekBar;
    public ImageButton playPauseButton;
    public ImageButton nextButton;
    public ImageButton previousButton;
    public AssetPdfView pdfView;
    public ProgressBar progressBar;

    // Data and state
    public ArrayList lessons;
    /**
     * Used as a 0-based position into lessons. Values of 28 or more make lessons.get throw in
     * onCreate.
     */
    public int lessonIndex = DEFAULT_LESSON_INDEX;
    /**
     * highlightLessonPage does nothing while this is false. It starts false, and no line in this
     * class sets it.
     */
    public boolean pdfReady = false;
    public boolean seeking = false;

    public AudioService audioService;
    /**
     * Guards the unbind in onDestroy, so the service is unbound at most once.
     */
    public boolean isBound = false;

    /**
     * The handler is bound to the main looper, so runnables posted through it run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * ProgressUpdater receives code 3 and this activity. onDestroy removes it from the handler.
     */
    public final ProgressUpdater progressRunnable = new ProgressUpdater(3,this);

    // Receives playback state broadcasts
    public final PlaybackStateReceiver playbackReceiver = new PlaybackStateReceiver(3,this);

    public AdView adView;
    public InterstitialAd interstitialAd;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_and_listen);

        // Without a "lessonIndex" extra, the first lesson is opened.
        lessonIndex = getIntent().getIntExtra("lessonIndex", DEFAULT_LESSON_INDEX);
        lessons = new ArrayList<>();
        // Lesson list with static data
        String[] titles = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};
        int[] pagePdf = {2, 4, 6, 8, 10, 12, 15, 18, 18, 21, 24, 27, 30, 32, 36, 38, 40, 42, 43, 45, 48, 50, 53, 55, 57, 58, 59, 61};

        for (int i = 1; i <= 28; i++) {
            // For example, i = 9 gives "DERS 09", "a009.mp3" and page 18, the same page as lesson
            // 8.
            lessons.add(new Lesson(i, "DERS " + titles[i - 1], String.format(Locale.US, "a%03d.mp3", i), pagePdf[i - 1]));
        }

        // Initialize views
        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.pdfProgressBar);
        lessonTitleView = findViewById(R.id.lessonTitle);
        elapsedTimeView = findViewById(R.id.elapsedTime);
        totalTimeView = findViewById(R.id.totalTime);
        seekBar = findViewById(R.id.seekBar);
        // The layout's ids name these three buttons otherwise than what they do.
        playPauseButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.playPauseButton);
        previousButton = findViewById(R.id.nextButton);
        adView = findViewById(R.id.adView);

        // The lessons list is filled before this call, so the title can be looked up.
        updateLessonTitle();
        
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this,1));

        playPauseButton.setOnClickListener(new ReadAndListenClickListener(this, 0));
        nextButton.setOnClickListener(new ReadAndListenClickListener(this, 1));
        previousButton.setOnClickListener(new ReadAndListenClickListener(this, 2));

        ImageButton closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new ReadAndListenClickListener(this, 3));

        // Banner ad
        AdHelper.loadBanner(adView);

        AdHelper.loadInterstitial(this, new InterstitialLoadCallback(11, this));

        progressBar.setVisibility(View.VISIBLE);

        // The PDF opens on the chosen lesson's page, not on the first page.
        int pdfPage = ((Lesson) lessons.get(lessonIndex)).getPdfPage();
        // Load the PDF on a background thread
        ReadAndListenPdfListener successListener = new ReadAndListenPdfListener(this);
        ReadAndListenPdfListener errorListener = new ReadAndListenPdfListener(this);
        // The release runs before the loader thread starts, so the two never run on this view at
        // the same time.
        pdfView.releaseResources();
        new Thread(new PdfLoadTask(pdfView, pdfPage, successListener, errorListener)).start();

        // Start and bind to AudioService
        Intent intent = new Intent(this, AudioService.class);
        // Because the service is started as well as bound, it keeps running after the unbind in
        // onDestroy until it is stopped.
        startService(intent);
        // Using BIND_AUTO_CREATE to ensure service is reachable
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        // Register receiver for playback updates
        IntentFilter filter = new IntentFilter(AudioService.ACTION_PLAYBACK_STATE);
        // API 33 introduced receiver export flags. From that level registration goes through
        // ApiCompat, and earlier versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiCompat.registerReceiver(this, playbackReceiver, filter);
        } else {
            registerReceiver(playbackReceiver, filter);
        }
    }

    // Connection to the AudioService
    public final ServiceConnectionImpl serviceConnection = new ServiceConnectionImpl(this,1);

    // Updates UI text views
    public final void updateLessonTitle() {
        // If the index is out of range, the title text is left unchanged instead of throwing.
        if (lessons != null && lessonIndex < lessons.size()) {
            lessonTitleView.setText(((Lesson) lessons.get(lessonIndex)).getTitle());
        }
    }

    // Scrolls the PDF to the page of the given lesson once the document has loaded
    public final void highlightLessonPage(int index) {
        if (pdfReady && lessons != null && index < lessons.size()) {
            AssetPdfView view = pdfView;
            int pdfPage = ((Lesson) lessons.get(index)).getPdfPage();
            // Scrolls only when a renderer is open and the page lies in 0..pageCount-1. For
            // example, page 61 in a 50-page document is ignored.
            if (view.pdfRenderer != null && pdfPage >= 0 && pdfPage < view.pageCount) {
                view.recyclerView.scrollToPage(pdfPage, true);
            }
        }
    }

    // Clean time formatting (minutes:seconds)
    public static String formatTime(ReadAndListenActivity activity,int  milliseconds) {
        // Integer division drops partial seconds. For example, 125999 ms gives 125 s, which is 2
        // min and 5 s, formatted as "02:05".
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        // Minutes are not capped at two digits, so 6000000 ms prints as "100:00".
        return String.format("%02d:%02d", minutes, remainingSeconds);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Remove callbacks, the receiver and the service binding
        handler.removeCallbacks(progressRunnable);
        // The receiver is registered on every path through onCreate, so it is always unregistered
        // here.
        unregisterReceiver(playbackReceiver);

        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
        if (adView != null) adView.destroy();
    }

    @Override
    public final void onPause() { super.onPause(); if (adView != null) adView.pause(); }

    @Override
    public final void onResume() { super.onResume(); if (adView != null) adView.resume(); }
}
