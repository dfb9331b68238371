package connect4.about;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

/**
 * A window that shows the applet's info and an OK button. OK and closing the window hide it, so
 * C4Frame can show the same box again.
 */
public class AboutBox extends Frame {

  private Button ok = new Button("OK");

  public AboutBox (Applet applet) {
	super("CONNECT 4");
	add("Center", new Label(applet.getAppletInfo(), Label.CENTER));
	Panel buttons = new Panel();
	buttons.add(ok);
	add("South", buttons);
	move(350,250);
	pack();
  }

  public boolean action (Event e, Object o) {
	if(e.target == ok) {
	  hide();
	  return true;
	}
	return super.action(e,o);
  }

  public boolean handleEvent (Event e) {
	if(e.id == Event.WINDOW_DESTROY) {
	  hide();
	  return true;
	}
	return super.handleEvent(e);
  }

} // class AboutBox
