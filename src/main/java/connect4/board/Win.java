package connect4.board;

/**
 * Thrown by Board.occupyPosition when the move makes four or more in a row.
 */
public class Win extends Exception {

  private int positions[];

  Win (int p[]) {
	super(null, null, false, false); // thrown often in the machine's search, so no stack trace
	positions = p;
  }

  /**
   * The positions of the winning line, for the crosses.
   */
  public int[] positions () { return positions; }

} // class Win
