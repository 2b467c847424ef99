/*
 * Opens FreeViewHolder from a plain intent and checks its action bar and home item: the title is
 * the app name, both the up arrow and the title are shown, the bar container has one fixed
 * background color, the sticker grid exists, and choosing home starts HomeScreen and finishes this
 * screen.
 */
package com.zenroro.chat.emoticons.free;

import static com.zenroro.chat.emoticons.free.Screens.intentFor;
import static com.zenroro.chat.emoticons.free.Screens.nextStarted;
import static com.zenroro.chat.emoticons.free.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ActionBarContainer;

import com.zenroro.chat.emoticons.free.view.FreeViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FreeViewHolderTest {

    @Test
    public void opensWithTheAppNameOnADarkBarAndAnyItemGoesHome() throws Exception {
        FreeViewHolder screen = open(FreeViewHolder.class, intentFor(FreeViewHolder.class));
        ActionBar bar = screen.getSupportActionBar();
        assertEquals(screen.getString(R.string.app_name), bar.getTitle());
        // Masking with the two flags checks that both are set while ignoring any other display
        // options the bar has.
        int shown = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE;
        assertEquals(shown, bar.getDisplayOptions() & shown);
        // The bar container keeps its background in a private field, so reflection reads it; the
        // cast expects a ColorDrawable there.
        Field background = ActionBarContainer.class.getDeclaredField("mBackground");
        background.setAccessible(true);
        assertEquals(0xff1a1a1a, ((ColorDrawable) background.get(screen.findViewById(
                android.support.v7.appcompat.R.id.action_bar_container))).getColor());
        assertTrue(screen.findViewById(R.id.stickers_grid) != null);

        // Clicking the android.R.id.home item takes the same path as tapping the up arrow.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(HomeScreen.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
