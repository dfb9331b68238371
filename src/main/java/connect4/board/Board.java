package connect4.board;

import java.util.Arrays;
import java.util.Random;

/**
 * The 42 positions, index 0 top-left to 41 bottom-right, 7 columns by 6 rows, row by row, and the
 * moves played on them. A position is 0 empty, 1 or 2 occupied by that player, or 3 blocked.
 */
public class Board {

  public static final int columns = 7;
  public static final int size    = 42;
  public static final int blocked = 3;

  private static final Random random = new Random();

  int position[] = new int[size];   // read by Player's search on its own copy
  private int moves[]    = new int[size];  // the occupied positions, in the order they were played
  private int move_count = 0;

//============================================================================================//

  /**
   * A new board is a random one, as XState starts with random_board = true.
   */
  public Board () { initialize(true); }

  /**
   * A copy of b that the machine player can search while b is shown.
   */
  Board (Board b) {
	position   = b.position.clone();
	moves      = b.moves.clone();
	move_count = b.move_count;
  }

  /**
   * Empties the board; a random board then gets 3 to 6 blocked positions.
   */
  public synchronized void initialize (boolean rand) {
	position = new int[size];
	move_count = 0;
	if(rand) {
	  for(int n = 3 + random.nextInt(4); n > 0; ) {
		int k = random.nextInt(size);
		if(position[k] == 0) { position[k] = blocked; n--; }
	  }
	}
  }

//============================================================================================//

  public synchronized int positionState (int i) { return position[i]; }

  /**
   * Player 1 moves first, so after a backtrack this is again the player whose move was taken.
   */
  public synchronized int moving_player () { return move_count%2 == 0 ? 1 : 2; }

  /**
   * Empty, and on the bottom row or above an occupied or blocked position.
   */
  public synchronized boolean occupable (int i) {
	return position[i] == 0 && (i+columns >= size || position[i+columns] != 0);
  }

  public synchronized void occupyPosition (int k) throws IllegalPosition, Win, Draw {
	if(!occupable(k)) throw new IllegalPosition();
	position[k] = moving_player();
	moves[move_count++] = k;
	int line[] = winningLine(k);
	if(line != null) throw new Win(line);
	for(int i=0; i<size; i++) if(occupable(i)) return;
	throw new Draw();
  }

  /**
   * Takes the last move off the board and returns its position.
   */
  public synchronized int backtrack () {
	int k = moves[--move_count];
	position[k] = 0;
	return k;
  }

//============================================================================================//

  static final int directions[][] = {{0,1}, {1,0}, {1,1}, {1,-1}}; // {row, column} steps
  private static final int none[] = {};

  /**
   * The positions of every line of four or more through k of k's player, or null when there is
   * none.
   */
  private int[] winningLine (int k) {
	int line[] = none;
	for(int d[] : directions) {
	  int r = k/columns, c = k%columns, n = 0;
	  while(same(r-d[0], c-d[1], k)) { r -= d[0]; c -= d[1]; } // back to the first of the run
	  while(same(r+n*d[0], c+n*d[1], k)) n++;
	  if(n >= 4) {
		int more[] = Arrays.copyOf(line, line.length + n);
		for(int i=0; i<n; i++) more[line.length+i] = (r+i*d[0])*columns + c+i*d[1];
		line = more;
	  }
	}
	return line.length == 0 ? null : line;
  }

  private boolean same (int r, int c, int k) {
	return r >= 0 && r < size/columns && c >= 0 && c < columns && position[r*columns+c] == position[k];
  }

} // class Board
