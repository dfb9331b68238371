package connect4.frame;

import connect4.board.Board;
import connect4.visual.Blinker;
import connect4.visual.Position;
import connect4.visual.Visual;

/**
 * Thread that undoes the last move, blinks it, and sets state force so the human plays that move
 * again.
 */
class Force extends Killable{

  private Object object;
  private Board board;
  private Visual visual;
  private XState state;
  private Blinker blinker;

// a Thread that makes the sprite force Human player to play the next move as the last sprite move

  Force (Object o, Board b, Visual v, XState s) {
    object= o;
    board = b;
    visual= v;
    state = s;

    start();
  }

  public void kill() {
    killed = true;
    if(blinker != null) blinker.kill();
  }

  public synchronized void run () {
    int k = board.backtrack();  // take the move from the board
    // One decrement per undone move keeps move_count%2 pointing at the side whose move was
    // removed.
    state.decrMoveCount();
    boolean two = board.moving_player()==2;
    Position p = visual.getPosition(k);
    blinker = new Blinker(this, p, two, Blinker.MOVEOUT); //decrease highlight count
    try {
      wait();                  //wait until highlighting is done
    } catch (InterruptedException e) {
      throw new RuntimeException("C4: Force interrupted.");
    }
    // A killed Force leaves the frame untouched, so its state stays as the killer set it.
    if(killed==false) {
      synchronized(object) {
        state.setState(XState.force);
        object.notify();
      }
    }
  }

} // class Force

// end of file
