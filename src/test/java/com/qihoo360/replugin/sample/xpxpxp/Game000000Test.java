/*
 * Robolectric tests of Game000000 that play through its public fields and click handlers. Because
 * the die is random, a test either opens fresh games until a real tap gives the wanted value, or
 * sets diceValue and calls onClick directly. Helpers reach piece fields by built names through
 * reflection, put pieces on track cells, and read view positions in cells measured from boardTop
 * after a layout pass. Native graphics mode lets the board view draw into a real bitmap whose
 * pixels the tests read.
 */
package com.qihoo360.replugin.sample.xpxpxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ludo.empire.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Game000000Test {

    static Game000000 open() {
        // setup() takes the activity from creation to visible. layout() then applies the margins
        // before any position is read.
        Game000000 game = Robolectric.buildActivity(Game000000.class).setup().get();
        layout();
        return game;
    }

    // Runs the pending layout pass, so getLeft and getTop show where the margins put each view.
    static void layout() {
        // Idling the main looper runs the queued layout traversal. Without it, getLeft and getTop
        // keep their old values after a margin change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // Taps the roll button of new games, each set up first, until the die shows value.
    static Game000000 roll(int value, Consumer<Game000000> setup) {
        // Every try is a brand-new game, so a wrong roll leaves no state behind, and setup runs
        // before each tap. A value the die can never show keeps this looping forever.
        while (true) {
            Game000000 game = open();
            setup.accept(game);
            game.rollButton.performClick();
            if (game.diceValue == value) {
                return game;
            }
        }
    }

    static Object field(Game000000 game, String name) throws Exception {
        // getField finds only public fields, and a wrong name throws NoSuchFieldException.
        return Game000000.class.getField(name).get(game);
    }

    // The fields' prefix for a piece such as "red1": "redPiece1".
    static String name(String piece) {
        // "red1" gives "redPiece" from replacing the digit and "1" from removing the non-digits,
        // so the result is "redPiece1".
        return piece.replaceAll("\\d", "Piece") + piece.replaceAll("\\D", "");
    }

    // Puts a piece such as "red1" out of its yard on a track cell.
    static ImageView put(Game000000 game, String piece, int cell) throws Exception {
        String name = name(piece);
        // The Out flag and progress are set by hand so the game's state matches the cell the view
        // is placed on. Later moves start from that progress.
        Game000000.class.getField(name + "Out").setInt(game, 1);
        Game000000.class.getField(name + "Progress").setInt(game, cell);
        ImageView view = (ImageView) field(game, name + "View");
        game.placePieceOnTrack(cell, view);
        return view;
    }

    static void assertAt(Game000000 game, ImageView view, int left, int top) {
        assertEquals("left", left, view.getLeft());
        // Top is measured from boardTop because the top margins include it. Left needs no offset
        // because the board starts at x 0.
        assertEquals("top", top, view.getTop() - game.boardTop);
    }

    static void assertOnCell(Game000000 game, ImageView view, int column, int row) {
        // Lays out first so a margin changed by the last move shows in getLeft and getTop.
        layout();
        assertAt(game, view, game.cellSize * column, game.cellSize * row);
    }

    static int drawableOf(ImageView view) {
        // The shadow gives the resource id the drawable was loaded from, so icons are compared by
        // id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void boardShowsPiecesInYardsRollOnCentreAndRedToPlay() {
        Game000000 game = open();
        // half is 1.5 cells by integer division, for example 108 for a cellSize of 72.
        int c = game.cellSize, half = c * 3 / 2;
        ImageView[][] yards = {
                {game.redPiece1View, game.redPiece2View, game.redPiece3View, game.redPiece4View},
                {game.greenPiece1View, game.greenPiece2View, game.greenPiece3View, game.greenPiece4View},
                {game.bluePiece1View, game.bluePiece2View, game.bluePiece3View, game.bluePiece4View},
                {game.yellowPiece1View, game.yellowPiece2View, game.yellowPiece3View, game.yellowPiece4View}};
        // Each yard's top-left piece sits 1.5 cells in from its corner: red top-left, green
        // top-right, blue bottom-right, yellow bottom-left.
        int[][] corners = {{0, 0}, {9, 0}, {9, 9}, {0, 9}};
        for (int colour = 0; colour < 4; colour++) {
            for (int piece = 0; piece < 4; piece++) {
                // piece % 2 * 2 and piece / 2 * 2 place the four pieces two cells apart in a 2 x 2
                // grid. For example, green's fourth piece (index 3) sits at 9 + 2 cells plus half
                // across and 0 + 2 cells plus half down, which is (12.5, 3.5) cells.
                assertAt(game, yards[colour][piece], c * (corners[colour][0] + piece % 2 * 2) + half,
                        c * (corners[colour][1] + piece / 2 * 2) + half);
            }
        }
        // The roll button covers the 3 x 3 centre, which starts at cell (6, 6).
        assertAt(game, game.rollButton, c * 6, c * 6);
        assertEquals(c * 3, game.rollButton.getWidth());
        assertTrue(game.rollButton.isClickable());
        assertEquals(R.mipmap.circle1, drawableOf(game.playerOneIndicator));
        assertEquals(R.mipmap.circle, drawableOf(game.playerTwoIndicator));

        // The board under the pieces: red's entry cell (1, 6) tinted red, the centre dark.
        Bitmap picture = Bitmap.createBitmap(game.screenWidth, game.screenHeight, Bitmap.Config.ARGB_8888);
        game.boardView.draw(new Canvas(picture));
        // Samples the middle of cell (1, 6): x is 1.5 cells and y is boardTop plus 6.5 cells. The
        // expected value is the red tint in CanvasBoardDraw000000.COLOURS.
        assertEquals(0xFFEF9A9A, picture.getPixel(c * 3 / 2, game.boardTop + c * 13 / 2));
        // The middle of the board, 7.5 cells each way, must show Color.DKGRAY, whose value is
        // 0xFF444444.
        assertEquals(0xFF444444, picture.getPixel(c * 15 / 2, game.boardTop + c * 15 / 2));
    }

    @Test
    public void rollPassesOrKeepsTheTurnAndLocksOrFreesTheButton() {
        // 2..5 pass the turn; with no piece out there is nothing to move.
        for (int value = 2; value <= 5; value++) {
            Game000000 game = roll(value, g -> { });
            assertEquals(2, game.currentTurn);
            assertEquals(R.mipmap.circle2, drawableOf(game.playerTwoIndicator));
            assertEquals("Roll Again", ShadowToast.getTextOfLatestToast());
            assertTrue(game.rollButton.isClickable());
        }
        // A 6 passes the turn before the colour's first 1, and keeps it after.
        assertEquals(2, roll(6, g -> { }).currentTurn);
        // redAnyOut = 1 marks that red has had its first 1, so a 6 now keeps the turn.
        assertEquals(1, roll(6, g -> g.redAnyOut = 1).currentTurn);

        // A 1 keeps the turn, and every piece of that colour, yard pieces too, may move; the
        // button waits for the tap.
        Game000000 game = roll(1, g -> { });
        // The button shows the rolled face while it waits.
        assertEquals(R.mipmap.one, drawableOf(game.rollButton));
        assertEquals(1, game.currentTurn);
        assertTrue(game.redPiece1View.isClickable() && game.redPiece4View.isClickable());
        assertFalse(game.greenPiece1View.isClickable());
        assertFalse(game.rollButton.isClickable());
        assertEquals(View.VISIBLE, game.moveTipsLayout.getVisibility());
        assertEquals(R.mipmap.circle1, drawableOf(game.moveTipImage));
        // Tapping one piece ends the wait: the button frees up and the other red pieces lock
        // again.
        game.redPiece1View.performClick();
        assertTrue(game.rollButton.isClickable());
        assertFalse(game.redPiece2View.isClickable());
    }

    @Test
    public void enterPutsAYardPieceOnItsEntryCell() throws Exception {
        String[] colours = {"red", "green", "blue", "yellow"};
        int[][] entries = {{1, 6}, {8, 1}, {13, 8}, {6, 13}};
        for (int colour = 0; colour < 4; colour++) {
            int turn = colour + 1;
            // Turns 1 to 4 are red, green, blue and yellow, so setting currentTurn before the tap
            // rolls for that colour.
            Game000000 game = roll(1, g -> g.currentTurn = turn);
            ImageView piece = (ImageView) field(game, colours[colour] + "Piece2View");
            piece.performClick();
            // The expected cells are the same entries that CanvasBoardDraw000000 tints.
            assertOnCell(game, piece, entries[colour][0], entries[colour][1]);
            assertEquals(1, field(game, colours[colour] + "Piece2Out"));
            assertEquals(turn, game.currentTurn);
        }
    }

    @Test
    public void moveGoesAlongTheTrackAndTurnsIntoEachHomeColumn() throws Exception {
        // Track cells count 1 to 52 around the board, so green1 at 50 + 5 = 55 wraps to 3. A
        // colour turns off the track after its last track cell; red's is 51, so red3 at 49 + 4 =
        // 53 is its second home cell (2, 7). Home columns fill from the board's edge inward, so
        // blue1 at 23 + 4 = 27 lands on (12, 7).
        Object[][] moves = {
                // piece, from cell, roll, to (column, row), progress after
                {"red1", 1, 4, 5, 6, 5},
                {"red2", 5, 3, 6, 3, 8}, // round the centre
                {"green1", 50, 5, 3, 6, 3}, // past 52 to 1
                {"red3", 49, 4, 2, 7, 53},
                {"green2", 10, 4, 7, 2, 14},
                {"blue1", 23, 4, 12, 7, 27},
                {"yellow1", 36, 5, 7, 11, 41},
                {"blue2", 51, 1, 0, 6, 52}, // blue goes on past red's last cell
        };
        Game000000 game = open();
        for (Object[] move : moves) {
            String piece = (String) move[0];
            ImageView view = put(game, piece, (Integer) move[1]);
            game.diceValue = (Integer) move[2];
            // Calls onClick with a set diceValue, which skips the random roll.
            game.onClick(view);
            assertOnCell(game, view, (Integer) move[3], (Integer) move[4]);
            assertEquals(piece, move[5], field(game, name(piece) + "Progress"));
        }
    }

    @Test
    public void finishTakesTheExactRollAndLocksOnALongerOne() {
        // Red on its third home cell, (3, 7), progress 54.
        Consumer<Game000000> onThirdHomeCell = g -> {
            g.redAnyOut = 1;
            g.redPiece1Out = 1;
            g.redPiece1Progress = 54;
        };
        // 54 + 3 = 57 finishes the piece: the view hides, progress resets to 0, red keeps the turn
        // and the button frees up.
        Game000000 game = roll(3, onThirdHomeCell);
        assertEquals(View.INVISIBLE, game.redPiece1View.getVisibility());
        assertEquals(0, game.redPiece1Progress);
        assertEquals(1, game.currentTurn);
        assertTrue(game.rollButton.isClickable());

        // 54 + 4 = 58 overshoots, so the piece stays where it is and cannot be tapped.
        game = roll(4, onThirdHomeCell);
        assertEquals(View.VISIBLE, game.redPiece1View.getVisibility());
        assertFalse(game.redPiece1View.isClickable());

        // Green pieces in the yard hold 14, which a 4 also takes to 6: they are not in the home
        // column, so they stay.
        game = roll(4, g -> {
            g.currentTurn = 2;
            g.greenAnyOut = 1;
        });
        assertEquals(View.VISIBLE, game.greenPiece1View.getVisibility());
    }

    @Test
    public void captureSendsOpponentsOnTheCellBackToTheirYards() throws Exception {
        Game000000 game = open();
        // Green1, blue1 and red2 all share track cell 5 before red1 lands there from cell 1 with a
        // 4.
        put(game, "green1", 5);
        put(game, "blue1", 5);
        put(game, "red2", 5);
        ImageView red1 = put(game, "red1", 1);
        layout();
        game.diceValue = 4;
        game.onClick(red1);
        layout();
        int half = game.cellSize * 3 / 2;
        // Each captured piece goes back to its yard's top-left slot, 1.5 cells in from the yard's
        // corner.
        assertAt(game, game.greenPiece1View, game.cellSize * 9 + half, half);
        assertAt(game, game.bluePiece1View, game.cellSize * 9 + half, game.cellSize * 9 + half);
        assertEquals(0, game.greenPiece1Out);
        // Progress returns to the colour's yard value: 14 for green and 27 for blue.
        assertEquals(14, game.greenPiece1Progress);
        assertEquals(27, game.bluePiece1Progress);
        // The capturer's own colour stays.
        assertOnCell(game, game.redPiece2View, 5, 6);
    }
}
