/*
 * Shows the 28 lessons in a vertical list and starts the consent check for ads. It builds the list
 * from parallel title and page arrays, wraps it in a LessonAdapter and wires the privacy-policy
 * text, the privacy-options text and the read-and-listen button to MainClickListener instances,
 * each told apart by an integer code. It then requests a consent information update, with a
 * ConsentUpdateListener for success and a ConsentCallback for failure. adView, interstitialAd and
 * adsInitialized are never assigned here, so the lifecycle methods touch the banner only after
 * other code has set it. showLessonOptionsDialog passes a lesson index and the user's choice on to
 * DialogClickListener.
 */
package com.quarevex.hulasot;

import ads.ConsentUpdateListener;

import app.adapter.LessonAdapter;

import callbacks.ConsentCallback;

import app.listeners.DialogClickListener;
import app.listeners.MainClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.quarevex.hulasot.models.Lesson;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_SELECTION = 0;

    public RecyclerView lessonList;
    public LessonAdapter lessonAdapter;
    /**
     * Raw list whose elements are all Lesson objects, which is why showLessonOptionsDialog casts
     * what get returns.
     */
    public ArrayList lessons;
    /**
     * Starts at DEFAULT_SELECTION and is not changed anywhere in this class.
     */
    public int selectedIndex = DEFAULT_SELECTION;

    public AdView adView;
    public InterstitialAd interstitialAd;
    public boolean adsInitialized;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize lessons with static data
        lessons = new ArrayList<>();
        // Must hold at least 28 entries, as must pagePdf, or the loop below throws
        // ArrayIndexOutOfBoundsException.
        String[] titles = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};

        // PDF page for each lesson
        int[] pagePdf = {2, 4, 6, 8, 10, 12, 15, 18, 18, 21, 24, 27, 30, 32, 36, 38, 40, 42, 43, 45, 48, 50, 53, 55, 57, 58, 59, 61};

        // The loop counts from 1 to match lesson numbers, so each array is read at i - 1.
        for (int i = 1; i <= 28; i++) {
            // For example, i = 1 gives title "DERS 01", audio "a001.mp3" and page 2, while i = 28
            // gives "a028.mp3" and page 61. Locale.US keeps the digits ASCII whatever the device
            // locale is.
            lessons.add(new Lesson(i, "DERS " + titles[i - 1], String.format(Locale.US, "a%03d.mp3", i), pagePdf[i - 1]));
        }

        lessonList = findViewById(R.id.lessonList);
        // The adapter receives this activity along with the list.
        lessonAdapter = new LessonAdapter(lessons, this);
        lessonList.setLayoutManager(new LinearLayoutManager(this));
        lessonList.setAdapter(lessonAdapter);

        TextView privacyPolicyText = findViewById(R.id.privacyPolicyText);
        privacyPolicyText.setOnClickListener(new MainClickListener(this, 0));

        TextView privacyOptionsText = findViewById(R.id.privacyOptionsText);
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // This status is read before the update request below is made, so it reflects the consent
        // state already known at this point. If it is not REQUIRED, the entry is removed from the
        // layout.
        if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            privacyOptionsText.setVisibility(View.VISIBLE);
            privacyOptionsText.setOnClickListener(new MainClickListener(this, 1));
        } else {
            privacyOptionsText.setVisibility(View.GONE);
        }


        Button readAndListenButton = findViewById(R.id.readAndListenButton);
        readAndListenButton.setOnClickListener(new MainClickListener(this,2));

        // Request a consent information update
        ConsentCallback initCallback = new ConsentCallback(this);

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(this);
        
        // The success listener wraps initCallback, and the failure listener is a second
        // ConsentCallback built from it.
        consentInfo.requestConsentInfoUpdate(this, params,
                new ConsentUpdateListener(this, initCallback),
                new ConsentCallback(initCallback));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check is needed because nothing in this class assigns adView.
        if (adView != null) adView.destroy();
    }

    @Override
    public final void onPause() { super.onPause(); if (adView != null) adView.pause(); }

    @Override
    public final void onResume() { super.onResume(); if (adView != null) adView.resume(); }

    /**
     * lessonIndex must be in 0..27, or lessons.get throws IndexOutOfBoundsException. The two
     * buttons differ only in the last listener argument: 0 for the positive button and 1 for the
     * negative one.
     */
    public final void showLessonOptionsDialog(int lessonIndex) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(((Lesson) lessons.get(lessonIndex)).getTitle())
               .setMessage("እንዴት ማዳመጥ ይፈልጋሉ?")
               .setPositiveButton("ማንበብ እና ማዳመጥ", new DialogClickListener(this,lessonIndex,0))
               .setNegativeButton("ማዳመጥ ብቻ", new DialogClickListener(this,lessonIndex,1))
               .show();
    }
}
