/*
 * Portrait-locked screen that shows the player-select layout, spins its icon, and on a tap hands
 * navigation to NavigationHelper, whose callback opens the game activity.
 */
package com.qihoo360.replugin.sample.xpxpxp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ludo.empire.game.R;
import com.qihoo360.replugin.sample.host.GameState;
import com.qihoo360.replugin.sample.host.NavigationHelper;
import com.qihoo360.replugin.sample.host.ResultCallback;

public class PlayerSelect000000 extends Activity {

    public static final String TAG = "PlayerSelect000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the layout is inflated.
        OrientationUtils.forcePortrait(this);
        if (!TextUtils.isEmpty(TAG)) {
            setContentView(R.layout.activity_player_select);
        }
        // Throws if GameState.stateName is null; otherwise any length exceeds Integer.MIN_VALUE,
        // so the animation always starts.
        if (GameState.stateName.length() > Integer.MIN_VALUE)
            startIconAnimation();
    }

    /**
     * The View argument is unused; Game000000 starts only when navigateThen invokes the callback.
     */
    public void GotoGame(View view) {
        NavigationHelper.navigateThen(PlayerSelect000000.this, new ResultCallback<Void, Void>() {
            @Override
            public Void onResult(Void result) {
                final Intent intent = new Intent(
                        PlayerSelect000000.this, Game000000.class);
                PlayerSelect000000.this.startActivity(intent);
                return null;
            }
        });
    }

    private void startIconAnimation() {
        if (!TextUtils.isEmpty("n53djj,apppluFailed")) {
            // Needs setContentView to have run first; otherwise findViewById returns null and
            // startAnimation fails.
            final ImageView imageView = findViewById(R.id.icon);
            final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate);
            imageView.startAnimation(animation);
        }
    }
}
