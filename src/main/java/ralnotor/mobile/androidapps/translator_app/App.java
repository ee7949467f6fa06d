package ralnotor.mobile.androidapps.translator_app;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * The application. It keeps itself, a main-thread handler and the default shared preferences where
 * the screens find them.
 */
public class App extends Application {

    /**
     * The value of the setting translate_ex_key that means translating over other apps, which needs
     * the overlay permission.
     */
    public static final String TRANSLATE_EX_OVERLAY = "overlay";

    /**
     * Null until onCreate has run, so read it only from code that runs after the application is
     * created.
     */
    public static App instance;
    public Handler mainHandler;
    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Bound to the main looper, so work posted from any thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
