/*
 * PdfLoadTask calls this last, after the page adapter is attached.
 */
package app.pdf;

/**
 * Told on the UI thread once the book is open and shown.
 */
public interface LoadCompleteListener {
    void onLoadComplete();
}
