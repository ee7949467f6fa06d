package unnamed;

import ralnotor.mobile.androidapps.translator_app.App;

/**
 * Start-up work that runs after the screen has opened.
 */
public class DeferredStartup {

    /**
     * Gives the setting translate_ex_key its default, App.TRANSLATE_EX_OVERLAY, when it has no value
     * yet.
     */
    public static void run(App app) {
        // Only a missing key gets the default. A value that is already stored, even a different
        // one, is kept.
        if (!app.preferences.contains("translate_ex_key")) {
            app.preferences.edit().putString("translate_ex_key", App.TRANSLATE_EX_OVERLAY).apply();
        }
    }
}
