/*
 * Drives FloatActivity through Robolectric the way the system would, first checking that the
 * manifest routes each intent to it. The tests cover what launch records, the three ways the
 * screen closes, filling the input field from the clipboard or from selected text, the
 * quick-translate notification, and when the overlay permission dialog appears. Delayed work runs
 * only when a test advances the main looper's clock with idle, so each check comes after the delay
 * it needs.
 */
package ralnotor.mobile.androidapps.translator_activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import ralnotor.mobile.androidapps.translator_app.App;
import ralnotor.mobile.androidapps.translator_services.NotificationService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity that the manifest resolves the intent to, as the system would. */
    private ActivityController<FloatActivity> launch(Intent intent) {
        // Resolving through the package manager first makes the test fail if the intent filter
        // stops matching, instead of reaching the class directly.
        assertEquals(FloatActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // setup() drives the activity through create, start, postCreate and resume, and makes it
        // visible.
        return Robolectric.buildActivity(FloatActivity.class, intent).setup();
    }

    private ActivityController<FloatActivity> launch() {
        // The launcher intent comes from the manifest's MAIN/LAUNCHER filter; without one it is
        // null and resolveActivity fails.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static void idle(long millis) {
        // idleFor moves the clock forward and runs every task due in that window; idle(0) runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchOpensTheTranslatorCountsAndSetsTheDefault() {
        FloatActivity activity = launch().get();
        SharedPreferences settings = App.instance.preferences;

        // The launch counter starts from 0 when absent, so one launch reads 1 and the second
        // launch below reads 2.
        assertEquals(1, settings.getLong("open_times", 0));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertSame(activity.fragment,
                activity.getSupportFragmentManager().findFragmentById(R.id.float_container_layout));
        assertSame(activity.findViewById(R.id.float_container_layout), activity.fragment.inputField.getParent());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(22, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);

        // The default is not written during launch; it appears only after the looper has run, and
        // 2000 ms is enough.
        assertFalse(settings.contains("translate_ex_key"));
        idle(2000);
        assertEquals(App.TRANSLATE_EX_OVERLAY, settings.getString("translate_ex_key", null));

        launch();
        assertEquals(2, settings.getLong("open_times", 0));
        // A non-default value is set before the second launch's delayed work runs, to show the
        // default is written only when the key is absent.
        settings.edit().putString("translate_ex_key", "other").commit();
        idle(2000);
        assertEquals("other", settings.getString("translate_ex_key", null));
    }

    @Test
    public void closeButtonBackAndStopFinishTheActivity() {
        FloatActivity activity = launch().get();
        activity.findViewById(R.id.buttonClose).performClick();
        assertTrue(activity.isFinishing());

        activity = launch().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Stopping alone finishes the activity, with no close button or back press.
        assertTrue(launch().pause().stop().get().isFinishing());
    }

    @Test
    public void clipboardAndSelectedTextFillTheField() {
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
        ActivityController<FloatActivity> controller = launch();
        FloatActivity activity = controller.get();
        // The clipboard is read on a delay, and 800 ms lets that read run.
        idle(800);
        assertEquals("hello", activity.fragment.inputField.getText().toString());

        activity.fragment.inputField.setText("hello, edited");
        // Resuming while the clipboard still holds the same "hello" must leave the user's edit in
        // place.
        controller.pause().resume();
        idle(800);
        assertEquals("hello, edited", activity.fragment.inputField.getText().toString());

        // A clip of only spaces and a newline counts as empty and leaves the field as it is.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "  \n "));
        controller.pause().resume();
        idle(800);
        assertEquals("hello, edited", activity.fragment.inputField.getText().toString());

        // The clipboard holds "hello" again, so the next check shows that EXTRA_PROCESS_TEXT wins
        // over the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
        Intent selected = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "bonjour");
        activity = launch(selected).get();
        idle(800);
        assertEquals("bonjour", activity.fragment.inputField.getText().toString());
    }

    @Test
    public void launchPostsTheQuickTranslateNotification() throws Exception {
        launch();
        // Robolectric records started services instead of running them; this takes the first one
        // recorded.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals("home_normal", started.getStringExtra("type"));
        // getServiceInfo throws if the service is not declared in the manifest, which is why the
        // test declares Exception.
        assertNotNull(app.getPackageManager().getServiceInfo(started.getComponent(), 0));

        // The recorded intent is replayed through a built service with startId 1 so the
        // notification is actually posted.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        StatusBarNotification[] posted = manager.getActiveNotifications();
        assertEquals(1, posted.length);
        assertEquals("home_normal", posted[0].getTag());
        Notification notification = posted[0].getNotification();
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(FloatActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void overlayPermissionIsAskedOnlyWhenNeeded() {
        launch();
        // On a fresh launch the key has no value yet, because its default comes later, so no
        // dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // commit() writes at once, so the next launch reads the overlay value.
        App.instance.preferences.edit().putString("translate_ex_key", App.TRANSLATE_EX_OVERLAY).commit();
        FloatActivity activity = launch().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Required", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button clicks are handled through the main looper, so idle(0) runs them before the
        // checks.
        idle(0);
        Intent grant = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, grant.getAction());
        assertEquals("package:" + app.getPackageName(), grant.getDataString());

        launch();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // The negative button only closes the dialog; it starts no settings screen.
        assertFalse(dialog.isShowing());

        // The latest dialog is cleared so a dialog from an earlier launch is not taken for a new
        // one.
        ShadowAlertDialog.reset();
        // Once overlays may be drawn, the dialog is skipped even though the setting still asks for
        // overlay.
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
