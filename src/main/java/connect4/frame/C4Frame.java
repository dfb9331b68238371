/*
 * Runs the game window. The constructor lays out the board view and status line, sets the menu
 * from the XState defaults and starts a thread on run. That loop acts on the shared state, then
 * waits on the frame's monitor. Menu actions on the AWT event thread and the Backtrack, Suggest
 * and Force threads change the state and notify the frame to wake the loop. Moves come in through
 * setMove, which stores one move and switches to execute; the loop then takes it with getMove and
 * occupies it, and a Win or Draw ends the game.
 */
package connect4.frame;

import connect4.about.AboutBox;
import connect4.board.Board;
import connect4.board.Draw;
import connect4.board.IllegalPosition;
import connect4.board.Player;
import connect4.board.Win;
import connect4.library.CenterLayout;
import connect4.visual.Blinker;
import connect4.visual.Position;
import connect4.visual.Visual;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;

public class C4Frame extends Frame implements Runnable, Recorder {

  private Applet applet;
  private Board board = new Board();

  /**
   * Shared phase and settings; whoever changes the phase for the loop must then call notify on
   * this frame while holding its monitor.
   */
  private XState state = new XState();
  private Visual visual;
  private Message message = new Message();
  private C4Menu menu = new C4Menu();
  private AboutBox about_box = null;

  private Backtrack backtrack;
  private Suggest   suggest;
  private Force     force;
  private Player    player;
  private Blinker   blinker;

//============================================================================================//

  public C4Frame (Applet app) {

	super("CONNECT 4");
	applet = app;
	visual = new Visual(this, board);

// space the components on the Frame

	setBackground(new Color(178, 178, 178));
	setResizable(false);
	setMenuBar(menu.mb);
	menu.setBackground(Color.lightGray);

	Panel view     = new Panel();
	Panel viewHull = new Panel();
	viewHull.setLayout(new BorderLayout());
	message.setBackground(Color.white);
	message.setText("CONNECT 4  (version 0.70)");
	viewHull.add("Center",visual);
	viewHull.add("South",message);
	view.add(viewHull);
	setLayout(new CenterLayout());
	add(view);
	move(300,200);
	pack();

	show();  // New Frame is painted

// configure the Players and Levels right lighting

	menu.setPlayers(state.getPlayersIndex());
	menu.setLevel(state.getLevel());

	menu.setRandom(state.getRandom());

	menu.setInitial();

	// The loop thread starts in initial and does nothing until a menu action or setMove notifies
	// it.
	state.setState(XState.initial);
	(new Thread(this)).start();
  }

//============================================================================================//

  public synchronized boolean action(Event e, Object o) {

	// action is synchronized on the frame, so it changes state and notifies only while run is
	// parked in wait, never in the middle of a step.
	if(e.target instanceof CheckboxMenuItem) {

	  CheckboxMenuItem it = (CheckboxMenuItem)e.target;

	  // Items are matched by identity, and an item's array position is the level index stored in
	  // XState.
	  for(int i=0; i<menu.level_descr.length; i++) {
		if(it == menu.level_descr[i]) {
		  state.setLevel(i);
		  menu.setLevel(i);
		  return true;
		}
	  }

	  for(int jj=0; jj<menu.who_plays.length; jj++) {
		if(it == menu.who_plays[jj]) {
		  state.setPlayersIndex(jj);
		  menu.setPlayers(jj);
		  // Switching players can hand the side to move to the machine; e.g. choosing Machine vs
		  // Human before any move gives who_moves[1][0], the machine, so the loop is woken at once
		  // unless the game is over.
		  if(state.getPlayer() == XState.machine &&
			 state.getState() != XState.gameOver) {
			visual.block();
			menu.setBlocked();
			state.setState(XState.moving);
			notify();
		  }
		  return true;
		}
	  }
	} else if(e.target instanceof MenuItem) {

	  MenuItem it = (MenuItem)e.target;
	  // Toggling between full and random boards restarts the game on a freshly initialized board.
	  if(it == menu.full_random) {
		state.toggleRandom();
		menu.setRandom(state.getRandom());
		state.setState(XState.initial);
		state.clearMoveCount();
		board.initialize(state.getRandom());
		visual.reset();
		menu.setInitial();
		if( state.getPlayer() == XState.machine ) { // after a game over the machine may open
		  visual.block();
		  menu.setBlocked();
		  state.setState(XState.moving);
		  notify();
		}
	  } else if(it == menu.newgame) {
		// Helpers, Player and blinker are stopped first so none of them works on the board after
		// it is reset.
		killAll(); // kill Player, Backtrack, etc. if any
		int index = state.getPlayersIndex();
		// A machine-opening setting is turned into Human vs Machine unless the game has just
		// ended, in which case the chosen setting is kept and the machine may open.
		if((index == XState.MacMac || index == XState.MacHum)
		   && state.getState() != XState.gameOver) {
		  state.setPlayersIndex(XState.HumMac);
		  menu.setPlayers(XState.HumMac);
		}
		message.setState(Message.NEW_GAME);
		menu.setInitial();
		state.clearMoveCount();
		board.initialize(state.getRandom());
		visual.reset();
		state.setState(XState.initial); // a finished game's gameOver would stop a Players switch
		recorded = false; // a move recorded but not yet played belongs to the old game
		if( state.getPlayer() == XState.machine ) {
		  visual.block();
		  menu.setBlocked();
		  state.setState(XState.moving);
		  notify();
		}
	  } else if(it == menu.quit) {
		// Exiting can be refused with a SecurityException, and then only the windows are hidden.
		try {
		  System.exit(0);
		} catch (SecurityException ex) {
		  hide();    // if it is an applet, dismiss applet
		  if(about_box != null) about_box.hide(); // dismiss about box
		}
	  } else if(it == menu.backtrack) {
		message.setState(Message.BACKTRACKING);
		visual.block();
		menu.setBlocked();
		state.setState(XState.waiting);
		// The loop sits in waiting while Backtrack takes back two moves, blinking each, then sets
		// state backtrack and notifies this frame.
		backtrack = new Backtrack(this, board, visual, 2, state);
	  } else if(it == menu.suggest) {
		message.setState(Message.SUGGESTING);
		visual.block();
		menu.setBlocked();
		state.setState(XState.waiting);
		// Suggest runs a Player for the side to move and blinks its choice without occupying it,
		// then sets state suggest.
		suggest = new Suggest(this, board, visual, state);
	  }  else if(it == menu.force) {
		message.setState(Message.FORCING);
		visual.block();
		menu.setBlocked();
		state.setState(XState.waiting);
		// Force takes back one move and lowers the move count by one, then sets state force and
		// notifies.
		force = new Force(this, board, visual, state);
	  } else if(it == menu.about) {
		if(about_box == null) about_box = new AboutBox(applet);
		about_box.show();
	  }  else if(it == menu.how) {
		try {
		  applet.getAppletContext().showDocument(
			new URL(applet.getDocumentBase(), "res/pages/how_to_play.html"));
		}
		catch(MalformedURLException | NullPointerException ex) { }
	  }
	  return true;
	}
	return super.action(e,o);
  }

//============================================================================================//

  public boolean handleEvent(Event e) {

	if(e.id == Event.WINDOW_DESTROY) {
	  try {
		System.exit(0);
	  } catch (SecurityException ex) {
		hide();  // if it is an applet, dismiss applet
		if(about_box != null) about_box.hide(); // dismiss about box
	  }
	  return true;
	}
	return super.handleEvent(e);
  }

//============================================================================================//

  public synchronized void run () {

	// Each pass acts on the current state once, then waits; initial, waiting and gameOver only
	// wait for the next notify.
	while(true) {
	  switch(state.getState()) {
	  case XState.initial:
	  case XState.waiting:
	  case XState.gameOver:
		break;
	  case XState.moving:
		if(state.getPlayer() == XState.machine) {
		  message.setState(Message.MACHINE_MOVE);
		  menu.setBlocked();
		  state.setState(XState.moving);
		  // The Player gets this frame as its Recorder, so the machine's move is expected back
		  // through setMove while the loop waits.
		  player = new Player(this, board, state.getLevel());
		} else {
		  // At move 0 the rotating help text is left in place; the menu opens Force and Backtrack
		  // only as far as the move count allows.
		  if(state.getMoveCount()>0) message.setState(Message.HUMAN_MOVE);
		  menu.setOpen(state.getMoveCount());
		  visual.unblock();
		}
		break;
	  case XState.execute:
		// Counting the move before it is played makes getPlayer report the opponent when the loop
		// next runs moving.
		state.incrMoveCount();
		menu.setBlocked();
		// getMove clears the recorded flag so the next setMove is accepted, and it throws if
		// execute is reached with nothing recorded.
		int k = getMove();
		boolean two = board.moving_player()==2;
		Position p = visual.getPosition(k);
		blinker = new Blinker(this, p, two, Blinker.MOVEIN);
		try { // occupy the position see if the move wins/draws the game
		  board.occupyPosition(k);
		  // The loop waits after this step, so the next turn starts only on the next notify of the
		  // frame.
		  state.setState(XState.moving); // it is the other player's turn to play
		} catch (IllegalPosition ex) {
		  throw new RuntimeException("mouseDown OK on a non-occupable position");
		} catch (Win win) {
		  visual.setWinner(win.positions());     // set the arrows for the win
		  message.setState(Message.GAME_OVER);
		  menu.setGameOver();
		  state.setState(XState.gameOver);
		} catch (Draw draw) { // no moves left
		  message.setState(Message.GAME_OVER);
		  menu.setGameOver();
		  state.setState(XState.gameOver);
		}
		break;
	  case XState.backtrack:
		// Backtrack took back two moves, so the count drops by two; e.g. 5 moves played leaves 3,
		// and the same side is to move again.
		state.decrMoveCount();
		state.decrMoveCount();
		if(state.getMoveCount() ==0) state.setState(XState.initial);  // out of moves
		else                         state.setState(XState.moving);
		message.setState(Message.HUMAN_MOVE);
		menu.setOpen(state.getMoveCount());
		visual.unblock();
		break;
	  case XState.suggest:
		// A suggestion leaves board and count unchanged, so the phase is restored from the count
		// alone.
		if(state.getMoveCount() ==0) state.setState(XState.initial); // out of moves
		else                         state.setState(XState.moving);
		menu.setOpen(state.getMoveCount());
		message.setState(Message.HUMAN_MOVE);
		visual.unblock();
		break;
	  // Force already lowered the count by one, so the side that just moved is to move again, and
	  // the state stays force until a click records a move through setMove.
	  case XState.force:
		menu.setOpen(state.getMoveCount());
		visual.unblock();
		break;
	  default:
		throw new RuntimeException("Unexpected state "+state.getState());
	  }

	  // wait releases the frame's monitor, which lets the synchronized action and setMove run and
	  // notify.
	  try {
		wait();
	  } catch (InterruptedException e) {
		throw new RuntimeException("C4: Frame interrupted.");
	  }
	}
  }

//============================================================================================//

  private synchronized void killAll () {
	// The helper kill methods only set a flag and kill their blinker, without join, so calling
	// them while action holds the frame's monitor does not wait on a helper that needs that
	// monitor to finish.
	if(backtrack != null) backtrack.kill();
	if(suggest   != null) suggest.kill();
	if(force     != null) force.kill();
	if(player    != null) player.kill();
	if(blinker   != null) blinker.kill();
  }

//============================================================================================//

// implement Recorder

  private boolean recorded = false;
  /**
   * Together with recorded this is a one-slot mailbox: recorded says whether move holds a move not
   * yet taken.
   */
  private int move;

  private synchronized boolean isMoved () { return recorded; }

// this method is called from the thread that used to handle the click (mouseDown)
  public synchronized void setMove (int k) {

	// A second move that arrives before the loop has taken the first one is rejected with an
	// exception.
	if(recorded) throw new RuntimeException("Overwritten move");

	recorded = true;
	move = k;
	state.setState(XState.execute);
	notify();
  }

  public synchronized int getMove () {
	if(recorded) {
	  recorded = false;
	  return move;
	}
	throw new RuntimeException("Unrecorded move");
  }

} // class C4Frame
