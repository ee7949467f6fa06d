package ralnotor.mobile.androidapps.translator_activities;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import ralnotor.mobile.androidapps.translator_app.App;
import ralnotor.mobile.androidapps.translator_services.NotificationService;

import unnamed.DeferredStartup;
import unnamed.OverlayPermissionGrantListener;
import unnamed.TranslatorFragment;

/**
 * Full-screen floating translator. It closes itself whenever it stops, on back press and on the
 * close button.
 */
public class FloatActivity extends AppCompatActivity {

    public TranslatorFragment fragment;
    public String lastText = "";
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_float);

        try {
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Before that, no request
            // is made. The request code is 22, and any exception from the request is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(
                        android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 22);
                }
            }
        } catch (Exception ee) {
        }
        findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs two seconds later on App.instance.mainHandler. If that runs on the main thread, it
        // fires after onCreate returns and even if this activity has already finished.
        App.instance.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeferredStartup.run(App.instance);
            }
        }, 2000);

        // replace(), not add(), so a recreated activity does not stack a second fragment in the
        // container.
        fragment = new TranslatorFragment();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.float_container_layout, fragment);
        // With a back stack entry, a fragment-level back would leave the container empty.
        // onBackPressed finishes the activity directly instead.
        trans.addToBackStack(null);
        trans.commit();

        // Launch counter. A missing key starts at 0, so the first launch stores 1.
        long counter = App.instance.preferences.getLong("open_times", DEFAULT_VALUE);
        App.instance.preferences.edit().putLong("open_times", ++counter).apply();
        App.instance.preferences.edit().putLong("open_times", counter).commit();

        NotificationService.start(this, "home_normal");

        // The dialog appears only when overlays are not allowed and the stored key matches
        // App.TRANSLATE_EX_OVERLAY. A missing key compares as an empty string.
        if (!Settings.canDrawOverlays(this) &&
                App.instance.preferences.getString("translate_ex_key", "").equals(App.TRANSLATE_EX_OVERLAY)) {
            try {
                showOverlayPermissionDialog();
            } catch (Exception ee) {
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The clipboard is read after an 800 ms delay rather than straight away. On Android 10
            // and later, only the app with input focus can read the clipboard, and focus arrives
            // after onResume. Text selected in another app (PROCESS_TEXT) is not replaced by it.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getIntent().hasExtra(Intent.EXTRA_PROCESS_TEXT)) {
                        return;
                    }
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = clipboard.getPrimaryClip();
                    if (data != null && data.getItemCount() > 0) {
                        CharSequence charSequence = data.getItemAt(0).getText();
                        // Non-text clips (e.g. URIs or intents) have no text
                        if (charSequence == null) {
                            return;
                        }
                        String text1 = charSequence.toString();
                        // The trimmed copy only rejects whitespace-only clips. The untrimmed text
                        // is what is placed in the field.
                        String text2 = data.getItemAt(0).getText().toString().trim();
                        if (text2.length() > 0) {
                            if (text1 != null && !text1.equals("")) {
                                // lastText stops the same clip from overwriting the field again on
                                // every resume. Edits the user made after a paste are kept until
                                // the clipboard changes.
                                if (!text1.equals(lastText)) {
                                    lastText = text1;
                                    if (fragment != null) {
                                        fragment.inputField.setText(text1);
                                    }
                                }
                            }
                        }
                    }
                }
            }, 800);
        } catch (Exception ee) {
        }
        try {
            // If the activity was not started via PROCESS_TEXT, the extra is null and toString
            // throws. The catch turns that into a no-op.
            String text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT).toString();
            if (text != null && !text.equals("")) {
                // The selected text and the clipboard share lastText. When text was selected, the
                // delayed clipboard read skips, so the selected text stays in the field.
                if (!text.equals(lastText)) {
                    lastText = text;
                    if (fragment != null) {
                        fragment.inputField.setText(text);
                    }
                }
            }
        } catch (Exception ee) {
        }
    }

    /**
     * Finishing on stop means the activity never survives in the background. Each launch is a
     * fresh onCreate, which counts again in open_times.
     */
    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Any failure while building or showing the dialog is ignored, for example a window token that
     * is no longer valid after finish.
     */
    public final void showOverlayPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission Required");
            builder.setMessage("Overlay permission required to quickly perform translation anywhere outside the app");

            // The Grant action is handled by OverlayPermissionGrantListener, which receives this
            // activity.
            builder.setPositiveButton("Grant", new OverlayPermissionGrantListener(this));

            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception ee) {
        }
    }

}
