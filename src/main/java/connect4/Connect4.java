package connect4;

import connect4.frame.C4Frame;

import java.applet.Applet;

/**
 * The applet that starts the game: the frame it opens shows itself and runs the game's thread.
 */
public class Connect4 extends Applet {

  public void init () { new C4Frame(this); }

  public String getAppletInfo () { return "CONNECT 4  (version 0.70)"; }

} // class Connect4
