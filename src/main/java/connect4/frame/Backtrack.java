package connect4.frame;

import connect4.board.Board;
import connect4.visual.Blinker;
import connect4.visual.Position;
import connect4.visual.Visual;

/**
 * Thread that undoes count board moves one at a time, blinks each freed position, and then hands
 * state backtrack to the object it was given.
 */
class Backtrack extends Killable {

  private Object object;
  private Board board;
  private Visual visual;
  private int count = 0;
  private XState state;
  private Blinker blinker;

// a Thread that drives the sprite to backtrack on the board two moves (one full move)

  Backtrack (Object o, Board b, Visual v, int c, XState s) {
    object= o;
    board = b;
    visual= v;
    count = c;
    state = s;

    start();
  }

  public void kill() {
    killed = true;
    if(blinker != null) blinker.kill();
  }

  public synchronized void run () {
    // With c=2 the loop runs twice, and with c=0 it never runs. A kill ends it before the next
    // move is undone.
    while(killed==false && count-- !=0 ) {
      int k = board.backtrack(); // take the move from the board
      boolean two = board.moving_player()==2;
      Position p = visual.getPosition(k);
      blinker = new Blinker(this, p, two, Blinker.MOVEOUT); //decrease highlight count
      try {
        // run is synchronized, so the wait here holds this object's monitor and releases it while
        // blocked.
        wait();                  //wait until highlighting is done
      } catch (InterruptedException e) {
        throw new RuntimeException("C4: Backtrack interrupted.");
      }
    }
    if(killed==false) {
      // notify is legal only while holding that object's monitor. The frame's run loop waits on
      // itself, so this is what wakes it.
      synchronized(object) {
        state.setState(XState.backtrack);
        object.notify();
      }
    }
  }

} // class Backtrack
