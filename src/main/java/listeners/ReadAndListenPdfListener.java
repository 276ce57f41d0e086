/*
 * Reacts to PdfLoadTask's two outcomes for the read-and-listen screen. On success, pdfReady is set
 * before the lesson's page is highlighted. On failure, pdfReady is left as it was and a long toast
 * with a fixed message is shown.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import app.pdf.LoadCompleteListener;
import app.pdf.LoadErrorListener;

import com.quarevex.hulasot.ReadAndListenActivity;

/**
 * Both outcomes of loading the book on the read-and-listen screen hide the spinner; once loaded,
 * the current lesson's page is shown.
 */
public final class ReadAndListenPdfListener implements LoadErrorListener, LoadCompleteListener {
    public final ReadAndListenActivity activity;

    public ReadAndListenPdfListener(ReadAndListenActivity readAndListenActivity) {
        this.activity = readAndListenActivity;
    }

    @Override // app.pdf.LoadErrorListener
    public final void onLoadError() {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "ፋይሉን መክፈት አልተቻለም", Toast.LENGTH_LONG).show();
    }

    @Override // app.pdf.LoadCompleteListener
    public final void onLoadComplete() {
        activity.progressBar.setVisibility(View.GONE);
        activity.pdfReady = true;
        activity.highlightLessonPage(activity.lessonIndex);
    }
}
