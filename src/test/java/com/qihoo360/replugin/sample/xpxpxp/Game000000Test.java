package com.qihoo360.replugin.sample.xpxpxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageView;

import com.ludo.empire.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Game000000Test {

    Game000000 game;

    @Before
    public void open() {
        game = Robolectric.buildActivity(Game000000.class).setup().get();
        layout();
    }

    // Runs the pending layout pass, so getLeft and getTop show where the margins put each view.
    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void assertAt(Game000000 game, ImageView view, int left, int top) {
        assertEquals("left", left, view.getLeft());
        assertEquals("top", top, view.getTop() - game.boardTop);
    }

    static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void boardShowsPiecesInYardsRollOnCentreAndRedToPlay() {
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
                assertAt(game, yards[colour][piece], c * (corners[colour][0] + piece % 2 * 2) + half,
                        c * (corners[colour][1] + piece / 2 * 2) + half);
            }
        }
        assertAt(game, game.rollButton, c * 6, c * 6);
        assertEquals(c * 3, game.rollButton.getWidth());
        assertTrue(game.rollButton.isClickable());
        assertEquals(R.mipmap.circle1, drawableOf(game.playerOneIndicator));
        assertEquals(R.mipmap.circle, drawableOf(game.playerTwoIndicator));

        // The board under the pieces: red's entry cell (1, 6) tinted red, the centre dark.
        Bitmap picture = Bitmap.createBitmap(game.screenWidth, game.screenHeight, Bitmap.Config.ARGB_8888);
        game.boardView.draw(new Canvas(picture));
        assertEquals(0xFFEF9A9A, picture.getPixel(c * 3 / 2, game.boardTop + c * 13 / 2));
        assertEquals(0xFF444444, picture.getPixel(c * 15 / 2, game.boardTop + c * 15 / 2));
    }
}
