package connect4.board;

import connect4.frame.Killable;
import connect4.frame.Recorder;

import java.util.ArrayList;

/**
 * The machine player: a thread that looks level+1 moves ahead with alpha-beta on a copy of the
 * board, scores the open lines where it stops, and hands its move for moving_player() to the
 * recorder once. A killed player stops searching and records nothing.
 */
public class Player extends Killable {

  private static final int WIN = 1000000;
  private static final int weight[] = {0, 1, 5, 25}; // the score of an open line by its coins

  private Recorder recorder;
  private Board board;
  private int depth;
  private int move = -1;
  private int history[] = new int[Board.size];

  public Player (Recorder r, Board b, int level) {
	recorder = r;
	board = new Board(b);
	depth = level + 1;
	start();
  }

  public void run () {
	search(depth, -2*WIN, 2*WIN);
	if(!killed) recorder.setMove(move);
  }

//============================================================================================//

  /**
   * The value of the board for the player to move, looking d moves ahead; at the top it also
   * keeps the best move.
   */
  private int search (int d, int alpha, int beta) {
	int moves[] = new int[order.length], n = 0;
	for(int k : order) {  // the moves that cut off most often so far go first
	  if(!board.occupable(k)) continue;
	  int i = n++;
	  for(; i > 0 && history[moves[i-1]] < history[k]; i--) moves[i] = moves[i-1];
	  moves[i] = k;
	}
	for(int i=0; i<n && !killed; i++) {
	  int k = moves[i];
	  int value;
	  try {
		board.occupyPosition(k);
		value = d == 1 ? -score() : -search(d-1, -beta, -alpha);
	  } catch (Win win) {
		value = WIN + d;  // a nearer win is worth more
	  } catch (Draw draw) {
		value = 0;
	  } catch (IllegalPosition ex) {
		throw new RuntimeException("C4: Player tried a non-occupable position");
	  }
	  board.backtrack();
	  if(value >= beta) {
		history[k] += d*d;
		return value;
	  }
	  if(value > alpha) {
		alpha = value;
		if(d == depth) move = k;
	  }
	}
	return alpha;
  }

  /**
   * Lines of four with coins of one player only count for that player.
   */
  private int score () {
	int me = board.moving_player(), score = 0;
	for(int line[] : lines) {
	  int mine = 0, theirs = 0, blocked = 0;
	  for(int k : line) {
		int s = board.position[k];
		if(s == me) mine++;
		else if(s == Board.blocked) blocked++;
		else if(s != 0) theirs++;
	  }
	  if(blocked == 0 && mine == 0) score -= weight[theirs];
	  if(blocked == 0 && theirs == 0) score += weight[mine];
	}
	return score;
  }

//============================================================================================//

  private static final int order[] = new int[Board.size];  // the centre columns are tried first
  private static final int lines[][];               // every four in a row on the board

  static {
	int n = 0;
	int centre = Board.columns/2;
	for(int dist = 0; dist <= centre; dist++)
	  for(int k = 0; k < Board.size; k++)
		if(Math.abs(k%Board.columns - centre) == dist) order[n++] = k;

	ArrayList<int[]> all = new ArrayList<>();
	for(int k = 0; k < Board.size; k++)
	  for(int d[] : Board.directions) {
		int r = k/Board.columns + 3*d[0], c = k%Board.columns + 3*d[1];
		int step = Board.columns*d[0] + d[1];
		if(r < Board.size/Board.columns && c >= 0 && c < Board.columns)
		  all.add(new int[] {k, k+step, k+2*step, k+3*step});
	  }
	lines = all.toArray(new int[0][]);
  }

} // class Player
