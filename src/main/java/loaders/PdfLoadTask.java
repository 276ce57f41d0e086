/*
 * Runnable for a background thread that opens the book file read-only, wraps it in a PdfRenderer
 * and posts show to the view's UI thread. show stores the descriptor and renderer on the view,
 * records the page count, attaches a new PageAdapter, scrolls to the requested page without
 * animation and then tells the complete listener. The order matters, because PageAdapter reads
 * pageCount and pdfRenderer from the view. On any exception, the partly opened descriptor is
 * closed and the error listener is posted instead.
 */
package loaders;

import adapter.PageAdapter;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.pdf.LoadCompleteListener;
import app.pdf.LoadErrorListener;

import com.quarevex.hulasot.pdf.AssetPdfView;

/**
 * Opens the book off the UI thread, then hands it to the view on the UI thread and scrolls to the
 * page when it lies within the book. Any failure reaches the error listener instead.
 */
public final class PdfLoadTask implements Runnable {
    public final AssetPdfView view;
    public final int page;
    public final LoadCompleteListener completeListener;
    public final LoadErrorListener errorListener;

    public PdfLoadTask(AssetPdfView view, int page, LoadCompleteListener completeListener, LoadErrorListener errorListener) {
        this.view = view;
        this.page = page;
        this.completeListener = completeListener;
        this.errorListener = errorListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(AssetPdfView.getPdfFile(view.getContext()), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            // A separate variable is needed for the lambda, because descriptor is assigned twice
            // and so is not effectively final.
            ParcelFileDescriptor opened = descriptor;
            view.post(() -> show(opened, renderer));
        } catch (Exception e) {
            Log.e("PdfLoadTask", "Cannot open the book", e);
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (Exception ignored) {
                }
            }
            view.post(errorListener::onLoadError);
        }
    }

    private void show(ParcelFileDescriptor descriptor, PdfRenderer renderer) {
        AssetPdfView pdfView = this.view;
        pdfView.pdfDescriptor = descriptor;
        pdfView.pdfRenderer = renderer;
        pdfView.pageCount = renderer.getPageCount();
        pdfView.pageAdapter = new PageAdapter(pdfView);
        pdfView.recyclerView.setAdapter(pdfView.pageAdapter);
        // An out-of-range page, such as -1 or a value equal to pageCount, skips the scroll and
        // leaves the position unchanged.
        if (page >= 0 && page < pdfView.pageCount) {
            pdfView.recyclerView.scrollToPage(page, false);
        }
        completeListener.onLoadComplete();
    }
}
