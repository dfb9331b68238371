/*
 * Drives the status line from its own thread. run draws the text for the current state, then waits
 * on the label for duration[state] seconds. setState resets the counters and notifies, cutting
 * that wait short so the new text shows at once. Help states rotate through a string array every
 * five seconds, while move states show a seconds counter that grows by one on each pass.
 */
package connect4.frame;

import java.awt.Label;

public class Message extends Label implements Runnable {

//============================================================================================//

  public static final int INITIAL       = 0; // String rotates until next state
  public static final int HUMAN_MOVE    = 1; // time counts the seconds until next state
  public static final int MACHINE_MOVE  = 2; // idem '
  public static final int FORCING       = 3; // idem '
  public static final int SUGGESTING    = 4; // idem '
  public static final int BACKTRACKING  = 5; // idem '
  public static final int HUMAN_WIN     = 6;
  public static final int MACHINE_WIN   = 7;
  public static final int GAME_OVER     = 8; // String rotates until next state
  public static final int NEW_GAME      = 9; // String rotates until next state

  /**
   * Seconds per state, indexed by the state constants, so it needs one entry for each constant 0
   * to 9; HUMAN_WIN and MACHINE_WIN have no case in run and only wait.
   */
  private static final int duration[] = { 5, 1, 1, 1, 1, 1, 5, 5, 5, 5};

  private int state = INITIAL;

  public synchronized void setState(int s) {
	state = s;
	reset_time = true;
	index = 0;
	time = 0;
       	notify();
  }

//============================================================================================//

  private boolean very_first_time= true;
  private boolean reset_time     = true;
  private int index              = 0;
  private int time               = 0;

  Message() {
	Thread t = new Thread(this);
  	t.start();
  	t.setPriority(Thread.NORM_PRIORITY);
  }

//============================================================================================//

  public synchronized void run () {
	while(true) {
	  switch (state) {
	  case INITIAL:
                  rotate(initial_string);
		break;
	  case HUMAN_MOVE:
		perSecond("Waiting for human move");
		break;
	  case MACHINE_MOVE:
		perSecond("Machine is moving");
		break;
	  case FORCING:
		perSecond("Waiting for forced move");
		break;
	  case SUGGESTING:
		perSecond("Machine is suggesting");
		break;
	  case BACKTRACKING:
		perSecond("Backtracking two moves");
		break;
	  case GAME_OVER:
		rotate(game_over_string);
		break;
	  case NEW_GAME:
		rotate(new_game_string);
		break;
	  }

	  try {
		wait(1000 * duration[state]);
	  } catch (InterruptedException e) {
		throw new RuntimeException("C4: Message interrupted.");
	  }
	}
  }

//============================================================================================//

  private void rotate (String st[]) {
	// The very first rotate shows nothing, so text set by C4Frame stays for five seconds; index
	// still advances, so st[1] comes next and st[0] only after a full cycle.
	if(very_first_time == false) setText(st[index]);
	very_first_time = false;
	index = (index+1)%st.length;
  }

//============================================================================================//

  private void perSecond (String message) {
	  // After setState the counter starts at 0, giving e.g. "Machine is moving, 0 sec.", then 1
	  // and 2 on later passes.
	  setText(message+", "+time+" sec.");
	  time ++;
  }

//============================================================================================//

/* general help messages */

  private static final
  String initial_string[] = {
	"\"New Game\" gives a different board each time",
	"Click on a highlighted position to play",
	"Highlight a position with the sprite",
	"Occupy the lowest position of any column",
	"Choose \"Players\" to move second",
	"Choose \"Levels\" for a different skill" };

  private static final
  String game_over_string[] = {
	"Choose \"Levels\" for a different skill",
	"Choose \"New Game\" to play again",
	"\"New Game\" gives a different board each time"};

  private static final
  String new_game_string[] = {"It's great to play a new game!",
								"Choose \"Full/Random\" for a different game",
								"Choose \"Players\" to move second"};

} // class Message
