/*
 * Shows the shared game-over layout with its winner text set to the red-wins string. Portrait is
 * forced before the layout is set.
 */
package com.qihoo360.replugin.sample.xpxpxp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ludo.empire.game.R;

// Result screen: all four red pieces have finished.
public class GameOverRed000000 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrientationUtils.forcePortrait(this);
        setContentView(R.layout.activity_game_over);
        ((TextView) findViewById(R.id.winner)).setText(R.string.red_wins);
    }
}
