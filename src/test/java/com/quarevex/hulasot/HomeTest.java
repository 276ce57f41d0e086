/*
 * Robolectric tests for the home screen. They cover the lesson list, the dialog that opens a
 * lesson for reading or listening, interstitial ads shown before that dialog, the privacy policy
 * and privacy options links, consent-driven ad start and the read button. Started activities are
 * read from the shadow's queue rather than launched. idle() runs queued main-looper work such as
 * selection updates and ad callbacks.
 */
package com.quarevex.hulasot;

import static com.quarevex.hulasot.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ConsentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View row(MainActivity activity, int position) {
        // This returns null, and so throws here, for a row that is not laid out; the tests use
        // only the top rows.
        return activity.lessonList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheLessons() {
        RecyclerView list = start().lessonList;
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(28, adapter.getItemCount());
        for (int i : new int[] {0, 27}) {
            // Rows are built with view type 0 and bound directly, so both ends of the list are
            // checked without scrolling. Row i shows DERS i+1, so 27 gives DERS 28.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(String.format("DERS %02d", i + 1), ((TextView) holder.itemView).getText().toString());
        }
    }

    @Test
    public void lessonDialogOpensEitherScreenAndMarksTheRow() {
        MainActivity activity = start();
        // With no interstitial loaded, the click opens the lesson dialog straight away.
        activity.interstitialAd = null;
        row(activity, 2).performClick();
        AlertDialog dialog = dialog();
        assertEquals("DERS 03", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button opens the reading screen and the negative button opens the audio
        // player, each with the row's zero-based lessonIndex. The row clicked last is the only one
        // selected.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent read = nextStarted(activity);
        assertEquals(ReadAndListenActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, read.getIntExtra("lessonIndex", -1));
        idle();
        assertTrue(row(activity, 2).isSelected());
        assertFalse(row(activity, 1).isSelected());

        row(activity, 1).performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent listen = nextStarted(activity);
        assertEquals(AudioPlayerActivity.class.getName(), listen.getComponent().getClassName());
        assertEquals(1, listen.getIntExtra("lessonIndex", -1));
        idle();
        assertTrue(row(activity, 1).isSelected());
        assertFalse(row(activity, 2).isSelected());
    }

    @Test
    public void aLoadedInterstitialComesFirstAndItsCloseLoadsTheNext() {
        MainActivity activity = start();
        // Idling lets the first interstitial finish loading before the row is clicked.
        idle();
        InterstitialAd shown = activity.interstitialAd;
        assertNotNull(shown);
        row(activity, 0).performClick();
        assertEquals("DERS 01", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Once the shown ad's close has run, a new and different ad has been loaded.
        idle();
        assertNotNull(activity.interstitialAd);
        assertNotSame(shown, activity.interstitialAd);
    }

    @Test
    public void privacyPolicyPageLoadsTheUrlAndItsUpArrowCloses() {
        MainActivity activity = start();
        activity.findViewById(R.id.privacyPolicyText).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The policy is a bundled asset loaded into the WebView. The up arrow, android.R.id.home,
        // finishes the page.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyOptionsLinkShowsOnlyWhenRequiredAndOpensTheForm() {
        // The link stays GONE unless the consent information says privacy options are required
        // when the activity starts.
        assertEquals(View.GONE, start().findViewById(R.id.privacyOptionsText).getVisibility());

        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())
                .setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus.REQUIRED);
        MainActivity activity = start();
        View link = activity.findViewById(R.id.privacyOptionsText);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        idle();
        // While the form is still required, opening it logs nothing under the listener's tag.
        assertTrue(ShadowLog.getLogsForTag("ConsentFormListener").isEmpty());
        // The form is refused once it is no longer required, and the listener logs that.
        UserMessagingPlatform.getConsentInformation(activity)
                .setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus.NOT_REQUIRED);
        link.performClick();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("ConsentFormListener").size());
    }

    @Test
    public void adsStartOnceConsentAllowsThem() {
        MainActivity activity = start();
        // Start-up has already initialized ads and loaded an interstitial, so a later dismissed
        // form must not load a second one.
        assertTrue(activity.adsInitialized);
        assertSame(activity.findViewById(R.id.adView), activity.adView);
        InterstitialAd loaded = activity.interstitialAd;
        assertNotNull(loaded);
        ConsentCallback init = new ConsentCallback(activity);
        init.onConsentFormDismissed(null);
        idle();
        assertSame(loaded, activity.interstitialAd);

        // An update failure hands on to the init callback, which starts ads if they are allowed.
        activity.adsInitialized = false;
        activity.interstitialAd = null;
        new ConsentCallback(init).onConsentInfoUpdateFailure(new FormError(1, "offline"));
        idle();
        assertTrue(activity.adsInitialized);
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void readButtonOpensTheBookAtItsFirstPage() {
        MainActivity activity = start();
        activity.findViewById(R.id.readAndListenButton).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(PdfViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The read button opens the viewer at page 0.
        assertEquals(0, intent.getIntExtra("pageNumber", -1));
    }
}
