package app.listeners;

import android.widget.Toast;

import app.pdf.LoadCompleteListener;
import app.pdf.LoadErrorListener;

import com.quarevex.hulasot.PdfViewerActivity;

/**
 * Handles both outcomes of loading the PDF; in each case the progress bar is hidden (8 is
 * View.GONE).
 */
public final class PdfViewerListener implements LoadErrorListener, LoadCompleteListener {
    public final PdfViewerActivity activity;

    public PdfViewerListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override // app.pdf.LoadErrorListener
    public void onLoadError() {
        PdfViewerActivity pdfViewerActivity = this.activity;
        pdfViewerActivity.progressBar.setVisibility(8);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(pdfViewerActivity, "ፋይሉን መክፈት አልተቻለም", 1).show();
    }

    @Override // app.pdf.LoadCompleteListener
    public void onLoadComplete() {
        this.activity.progressBar.setVisibility(8);
    }
}
