/*
 * Launch and navigation tests: the package's launcher intent must name PlayerSelect000000, which
 * opens in portrait with an endless rotation on its icon. Its play button must start Game000000,
 * whose board view is a CanvasBoardDraw000000.
 */
package com.qihoo360.replugin.sample.xpxpxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.ludo.empire.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerSelect000000Test {

    // Starts the app as a launcher does, from the manifest's MAIN/LAUNCHER activity.
    static PlayerSelect000000 launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ludo.empire.game");
        assertEquals(PlayerSelect000000.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerSelect000000.class, intent).setup().get();
    }

    @Test
    public void launchOpensPortraitWithTheIconTurning() {
        PlayerSelect000000 activity = launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        Animation animation = activity.findViewById(R.id.icon).getAnimation();
        assertTrue(animation instanceof RotateAnimation);
        assertEquals(Animation.INFINITE, animation.getRepeatCount());
        // hasEnded stays false while the infinite rotation runs.
        assertFalse(animation.hasEnded());
    }

    @Test
    public void playOpensTheGame() {
        PlayerSelect000000 activity = launch();
        activity.findViewById(R.id.play).performClick();
        // getNextStartedActivity removes the recorded intent. The game does not open on its own,
        // so it is built from that intent below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Game000000.class.getName(), started.getComponent().getClassName());
        Game000000 game = Robolectric.buildActivity(Game000000.class, started).setup().get();
        assertTrue(game.findViewById(R.id.custom_canvas_1) instanceof CanvasBoardDraw000000);
    }
}
