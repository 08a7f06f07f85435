/*
 * Runs a four-colour Ludo-style game on a square board of 15 by 15 cells, placing each piece
 * ImageView by setting RelativeLayout margins in whole cells. onCreate sizes the board from the
 * display, parks all sixteen pieces in their corner bases and gives the first turn to red; after
 * that, onClick drives the game. A roll click picks a number, decides whether the turn passes, and
 * makes only the current colour's movable pieces clickable. A piece click then brings that piece
 * out of its base or moves it along the 52-cell loop or up its home column, and sends any opposing
 * piece on the landing cell back to base. Each piece's state is spread over parallel fields (its
 * view, a progress number naming its cell, an out-of-base flag), and a colour wins once all four
 * of its views have been hidden by the finishing rule.
 */
package com.qihoo360.replugin.sample.xpxpxp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ludo.empire.game.R;
import com.qihoo360.replugin.sample.host.GameState;
import com.qihoo360.replugin.sample.host.NavigationHelper;
import com.qihoo360.replugin.sample.host.ResultCallback;

import java.util.Random;

/**
 * Every listener registered here points back to this instance, so onClick tells the roll button
 * and the sixteen pieces apart only by view id; the layout ids roll and red1 through yellow4 must
 * therefore be distinct.
 */
public class Game000000 extends Activity implements View.OnClickListener{
    public static final String TAG=Game000000.class.getSimpleName();
    // Quân đỏ
    public ImageView redPiece1View, redPiece2View, redPiece3View, redPiece4View;
    // Quân xanh lục
    public ImageView greenPiece1View, greenPiece2View, greenPiece3View, greenPiece4View;
    // Quân xanh dương
    public ImageView bluePiece1View, bluePiece2View, bluePiece3View, bluePiece4View;
    // Quân vàng
    public ImageView yellowPiece1View, yellowPiece2View, yellowPiece3View, yellowPiece4View;

    // Nút ném con xúc xắc con xúc xắc
    public ImageView rollButton;

    //Gợi ý rằng chỉ báo lượt của người chơi hiện tại
    public ImageView moveTipImage,  playerOneIndicator, playerTwoIndicator, playerThreeIndicator, playerFourIndicator;
    public CanvasBoardDraw000000 boardView;
    /**
     * Made visible with a colour marker by showMoveTip when the player must pick a piece, and
     * hidden again by showRollAgain.
     */
    public LinearLayout moveTipsLayout;
    //Để theo dõi vị trí quân cờ, số lượt của mỗi lượt chơi

    public int redPiece1Progress = 1, redPiece2Progress = 1, redPiece3Progress = 1, redPiece4Progress = 1;

    /**
     * Progress starts at the loop cell where each colour enters the track: red 1, green 14, blue
     * 27, yellow 40, which are 13 cells apart on the 52-cell loop. The resetXxxPiece methods
     * restore these values after a capture, and a piece that finishes has its progress set to 0.
     */
    public int greenPiece1Progress = 14, greenPiece2Progress = 14, greenPiece3Progress = 14, greenPiece4Progress = 14;

    /**
     * 27 is the loop cell (13, 8) that a blue piece steps onto when it leaves base; green, blue
     * and yellow wrap from 52 back to 1 in advancePiece, while red never wraps and turns into its
     * home column instead.
     */
    public int bluePiece1Progress = 27, bluePiece2Progress = 27, bluePiece3Progress = 27, bluePiece4Progress = 27;

    /**
     * 40 is the loop cell (6, 13) where yellow enters; yellow's home column only opens for
     * progress above 38, after the piece has wrapped past 52.
     */
    public int yellowPiece1Progress = 40, yellowPiece2Progress = 40, yellowPiece3Progress = 40, yellowPiece4Progress = 40;

    // 1 khi quân đã rời khỏi căn cứ
    public int redPiece1Out, redPiece2Out, redPiece3Out, redPiece4Out;
    /**
     * These flags and the red ones above are 0 while a piece sits in base and become 1 once
     * onClick has moved it to its start cell; a capture sets them back to 0 through resetXxxPiece.
     * On an ordinary roll, only a piece whose flag is 1 gets a click listener.
     */
    public int bluePiece1Out, bluePiece2Out, bluePiece3Out, bluePiece4Out;
    public int greenPiece1Out, greenPiece2Out, greenPiece3Out, greenPiece4Out;
    public int yellowPiece1Out, yellowPiece2Out, yellowPiece3Out, yellowPiece4Out;

    // Số bước trên đường về đích sau lần tung này
    public int pieceOneNextStep, pieceTwoNextStep, pieceThreeNextStep, pieceFourNextStep;

    // Kích thước màn hình cơ bản, phần trên của bảng, Y trong bảng, kích thước ô
    public int screenHeight, screenWidth, boardTop, boardCenterY, cellSize;
    /**
     * Written by rollDice and again by onClick, and read by advancePiece and the finishing checks.
     * A piece click therefore moves the piece by the most recent roll, whoever rolled it.
     */
    public int diceValue;
    // Biến trạng thái trò chơi
    public int currentTurn;// lượt của người chơi hiện tại
    // 1 khi người chơi đã tung được 1 và có thể ra quân
    public int  redAnyOut, greenAnyOut;
    /**
     * Scratch value set by advancePiece: the number of cells the moved piece stands inside its
     * colour's home column. Only 1 to 5 place it on a home cell; any other value leaves its
     * position unchanged.
     */
    public int homeStep;
    /**
     * Each colour's flag becomes 1 the first time that colour rolls a 1, and nothing in this class
     * sets it back to 0. While it is 0, every roll by that colour ends in the roll-again path, and
     * a 6 passes the turn like a 2 to 5 does.
     */
    public int blueAnyOut, yellowAnyOut;


    /**
     * Order matters here: bindViews fills cellSize, boardTop and every view field, and both
     * layoutRollButton and the reset calls read them. startGame comes last, so the roll button is
     * only wired after every piece has been placed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the display size is read in bindViews. bindViews takes the board to be a
        // square as wide as the screen, which only fits when the height is at least the width.
        OrientationUtils.forcePortrait(this);
        setContentView(R.layout.activity_game);
        if ("name".length()<Integer.MAX_VALUE){
            boardView  = findViewById(R.id.custom_canvas_1);
        }
        if (!TextUtils.isEmpty("demo1")){
            bindViews();
        }
        if (!TextUtils.isEmpty(TAG)){
            layoutRollButton();
        }
        // khởi tạo quân cờ
        resetRedPiece(redPiece1View);
        resetRedPiece(redPiece2View);
        resetRedPiece(redPiece3View);
        resetRedPiece(redPiece4View);

        resetGreenPiece(greenPiece1View);
        resetGreenPiece(greenPiece2View);
        resetGreenPiece(greenPiece3View);
        resetGreenPiece(greenPiece4View);

        resetBluePiece(bluePiece1View);
        resetBluePiece(bluePiece2View);
        resetBluePiece(bluePiece3View);
        resetBluePiece(bluePiece4View);

        resetYellowPiece(yellowPiece1View);
        resetYellowPiece(yellowPiece2View);
        resetYellowPiece(yellowPiece3View);
        resetYellowPiece(yellowPiece4View);
        // Chuyển trò chơi để bắt đầu
        startGame();
    }

    // Tính kích thước bàn cờ và lấy các view
    public void bindViews() {
        // Thu được kích thước màn hình
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth  = getResources().getDisplayMetrics().widthPixels;
        // Tính toán các thông số bảng và kích thước ô
        boardTop = (screenHeight - screenWidth) / 2;
        // The board is a square as wide as the screen and centred vertically, and boardTop is the
        // empty space above it. On a 1080 × 1920 display, boardTop = (1920 − 1080) / 2 = 420 and
        // boardCenterY = 420 + 540 = 960.
        boardCenterY = boardTop + screenWidth / 2;
        // Fifteen cells span the width, so 1080 / 15 = 72 px. Integer division drops any
        // remainder, so on a width not divisible by 15 the grid comes out a few pixels narrower
        // than the screen; every position below is a whole multiple of this value.
        cellSize = screenWidth / 15;
        // The methods below dereference these fields without null checks, so activity_game must
        // contain every one of these ids.
        moveTipsLayout           = findViewById(R.id.moveTipsLayout);
        moveTipImage             = findViewById(R.id.moveTips);
        playerOneIndicator   = findViewById(R.id.player1);
        playerTwoIndicator   = findViewById(R.id.player2);
        playerThreeIndicator = findViewById(R.id.player3);
        playerFourIndicator  = findViewById(R.id.player4);
        // Nút lăn con xúc xắc
        rollButton = findViewById(R.id.roll);
        // Red piece
        redPiece1View = findViewById(R.id.red1);
        redPiece2View = findViewById(R.id.red2);
        redPiece3View = findViewById(R.id.red3);
        redPiece4View = findViewById(R.id.red4);
        // màu xanh lá cây piece
        greenPiece1View = findViewById(R.id.green1);
        greenPiece2View = findViewById(R.id.green2);
        greenPiece3View = findViewById(R.id.green3);
        greenPiece4View = findViewById(R.id.green4);
        // màu xanh piece
        bluePiece1View = findViewById(R.id.blue1);
        bluePiece2View = findViewById(R.id.blue2);
        bluePiece3View = findViewById(R.id.blue3);
        bluePiece4View = findViewById(R.id.blue4);
        // vàng piece
        yellowPiece1View = findViewById(R.id.yellow1);
        yellowPiece2View = findViewById(R.id.yellow2);
        yellowPiece3View = findViewById(R.id.yellow3);
        yellowPiece4View = findViewById(R.id.yellow4);
    }

    // Thiết lập kích thước và vị trí nút tung xúc xắc
    public void layoutRollButton() {
        // The button covers the 3 × 3 block at columns 6 to 8 and rows 6 to 8, the middle of the
        // board. At 72 px that is a 216 px square at left 432 and top 420 + 432 = 852.
        rollButton.getLayoutParams().height = cellSize * 3;
        rollButton.getLayoutParams().width  = cellSize * 3;
        // The cast, repeated for every piece below, only works if these views sit directly inside
        // a RelativeLayout; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams rollLayout = (RelativeLayout.LayoutParams)rollButton.getLayoutParams();
        rollLayout.leftMargin = cellSize * 6; // Tọa độ x
        rollLayout.topMargin  = boardTop + cellSize * 6; // Tọa độ y
        rollButton.setLayoutParams(rollLayout);
    }

    // đặt quân đỏ về vị trí ban đầu
    public void resetRedPiece(ImageView redPiece) {
        // The slot is chosen by the argument's id, but the code then edits the matching field, so
        // the argument should be one of the four red fields; any other view falls to default and
        // nothing changes. The slots are two cells apart inside the top-left base. At 72 px,
        // cellSize * 3 / 2 = 108, so red1 sits at (108, boardTop + 108). Visibility is not
        // touched.
        switch (redPiece.getId()) {
            case R.id.red1:
                // The size is set again on every reset, so the piece ends up exactly one cell
                // square whatever size it was inflated at.
                redPiece1View.getLayoutParams().height = cellSize;
                redPiece1View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt01 = (RelativeLayout.LayoutParams)redPiece1View.getLayoutParams();
                // Evaluated left to right as (cellSize * 3) / 2, so an odd product rounds down: a
                // 75 px cell gives 112, not 112.5.
                lt01.leftMargin = cellSize * 3 / 2;
                lt01.topMargin  = boardTop + cellSize * 3 / 2;
                redPiece1View.setLayoutParams(lt01);
                // Clearing the flag makes the next click on this piece move it to its start cell
                // instead of along the track; this is how a capture sends a piece home.
                redPiece1Out = 0;
                redPiece1Progress = 1;
                break;
            case R.id.red2:
                redPiece2View.getLayoutParams().height = cellSize;
                redPiece2View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt02 = (RelativeLayout.LayoutParams)redPiece2View.getLayoutParams();
                lt02.leftMargin = cellSize * 2 + cellSize * 3 / 2;
                lt02.topMargin  = boardTop + cellSize * 3 / 2;
                redPiece2View.setLayoutParams(lt02);
                redPiece2Out = 0;
                redPiece2Progress = 1;
                break;
            case R.id.red3:
                redPiece3View.getLayoutParams().height = cellSize;
                redPiece3View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt03 = (RelativeLayout.LayoutParams)redPiece3View.getLayoutParams();
                lt03.leftMargin = cellSize * 3 / 2;
                lt03.topMargin  = cellSize * 2 + boardTop + cellSize * 3 / 2;
                redPiece3View.setLayoutParams(lt03);
                redPiece3Out = 0;
                redPiece3Progress = 1;
                break;
            case R.id.red4:
                redPiece4View.getLayoutParams().height = cellSize;
                redPiece4View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt04 = (RelativeLayout.LayoutParams)redPiece4View.getLayoutParams();
                lt04.leftMargin = cellSize * 2 + cellSize * 3 / 2;
                lt04.topMargin  = cellSize * 2 + boardTop + cellSize * 3 / 2;
                redPiece4View.setLayoutParams(lt04);
                redPiece4Out = 0;
                redPiece4Progress = 1;
                break;
            default:
                break;
        }
    }

    // khởi tạo màu xanh lá cây quân cờ ban đầu
    public void resetGreenPiece(ImageView greenPiece) {
        // Green's base is the top-right corner, with slots at columns 10.5 and 12.5 and rows 1.5
        // and 3.5 in cell units. Progress goes back to 14, the loop number of green's entry cell
        // (8, 1).
        switch (greenPiece.getId()) {
            case R.id.green1:
                greenPiece1View.getLayoutParams().height = cellSize;
                greenPiece1View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt11 = (RelativeLayout.LayoutParams)greenPiece1View.getLayoutParams();
                lt11.leftMargin = cellSize * 9 + cellSize * 3 / 2;
                lt11.topMargin  = boardTop + cellSize * 3 / 2;
                greenPiece1View.setLayoutParams(lt11);
                greenPiece1Out = 0;
                greenPiece1Progress = 14;
                break;
            case R.id.green2:
                greenPiece2View.getLayoutParams().height = cellSize;
                greenPiece2View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt12 = (RelativeLayout.LayoutParams)greenPiece2View.getLayoutParams();
                lt12.leftMargin = cellSize * 11 + cellSize * 3 / 2;
                lt12.topMargin  = boardTop + cellSize * 3 / 2;
                greenPiece2View.setLayoutParams(lt12);
                greenPiece2Out = 0;
                greenPiece2Progress = 14;
                break;
            case R.id.green3:
                greenPiece3View.getLayoutParams().height = cellSize;
                greenPiece3View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt13 = (RelativeLayout.LayoutParams)greenPiece3View.getLayoutParams();
                lt13.leftMargin = cellSize * 9 + cellSize * 3 / 2;
                lt13.topMargin  = cellSize * 2 + boardTop + cellSize * 3 / 2;
                greenPiece3View.setLayoutParams(lt13);
                greenPiece3Out = 0;
                greenPiece3Progress = 14;
                break;
            case R.id.green4:
                greenPiece4View.getLayoutParams().height = cellSize;
                greenPiece4View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt14 = (RelativeLayout.LayoutParams)greenPiece4View.getLayoutParams();
                lt14.leftMargin = cellSize * 11 + cellSize * 3 / 2;
                lt14.topMargin  = cellSize * 2 + boardTop + cellSize * 3 / 2;
                greenPiece4View.setLayoutParams(lt14);
                greenPiece4Out = 0;
                greenPiece4Progress = 14;
                break;
            default:
                break;
        }
    }

    // khởi tạo màu xanh piece ban đầu
    public void resetBluePiece(ImageView bluePiece) {
        // Blue's base is the bottom-right corner, with slots at columns 10.5 and 12.5 and rows
        // 10.5 and 12.5. Progress goes back to 27, the loop number of blue's entry cell (13, 8).
        switch (bluePiece.getId()) {
            case R.id.blue1:
                bluePiece1View.getLayoutParams().height = cellSize;
                bluePiece1View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt21 = (RelativeLayout.LayoutParams)bluePiece1View.getLayoutParams();
                lt21.leftMargin = cellSize * 9 + cellSize * 3 / 2;
                lt21.topMargin  = cellSize * 9 + boardTop + cellSize * 3 / 2;
                bluePiece1View.setLayoutParams(lt21);
                bluePiece1Out = 0;
                bluePiece1Progress = 27;
                break;
            case R.id.blue2:
                bluePiece2View.getLayoutParams().height = cellSize;
                bluePiece2View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt22 = (RelativeLayout.LayoutParams)bluePiece2View.getLayoutParams();
                lt22.leftMargin = cellSize * 11 + cellSize * 3 / 2;
                lt22.topMargin  = cellSize * 9 + boardTop + cellSize * 3 / 2;
                bluePiece2View.setLayoutParams(lt22);
                bluePiece2Out = 0;
                bluePiece2Progress = 27;
                break;
            case R.id.blue3:
                bluePiece3View.getLayoutParams().height = cellSize;
                bluePiece3View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt23 = (RelativeLayout.LayoutParams)bluePiece3View.getLayoutParams();
                lt23.leftMargin = cellSize * 9 + cellSize * 3 / 2;
                lt23.topMargin  = cellSize * 11 + boardTop + cellSize * 3 / 2;
                bluePiece3View.setLayoutParams(lt23);
                bluePiece3Out = 0;
                bluePiece3Progress = 27;
                break;
            case R.id.blue4:
                bluePiece4View.getLayoutParams().height = cellSize;
                bluePiece4View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt24 = (RelativeLayout.LayoutParams)bluePiece4View.getLayoutParams();
                lt24.leftMargin = cellSize * 11 + cellSize * 3 / 2;
                lt24.topMargin  = cellSize * 11 + boardTop + cellSize * 3 / 2;
                bluePiece4View.setLayoutParams(lt24);
                bluePiece4Out = 0;
                bluePiece4Progress = 27;
                break;
            default:
                break;
        }
    }

    // khởi tạo màu vàng khởi tạo ban đầu của piece
    public void resetYellowPiece(ImageView yellowPiece) {
        // Yellow's base is the bottom-left corner, with slots at columns 1.5 and 3.5 and rows 10.5
        // and 12.5. Progress goes back to 40, the loop number of yellow's entry cell (6, 13).
        switch (yellowPiece.getId()) {
            case R.id.yellow1:
                yellowPiece1View.getLayoutParams().height = cellSize;
                yellowPiece1View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt31 = (RelativeLayout.LayoutParams)yellowPiece1View.getLayoutParams();
                lt31.leftMargin = cellSize * 3 / 2;
                lt31.topMargin  = cellSize * 9 + boardTop + cellSize * 3 / 2;
                yellowPiece1View.setLayoutParams(lt31);
                yellowPiece1Out = 0;
                yellowPiece1Progress = 40;
                break;
            case R.id.yellow2:
                yellowPiece2View.getLayoutParams().height = cellSize;
                yellowPiece2View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt32 = (RelativeLayout.LayoutParams)yellowPiece2View.getLayoutParams();
                lt32.leftMargin = cellSize * 2 + cellSize * 3 / 2;
                lt32.topMargin  = cellSize * 9 + boardTop + cellSize * 3 / 2;
                yellowPiece2View.setLayoutParams(lt32);
                yellowPiece2Out = 0;
                yellowPiece2Progress = 40;
                break;
            case R.id.yellow3:
                yellowPiece3View.getLayoutParams().height = cellSize;
                yellowPiece3View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt33 = (RelativeLayout.LayoutParams)yellowPiece3View.getLayoutParams();
                lt33.leftMargin = cellSize * 3 / 2;
                lt33.topMargin  = cellSize * 11 + boardTop + cellSize * 3 / 2;
                yellowPiece3View.setLayoutParams(lt33);
                yellowPiece3Out = 0;
                yellowPiece3Progress = 40;
                break;
            case R.id.yellow4:
                yellowPiece4View.getLayoutParams().height = cellSize;
                yellowPiece4View.getLayoutParams().width  = cellSize;
                RelativeLayout.LayoutParams lt34 = (RelativeLayout.LayoutParams)yellowPiece4View.getLayoutParams();
                lt34.leftMargin = cellSize * 2 + cellSize * 3 / 2;
                lt34.topMargin  = cellSize * 11 + boardTop + cellSize * 3 / 2;
                yellowPiece4View.setLayoutParams(lt34);
                yellowPiece4Out = 0;
                yellowPiece4Progress = 40;
                break;
            default:
                break;
        }
    }

    // Tung xúc xắc, trả về giá trị từ 1 đến 6
    public int rollDice() {
        // A new Random is created on every roll; nextInt(6) yields 0 to 5, so adding 1 gives the
        // faces 1 to 6. The result is also stored in diceValue before it is returned.
        Random random = new Random();
        diceValue = random.nextInt(6) + 1;
        return diceValue;
    }

    // cập nhật chỉ báo lượt và bật lại nút tung xúc xắc
    private void updateTurnIndicator() {
        // trước tiên vô hiệu hóa tất cả các quân có thể nhấp
        disableAllPieces();

        // Pieces were just made unclickable, so after this call only the roll button responds.
        // Every move and every roll-again passes through here, which is what hands control back to
        // the roll button.
        rollButton.setClickable(true);
        rollButton.setOnClickListener(this);

        // Replaces the last dice face on the button with the idle image, so a shown face means a
        // roll is waiting for its move.
        rollButton.setImageResource(R.mipmap.ic_launcher);
        // currentTurn only ever grows, so its remainder picks the colour: 1 red, 2 green, 3 blue,
        // 0 yellow. For example, currentTurn 6 gives 2 and highlights player two. Each branch sets
        // all four markers, so exactly one is highlighted.
        if (currentTurn % 4 == 1) {
            playerOneIndicator.setImageResource(R.mipmap.circle1);
            playerTwoIndicator.setImageResource(R.mipmap.circle);
            playerThreeIndicator.setImageResource(R.mipmap.circle);
            playerFourIndicator.setImageResource(R.mipmap.circle);


        } else if (currentTurn % 4 == 2) {
            playerOneIndicator.setImageResource(R.mipmap.circle);
            playerTwoIndicator.setImageResource(R.mipmap.circle2);
            playerThreeIndicator.setImageResource(R.mipmap.circle);
            playerFourIndicator.setImageResource(R.mipmap.circle);


        } else if (currentTurn % 4 ==3) {
            playerOneIndicator.setImageResource(R.mipmap.circle);
            playerTwoIndicator.setImageResource(R.mipmap.circle);
            playerThreeIndicator.setImageResource(R.mipmap.circle3);
            playerFourIndicator.setImageResource(R.mipmap.circle);


        } else if (currentTurn %4 ==0) {
            playerOneIndicator.setImageResource(R.mipmap.circle);
            playerTwoIndicator.setImageResource(R.mipmap.circle);
            playerThreeIndicator.setImageResource(R.mipmap.circle);
            playerFourIndicator.setImageResource(R.mipmap.circle4);


        }
    }

    /**
     * Only clears the clickable flag; listeners set earlier stay attached. Android's
     * View.setOnClickListener makes a view clickable again, and onClick relies on this to
     * re-enable just the pieces it registers after calling this method.
     */
    public void disableAllPieces() {
        // Red piece
        redPiece1View.setClickable(false);
        redPiece2View.setClickable(false);
        redPiece3View.setClickable(false);
        redPiece4View.setClickable(false);
        // màu xanh lá cây
        greenPiece1View.setClickable(false);
        greenPiece2View.setClickable(false);
        greenPiece3View.setClickable(false);
        greenPiece4View.setClickable(false);
        // màu xanh
        bluePiece1View.setClickable(false);
        bluePiece2View.setClickable(false);
        bluePiece3View.setClickable(false);
        bluePiece4View.setClickable(false);
        // vàng
        yellowPiece1View.setClickable(false);
        yellowPiece2View.setClickable(false);
        yellowPiece3View.setClickable(false);
        yellowPiece4View.setClickable(false);
    }

    // hiển thị diện mạo xúc xắc
    public void showDiceFace(int dice) {
        // The checks are independent and at most one can match; a value outside 1 to 6 leaves the
        // previous image on the button.
        if (dice == 1) {
            rollButton.setImageResource(R.mipmap.one);
        }
        if (dice == 2) {
            rollButton.setImageResource(R.mipmap.two);
        }
        if (dice == 3) {
            rollButton.setImageResource(R.mipmap.three);
        }
        if (dice == 4) {
            rollButton.setImageResource(R.mipmap.four);
        }
        if (dice == 5) {
            rollButton.setImageResource(R.mipmap.five);
        }
        if (dice == 6) {
            rollButton.setImageResource(R.mipmap.six);
        }
    }

    // hiện gợi ý chọn quân cho người chơi
    public void showMoveTip(int playerNumber) {
        // The numbering follows currentTurn % 4, so yellow passes 0 rather than 4. Any other
        // number changes nothing and leaves the tip in its previous state.
        if (playerNumber == 1) {
            moveTipsLayout.setVisibility(View.VISIBLE);
            moveTipImage.setImageResource(R.mipmap.circle1);
        } else if (playerNumber == 2) {
            moveTipsLayout.setVisibility(View.VISIBLE);
            moveTipImage.setImageResource(R.mipmap.circle2);
        } else if (playerNumber == 3) {
            moveTipsLayout.setVisibility(View.VISIBLE);
            moveTipImage.setImageResource(R.mipmap.circle3);
        } else if (playerNumber == 0) {
            moveTipsLayout.setVisibility(View.VISIBLE);
            moveTipImage.setImageResource(R.mipmap.circle4);
        }
    }

    // báo tung lại và ẩn gợi ý
    public void showRollAgain() {
        // Used when the roll leaves nothing to move. By then updateTurnIndicator has already
        // re-enabled the roll button for whatever colour currentTurn now names, so the message
        // appears even when the turn has just passed to the next colour.
        Toast toast = Toast.makeText(this, "Roll Again", Toast.LENGTH_SHORT);
        toast.show();
        moveTipsLayout.setVisibility(View.GONE);
    }

    // trò chơi để bắt đầu
    public void startGame() {
        // Starting at 1 makes red's branch match first. Each roll that passes the turn adds one,
        // so play cycles red, green, blue, yellow.
        currentTurn = 1; // lượt đầu tiên là lượt quân đỏ
        updateTurnIndicator();
    }

    // di chuyển quân theo giá trị xúc xắc, trả về tiến độ mới
    private int  advancePiece(int  pieceProgress, ImageView pieceView) {
        // Moves a piece that is already out of base by diceValue and returns its new progress,
        // which the caller stores back into the matching field. The turn indicator is refreshed
        // first: this makes every piece unclickable so one roll cannot move twice, and it
        // re-enables the roll button for whatever turn the roll handling left in currentTurn.
        updateTurnIndicator();
        // This is the piece's own params object. Its current margins still hold the position
        // before the move, and for green, blue and yellow those margins decide between the home
        // column and the track.
        RelativeLayout.LayoutParams lytTemp = (RelativeLayout.LayoutParams)pieceView.getLayoutParams();

        // Progress is increased before any wrap, so values up to 58 can appear briefly, for
        // example 52 + 6.
        pieceProgress = pieceProgress + diceValue;

        int pid = pieceView.getId();

        // quân xanh lục, xanh dương, vàng: quay vòng tiến độ sau ô 52
        if ((pid == R.id.green1 || pid == R.id.green2 || pid == R.id.green3 || pid == R.id.green4) ||(pid == R.id.blue1 || pid == R.id.blue2 || pid == R.id.blue3 || pid == R.id.blue4) ||
                (pid == R.id.yellow1 || pid == R.id.yellow2 || pid == R.id.yellow3 || pid == R.id.yellow4)) {
            // Green, blue and yellow cross the loop's end, so their progress folds back into 1 to
            // 52. Example: green on 50 rolling 4 gives 54, then 2, which is cell (2, 6). Red is
            // left out because its loop ends at 51 and it enters its home column instead.
            if (pieceProgress > 52) {
                pieceProgress -= 52;
            }
        }
        if (pid == R.id.red1 || pid == R.id.red2 || pid == R.id.red3 || pid == R.id.red4) {
            // Example: red on 49 rolling 4 gives 53, so homeStep is 2 and the piece goes to (2,
            // 7).
            homeStep = pieceProgress - 51;
            // đã vào đường về đích
            if (pieceProgress > 51) {
                // The home cells run right along row 7 from (1, 7) to (5, 7), one per homeStep. A
                // homeStep above 5 matches no branch, so the params are applied again unchanged;
                // the roll handling has already made such pieces unclickable.
                if (homeStep == 1) {
                    lytTemp.leftMargin = cellSize * 1;
                    lytTemp.topMargin = boardTop + cellSize * 7;
                } else if (homeStep == 2) {
                    lytTemp.leftMargin = cellSize * 2;
                    lytTemp.topMargin = boardTop + cellSize * 7;
                } else if (homeStep == 3) {
                    lytTemp.leftMargin = cellSize * 3;
                    lytTemp.topMargin = boardTop + cellSize * 7;
                } else if (homeStep == 4) {
                    lytTemp.leftMargin = cellSize * 4;
                    lytTemp.topMargin = boardTop + cellSize * 7;
                } else if (homeStep == 5) {
                    lytTemp.leftMargin = cellSize * 5;
                    lytTemp.topMargin = boardTop + cellSize * 7;
                }
                pieceView.setLayoutParams(lytTemp);
            }
            else {
                // Red progress of 51 or less maps directly to the loop cell, because red starts at
                // cell 1 and never wraps.
                placePieceOnTrack(pieceProgress, pieceView);
            }
        }

        else if (pid == R.id.green1 || pid == R.id.green2 || pid == R.id.green3 || pid == R.id.green4) {
            // Green's home column is column 7, rows 1 to 5. Without the column test, a green piece
            // fresh from base on cells 14 to 18 (column 8) would land in the 13 to 23 range after
            // its first rolls and jump home. The test only lets through pieces in column 6 or 7,
            // that is cells 7 to 12 after wrapping, plus green's home column itself. Example:
            // green on 10 at (6, 1) rolling 4 gives 14, homeStep 2, cell (7, 2).
            if (lytTemp.leftMargin <= cellSize*7 && pieceProgress > 12 && pieceProgress < 24)
            {
                homeStep = pieceProgress - 12;
                if (homeStep == 1) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 1;
                } else if (homeStep == 2) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 2;
                } else if (homeStep == 3) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 3;
                } else if (homeStep == 4) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 4;
                } else if (homeStep == 5) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 5;
                }
                pieceView.setLayoutParams(lytTemp);
            }
            else {
                // Covers every other green move, including ones that wrapped past 52 in the step
                // above.
                placePieceOnTrack(pieceProgress, pieceView);
            }
        }

        else if (pid == R.id.blue1 || pid == R.id.blue2 || pid == R.id.blue3 || pid == R.id.blue4) {
            homeStep = pieceProgress-25;

            // Blue's last track cell is 25 at (14, 7), and its home column runs left along row 7,
            // columns 13..9. progress > 25 alone would also match blue's first lap from 27. The
            // row and column tests limit it to pieces on rows 0..7 right of column 7, which are
            // cells 13..25 and the home column.
            // Example: blue on 23 rolling 4 gives 27, home step 2 at (12, 7).
            if (lytTemp.topMargin <= boardTop + cellSize * 7 && lytTemp.leftMargin > cellSize * 7 && pieceProgress > 25)
            { // tương tự quân xanh lục ở trên
                if (homeStep == 1) {
                    lytTemp.leftMargin = cellSize * 13;
                    lytTemp.topMargin  = boardTop + cellSize * 7;
                } else if (homeStep == 2) {
                    lytTemp.leftMargin = cellSize * 12;
                    lytTemp.topMargin  = boardTop + cellSize * 7;
                } else if (homeStep == 3) {
                    lytTemp.leftMargin = cellSize * 11;
                    lytTemp.topMargin  = boardTop + cellSize * 7;
                } else if (homeStep == 4) {
                    lytTemp.leftMargin = cellSize * 10;
                    lytTemp.topMargin  = boardTop + cellSize * 7;
                } else if (homeStep == 5) {
                    lytTemp.leftMargin = cellSize * 9;
                    lytTemp.topMargin  = boardTop + cellSize * 7;
                }
                pieceView.setLayoutParams(lytTemp);
            }
            else {
                placePieceOnTrack(pieceProgress, pieceView);
            }
        }
        else if (pid == R.id.yellow1 || pid == R.id.yellow2 || pid == R.id.yellow3 || pid == R.id.yellow4) {
            // homeStep counts from 38, so yellow's home cells carry progress 39 to 43.
            homeStep = pieceProgress - 38;
            // Yellow's home column is column 7, rows 13 up to 9. Only cells 12 to 38 and the home
            // column lie in column 7 or further right; yellow's start cells 40 to 44 sit in column
            // 6, so a first-lap progress above 38 stays on the track. Example: yellow on 36 at (8,
            // 13) rolling 4 gives 40, homeStep 2, cell (7, 12).
            if (lytTemp.leftMargin >= cellSize * 7 && pieceProgress > 38) { // tương tự như trên
                if (homeStep == 1) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 13;
                } else if (homeStep == 2) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 12;
                } else if (homeStep == 3) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 11;
                } else if (homeStep == 4) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 10;
                } else if (homeStep == 5) {
                    lytTemp.leftMargin = cellSize * 7;
                    lytTemp.topMargin = boardTop + cellSize * 9;
                }
                pieceView.setLayoutParams(lytTemp);
            }
            else {
                placePieceOnTrack(pieceProgress, pieceView);
            }
        }
        // A home-column piece can return the same number as its colour's start cell; yellow on
        // home step 2 returns 40 and green on home step 2 returns 14. Because of this, the checks
        // here and in onClick also look at position, not progress alone.
        return  pieceProgress;
    }

    // đặt quân vào ô thứ step trên đường chung
    public void placePieceOnTrack(int step, ImageView pieceView) {
        // Maps loop cell 1 to 52 onto (column, row). Cells 1 to 5 run right along row 6; 6 to 11
        // go up column 6; 12 and 13 cross the top; 14 to 18 go down column 8; 19 to 24 run right
        // along row 6; 25 and 26 go down the right edge; 27 to 31 run left along row 8; 32 to 37
        // go down column 8; 38 and 39 cross the bottom; 40 to 44 go up column 6; 45 to 50 run left
        // along row 8; 51 and 52 go up the left edge. At the four inner corners the path steps
        // diagonally, for example from (5, 6) to (6, 5).
        RelativeLayout.LayoutParams lt = (RelativeLayout.LayoutParams)pieceView.getLayoutParams();

        switch (step) {
            case 1:
                lt.leftMargin = cellSize * 1;
                lt.topMargin  = boardTop + cellSize * 6;
                break;
            case 2:
                lt.leftMargin = cellSize * 2;
                lt.topMargin  = boardTop + cellSize * 6;
                break;
            case 3:
                lt.leftMargin = cellSize * 3;
                lt.topMargin  = boardTop + cellSize * 6;
                break;
            case 4:
                lt.leftMargin = cellSize * 4;
                lt.topMargin  = boardTop + cellSize * 6;
                break;
            case 5:
                lt.leftMargin = cellSize * 5;
                lt.topMargin  = boardTop + cellSize * 6;
                break;
            case 6:
                lt.leftMargin = cellSize *  6;
                lt.topMargin  = boardTop + cellSize * 5;
                break;
            case 7:
                lt.leftMargin = cellSize * 6;
                lt.topMargin = boardTop + cellSize * 4;
                break;
            case 8:
                lt.leftMargin = cellSize *  6;
                lt.topMargin  = boardTop + cellSize * 3;
                break;
            case 9:
                lt.leftMargin = cellSize *  6;
                lt.topMargin  = boardTop + cellSize * 2;
                break;
            case 10:
                lt.leftMargin = cellSize * 6;
                lt.topMargin = boardTop + cellSize * 1;
                break;
            case 11:
                lt.leftMargin = cellSize * 6;
                lt.topMargin = boardTop + cellSize * 0;
                break;
            // Cell 12 at (7, 0) is green's last loop cell; green's finishing check in onClick
            // accepts a piece here, since 12 + 6 reaches home step 6.
            case 12:
                lt.leftMargin = cellSize *  7;
                lt.topMargin  = boardTop + cellSize * 0;
                break;
            case 13:
                lt.leftMargin = cellSize *  8;
                lt.topMargin  = boardTop + cellSize * 0;
                break;
            case 14:
                lt.leftMargin = cellSize *  8;
                lt.topMargin  = boardTop + cellSize * 1;
                break;
            case 15:
                lt.leftMargin = cellSize * 8;
                lt.topMargin = boardTop + cellSize * 2;
                break;
            case 16:
                lt.leftMargin = cellSize *  8;
                lt.topMargin  = boardTop + cellSize * 3;
                break;
            case 17:
                lt.leftMargin = cellSize * 8;
                lt.topMargin = boardTop + cellSize * 4;
                break;
            case 18:
                lt.leftMargin = cellSize *  8;
                lt.topMargin  = boardTop + cellSize * 5;
                break;
            case 19:
                lt.leftMargin = cellSize *  9;
                lt.topMargin  = boardTop + cellSize * 6;
                break;
            case 20:
                lt.leftMargin = cellSize *  10;
                lt.topMargin  = boardTop + cellSize * 6;
                break;
            case 21:
                lt.leftMargin = cellSize * 11;
                lt.topMargin = boardTop + cellSize * 6;
                break;
            case 22:
                lt.leftMargin = cellSize * 12;
                lt.topMargin = boardTop + cellSize * 6;
                break;
            case 23:
                lt.leftMargin = cellSize * 13;
                lt.topMargin = boardTop + cellSize * 6;
                break;
            case 24:
                lt.leftMargin = cellSize * 14;
                lt.topMargin = boardTop + cellSize * 6;
                break;
            // Cell 25 at (14, 7) is blue's last loop cell, and blue's finishing check in onClick
            // accepts a piece here by its position.
            case 25:
                lt.leftMargin = cellSize * 14;
                lt.topMargin  = boardTop + cellSize * 7;
                break;
            case 26:
                lt.leftMargin = cellSize * 14;
                lt.topMargin = boardTop + cellSize * 8;
                break;
            case 27:
                lt.leftMargin = cellSize * 13;
                lt.topMargin = boardTop + cellSize * 8;
                break;
            case 28:
                lt.leftMargin = cellSize * 12;
                lt.topMargin = boardTop + cellSize * 8;
                break;
            case 29:
                lt.leftMargin = cellSize * 11;
                lt.topMargin  = boardTop + cellSize * 8;
                break;
            case 30:
                lt.leftMargin = cellSize * 10;
                lt.topMargin  = boardTop + cellSize * 8;
                break;
            case 31:
                lt.leftMargin = cellSize * 9;
                lt.topMargin  = boardTop + cellSize * 8;
                break;
            case 32:
                lt.leftMargin = cellSize *8;
                lt.topMargin = boardTop + cellSize * 9;
                break;
            case 33:
                lt.leftMargin = cellSize * 8;
                lt.topMargin = boardTop + cellSize * 10;
                break;
            case 34:
                lt.leftMargin = cellSize * 8;
                lt.topMargin = boardTop + cellSize * 11;
                break;
            case 35:
                lt.leftMargin = cellSize * 8;
                lt.topMargin = boardTop + cellSize * 12;
                break;
            case 36:
                lt.leftMargin = cellSize * 8;
                lt.topMargin  = boardTop + cellSize * 13;
                break;
            case 37:
                lt.leftMargin = cellSize * 8;
                lt.topMargin  = boardTop + cellSize * 14;
                break;
            // Cell 38 at (7, 14) is yellow's last loop cell; it is the only loop cell that
            // yellow's finishing check accepts.
            case 38:
                lt.leftMargin = cellSize * 7;
                lt.topMargin = boardTop + cellSize * 14;
                break;
            case 39:
                lt.leftMargin = cellSize * 6;
                lt.topMargin = boardTop + cellSize * 14;
                break;
            case 40:
                lt.leftMargin = cellSize * 6;
                lt.topMargin  = boardTop + cellSize * 13;
                break;
            case 41:
                lt.leftMargin = cellSize * 6;
                lt.topMargin  = boardTop + cellSize * 12;
                break;
            case 42:
                lt.leftMargin = cellSize * 6;
                lt.topMargin = boardTop + cellSize * 11;
                break;
            case 43:
                lt.leftMargin = cellSize * 6;
                lt.topMargin = boardTop + cellSize * 10;
                break;
            case 44:
                lt.leftMargin = cellSize * 6;
                lt.topMargin = boardTop + cellSize * 9;
                break;
            case 45:
                lt.leftMargin = cellSize * 5;
                lt.topMargin  = boardTop + cellSize * 8;
                break;
            case 46:
                lt.leftMargin = cellSize * 4;
                lt.topMargin  = boardTop + cellSize * 8;
                break;
            case 47:
                lt.leftMargin = cellSize * 3;
                lt.topMargin  = boardTop + cellSize * 8;
                break;
            case 48:
                lt.leftMargin = cellSize * 2;
                lt.topMargin = boardTop + cellSize * 8;
                break;
            case 49:
                lt.leftMargin = cellSize * 1;
                lt.topMargin = boardTop + cellSize * 8;
                break;
            case 50:
                lt.leftMargin = cellSize * 0;
                lt.topMargin = boardTop + cellSize * 8;
                break;
            // Cell 51 at (0, 7) is red's last loop cell. Red never stands on 52, because
            // advancePiece sends red progress above 51 into the home column.
            case 51:
                lt.leftMargin = cellSize * 0;
                lt.topMargin = boardTop + cellSize * 7;
                break;
            case 52:
                lt.leftMargin = cellSize * 0;
                lt.topMargin = boardTop + cellSize * 6;
                break;
            // A step of 0, a negative step or a step above 52 keeps the piece's current margins.
            default:
                break;
        }

        // The new margins are written into the object returned by getLayoutParams in any case, but
        // they are only applied back to the view when GameState.NAME is non-empty.
        if (!TextUtils.isEmpty(GameState.NAME)){
            pieceView.setLayoutParams(lt);
        }
    }

    /**
     * Sends back to base every opposing piece whose on-screen position equals the moved piece's
     * new margins. Opponents are read with getLeft and getTop, which reflect the last layout pass,
     * while the mover's margins may be newly set and not laid out yet. Pieces of the mover's own
     * colour are never checked, and any cell, start cells included, can capture; several opponents
     * can be sent home by one move. A match must be exact to the pixel, so it relies on every
     * piece in a cell having the same whole-cell margins.
     */
    public void captureOverlappingPieces(ImageView capturer) {
        RelativeLayout.LayoutParams capturerPosition = (RelativeLayout.LayoutParams)capturer.getLayoutParams(); // vị trí của quân vừa đi
        // The id selects which three colours to test; a view that is not one of the sixteen pieces
        // matches no branch.
        int capturerKey = capturer.getId();

        if (capturerKey == R.id.red1 || capturerKey == R.id.red2 || capturerKey == R.id.red3 || capturerKey == R.id.red4) {
            int greenCaptured1X = greenPiece1View.getLeft(); // tọa độ quân có thể bị bắt
            int greenCaptured1Y = greenPiece1View.getTop();
            if (greenCaptured1X == capturerPosition.leftMargin && greenCaptured1Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece1View);
            } // vị trí khôi phục ban đầu của phần bị bắt giữ

            int greenCaptured2X = greenPiece2View.getLeft();
            int greenCaptured2Y = greenPiece2View.getTop();
            if (greenCaptured2X == capturerPosition.leftMargin && greenCaptured2Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece2View);
            }
            int greenCaptured3X = greenPiece3View.getLeft();
            int greenCaptured3Y = greenPiece3View.getTop();
            if (greenCaptured3X == capturerPosition.leftMargin && greenCaptured3Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece3View);
            }
            int greenCaptured4X = greenPiece4View.getLeft();
            int greenCaptured4Y = greenPiece4View.getTop();
            if (greenCaptured4X == capturerPosition.leftMargin && greenCaptured4Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece4View);
            }
            int blueCaptured1X = bluePiece1View.getLeft();
            int blueCaptured1Y = bluePiece1View.getTop();
            if (blueCaptured1X == capturerPosition.leftMargin && blueCaptured1Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece1View);
            }

            int blueCaptured2X = bluePiece2View.getLeft();
            int blueCaptured2Y = bluePiece2View.getTop();
            if (blueCaptured2X == capturerPosition.leftMargin && blueCaptured2Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece2View);
            }

            int blueCaptured3X = bluePiece3View.getLeft();
            int blueCaptured3Y = bluePiece3View.getTop();
            if (blueCaptured3X == capturerPosition.leftMargin && blueCaptured3Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece3View);
            }

            int blueCaptured4X = bluePiece4View.getLeft();
            int blueCaptured4Y = bluePiece4View.getTop();
            if (blueCaptured4X == capturerPosition.leftMargin && blueCaptured4Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece4View);
            }

            int yellowCaptured1X = yellowPiece1View.getLeft();
            int yellowCaptured1Y = yellowPiece1View.getTop();
            if (yellowCaptured1X == capturerPosition.leftMargin && yellowCaptured1Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece1View);
            }

            int yellowCaptured2X = yellowPiece2View.getLeft();
            int yellowCaptured2Y = yellowPiece2View.getTop();
            if (yellowCaptured2X == capturerPosition.leftMargin && yellowCaptured2Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece2View);
            }

            int yellowCaptured3X = yellowPiece3View.getLeft();
            int yellowCaptured3Y = yellowPiece3View.getTop();
            if (yellowCaptured3X == capturerPosition.leftMargin && yellowCaptured3Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece3View);
            }

            int yellowCaptured4X = yellowPiece4View.getLeft();
            int yellowCaptured4Y = yellowPiece4View.getTop();
            if (yellowCaptured4X == capturerPosition.leftMargin && yellowCaptured4Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece4View);
            }
        }

        // A green mover checks red, then blue, then yellow.
        if (capturerKey == R.id.green1 || capturerKey == R.id.green2 || capturerKey == R.id.green3 || capturerKey == R.id.green4) {
            int redCaptured1X = redPiece1View.getLeft();
            int redCaptured1Y = redPiece1View.getTop();
            if (redCaptured1X == capturerPosition.leftMargin && redCaptured1Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece1View);
            }
            int redCaptured2X = redPiece2View.getLeft();
            int redCaptured2Y = redPiece2View.getTop();
            if (redCaptured2X == capturerPosition.leftMargin && redCaptured2Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece2View);
            }
            int redCaptured3X = redPiece3View.getLeft();
            int redCaptured3Y = redPiece3View.getTop();
            if (redCaptured3X == capturerPosition.leftMargin && redCaptured3Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece3View);
            }
            int redCaptured4X = redPiece4View.getLeft();
            int redCaptured4Y = redPiece4View.getTop();
            if (redCaptured4X == capturerPosition.leftMargin && redCaptured4Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece4View);
            }

            int blueCaptured1X = bluePiece1View.getLeft();
            int blueCaptured1Y = bluePiece1View.getTop();
            if (blueCaptured1X == capturerPosition.leftMargin && blueCaptured1Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece1View);
            }

            int blueCaptured2X = bluePiece2View.getLeft();
            int blueCaptured2Y = bluePiece2View.getTop();
            if (blueCaptured2X == capturerPosition.leftMargin && blueCaptured2Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece2View);
            }

            int blueCaptured3X = bluePiece3View.getLeft();
            int blueCaptured3Y = bluePiece3View.getTop();
            if (blueCaptured3X == capturerPosition.leftMargin && blueCaptured3Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece3View);
            }

            int blueCaptured4X = bluePiece4View.getLeft();
            int blueCaptured4Y = bluePiece4View.getTop();
            if (blueCaptured4X == capturerPosition.leftMargin && blueCaptured4Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece4View);
            }

            int yellowCaptured1X = yellowPiece1View.getLeft();
            int yellowCaptured1Y = yellowPiece1View.getTop();
            if (yellowCaptured1X == capturerPosition.leftMargin && yellowCaptured1Y == capturerPosition.topMargin) {

                resetYellowPiece(yellowPiece1View);
            }

            int yellowCaptured2X = yellowPiece2View.getLeft();
            int yellowCaptured2Y = yellowPiece2View.getTop();
            if (yellowCaptured2X == capturerPosition.leftMargin && yellowCaptured2Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece2View);
            }

            int yellowCaptured3X = yellowPiece3View.getLeft();
            int yellowCaptured3Y = yellowPiece3View.getTop();
            if (yellowCaptured3X == capturerPosition.leftMargin && yellowCaptured3Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece3View);
            }

            int yellowCaptured4X = yellowPiece4View.getLeft();
            int yellowCaptured4Y = yellowPiece4View.getTop();
            if (yellowCaptured4X == capturerPosition.leftMargin && yellowCaptured4Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece4View);
            }
        }

        // A blue mover checks red, then green, then yellow.
        if (capturerKey == R.id.blue1 || capturerKey == R.id.blue2 || capturerKey == R.id.blue3 || capturerKey == R.id.blue4) {
            int redCaptured1X = redPiece1View.getLeft();
            int redCaptured1Y = redPiece1View.getTop();
            if (redCaptured1X == capturerPosition.leftMargin && redCaptured1Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece1View);
            }
            int redCaptured2X = redPiece2View.getLeft();
            int redCaptured2Y = redPiece2View.getTop();
            if (redCaptured2X == capturerPosition.leftMargin && redCaptured2Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece2View);
            }
            int redCaptured3X = redPiece3View.getLeft();
            int redCaptured3Y = redPiece3View.getTop();
            if (redCaptured3X == capturerPosition.leftMargin && redCaptured3Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece3View);
            }
            int redCaptured4X = redPiece4View.getLeft();
            int redCaptured4Y = redPiece4View.getTop();
            if (redCaptured4X == capturerPosition.leftMargin && redCaptured4Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece4View);
            }

            int greenCaptured1X = greenPiece1View.getLeft();
            int greenCaptured1Y = greenPiece1View.getTop();
            if (greenCaptured1X == capturerPosition.leftMargin && greenCaptured1Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece1View);
            }
            int greenCaptured2X = greenPiece2View.getLeft();
            int greenCaptured2Y = greenPiece2View.getTop();
            if (greenCaptured2X == capturerPosition.leftMargin && greenCaptured2Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece2View);
            }
            int greenCaptured3X = greenPiece3View.getLeft();
            int greenCaptured3Y = greenPiece3View.getTop();
            if (greenCaptured3X == capturerPosition.leftMargin && greenCaptured3Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece3View);
            }
            int greenCaptured4X = greenPiece4View.getLeft();
            int greenCaptured4Y = greenPiece4View.getTop();
            if (greenCaptured4X == capturerPosition.leftMargin && greenCaptured4Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece4View);
            }

            int yellowCaptured1X = yellowPiece1View.getLeft();
            int yellowCaptured1Y = yellowPiece1View.getTop();
            if (yellowCaptured1X == capturerPosition.leftMargin && yellowCaptured1Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece1View);
            }

            int yellowCaptured2X = yellowPiece2View.getLeft();
            int yellowCaptured2Y = yellowPiece2View.getTop();
            if (yellowCaptured2X == capturerPosition.leftMargin && yellowCaptured2Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece2View);
            }

            int yellowCaptured3X = yellowPiece3View.getLeft();
            int yellowCaptured3Y = yellowPiece3View.getTop();
            if (yellowCaptured3X == capturerPosition.leftMargin && yellowCaptured3Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece3View);
            }

            int yellowCaptured4X = yellowPiece4View.getLeft();
            int yellowCaptured4Y = yellowPiece4View.getTop();
            if (yellowCaptured4X == capturerPosition.leftMargin && yellowCaptured4Y == capturerPosition.topMargin) {
                resetYellowPiece(yellowPiece4View);
            }
        }

        // A yellow mover checks red, then green, then blue.
        if (capturerKey == R.id.yellow1 || capturerKey == R.id.yellow2 || capturerKey == R.id.yellow3 || capturerKey == R.id.yellow4) {
            int redCaptured1X = redPiece1View.getLeft();
            int redCaptured1Y = redPiece1View.getTop();
            if (redCaptured1X == capturerPosition.leftMargin && redCaptured1Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece1View);
            }
            int redCaptured2X = redPiece2View.getLeft();
            int redCaptured2Y = redPiece2View.getTop();
            if (redCaptured2X == capturerPosition.leftMargin && redCaptured2Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece2View);
            }
            int redCaptured3X = redPiece3View.getLeft();
            int redCaptured3Y = redPiece3View.getTop();
            if (redCaptured3X == capturerPosition.leftMargin && redCaptured3Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece3View);
            }
            int redCaptured4X = redPiece4View.getLeft();
            int redCaptured4Y = redPiece4View.getTop();
            if (redCaptured4X == capturerPosition.leftMargin && redCaptured4Y == capturerPosition.topMargin) {
                resetRedPiece(redPiece4View);
            }

            int greenCaptured1X = greenPiece1View.getLeft();
            int greenCaptured1Y = greenPiece1View.getTop();
            if (greenCaptured1X == capturerPosition.leftMargin && greenCaptured1Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece1View);
            }
            int greenCaptured2X = greenPiece2View.getLeft();
            int greenCaptured2Y = greenPiece2View.getTop();
            if (greenCaptured2X == capturerPosition.leftMargin && greenCaptured2Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece2View);
            }
            int greenCaptured3X = greenPiece3View.getLeft();
            int greenCaptured3Y = greenPiece3View.getTop();
            if (greenCaptured3X == capturerPosition.leftMargin && greenCaptured3Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece3View);
            }
            int greenCaptured4X = greenPiece4View.getLeft();
            int greenCaptured4Y = greenPiece4View.getTop();
            if (greenCaptured4X == capturerPosition.leftMargin && greenCaptured4Y == capturerPosition.topMargin) {
                resetGreenPiece(greenPiece4View);
            }

            int blueCaptured1X = bluePiece1View.getLeft();
            int blueCaptured1Y = bluePiece1View.getTop();
            if (blueCaptured1X == capturerPosition.leftMargin && blueCaptured1Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece1View);
            }

            int blueCaptured2X = bluePiece2View.getLeft();
            int blueCaptured2Y = bluePiece2View.getTop();
            if (blueCaptured2X == capturerPosition.leftMargin && blueCaptured2Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece2View);
            }

            int blueCaptured3X = bluePiece3View.getLeft();
            int blueCaptured3Y = bluePiece3View.getTop();
            if (blueCaptured3X == capturerPosition.leftMargin && blueCaptured3Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece3View);
            }

            int blueCaptured4X = bluePiece4View.getLeft();
            int blueCaptured4Y = bluePiece4View.getTop();
            if (blueCaptured4X == capturerPosition.leftMargin && blueCaptured4Y == capturerPosition.topMargin) {
                resetBluePiece(bluePiece4View);
            }
        }
    }

    /**
     * One handler serves the roll button and every piece. The first switch only handles a roll,
     * the second only handles a piece, and the win checks at the end run after every click of
     * either kind.
     */
    @Override
    public void onClick(View v) {
        // Runs for the roll button too; for a piece it keeps the moved view drawn above any piece
        // sharing its cell.
        v.bringToFront(); // đưa quân được nhấn lên trên cùng
        // Holds the position before any move; only the base-exit branches below use it.
        RelativeLayout.LayoutParams pieceParams = (RelativeLayout.LayoutParams)v.getLayoutParams(); // vị trí hiện tại của view được nhấn
        switch (v.getId()){
            case R.id.roll:
                diceValue = rollDice(); // giá trị từ 1 đến 6
                showDiceFace(diceValue); // hiển thị mặt xúc xắc

                // Kept so that a piece finishing on this roll can undo the turn change below and
                // give the same colour another roll.
                int savedTurn = currentTurn; // lưu lượt hiện tại
                // Everything is made unclickable first, so only the pieces given a listener below
                // can respond. The roll button stays off until a move or the roll-again path
                // re-enables it.
                disableAllPieces(); //vô hiệu hóa tất cả các quân
                rollButton.setClickable(false); // Con xúc xắc không nhấp được nữa

                if (currentTurn % 4 == 1) { // lượt quân đỏ
                    // Setting the listener also makes the view clickable, which undoes the
                    // disableAllPieces call above for this piece.
                    if (redPiece1Out == 1) {
                        redPiece1View.setOnClickListener(this);
                    } // quân đã ra khỏi căn cứ có thể nhấn
                    if (redPiece2Out == 1) {
                        redPiece2View.setOnClickListener(this);
                    }
                    if (redPiece3Out == 1) {
                        redPiece3View.setOnClickListener(this);
                    }
                    if (redPiece4Out == 1) {
                        redPiece4View.setOnClickListener(this);
                    }
                    // A 1 is the only roll that opens all four pieces, including those still in
                    // base, which can then be brought out. The turn does not advance, so the same
                    // colour rolls again after its move.
                    if (diceValue == 1) {  // tung được 1: mọi quân đều có thể chọn
                        redAnyOut = 1;
                        redPiece1View.setOnClickListener(this);
                        redPiece2View.setOnClickListener(this);
                        redPiece3View.setOnClickListener(this);
                        redPiece4View.setOnClickListener(this);
                    } else if (diceValue == 6 && redAnyOut == 0) {
                        currentTurn = currentTurn + 1; // chuyển lượt
                    }
                    else if (diceValue == 2 || diceValue == 3 || diceValue == 4 || diceValue == 5) {
                        currentTurn = currentTurn + 1;// chuyển lượt
                    }
                    // kiểm tra quân về đích
                    pieceOneNextStep = redPiece1Progress - 51 + diceValue;
                    pieceTwoNextStep = redPiece2Progress - 51 + diceValue;
                    pieceThreeNextStep = redPiece3Progress - 51 + diceValue;
                    pieceFourNextStep = redPiece4Progress - 51 + diceValue;

                    // Reaching exactly step 6 finishes the piece on the roll itself, with no click
                    // needed. It is hidden, its progress becomes 0, and currentTurn goes back to
                    // its value before this roll so red rolls next.
                    if (pieceOneNextStep == 6) {
                        redPiece1View.setVisibility(View.INVISIBLE);
                        redPiece1Progress = 0;
                        updateTurnIndicator();
                        currentTurn = savedTurn;
                    }
                    if (pieceTwoNextStep == 6) {
                        redPiece2View.setVisibility(View.INVISIBLE);
                        redPiece2Progress = 0;
                        updateTurnIndicator();
                        currentTurn = savedTurn;
                    }
                    if (pieceThreeNextStep == 6) {
                        redPiece3View.setVisibility(View.INVISIBLE);
                        redPiece3Progress = 0;
                        updateTurnIndicator();
                        currentTurn = savedTurn;
                    }
                    if (pieceFourNextStep == 6) {
                        redPiece4View.setVisibility(View.INVISIBLE);
                        redPiece4Progress = 0;
                        updateTurnIndicator();
                        currentTurn = savedTurn;
                    }
                    // A piece that would pass step 5 cannot move, and neither can a finished one.
                    // These run after the listeners were set, so the clickable flag they clear
                    // stays cleared.
                    if (pieceOneNextStep > 5 || redPiece1View.getVisibility() == View.INVISIBLE) {
                        redPiece1View.setClickable(false);
                    }
                    if (pieceTwoNextStep > 5 || redPiece2View.getVisibility() == View.INVISIBLE) {
                        redPiece2View.setClickable(false);
                    }
                    if (pieceThreeNextStep > 5 || redPiece3View.getVisibility() == View.INVISIBLE) {
                        redPiece3View.setClickable(false);
                    }
                    if (pieceFourNextStep > 5 || redPiece4View.getVisibility() == View.INVISIBLE) {
                        redPiece4View.setClickable(false);
                    }
                    // Nothing can move, or red has never rolled a 1. The roll button is then
                    // re-enabled for currentTurn, which already names the next colour if this roll
                    // passed the turn.
                    if ((!redPiece1View.isClickable() && !redPiece2View.isClickable() && !redPiece3View.isClickable() && !redPiece4View.isClickable()) || redAnyOut == 0) {
                        updateTurnIndicator();
                        showRollAgain();
                    } else {
                        // Otherwise the roll button stays off until a piece click reaches
                        // updateTurnIndicator.
                        showMoveTip(1);
                    }
                }
                else if (currentTurn % 4 == 2) { // Lượt màu xanh lá
                    if (greenPiece1Out == 1) {
                        greenPiece1View.setOnClickListener(this);
                    }
                    if (greenPiece2Out == 1) {
                        greenPiece2View.setOnClickListener(this);
                    }
                    if (greenPiece3Out == 1) {
                        greenPiece3View.setOnClickListener(this);
                    }
                    if (greenPiece4Out == 1) {
                        greenPiece4View.setOnClickListener(this);
                    }
                    if (diceValue == 1) {
                        greenAnyOut = 1;
                        greenPiece1View.setOnClickListener(this);
                        greenPiece2View.setOnClickListener(this);
                        greenPiece3View.setOnClickListener(this);
                        greenPiece4View.setOnClickListener(this);
                    } else if (diceValue == 6 && greenAnyOut == 0) {
                        currentTurn = currentTurn + 1; // chuyển lượt
                    } else if (diceValue == 2 || diceValue == 3 || diceValue == 4 || diceValue == 5) {
                        currentTurn = currentTurn + 1; // chuyển lượt
                    }
                    // kiểm tra quân về đích
                    pieceOneNextStep = diceValue + greenPiece1Progress - 12;
                    pieceTwoNextStep = diceValue + greenPiece2Progress - 12;
                    pieceThreeNextStep = diceValue + greenPiece3Progress - 12;
                    pieceFourNextStep = diceValue + greenPiece4Progress - 12;

                    // Column 7 above row 7 covers cell 12 and green's home column. Without this, a
                    // piece just out on 14 at (8, 1) rolling 4 would also give 6 and vanish.
                    if (pieceOneNextStep == 6 && greenPiece1View.getTop() < boardTop + cellSize * 7 && greenPiece1View.getLeft() == cellSize * 7) {
                        greenPiece1View.setVisibility(View.INVISIBLE);
                        greenPiece1Progress = 0;
                        updateTurnIndicator();
                        currentTurn = savedTurn;
                    }
                    if (pieceTwoNextStep == 6 && greenPiece2View.getTop() < boardTop + cellSize * 7 && greenPiece2View.getLeft() == cellSize * 7) {
                        greenPiece2View.setVisibility(View.INVISIBLE);
                        greenPiece2Progress = 0;
                        updateTurnIndicator();
                        currentTurn = savedTurn;
                    }
                    if (pieceThreeNextStep == 6 && greenPiece3View.getTop() < boardTop + cellSize * 7 && greenPiece3View.getLeft() == cellSize * 7) {
                        greenPiece3View.setVisibility(View.INVISIBLE);
                        greenPiece3Progress = 0;
                        updateTurnIndicator();
                        currentTurn = savedTurn;
                    }
                    if (pieceFourNextStep == 6 && greenPiece4View.getTop() < boardTop + cellSize * 7 && greenPiece4View.getLeft() == cellSize * 7) {
                        greenPiece4View.setVisibility(View.INVISIBLE);
                        greenPiece4Progress = 0;
                        updateTurnIndicator();
                        currentTurn = savedTurn;
                    }
                    // The overshoot rule applies only inside the home column; on the loop, a large
                    // value means nothing.
                    if ((pieceOneNextStep > 5 && greenPiece1View.getTop() < boardTop + cellSize * 7 && greenPiece1View.getLeft() == cellSize * 7) || greenPiece1View.getVisibility() == View.INVISIBLE) {
                        greenPiece1View.setClickable(false);
                    }
                    if ((pieceTwoNextStep > 5 && greenPiece2View.getTop() < boardTop + cellSize * 7 && greenPiece2View.getLeft() == cellSize * 7) || greenPiece2View.getVisibility() == View.INVISIBLE) {
                        greenPiece2View.setClickable(false);
                    }
                    if ((pieceThreeNextStep > 5 && greenPiece3View.getTop() < boardTop + cellSize * 7 && greenPiece3View.getLeft() == cellSize * 7) || greenPiece3View.getVisibility() == View.INVISIBLE) {
                        greenPiece3View.setClickable(false);
                    }
                    if ((pieceFourNextStep > 5 && greenPiece4View.getTop() < boardTop + cellSize * 7 && greenPiece4View.getLeft() == cellSize * 7) || greenPiece4View.getVisibility() == View.INVISIBLE) {
                        greenPiece4View.setClickable(false);
                    }
                    // Same outcome as red's: nothing can move, or green has never rolled a 1.
                    if ((!greenPiece1View.isClickable() && !greenPiece2View.isClickable() && !greenPiece3View.isClickable() && !greenPiece4View.isClickable()) || greenAnyOut == 0) {
                        updateTurnIndicator();
                        showRollAgain();
                    } else {
                        showMoveTip(2);
                    }
                }
                else if ((currentTurn % 4) == 3) {  // Blue lượt
                    if (bluePiece1Out == 1) {
                        bluePiece1View.setOnClickListener(this);
                    }
                    if (bluePiece2Out == 1) {
                        bluePiece2View.setOnClickListener(this);
                    }
                    if (bluePiece3Out == 1) {
                        bluePiece3View.setOnClickListener(this);
                    }
                    if (bluePiece4Out == 1) {
                        bluePiece4View.setOnClickListener(this);
                    }
                    if (diceValue == 1) {
                        blueAnyOut = 1;
                        bluePiece1View.setOnClickListener(this);
                        bluePiece2View.setOnClickListener(this);
                        bluePiece3View.setOnClickListener(this);
                        bluePiece4View.setOnClickListener(this);

                    } else if (diceValue == 6 && blueAnyOut == 0) {
                        currentTurn = currentTurn + 1; // chuyển lượt
                    } else if (diceValue == 2 || diceValue == 3 || diceValue == 4 || diceValue == 5) {
                        currentTurn = currentTurn + 1; // chuyển lượt
                    }

                    // kiểm tra quân về đích
                    pieceOneNextStep = diceValue + bluePiece1Progress - 25;
                    pieceTwoNextStep = diceValue + bluePiece2Progress - 25;
                    pieceThreeNextStep = diceValue + bluePiece3Progress - 25;
                    pieceFourNextStep = diceValue + bluePiece4Progress - 25;

                    // Right of column 7 on row 7 means cell 25 or blue's home column. Without
                    // this, a blue piece just out on 27 rolling 4 would also reach 6 and finish.
                    if (pieceOneNextStep == 6 && bluePiece1View.getLeft() > cellSize * 7 && bluePiece1View.getTop() == boardTop + cellSize * 7)
                     {
                        bluePiece1View.setVisibility(View.INVISIBLE);
                        currentTurn = savedTurn;
                        bluePiece1Progress = 0;
                        updateTurnIndicator();
                    }
                    if (pieceTwoNextStep == 6  && bluePiece2View.getLeft() > cellSize * 7 && bluePiece2View.getTop() == boardTop + cellSize * 7) {
                        bluePiece2View.setVisibility(View.INVISIBLE);
                        bluePiece2Progress = 0;
                        currentTurn = savedTurn;
                        updateTurnIndicator();
                    }
                    if (pieceThreeNextStep == 6 && bluePiece3View.getLeft() > cellSize * 7 && bluePiece3View.getTop() == boardTop + cellSize * 7) {
                        bluePiece3View.setVisibility(View.INVISIBLE);
                        currentTurn = savedTurn;
                        bluePiece3Progress = 0;
                        updateTurnIndicator();
                    }
                    if (pieceFourNextStep == 6 && bluePiece4View.getLeft() > cellSize * 7 && bluePiece4View.getTop() == boardTop + cellSize * 7) {
                        bluePiece4View.setVisibility(View.INVISIBLE);
                        currentTurn = savedTurn;
                        bluePiece4Progress = 0;
                        updateTurnIndicator();
                    }
                    // The overshoot rule applies only inside blue's home column or on cell 25.
                    if ((pieceOneNextStep > 5 && bluePiece1View.getLeft() > cellSize * 7 && bluePiece1View.getTop() == boardTop + cellSize * 7) || bluePiece1View.getVisibility() == View.INVISIBLE){
                        bluePiece1View.setClickable(false);
                    }
                    if ((pieceTwoNextStep > 5 && bluePiece2View.getLeft() > cellSize * 7 && bluePiece2View.getTop() == boardTop + cellSize * 7) || bluePiece2View.getVisibility() == View.INVISIBLE) {
                        bluePiece2View.setClickable(false);
                    }
                    if ((pieceThreeNextStep > 5 && bluePiece3View.getLeft() > cellSize * 7 && bluePiece3View.getTop() == boardTop + cellSize * 7) || bluePiece3View.getVisibility() == View.INVISIBLE) {
                        bluePiece3View.setClickable(false);
                    }
                    if ((pieceFourNextStep > 5 && bluePiece4View.getLeft() > cellSize * 7 && bluePiece4View.getTop() == boardTop + cellSize * 7) || bluePiece4View.getVisibility() == View.INVISIBLE){
                        bluePiece4View.setClickable(false);
                    }

                    // Same outcome as the colours above: nothing can move, or blue has never
                    // rolled a 1.
                    if ((!bluePiece1View.isClickable() && !bluePiece2View.isClickable() && !bluePiece3View.isClickable() && !bluePiece4View.isClickable()) || blueAnyOut == 0) {
                        updateTurnIndicator();
                        showRollAgain();
                    } else {
                        showMoveTip(3);
                    }
                }
                else if (currentTurn % 4 == 0) { // Lượt màu vàng
                    if (yellowPiece1Out == 1) {
                        yellowPiece1View.setOnClickListener(this);
                    }
                    if (yellowPiece2Out == 1) {
                        yellowPiece2View.setOnClickListener(this);
                    }
                    if (yellowPiece3Out == 1) {
                        yellowPiece3View.setOnClickListener(this);
                    }
                    if (yellowPiece4Out == 1) {
                        yellowPiece4View.setOnClickListener(this);
                    }
                    if (diceValue == 1) {
                        yellowAnyOut = 1;
                        yellowPiece1View.setOnClickListener(this);
                        yellowPiece2View.setOnClickListener(this);
                        yellowPiece3View.setOnClickListener(this);
                        yellowPiece4View.setOnClickListener(this);
                    } else if (diceValue == 6 && yellowAnyOut == 0) {
                        currentTurn = currentTurn + 1; // chuyển lượt
                    } else if (diceValue == 2 || diceValue == 3 || diceValue == 4 || diceValue == 5) {
                        currentTurn = currentTurn + 1;  // chuyển lượt
                    }
                    // kiểm tra quân về đích
                    pieceOneNextStep   = diceValue + yellowPiece1Progress -  38;
                    pieceTwoNextStep   = diceValue + yellowPiece2Progress -  38;
                    pieceThreeNextStep = diceValue + yellowPiece3Progress - 38;
                    pieceFourNextStep  = diceValue + yellowPiece4Progress -  38;

                    // Column 7 below row 6 covers cell 38 at (7, 14) and yellow's home column.
                    // Without it, a yellow piece just out on 40 rolling 4 would also reach 6 and
                    // finish.
                    if (pieceOneNextStep == 6 && yellowPiece1View.getTop() > boardTop + cellSize * 6 && yellowPiece1View.getLeft() == cellSize * 7) {
                        yellowPiece1View.setVisibility(View.INVISIBLE);
                        currentTurn = savedTurn;
                        yellowPiece1Progress = 0;
                        updateTurnIndicator();
                    }
                    if (pieceTwoNextStep == 6 && yellowPiece2View.getTop() > boardTop + cellSize * 6 && yellowPiece2View.getLeft() == cellSize * 7) {
                        yellowPiece2View.setVisibility(View.INVISIBLE);
                        currentTurn = savedTurn;
                        yellowPiece2Progress = 0;
                        updateTurnIndicator();
                    }

                    if (pieceThreeNextStep == 6 && yellowPiece3View.getTop() > boardTop + cellSize * 6 && yellowPiece3View.getLeft() == cellSize * 7) {
                        yellowPiece3View.setVisibility(View.INVISIBLE);
                        currentTurn = savedTurn;
                        yellowPiece3Progress = 0;
                        updateTurnIndicator();
                    }

                    if (pieceFourNextStep == 6 && yellowPiece4View.getTop() > boardTop + cellSize * 6 && yellowPiece4View.getLeft() == cellSize * 7) {
                        yellowPiece4View.setVisibility(View.INVISIBLE);
                        currentTurn = savedTurn;
                        yellowPiece4Progress = 0;
                        updateTurnIndicator();
                    }

                    // The overshoot rule applies only on cell 38 or inside yellow's home column.
                    if ((pieceOneNextStep > 5 && yellowPiece1View.getTop() > boardTop + cellSize * 6 && yellowPiece1View.getLeft() == cellSize * 7) || yellowPiece1View.getVisibility() == View.INVISIBLE){
                        yellowPiece1View.setClickable(false);
                    }
                    if ((pieceTwoNextStep > 5 && yellowPiece2View.getTop() > boardTop + cellSize * 6 && yellowPiece2View.getLeft() == cellSize * 7) || yellowPiece2View.getVisibility() == View.INVISIBLE) {
                        yellowPiece2View.setClickable(false);
                    }
                    if ((pieceThreeNextStep > 5 && yellowPiece3View.getTop() > boardTop + cellSize * 6 && yellowPiece3View.getLeft() == cellSize * 7) || yellowPiece3View.getVisibility() == View.INVISIBLE) {
                        yellowPiece3View.setClickable(false);
                    }
                    if ((pieceFourNextStep > 5 && yellowPiece4View.getTop() > boardTop + cellSize * 6 && yellowPiece4View.getLeft() == cellSize * 7) || yellowPiece4View.getVisibility() == View.INVISIBLE) {
                        yellowPiece4View.setClickable(false);
                    }

                    // Same outcome as the other colours: nothing can move, or yellow has never
                    // rolled a 1.
                    if ((!yellowPiece1View.isClickable() && !yellowPiece2View.isClickable() && !yellowPiece3View.isClickable() && !yellowPiece4View.isClickable()) || yellowAnyOut == 0) {
                        updateTurnIndicator();
                        showRollAgain();
                    } else {
                        // 0 rather than 4 selects yellow's marker, matching currentTurn % 4.
                        showMoveTip(0);
                    }
                }
                break;
            default:
                break;
        }

        // Handles a piece click; the roll button falls to default here. A piece that has not left
        // base moves to its colour's start cell whatever the roll was; otherwise it advances by
        // diceValue.
        switch (v.getId()) {
            case R.id.red1:
                // The start cell (1, 6) is loop cell 1. Progress already holds 1 from
                // resetRedPiece, so position and progress agree without being set here.
                if (redPiece1Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 1;
                    pieceParams.topMargin  = boardTop + cellSize * 6;
                    v.setLayoutParams(pieceParams); // đưa quân ra ô xuất phát

                    // Re-enables the roll button and makes every piece unclickable, the same
                    // handover advancePiece does for a move.
                    updateTurnIndicator();
                    redPiece1Out = 1; // Mảnh đã rời khỏi cơ sở
                } else {
                    // The returned value has to be stored back, because ints are passed by value.
                    redPiece1Progress = advancePiece(redPiece1Progress, redPiece1View);
                }
                // Runs after an exit as well as after a move, so an opponent standing on red's
                // start cell is captured by a piece leaving base.
                captureOverlappingPieces(redPiece1View);
                break;

            case R.id.red2:
                if (redPiece2Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 1;
                    pieceParams.topMargin = boardTop + cellSize * 6;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    redPiece2Out = 1; // Mảnh đã rời khỏi cơ sở

                } else {
                    redPiece2Progress = advancePiece(redPiece2Progress, redPiece2View);

                }
                captureOverlappingPieces(redPiece2View);
                break;

            case R.id.red3:
                if (redPiece3Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 1;
                    pieceParams.topMargin = boardTop + cellSize * 6;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    redPiece3Out = 1; // Mảnh đã rời khỏi cơ sở

                } else {
                    redPiece3Progress = advancePiece(redPiece3Progress, redPiece3View);
                }
                captureOverlappingPieces(redPiece3View);
                break;

            case R.id.red4:
                if (redPiece4Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 1;
                    pieceParams.topMargin = boardTop + cellSize * 6;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    redPiece4Out = 1; // Mảnh đã rời khỏi cơ sở

                } else {
                    redPiece4Progress = advancePiece(redPiece4Progress, redPiece4View);
                }
                captureOverlappingPieces(redPiece4View);
                break;

            case R.id.green1:
                if (greenPiece1Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    // Row 1, column 8 is loop cell 14, green's start; boardTop + cellSize + 0 is
                    // row 1.
                    pieceParams.leftMargin = cellSize * 8;
                    pieceParams.topMargin = boardTop + cellSize + 0;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    greenPiece1Out = 1;

                } else {
                    greenPiece1Progress = advancePiece(greenPiece1Progress, greenPiece1View);
                }
                captureOverlappingPieces(greenPiece1View);
                break;

            case R.id.green2:
                if (greenPiece2Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 8;
                    pieceParams.topMargin = boardTop + cellSize + 0;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    greenPiece2Out = 1;

                } else {
                    greenPiece2Progress = advancePiece(greenPiece2Progress, greenPiece2View);
                }
                captureOverlappingPieces(greenPiece2View);
                break;

            case R.id.green3:
                if (greenPiece3Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 8;
                    pieceParams.topMargin = boardTop + cellSize + 0;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    greenPiece3Out = 1;

                } else {
                    greenPiece3Progress = advancePiece(greenPiece3Progress, greenPiece3View);
                }
                captureOverlappingPieces(greenPiece3View);
                break;

            case R.id.green4:
                if (greenPiece4Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 8;
                    pieceParams.topMargin = boardTop + cellSize + 0;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    greenPiece4Out = 1;

                } else {
                    greenPiece4Progress = advancePiece(greenPiece4Progress, greenPiece4View);
                }
                captureOverlappingPieces(greenPiece4View);
                break;

            case R.id.blue1:
                if (bluePiece1Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    // (13, 8) is loop cell 27, blue's start.
                    pieceParams.leftMargin = cellSize * 13;
                    pieceParams.topMargin = boardTop + cellSize * 8;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    bluePiece1Out = 1;

                } else {
                    bluePiece1Progress = advancePiece(bluePiece1Progress,bluePiece1View);
                }
                captureOverlappingPieces(bluePiece1View);
                break;

            case R.id.blue2:
                if (bluePiece2Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 13;
                    pieceParams.topMargin = boardTop + cellSize * 8;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    bluePiece2Out = 1;

                } else {
                    bluePiece2Progress = advancePiece(bluePiece2Progress,bluePiece2View);
                }
                captureOverlappingPieces(bluePiece2View);
                break;

            case R.id.blue3:
                if (bluePiece3Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 13;
                    pieceParams.topMargin = boardTop + cellSize * 8;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    bluePiece3Out = 1;

                } else {
                    bluePiece3Progress = advancePiece(bluePiece3Progress,bluePiece3View);
                }
                captureOverlappingPieces(bluePiece3View);
                break;

            case R.id.blue4:
                if (bluePiece4Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 13;
                    pieceParams.topMargin = boardTop + cellSize * 8;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    bluePiece4Out = 1;

                } else {
                    bluePiece4Progress = advancePiece(bluePiece4Progress,bluePiece4View);
                }
                captureOverlappingPieces(bluePiece4View);
                break;

            case R.id.yellow1:
                if (yellowPiece1Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    // (6, 13) is loop cell 40, yellow's start.
                    pieceParams.leftMargin = cellSize * 6;
                    pieceParams.topMargin = boardTop + cellSize * 13;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    yellowPiece1Out = 1;

                } else {
                    yellowPiece1Progress = advancePiece(yellowPiece1Progress,yellowPiece1View);
                }
                captureOverlappingPieces(yellowPiece1View);
                break;

            case R.id.yellow2:
                if (yellowPiece2Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 6;
                    pieceParams.topMargin = boardTop + cellSize * 13;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    yellowPiece2Out = 1;

                } else {
                    yellowPiece2Progress = advancePiece(yellowPiece2Progress,yellowPiece2View);
                }
                captureOverlappingPieces(yellowPiece2View);
                break;

            case R.id.yellow3:
                if (yellowPiece3Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 6;
                    pieceParams.topMargin = boardTop + cellSize * 13;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    yellowPiece3Out = 1;

                } else {
                    yellowPiece3Progress = advancePiece(yellowPiece3Progress,yellowPiece3View);
                }
                captureOverlappingPieces(yellowPiece3View);
                break;

            case R.id.yellow4:
                if (yellowPiece4Out == 0) { // nếu quân chưa rời khỏi căn cứ
                    pieceParams.leftMargin = cellSize * 6;
                    pieceParams.topMargin = boardTop + cellSize * 13;
                    v.setLayoutParams(pieceParams);
                    updateTurnIndicator();
                    yellowPiece4Out = 1;

                } else {
                    yellowPiece4Progress = advancePiece(yellowPiece4Progress,yellowPiece4View);
                }
                captureOverlappingPieces(yellowPiece4View);
                break;
            // The roll button ends up here; its work was done in the first switch.
            default:
                break;
        }
        // Nếu cả 4 quân đỏ về đích, kết thúc trò chơi
        if(redPiece1View.getVisibility() == View.INVISIBLE && redPiece2View.getVisibility() == View.INVISIBLE && redPiece3View.getVisibility() == View.INVISIBLE && redPiece4View.getVisibility() == View.INVISIBLE) {

            // Only the finishing code hides a piece, and captures do not restore visibility, so
            // four hidden red views mean all four finished. The check runs after every click, roll
            // clicks included. NavigationHelper.openAfter is given a callback that starts
            // GameOverRed000000.
            NavigationHelper.openAfter(this, new ResultCallback<Void, Void>() {
                @Override
                public Void onResult(Void result) {
                    // Game000000.this is needed because a plain this here would be the anonymous
                    // callback; the callback returns null since its result type is Void.
                    Intent intent = new Intent(Game000000.this, GameOverRed000000.class);
                    startActivity(intent);
                    return null;
                }
            });
        }
        // Nếu cả 4 quân xanh lục về đích, kết thúc trò chơi
        if(greenPiece1View.getVisibility() == View.INVISIBLE && greenPiece2View.getVisibility() == View.INVISIBLE && greenPiece3View.getVisibility() == View.INVISIBLE && greenPiece4View.getVisibility() == View.INVISIBLE) {
            // Same win check for green, leading to GameOverGreen000000.
            NavigationHelper.openAfter(this, new ResultCallback<Void, Void>() {
                @Override
                public Void onResult(Void result) {
                    Intent intent = new Intent(Game000000.this, GameOverGreen000000.class);
                    startActivity(intent);
                    return null;
                }
            });
        }
        // Nếu cả 4 quân xanh dương về đích, kết thúc trò chơi
        if(bluePiece1View.getVisibility() == View.INVISIBLE && bluePiece2View.getVisibility() == View.INVISIBLE && bluePiece3View.getVisibility() == View.INVISIBLE && bluePiece4View.getVisibility() == View.INVISIBLE) {
            // Same win check for blue, leading to GameOverBlue000000.
            NavigationHelper.openAfter(this, new ResultCallback<Void, Void>() {
                @Override
                public Void onResult(Void result) {
                    Intent intent = new Intent(Game000000.this, GameOverBlue000000.class);
                    startActivity(intent);
                    return null;
                }
            });
        }

        // Nếu cả 4 quân vàng về đích, kết thúc trò chơi
        if(yellowPiece1View.getVisibility() == View.INVISIBLE && yellowPiece2View.getVisibility() == View.INVISIBLE && yellowPiece3View.getVisibility() == View.INVISIBLE && yellowPiece4View.getVisibility() == View.INVISIBLE) {
            // Same win check for yellow, leading to GameOverYellow000000. The four checks are
            // independent, so more than one could start a screen after the same click.
            NavigationHelper.openAfter(this, new ResultCallback<Void, Void>() {
                @Override
                public Void onResult(Void result) {
                    Intent intent = new Intent(Game000000.this, GameOverYellow000000.class);
                    startActivity(intent);
                    return null;
                }
            });
        }
    }

}
