package com.quarevex.hulasot.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarevex.hulasot.AudioService;

/**
 * يستقبل إجراءات أزرار المشغل في إشعار الوسائط (تشغيل/إيقاف مؤقت، السابق، التالي، إيقاف)
 * ويُعيد توجيهها إلى AudioService عبر Intent بنفس الـ action.
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    public static final String ACTION_PLAY_PAUSE = "com.exampledev.sadathuz.ACTION_PLAY_PAUSE";
    public static final String ACTION_PREV       = "com.exampledev.sadathuz.ACTION_PREV";
    public static final String ACTION_NEXT       = "com.exampledev.sadathuz.ACTION_NEXT";
    public static final String ACTION_STOP       = "com.exampledev.sadathuz.ACTION_STOP";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action is dropped, because the service receives only the action.
        if (intent == null || intent.getAction() == null) return;
        Intent svc = new Intent(context, AudioService.class);
        // Only the action is forwarded. Extras on the incoming broadcast are not copied to the
        // service intent.
        svc.setAction(intent.getAction());
        context.startService(svc);
    }
}
