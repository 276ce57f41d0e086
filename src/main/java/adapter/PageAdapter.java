/*
 * Turns the PDF held by an AssetPdfView into image rows, one per page, with the row count read
 * from the view's pageCount. Binding a row clears its image and hands the page to the view's
 * executor. There render opens, sizes and draws the page under a lock on the renderer, and the
 * finished bitmap is posted back to the row's ImageView. The view's pdfRenderer and pageCount must
 * be set before this adapter is attached.
 */
package adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevex.hulasot.pdf.AssetPdfView;

/**
 * One row per page of the view's book. Each page is rendered to a bitmap of the list's width on the
 * view's executor, one page at a time as PdfRenderer allows, and shown when ready.
 */
public final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
    /** Rows keep the A4 height to width ratio while their page is rendered. */
    public static final float PAGE_RATIO = 1.414f;

    public final AssetPdfView view;

    public PageAdapter(AssetPdfView view) {
        this.view = view;
    }

    @Override
    public final PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        // Each row gets a fixed height of the screen width times PAGE_RATIO, so 1080 px gives 1527
        // px. This adapter never changes that height, and FIT_CENTER scales each page bitmap to
        // fit inside it.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * PAGE_RATIO)));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PageHolder(image);
    }

    @Override
    public final void onBindViewHolder(PageHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // Clears the bitmap left over from the page this recycled row showed before.
        image.setImageBitmap(null);
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // Width and renderer are read here on the UI thread, so the background task renders with
        // the values current at bind time.
        PdfRenderer renderer = view.pdfRenderer;
        view.executor.execute(() -> {
            Bitmap bitmap = render(renderer, position, width);
            if (bitmap != null) {
                image.post(() -> {
                    // The row may have been rebound to another page while the render ran, so only
                    // a row still at this position takes the bitmap.
                    if (holder.getAdapterPosition() == position) {
                        image.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public final int getItemCount() {
        return view.pageCount;
    }

    /** Null when the book was closed meanwhile. */
    private static Bitmap render(PdfRenderer renderer, int index, int width) {
        // The lock runs renders on one renderer one at a time, since PdfRenderer allows a single
        // open page.
        synchronized (renderer) {
            try (PdfRenderer.Page page = renderer.openPage(index)) {
                // The height keeps the page's aspect ratio at the target width, using integer
                // division: width 1080 and a 612 by 792 page give 1397. The result is at least 1,
                // so createBitmap never gets zero.
                int height = Math.max(1, width * page.getHeight() / page.getWidth());
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The bitmap is filled white first, so pages with no background of their own show
                // white rather than transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } catch (RuntimeException e) {
                Log.w("PageAdapter", "Page " + index + " not rendered", e);
                return null;
            }
        }
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
