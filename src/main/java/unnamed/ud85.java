package unnamed;

import ralnotor.mobile.androidapps.translator_app.App;

/**
 * Start-up work that runs after the screen has opened.
 */
public class ud85 {

    /**
     * Gives the setting translate_ex_key its default, App.ၹ, when it has no value yet.
     */
    public static void ဨ(App app) {
        if (!app.ၝ.contains("translate_ex_key")) {
            app.ၝ.edit().putString("translate_ex_key", App.ၹ).apply();
        }
    }
}
