package connect4.visual;

import java.awt.Color;

/**
 * class Appearence
 *
 *   Contains afew static entries that describe the
 * visual appearence of the Connect-4-Board.
 *
 */

class Appearence {
    private Appearence() {} // prohibit construction

    // colorscheme for the board
    static final Color board_color = Color.blue;     // board
    /**
     * This is also the colour of unplayable slots and of any slot after deHighlight().
     */
    static final Color empty =       Color.black;    // empty slot

    static final Color odd =         Color.yellow;   // color of player one
    static final Color even =        Color.red;      // color of player two

    static final Color cross_color_out = Color.black;// the cross marks the winning
    static final Color cross_color_in  = new Color(64,64,64);// positions.

    // layout of the board
    static final int col_sep = 8;    // separation between the columns
    static final int row_sep = 8;
    /**
     * This is both the preferred size of a Position and the size of its oval.
     */
    static final int diameter = 31;  // diameter of a coin/nut

    static final int vert_inset  = 8;// inset of the board
    static final int horiz_inset = 8;

    // precomputed positions of the crosses
    static final int[] x_cross = {
	  6,  9,
	 15, 16, 22, 25,  19, 19, 25, 22,
	 16, 15,  9,  6,  12, 12
    };
    static final int[] y_cross = {
	  9,  6,
	 12, 12,  6,  9,  15, 16, 22, 25,
	 19, 19, 25, 22,  16, 15
    };
    static final int cross_length = x_cross.length;

}
