package connect4.frame;

import connect4.board.Board;
import connect4.board.Player;
import connect4.visual.Blinker;
import connect4.visual.Position;
import connect4.visual.Visual;

/**
 * Thread that runs a Player for the side to move, with itself as Recorder, and blinks the chosen
 * position without playing it.
 */
class Suggest extends Killable implements Recorder{

  private Object object;
  private Board board;
  private Visual visual;
  private XState state;
  private Player player;
  private Blinker blinker;

// A Thread that calculates the next move as if it were playing itself

  Suggest (Object o, Board b, Visual v, XState s) {
	object= o;
	board = b;
	visual= v;
	state = s;
	start();
  }

  public void kill() {
	killed = true;
	if(player != null) player.kill();
	if(blinker != null) blinker.kill();
  }

  public synchronized void run () {
	player = new Player(this, board, state.getLevel());
	try {
      wait();              //wait until player has made a move
	} catch (InterruptedException e) {}
	// A killed Suggest returns without notifying the frame, so the frame stays as the killer left
	// it.
	if(killed) return;

	// Throws if woken without a recorded move.
	int k = getMove();   // take the move from Player

	boolean two = board.moving_player()==2;
	Position p = visual.getPosition(k);
	blinker = new Blinker(this, p, two, Blinker.MOVEIN); //increase highlight count and sleep
	try {
      wait();                  //wait until highlighting is done
	} catch (InterruptedException e) {
	  throw new RuntimeException("C4: Suggest interrupted.");
	}
	// Removes the highlight without counting it up again, so the board keeps no trace of the
	// suggestion.
	p.deHighlight();  // do not increase the highlight count when ending
	if(killed==false) {
	  synchronized(object) {
		state.setState(XState.suggest);
		object.notify();
	  }
	}
  }

//============================================================================================//

// implement Recorder

  private boolean recorded = false;
  private int move;

  public synchronized boolean isMoved () { return recorded; }

// this method is called from the thread that used to handle the click (mouseDown)
  public synchronized void setMove (int k) {

	if(recorded) throw new RuntimeException("Overwrite move");

	recorded = true;
	move = k;
	// Wakes run, which is waiting on this object for the player's move.
	notify();
  }

  public synchronized int getMove () {
	if(recorded) {
	  recorded = false;
	  return move;
	}
	throw new RuntimeException("Unrecorded move");
  }

} // class suggest
