package com.zenroro.chat.emoticons.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** Test helpers: follow the app's own intents from screen to screen, as Android would. */
final class Screens {
    static final String PACKAGE = "com.zenroro.chat.emoticons.free";

    private Screens() {
    }

    static HomeScreen home() {
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    /** Starts the screen that the intent names, with that intent. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent intentFor(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** The intent that the next started chooser offers. */
    static Intent chosen(Activity activity) {
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Mounts this test's external storage. Each test gets a storage folder of its own, where a
     * phone keeps one, so the FileProvider's remembered roots are forgotten first.
     */
    static void mountStorage() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The interstitial that InterstitialAdHelper holds for the next odd count. */
    static InterstitialAd heldInterstitial() throws Exception {
        Field held = InterstitialAdHelper.class.getDeclaredField("interstitial");
        held.setAccessible(true);
        return (InterstitialAd) held.get(null);
    }

    /**
     * Taps the view twice, counting under counterKey: the first, odd count shows the loaded
     * interstitial and loads the next; the second shows none. Returns what the first tap started.
     */
    static Intent tapTwiceCountingInterstitials(Activity screen, View view, String counterKey) throws Exception {
        SharedPreferences counts = PreferenceManager.getDefaultSharedPreferences(screen);
        InterstitialAd loaded = heldInterstitial();
        assertTrue(loaded.isLoaded());
        view.performClick();
        assertEquals(1, counts.getInt(counterKey, 0));
        assertFalse("the loaded interstitial was shown on an odd count", loaded.isLoaded());
        Intent opened = nextStarted(screen);
        InterstitialAd next = heldInterstitial();
        assertNotSame(loaded, next);
        assertTrue(next.isLoaded());

        view.performClick();
        assertEquals(2, counts.getInt(counterKey, 0));
        assertSame("even counts show none", next, heldInterstitial());
        assertTrue(next.isLoaded());
        return opened;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(android.app.AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    static void tap(Activity activity, String text) {
        withText(activity.getWindow().getDecorView(), text).performClick();
    }

    /** Lets the category screen's worker thread reveal its buttons; fails if they stay hidden. */
    static ViewGroup revealedButtons(Activity activity) throws InterruptedException {
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.buttons_container);
        for (int tries = 0; tries < 200; tries++) {
            idle();
            if (buttons.getChildAt(buttons.getChildCount() - 1).getVisibility() == View.VISIBLE)
                break;
            Thread.sleep(25);
        }
        for (int i = 0; i < buttons.getChildCount(); i++)
            assertEquals("button " + i, View.VISIBLE, buttons.getChildAt(i).getVisibility());
        return buttons;
    }
}
