package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import ralnotor.mobile.androidapps.translator_activities.FloatActivity;

/**
 * Grant action of the overlay permission dialog: opens the system's overlay permission screen for
 * this app.
 */
public class OverlayPermissionGrantListener implements DialogInterface.OnClickListener {

    private final FloatActivity activity;

    public OverlayPermissionGrantListener(FloatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package: URI opens the settings entry for this app rather than the list of all apps.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
