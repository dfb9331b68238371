package connect4.board;

/**
 * Thrown by Board.occupyPosition for a position that is not occupable.
 */
public class IllegalPosition extends Exception {
} // class IllegalPosition
