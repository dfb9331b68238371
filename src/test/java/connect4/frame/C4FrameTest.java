/*
 * Each test opens a fresh game window through the applet's init, reaches its private board, state
 * and visual by reflection, and resets to an empty board with two human sides. Machine moves and
 * state changes come on other threads, so checks go through await, polling every 20 ms and failing
 * after 20 seconds.
 */
package connect4.frame;

import static org.junit.Assert.*;

import connect4.Connect4;
import connect4.about.AboutBox;
import connect4.board.Board;
import connect4.visual.Position;
import connect4.visual.Visual;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the game as its applet does and plays it through the menus and clicks on the board.
 */
public class C4FrameTest {

  private Applet applet = new Connect4();
  private URL shown;
  private C4Frame frame;
  private Board board;
  private XState state;
  private Visual visual;

  @Before public void start () throws Exception {
	// One proxy is both stub and context: getAppletContext returns the proxy itself, the document
	// base is the working folder, and showDocument keeps its URL, then returns null like every
	// other call.
	applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
		new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, method, args) -> {
		  switch(method.getName()) {
		  case "getAppletContext": return proxy;
		  case "getDocumentBase":  return new File(".").toURI().toURL();
		  case "showDocument":     shown = (URL) args[0];
		  }
		  return null;
		}));
	applet.init();
	// Frames of earlier tests are disposed and so not showing, which leaves the new C4Frame.
	for(Frame f : Frame.getFrames())
	  if(f instanceof C4Frame && f.isShowing()) frame = (C4Frame) f;
	board  = (Board)  field(frame, "board");
	state  = (XState) field(frame, "state");
	visual = (Visual) field(frame, "visual");
	menu("Full board");
	menu("Human vs Human");
  }

  /**
   * Disposing keeps this frame from being found by the next test's search.
   */
  @After public void close () { frame.dispose(); }

  static Object field (Object o, String name) throws Exception {
	// getDeclaredField searches only the object's own class, so the name must be declared there.
	Field f = o.getClass().getDeclaredField(name);
	f.setAccessible(true);
	return f.get(o);
  }

  /** Chooses the menu item as soon as it is enabled. */
  private void menu (String label) throws Exception {
	MenuBar mb = frame.getMenuBar();
	for(int i=0; i<mb.countMenus(); i++) {
	  Menu m = mb.getMenu(i);
	  for(int j=0; j<m.countItems(); j++)
		if(m.getItem(j).getLabel().equals(label)) {
		  MenuItem item = m.getItem(j);
		  await(item::isEnabled);
		  // Calls action directly with an ACTION_EVENT targeted at the item and its label as
		  // argument.
		  frame.action(new Event(item, Event.ACTION_EVENT, label), label);
		  return;
		}
	}
	fail("no menu item " + label);
  }

  private void await (BooleanSupplier condition) throws Exception {
	for(long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20))
	  assertTrue("timed out", System.currentTimeMillis() < end);
  }

  /** Clicks k as soon as the board takes a click, and waits until the move is played. */
  private void click (int k) throws Exception {
	// The click is repeated on each poll until the position fills, so a click made before the
	// board takes it is tried again.
	await(() -> {
	  visual.mouseDown(new Event(visual.getPosition(k), Event.MOUSE_DOWN, null), 0, 0);
	  return board.positionState(k) != 0;
	});
  }

  private int coins () {
	int n = 0;
	for(int i=0; i<42; i++) if(board.positionState(i) == 1 || board.positionState(i) == 2) n++;
	return n;
  }

  @Test public void hoverHighlightsAndClickOccupies () throws Exception {
	Position p = visual.getPosition(38);
	visual.mouseEnter(new Event(p, Event.MOUSE_ENTER, null), 0, 0);
	assertEquals(Color.yellow.darker(), field(p, "color"));
	// 31 floats above the empty 38, so this click must leave it empty.
	visual.mouseDown(new Event(visual.getPosition(31), Event.MOUSE_DOWN, null), 0, 0);
	click(38);
	assertEquals(1, board.positionState(38));
	assertEquals(0, board.positionState(31));
	assertEquals(1, state.getMoveCount());
  }

  @Test public void winShowsCrossesThenNewGameAndPlayers () throws Exception {
	// Player 1 takes 35, 28, 21 and 14, four down column 0, while player 2 fills 36, 29 and 22.
	for(int k : new int[] {35,36,28,29,21,22,14}) click(k);
	await(() -> state.getState() == XState.gameOver);
	for(int k : new int[] {35,28,21,14}) assertEquals(true, field(visual.getPosition(k), "winner"));
	assertEquals(false, field(visual.getPosition(36), "winner"));

	menu("New game");
	assertEquals(0, coins());
	assertEquals(0, state.getMoveCount());
	menu("Machine vs Human");  // the machine opens the new game
	await(() -> coins() == 1);
  }

  @Test public void fullAndRandomBoard () throws Exception {
	for(int i=0; i<42; i++) assertEquals(0, board.positionState(i));
	for(int k : new int[] {35,36,28,29,21,22,14}) click(k);
	menu("Machine vs Human");
	menu("Random board");  // after the won game, the machine opens on the new board
	boolean blocked = false;
	// A random board has 3 to 6 blocked positions.
	for(int i=0; i<42; i++) blocked |= board.positionState(i) == 3;
	assertTrue(blocked);
	await(() -> coins() == 1);
  }

  @Test public void machineAnswersAHumanMove () throws Exception {
	menu("Human vs Machine");
	click(38);
	await(() -> coins() == 2);
	assertEquals(2, state.getMoveCount());
  }

  @Test public void backtrackUndoesTwoMoves () throws Exception {
	click(38);
	click(31);
	menu("Backtrack moves");
	// Both moves come off, leaving player 1 to move as at the start.
	await(() -> coins() == 0 && state.getState() == XState.initial);
	assertEquals(0, state.getMoveCount());
	assertEquals(1, board.moving_player());
  }

  @Test public void forceUndoesTheLastMove () throws Exception {
	click(38);
	click(31);
	menu("Force move");
	await(() -> state.getState() == XState.force);
	assertEquals(0, board.positionState(31));
	assertEquals(1, state.getMoveCount());
	click(39);  // the same side plays again
	// One move remains, an odd count, so moving_player gives 2 and the replayed coin is player
	// 2's.
	assertEquals(2, board.positionState(39));
  }

  @Test public void suggestLeavesTheGameAsItWas () throws Exception {
	click(38);
	menu("Suggest move");
	// Suggesting runs a search but places no coin: one coin, one move, and player 2 still to move.
	await(() -> state.getState() == XState.moving);
	assertEquals(1, coins());
	assertEquals(1, state.getMoveCount());
	assertEquals(2, board.moving_player());
  }

  @Test public void aboutShowsTheAppletInfo () throws Exception {
	menu("About the game");
	AboutBox box = (AboutBox) field(frame, "about_box");
	assertTrue(box.isShowing());
	assertEquals(applet.getAppletInfo(), ((Label) box.getComponent(0)).getText());
	// The box is its own Frame, so close does not dispose it.
	box.dispose();
  }

  @Test public void howToPlayShowsThePage () throws Exception {
	menu("How to play");
	assertTrue(shown.getPath().endsWith("res/pages/how_to_play.html"));
	// The page must exist as a file, not only as a well-formed URL.
	assertTrue(new File(shown.toURI()).isFile());
  }
}
