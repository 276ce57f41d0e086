/*
 * Registers the audio notification channel when the app starts, on Android 8 and later, building
 * and adjusting it through ApiCompat before handing it to the NotificationManager.
 */
package com.quarevex.hulasot;

import compat.ApiCompat;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * HuzBookApp.java - የመተግበሪያ መሠረት ክፍል
 */
public class HuzBookApp extends Application {
    
    @Override
    public final void onCreate() {
        super.onCreate();
        
        // Notification channels exist only from Android 8, so earlier versions create none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel audiochannel = ApiCompat.newAudioChannel();
							ApiCompat.configureChannel(audiochannel);
							ApiCompat.adjustChannel(audiochannel);
							ApiCompat.tuneChannel(audiochannel);
							
							NotificationManager manager =
									getSystemService(NotificationManager.class);
							if (manager != null) {
									manager.createNotificationChannel(audiochannel);
							}
        }
    }
}
