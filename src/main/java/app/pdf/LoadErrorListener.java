/*
 * PdfLoadTask posts this after closing the descriptor of a failed open.
 */
package app.pdf;

/**
 * Told on the UI thread when the book cannot be opened.
 */
public interface LoadErrorListener {
    void onLoadError();
}
