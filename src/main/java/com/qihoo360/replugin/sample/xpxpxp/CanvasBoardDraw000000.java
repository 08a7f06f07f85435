/*
 * Paints the board as a background view, recomputing cell geometry from the display on every
 * onDraw and then laying colour over colour: a white square, the four tinted yards with white
 * inner areas, the outlined white cross of track cells, tinted entry and home cells, and the dark
 * centre. fillCells paints plain squares and drawCell fills one cell then outlines it. Both share
 * one Paint and set its style and colour on each call.
 */
package com.qihoo360.replugin.sample.xpxpxp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the 15 x 15 board under the pieces with the geometry of Game000000.bindViews: cellSize is
 * a fifteenth of the display width, the board's left edge is at 0 and its top at boardTop. Cells
 * are (column, row) from the top-left corner.
 */
public class CanvasBoardDraw000000 extends View {
    // Light tints of red, green, blue and yellow, so the pieces stand out on them.
    private static final int[] COLOURS = {0xFFEF9A9A, 0xFFA5D6A7, 0xFF90CAF9, 0xFFFFF59D};
    // Top-left cell of each colour's 6 x 6 yard.
    private static final int[][] YARDS = {{0, 0}, {9, 0}, {9, 9}, {0, 9}};
    // Entry cell of each colour, where a piece comes out of its yard.
    private static final int[][] ENTRIES = {{1, 6}, {8, 1}, {13, 8}, {6, 13}};
    // First cell of each home column and the direction it runs in, five cells long.
    private static final int[][] HOMES = {{1, 7, 1, 0}, {7, 1, 0, 1}, {9, 7, 1, 0}, {7, 9, 0, 1}};

    /**
     * Set on each onDraw and read by fillCells and drawCell, so they hold 0 until the first draw.
     */
    private int cellSize, boardTop;
    /**
     * Shared by both helpers. Each helper sets style and colour before drawing, because drawCell
     * leaves the paint in STROKE mode.
     */
    private final Paint paint = new Paint();

    public CanvasBoardDraw000000(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes come from the display, not from this view, so they follow the same formula as the
        // piece margins. For example, a 1080 x 2340 display gives cellSize 72 and boardTop (2340 -
        // 1080) / 2 = 630. A 1000-pixel width gives cellSize 66 by integer division, so the last
        // 10 pixels on the right stay unpainted.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        cellSize = screenWidth / 15;
        boardTop = (getResources().getDisplayMetrics().heightPixels - screenWidth) / 2;
        // The whole 15 x 15 square goes white first, and every later layer paints over it.
        fillCells(canvas, 0, 0, 15, Color.WHITE);
        for (int colour = 0; colour < 4; colour++) {
            // The yard in its colour, with a light inner area around the four pieces.
            fillCells(canvas, YARDS[colour][0], YARDS[colour][1], 6, COLOURS[colour]);
            // Starting one cell in and four cells wide leaves a one-cell coloured border around
            // the white area.
            fillCells(canvas, YARDS[colour][0] + 1, YARDS[colour][1] + 1, 4, Color.WHITE);
        }
        // The track and the home columns are the cells of the cross's arms: in the middle three
        // columns or the middle three rows, but not both.
        for (int column = 0; column < 15; column++) {
            for (int row = 0; row < 15; row++) {
                // Either the column or the row is in 6..8, but not both. For example, (7, 2) is an
                // arm cell, (7, 7) is the centre and is skipped, and (2, 2) is yard and is
                // skipped.
                if ((column >= 6 && column <= 8) != (row >= 6 && row <= 8)) {
                    drawCell(canvas, column, row, Color.WHITE);
                }
            }
        }
        for (int colour = 0; colour < 4; colour++) {
            // Drawn after the white track so the tint covers it. The home cells lie on the arms,
            // so they replace white track cells too.
            drawCell(canvas, ENTRIES[colour][0], ENTRIES[colour][1], COLOURS[colour]);
            for (int step = 0; step < 5; step++) {
                // The cell is the start plus step times the direction. Red's {1, 7, 1, 0} gives
                // (1, 7) to (5, 7), and green's {7, 1, 0, 1} gives (7, 1) to (7, 5).
                drawCell(canvas, HOMES[colour][0] + HOMES[colour][2] * step,
                        HOMES[colour][1] + HOMES[colour][3] * step, COLOURS[colour]);
            }
        }
        // The 3 x 3 centre, under the roll button.
        fillCells(canvas, 6, 6, 3, Color.DKGRAY);
    }

    // Fills a square of size x size cells whose top-left cell is (column, row).
    private void fillCells(Canvas canvas, int column, int row, int size, int colour) {
        // Reset here because a preceding drawCell leaves the paint stroking.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colour);
        // The right and bottom edges are the next cell's start, so a square of size cells spans
        // size * cellSize pixels each way.
        canvas.drawRect(cellSize * column, boardTop + cellSize * row,
                cellSize * (column + size), boardTop + cellSize * (row + size), paint);
    }

    // Fills one cell and outlines it.
    private void drawCell(Canvas canvas, int column, int row, int colour) {
        fillCells(canvas, column, row, 1, colour);
        // The outline comes after the fill, otherwise the fill would cover it.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawRect(cellSize * column, boardTop + cellSize * row,
                cellSize * (column + 1), boardTop + cellSize * (row + 1), paint);
    }
}
