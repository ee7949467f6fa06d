/*
 * Checks that ActivitySplashEx answers context calls from the context in its baseContext field.
 * With the field set to the application, package name, application context, base context and
 * shared preferences all come from it; with the field unset, a forwarded call throws
 * NullPointerException.
 */
package ralnotor.mobile.androidapps.translator_activities;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashExTest {

    @Test
    public void contextCallsAnswerFromBaseContext() {
        Application app = RuntimeEnvironment.getApplication();
        ActivitySplashEx activity = new ActivitySplashEx();
        // The forwarded calls read the field, so it is set as well as passing the app to
        // attachBaseContext.
        activity.baseContext = app;
        activity.attachBaseContext(app);

        assertEquals(app.getPackageName(), activity.getPackageName());
        assertSame(app, activity.getApplicationContext());
        assertSame(app, activity.getBaseContext());
        activity.getSharedPreferences("splash", Context.MODE_PRIVATE).edit().putString("key", "value").commit();
        assertEquals("value", app.getSharedPreferences("splash", Context.MODE_PRIVATE).getString("key", null));
    }

    @Test(expected = NullPointerException.class)
    public void unassignedBaseContextMakesForwardedCallsThrow() {
        new ActivitySplashEx().getPackageName();
    }
}
