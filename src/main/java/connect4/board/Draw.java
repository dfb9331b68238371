package connect4.board;

/**
 * Thrown by Board.occupyPosition when no occupable position is left.
 */
public class Draw extends Exception {

  Draw () { super(null, null, false, false); } // thrown in the machine's search, so no stack trace

} // class Draw
