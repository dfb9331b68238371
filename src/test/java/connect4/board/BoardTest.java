/*
 * Checks Board's rules on empty boards: which positions take a coin, wins in all four directions,
 * a draw, a rejected move and backtracking. Moves go through play, and wins are compared as sorted
 * positions, so winningLine's order doesn't matter.
 */
package connect4.board;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class BoardTest {

  /** Plays the moves in turn and returns the Win of the last one, which must be the only one. */
  static Win play (Board b, int... moves) throws Exception {
	for(int i=0; i<moves.length-1; i++) b.occupyPosition(moves[i]);
	// Only the last move's Win is caught; a Win or Draw on an earlier move, or a Draw on the last,
	// escapes to the caller.
	try { b.occupyPosition(moves[moves.length-1]); } catch (Win win) { return win; }
	return null;
  }

  static Board full () {
	Board b = new Board();
	// new Board() places blocked positions, so this empties it.
	b.initialize(false);
	return b;
  }

  @Test public void onlyTheLowestSlotsAreOccupable () throws Exception {
	Board b = full();
	for(int i=0; i<42; i++) assertEquals(i >= 35, b.occupable(i));
	b.occupyPosition(38);
	assertTrue(b.occupable(31));
	assertFalse(b.occupable(24));

	b.initialize(true);
	int blocked = 0;
	for(int i=0; i<42; i++) {
	  if(b.positionState(i) != 3) continue;
	  blocked++;
	  assertFalse(b.occupable(i));
	  if(i >= 7 && b.positionState(i-7) == 0) assertTrue(b.occupable(i-7)); // a coin stands on it
	}
	assertTrue(blocked > 0);
  }

  @Test public void fourInARowWinsInEachDirection () throws Exception {
	assertArrayEquals(new int[] {35,36,37,38}, line(play(full(), 35,28,36,29,37,30,38)));
	assertArrayEquals(new int[] {14,21,28,35}, line(play(full(), 35,36,28,29,21,22,14)));
	assertArrayEquals(new int[] {17,23,29,35}, line(play(full(), 35,36,29,37,38,30,23,31,24,39,17)));
	assertArrayEquals(new int[] {17,25,33,41}, line(play(full(), 41,40,33,39,38,32,25,31,24,37,17)));
	assertNull(play(full(), 35,28,36,29,37));
  }

  static int[] line (Win win) {
	int p[] = win.positions().clone();
	Arrays.sort(p);
	return p;
  }

  @Test(expected = Draw.class) public void aFullBoardWithoutFourIsADraw () throws Exception {
	// columns 0-2 and 4-6 alternate 1,2 from the bottom, column 3 alternates 2,1
	int moves[] = new int[42];
	int n = 0;
	// Column 3 is filled right after 35, so it starts with player 2; each later column starts on
	// an even move, so with player 1. Along a diagonal colours alternate except into and out of
	// column 3, so no run passes three.
	for(int k : new int[] {35, 38,31,24,17,10,3, 28,21,14,7,0}) moves[n++] = k;
	for(int c : new int[] {1,2,4,5,6})
	  for(int r=5; r>=0; r--) moves[n++] = r*7+c;
	assertNull(play(full(), Arrays.copyOf(moves, 41)));
	play(full(), moves);
  }

  @Test public void aFloatingPositionIsIllegal () throws Exception {
	Board b = full();
	try {
	  b.occupyPosition(31);
	  fail();
	} catch (IllegalPosition ex) { }
	assertEquals(0, b.positionState(31));
	// The rejected move did not count, so player 1 is still to move.
	assertEquals(1, b.moving_player());
  }

  @Test public void backtrackGivesTheTurnBack () throws Exception {
	Board b = full();
	play(b, 38, 31);
	assertEquals(31, b.backtrack());
	assertEquals(2, b.moving_player());
	assertEquals(0, b.positionState(31));
	assertEquals(38, b.backtrack());
	assertEquals(1, b.moving_player());
	assertTrue(b.occupable(38));
  }
}
