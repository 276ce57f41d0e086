/*
 * Robolectric tests for the two book screens: the PDF viewer opened at a given page, and the
 * read-and-listen screen that keeps the book on the playing lesson's page. Helper methods start
 * each screen and wait, with real sleeps, for background loading to finish. The tests then check
 * the page count, the first visible page, lesson titles and what is released on destroy.
 */
package com.quarevex.hulasot;

import static com.quarevex.hulasot.Host.await;
import static com.quarevex.hulasot.Host.firstVisible;
import static com.quarevex.hulasot.Host.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarevex.hulasot.pdf.AssetPdfView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    private static ActivityController<PdfViewerActivity> viewer(int page) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class).putExtra("pageNumber", page);
        ActivityController<PdfViewerActivity> controller = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup();
        // The spinner turning GONE marks the end of loading, which happens off the main thread, so
        // await polls for it.
        View spinner = controller.get().progressBar;
        await(() -> spinner.getVisibility() == View.GONE);
        return controller;
    }

    private static ActivityController<ReadAndListenActivity> reader(int lesson) throws InterruptedException {
        // The bound service must be registered before the activity is built, because setup binds
        // to it.
        Host.service();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadAndListenActivity.class).putExtra("lessonIndex", lesson);
        ActivityController<ReadAndListenActivity> controller = Robolectric.buildActivity(ReadAndListenActivity.class, intent).setup();
        ReadAndListenActivity activity = controller.get();
        await(() -> activity.pdfReady);
        // A second of fake time lets playback start and the scroll to the lesson's page finish.
        idleFor(1000);
        return controller;
    }

    private static String title(ReadAndListenActivity activity) {
        return ((TextView) activity.findViewById(R.id.lessonTitle)).getText().toString();
    }

    @Test
    public void viewerOpensTheBookAtTheGivenPageAndCloses() throws InterruptedException {
        PdfViewerActivity activity = viewer(5).get();
        // The book has 62 pages and the list has one row per page. Page 5, counted from zero, is
        // scrolled to the top.
        assertEquals(62, activity.pdfView.getPageCount());
        assertEquals(62, activity.pdfView.recyclerView.getAdapter().getItemCount());
        idleFor(100);
        assertEquals(5, firstVisible(activity.pdfView.recyclerView));
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageOutsideTheBookIsNotScrolledTo() throws InterruptedException {
        // With 62 pages the last index is 61, so page 62 is ignored and the list stays at its
        // start.
        PdfViewerActivity activity = viewer(62).get();
        idleFor(100);
        assertEquals(0, firstVisible(activity.pdfView.recyclerView));
    }

    @Test
    public void anUnreadableBookShowsTheError() throws Exception {
        // The test writes a non-PDF file at this cache path and expects opening to fail: no
        // renderer is kept and an error toast appears.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "huzbook.pdf"))) {
            out.write("not a book".getBytes());
        }
        PdfViewerActivity activity = viewer(0).get();
        assertNull(activity.pdfView.pdfRenderer);
        assertEquals("ፋይሉን መክፈት አልተቻለም", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readAndListenShowsAndPlaysTheLessonAndFollowsIt() throws InterruptedException {
        // Lesson index 6 is titled DERS 07 and sits on page 15. Next and previous move both the
        // index and the page, and a state broadcast alone moves the screen to lesson 10 on page
        // 24.
        ReadAndListenActivity activity = reader(6).get();
        AudioService service = activity.audioService;
        assertTrue(service.isPlaying());
        assertEquals(6, service.getCurrentIndex());
        assertEquals("DERS 07", title(activity));
        assertEquals(15, firstVisible(activity.pdfView.recyclerView));

        activity.nextButton.performClick();
        idleFor(1000);
        assertEquals(7, service.getCurrentIndex());
        assertEquals("DERS 08", title(activity));
        assertEquals(18, firstVisible(activity.pdfView.recyclerView));

        activity.previousButton.performClick();
        idleFor(1000);
        assertEquals(6, service.getCurrentIndex());
        assertEquals(15, firstVisible(activity.pdfView.recyclerView));

        activity.playPauseButton.performClick();
        idleFor(100);
        assertFalse(service.isPlaying());

        activity.sendBroadcast(new Intent(AudioService.ACTION_PLAYBACK_STATE).putExtra(AudioService.EXTRA_CURRENT_INDEX, 10));
        idleFor(1000);
        assertEquals("DERS 11", title(activity));
        assertEquals(24, firstVisible(activity.pdfView.recyclerView));
    }

    @Test
    public void theHighlightWaitsForTheBook() throws InterruptedException {
        ReadAndListenActivity activity = reader(0).get();
        // With pdfReady cleared, the highlight for page 27 is held back, so the list stays on
        // lesson 0's page 2.
        activity.pdfReady = false;
        activity.highlightLessonPage(27);
        idleFor(1000);
        assertEquals(2, firstVisible(activity.pdfView.recyclerView));
    }

    @Test
    public void leavingTheScreenReleasesTheBook() throws InterruptedException {
        ActivityController<PdfViewerActivity> controller = viewer(0);
        AssetPdfView view = controller.get().pdfView;
        // Driving the lifecycle through to destroy must close the renderer and descriptor, reset
        // the page count to zero and shut down the page executor.
        controller.pause().stop().destroy();
        assertNull(view.pdfRenderer);
        assertNull(view.pdfDescriptor);
        assertEquals(0, view.getPageCount());
        assertTrue(view.executor.isShutdown());
    }
}
