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
    public static final String ၹ = "overlay";

    public static App ჿ;
    public Handler ၥ;
    public SharedPreferences ၝ;

    @Override
    public void onCreate() {
        super.onCreate();
        ჿ = this;
        ၥ = new Handler(Looper.getMainLooper());
        ၝ = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
