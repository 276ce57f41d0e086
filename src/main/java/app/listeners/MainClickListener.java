/*
 * Routes three MainActivity buttons by kind. 0 opens PrivacyPolicyActivity, 1 shows the consent
 * privacy-options form with a ConsentFormListener, and any other value opens PdfViewerActivity
 * with page number 0.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.ConsentFormListener;

import com.google.android.ump.UserMessagingPlatform;
import com.quarevex.hulasot.MainActivity;
import com.quarevex.hulasot.PdfViewerActivity;
import com.quarevex.hulasot.PrivacyPolicyActivity;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 and 1 all open the PDF viewer.
     */
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // getClass() only dereferences mainActivity, throwing NullPointerException if it
                // is null.
                mainActivity.getClass();
                mainActivity.startActivity(new Intent(mainActivity, PrivacyPolicyActivity.class));
                return;
            }
            case 1: {
                mainActivity.getClass();
                // The form is shown over mainActivity; its outcome goes to a new
                // ConsentFormListener.
                UserMessagingPlatform.showPrivacyOptionsForm(mainActivity, new ConsentFormListener());
                return;
            }
            default: {
                mainActivity.getClass();
                Intent intent = new Intent(mainActivity, PdfViewerActivity.class);
                // The viewer receives 0 under the "pageNumber" key.
                intent.putExtra("pageNumber", 0);
                mainActivity.startActivity(intent);
                return;
            }
        }
    }
}
