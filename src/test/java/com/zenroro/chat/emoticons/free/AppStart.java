package com.zenroro.chat.emoticons.free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as the phone: does the launcher's part and no more. It finds
 * the MAIN/LAUNCHER activity that the manifest declares, starts it (Robolectric has created the
 * manifest's Application first, as Android does) and prints what the home screen offers to tap.
 * Left out of the default test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = packageManager.resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(activityClass, launch).setup().get();

        System.out.println(launcher.loadLabel(packageManager) + ": started " + activityClass.getName()
                + " in " + home.getApplication().getClass().getName());
        System.out.println("The home screen offers to tap:");
        printTappable(home.getWindow().getDecorView());
    }

    private static void printTappable(View view) {
        if (view.isClickable() && view.getVisibility() == View.VISIBLE) {
            CharSequence word = view instanceof TextView ? ((TextView) view).getText()
                    : view.getContentDescription();
            if (word != null)
                System.out.println("  [" + word + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTappable(((ViewGroup) view).getChildAt(i));
    }
}
