/*
 * Builds the game's menu bar, whose items C4Frame matches by identity, and four enabling presets,
 * one per phase: setInitial before the first move, setGameOver after a win or draw, setBlocked
 * while the machine, a blink or a helper thread is busy, and setOpen while a human is to move.
 */
package connect4.frame;

import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

class C4Menu extends Frame {

//============================================================================================//

  MenuBar mb  = new MenuBar();

  /**
   * Placeholder label, replaced by setRandom.
   */
  MenuItem full_random = new MenuItem("?");
  MenuItem newgame   = new MenuItem("New game");
  MenuItem quit      = new MenuItem("Quit");
  MenuItem backtrack = new MenuItem("Backtrack moves");
  MenuItem suggest   = new MenuItem("Suggest move");
  MenuItem force     = new MenuItem("Force move");
  MenuItem about      = new MenuItem("About the game");
  MenuItem how          = new MenuItem("How to play");

  /**
   * The order must match XState HumMac, MacHum, HumHum, MacMac, since the array position is the
   * players index.
   */
  CheckboxMenuItem who_plays[] =  {
	new CheckboxMenuItem("Human vs Machine"),
	new CheckboxMenuItem("Machine vs Human"),
	new CheckboxMenuItem("Human vs Human"),
	new CheckboxMenuItem("Machine vs Machine")};

  /**
   * The array position is the level index, and the default 3 checks the fourth item.
   */
  CheckboxMenuItem level_descr[] = {
	new CheckboxMenuItem("Kool Aid"),
	new CheckboxMenuItem("Coca Cola"),
	new CheckboxMenuItem("Apple juice"),
	new CheckboxMenuItem("Milk"),
	new CheckboxMenuItem("Water"),
	new CheckboxMenuItem("Wine"),
	new CheckboxMenuItem("Beer"),
	new CheckboxMenuItem("Champagne"),
	new CheckboxMenuItem("Cognac")};

  C4Menu() {
	Menu gopt = new Menu("Game");
	gopt.add(full_random);
	gopt.add(newgame);
	gopt.add(quit);
	mb.add(gopt);
	Menu popt = new Menu("Players");
	for(int i=0 ; i<who_plays.length ; i++) {
	  popt.add(who_plays[i]);
	}
	mb.add(popt);
	Menu mopt = new Menu("Moves");
	mopt.add(backtrack);
	mopt.add(suggest);
	mopt.add(force);
	mb.add(mopt);
	Menu lopt = new Menu("Level");
	for(int i=0 ; i<level_descr.length ; i++) {
	  lopt.add(level_descr[i]);
	}
	mb.add(lopt);
	Menu hopt = new Menu("Help");
	hopt.add(about);
	hopt.add(how);
	mb.add(hopt);
  }

//============================================================================================//

  void setLevel(int l) {
	// Gives radio behaviour by hand: every item is cleared, then item l is checked.
	for(int loop = 0 ; loop < level_descr.length ; loop++) {
	  level_descr[loop].setState(false);
	}
	level_descr[l].setState(true);
  }

  void setPlayers(int l) {
	for(int loop = 0 ; loop < who_plays.length ; loop++) {
	  who_plays[loop].setState(false);
	}
	who_plays[l].setState(true);
  }

  void setRandom(boolean rand) {
	try {
	  // The label names the board kind the item switches to, so with random boards on it offers a
	  // full board.
	  full_random.setLabel(rand ? "Full board" : "Random board");
	}
	catch(NullPointerException e) { }
  }

  void setInitial() {
	force.enable(false);
	backtrack.enable(false);
	suggest.enable(true);
	full_random.enable(true);
	for(int i=0; i<who_plays.length; i++) who_plays[i].enable(true);
	for(int i=0; i<level_descr.length; i++) level_descr[i].enable(true);
  }

  void setGameOver() {
	force.enable(false);
	backtrack.enable(false);
	suggest.enable(false);
	full_random.enable(true);
	for(int i=0; i<who_plays.length; i++) who_plays[i].enable(true);
	for(int i=0; i<level_descr.length; i++) level_descr[i].enable(true);
  }

  void setBlocked() {
	force.enable(false);
	backtrack.enable(false);
	suggest.enable(false);
	full_random.enable(false);
	for(int i=0; i<who_plays.length; i++) who_plays[i].enable(false);
	for(int i=0; i<level_descr.length; i++) level_descr[i].enable(false);
  }

  /**
   * i is the move count: Force needs one move to take back and Backtrack two, so with 1 move only
   * Force is enabled. Players and board kind stay locked mid-game while levels stay free.
   */
  void setOpen(int i) {
	force.enable(i>0);
	backtrack.enable(i>1);
	suggest.enable(true);
	full_random.enable(false);
	for(int j=0; j<who_plays.length; j++) who_plays[j].enable(false);
	for(int j=0; j<level_descr.length; j++) level_descr[j].enable(true);
  }

} // class C4Menu
