/*
 * Runs the machine player to its end on set positions and reads the move it hands to a recorder
 * keeping the last value.
 */
package connect4.board;

import static org.junit.Assert.*;

import connect4.frame.Recorder;
import org.junit.Test;

public class PlayerTest {

  private int recorded = -1;

  private Recorder recorder = new Recorder() {
	public void setMove (int k) { recorded = k; }
	public int getMove () { return recorded; }
  };

  private int move (Board b, int level) throws Exception {
	// join waits for run to end, so recorded is set before it is read.
	new Player(recorder, b, level).join();
	return recorded;
  }

  @Test public void takesAnImmediateWin () throws Exception {
	Board b = BoardTest.full();
	BoardTest.play(b, 35,28,36,29,37,30);
	assertEquals(38, move(b, 0));
  }

  @Test public void fromLevelOneBlocksAnImmediateLoss () throws Exception {
	Board b = BoardTest.full();
	BoardTest.play(b, 35,41,36,40,37);
	// Level 1 searches two moves, so every move but 38 lets player 1 win at 38 next.
	assertEquals(38, move(b, 1));
	assertEquals(0, b.positionState(38)); // the shown board is not touched
  }

  @Test public void aKilledPlayerRecordsNoMove () throws Exception {
	Player p = new Player(recorder, new Board(), 8);
	p.kill();
	assertEquals(-1, recorded);
  }
}
