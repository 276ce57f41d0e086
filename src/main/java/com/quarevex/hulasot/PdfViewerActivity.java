/*
 * Shows the PDF starting at the page named in the launching intent, with a close button, a
 * progress bar and a banner ad. The progress bar is shown first. The view's resources are then
 * released, and a PdfLoadTask on a new thread receives the view, the page and two
 * PdfViewerListener instances for success and error. Pause, resume and destroy are forwarded to
 * the banner.
 */
package com.quarevex.hulasot;

import ads.AdHelper;

import callbacks.ClickAction;

import app.listeners.PdfViewerListener;

import loaders.PdfLoadTask;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.quarevex.hulasot.pdf.AssetPdfView;

public class PdfViewerActivity extends AppCompatActivity {

    // Default page number for viewer initialization
    public static final int DEFAULT_PAGE = 0;

    public AssetPdfView pdfView;
    public ProgressBar progressBar;

    public int pageNumber = DEFAULT_PAGE;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        // Without a "pageNumber" extra, the viewer starts at page 0.
        pageNumber = getIntent().getIntExtra("pageNumber", DEFAULT_PAGE);

        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.progressBar);
        adView = findViewById(R.id.adView);

        ImageButton closeButton = findViewById(R.id.closeButton);
        // ClickAction receives code 3 and this activity.
        closeButton.setOnClickListener(new ClickAction(3, this));

        progressBar.setVisibility(View.VISIBLE);

        // Load the PDF on a background thread
        PdfViewerListener successListener = new PdfViewerListener(this);
        // This is a separate instance of the same listener class, one for the success path and one
        // for the error path of the load task.
        PdfViewerListener errorListener = new PdfViewerListener(this);
        // The release runs on the UI thread before the loader thread starts, so it never overlaps
        // with the load on this view.
        pdfView.releaseResources();
        new Thread(new PdfLoadTask(pdfView, pageNumber, successListener, errorListener)).start();

        AdHelper.loadBanner(adView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) adView.destroy();
    }

    @Override
    public final void onPause() { super.onPause(); if (adView != null) adView.pause(); }

    @Override
    public final void onResume() { super.onResume(); if (adView != null) adView.resume(); }
}
