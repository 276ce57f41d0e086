/*
 * Every click, whichever view it comes from, finishes the PdfViewerActivity held here, which
 * closes the viewer screen.
 */
package callbacks;

import android.view.View;

import com.quarevex.hulasot.PdfViewerActivity;

/**
 * The PDF viewer's close button (kind 3): finishes the screen.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final PdfViewerActivity activity;

    public ClickAction(int kind, PdfViewerActivity pdfViewerActivity) {
        this.kind = kind;
        this.activity = pdfViewerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
