/*
 * Bridges the PDF loader's error and completion interfaces to a single PdfViewerActivity, acting
 * on its progressBar field.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.pdf.LoadCompleteListener;
import app.pdf.LoadErrorListener;

import com.quarevex.hulasot.PdfViewerActivity;

/**
 * Handles both outcomes of loading the PDF; in each case the progress bar is hidden.
 */
public final class PdfViewerListener implements LoadErrorListener, LoadCompleteListener {
    /**
     * Its progressBar must be set before either callback fires, or the callback throws
     * NullPointerException.
     */
    public final PdfViewerActivity activity;

    public PdfViewerListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override // app.pdf.LoadErrorListener
    public void onLoadError() {
        PdfViewerActivity pdfViewerActivity = this.activity;
        pdfViewerActivity.progressBar.setVisibility(View.GONE);
        // Only the error path also shows a long toast with a fixed message.
        Toast.makeText(pdfViewerActivity, "ፋይሉን መክፈት አልተቻለም", Toast.LENGTH_LONG).show();
    }

    @Override // app.pdf.LoadCompleteListener
    public void onLoadComplete() {
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
