/*
 * Checks, for each colour, that finishing the fourth piece opens that colour's result screen with
 * the matching winner text. Each game hides three pieces with progress 0 and puts the fourth on
 * its fifth home cell. The test then taps the roll button until the die shows 1, with the colour's
 * turn restored before every tap, and follows the started intent into a second Robolectric
 * activity.
 */
package com.qihoo360.replugin.sample.xpxpxp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ludo.empire.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOver000000Test {

    @Test
    public void finishingTheFourthPieceOpensThatColoursScreen() throws Exception {
        String[] colours = {"red", "green", "blue", "yellow"};
        String[] winners = {"Red", "Green", "Blue", "Yellow"};
        // Each colour's last track cell and its fifth home cell, (column, row).
        int[] lastTrackCells = {51, 12, 25, 38};
        // Adding 5 to the last track cell gives the fifth home cell's progress, for example red's
        // 51 + 5 = 56, and a 1 then reaches 57, which finishes.
        int[][] lastHomeCells = {{5, 7}, {7, 5}, {9, 7}, {7, 9}};
        for (int colour = 0; colour < 4; colour++) {
            Game000000 game = Robolectric.buildActivity(Game000000.class).setup().get();
            String name = colours[colour];
            for (int piece = 1; piece <= 3; piece++) {
                ((ImageView) Game000000Test.field(game, name + "Piece" + piece + "View")).setVisibility(View.INVISIBLE);
                // Hidden with progress 0 matches how a finished piece is left.
                Game000000.class.getField(name + "Piece" + piece + "Progress").setInt(game, 0);
            }
            // The fourth piece stands on its fifth home cell, where only a 1 finishes it.
            ImageView last = (ImageView) Game000000Test.field(game, name + "Piece4View");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) last.getLayoutParams();
            params.leftMargin = game.cellSize * lastHomeCells[colour][0];
            // The top margin includes boardTop, like the margins the game itself sets.
            params.topMargin = game.boardTop + game.cellSize * lastHomeCells[colour][1];
            last.setLayoutParams(params);
            Game000000Test.layout();
            Game000000.class.getField(name + "Piece4Out").setInt(game, 1);
            Game000000.class.getField(name + "Piece4Progress").setInt(game, lastTrackCells[colour] + 5);
            Game000000.class.getField(name + "AnyOut").setInt(game, 1);
            do {
                // The turn is set again before every tap because rolls other than 1 can pass it.
                game.currentTurn = colour + 1;
                game.rollButton.performClick();
            } while (game.diceValue != 1);

            assertEquals(View.INVISIBLE, last.getVisibility());
            Intent started = shadowOf(game).getNextStartedActivity();
            // The class name is built as package + "GameOver" + colour + suffix, for example
            // GameOverRed000000.
            assertEquals(Game000000.class.getPackage().getName() + ".GameOver" + winners[colour] + "000000",
                    started.getComponent().getClassName());
            Class<?> screen = Class.forName(started.getComponent().getClassName());
            // Robolectric only records started intents, so the result screen is built here from
            // that intent.
            TextView winner = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), started)
                    .setup().get().findViewById(R.id.winner);
            assertEquals(winners[colour] + " wins!", winner.getText().toString());
        }
    }
}
