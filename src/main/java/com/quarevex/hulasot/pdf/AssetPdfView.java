/*
 * Hosts a vertical PagerView that fills the frame and owns the PDF resources behind it. getPdfFile
 * copies the bundled book from the assets into the cache so a seekable descriptor can be opened on
 * it. The renderer, descriptor and adapter are held in fields and torn down together by
 * releaseResources. That release also runs on detach, before the single-thread executor is shut
 * down.
 */
package com.quarevex.hulasot.pdf;

import adapter.PageAdapter;

import pager.PagerView;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AssetPdfView extends FrameLayout {

    public static final int DEFAULT_PAGE = 0;

    public final PagerView recyclerView;
    /**
     * Uses one background thread, which is shut down on detach. Submitting work after that is
     * rejected by the executor.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PdfRenderer pdfRenderer;
    public ParcelFileDescriptor pdfDescriptor;
    public PageAdapter pageAdapter;
    /**
     * Reset to 0 on release, so getPageCount reports zero once the document is closed.
     */
    public int pageCount;

    public AssetPdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new PagerView(context);
        recyclerView.setOrientation(PagerView.VERTICAL); // عمودي
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);
    }

    /**
     * PdfRenderer needs a seekable file descriptor, so the asset is copied into the cache
     * directory once. Later calls reuse that copy. The copy is written under another name and
     * renamed when complete, so an interrupted copy is never taken for the book.
     */
    public static File getPdfFile(Context context) throws IOException {
        File file = new File(context.getCacheDir(), "huzbook.pdf");

        // A zero-length file counts as absent, so an empty copy is replaced rather than returned.
        if (file.exists() && file.length() > 0) {
            return file;
        }

        File part = new File(context.getCacheDir(), "huzbook.pdf.part");
        try (InputStream inputStream = context.getAssets().open("huzbook.pdf");
             OutputStream outputStream = new FileOutputStream(part)) {

            byte[] buffer = new byte[8192];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        // The rename runs only after try-with-resources has closed both streams, so the complete
        // bytes are already written. A failed rename surfaces as an IOException.
        if (!part.renameTo(file)) {
            throw new IOException("Cannot rename " + part + " to " + file);
        }

        return file;
    }

    public final void releaseResources() {
        if (pageAdapter != null) {
            pageAdapter = null;
        }

        recyclerView.setAdapter(null);

        // Close errors are swallowed and each field is cleared either way, so release can safely
        // run more than once. The renderer is closed before its descriptor.
        if (pdfRenderer != null) {
            try {
                pdfRenderer.close();
            } catch (Exception ignored) {
            }

            pdfRenderer = null;
        }

        if (pdfDescriptor != null) {
            try {
                pdfDescriptor.close();
            } catch (IOException ignored) {
            }

            pdfDescriptor = null;
        }

        pageCount = 0;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public final void onDetachedFromWindow() {
        releaseResources();
        executor.shutdown();
        super.onDetachedFromWindow();
    }
}
