// A plain stand-in for an applet host, which can't be had here: browsers dropped the Java plug-in
// and the JDK dropped appletviewer. It starts connect4.Connect4 with the current folder as its
// document base and shows the pages the game asks for in a window of their own. Members that the
// game does not call return null or nothing.
//
// From the project's root, after the build: java -cp target/classes stubs/AppletHost.java

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Iterator;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext {

  public static void main(String[] args) {
    Applet applet = new connect4.Connect4();
    applet.setStub(new AppletHost());
    applet.init();
    applet.start();
  }

  public URL getDocumentBase() {
    try {
      return Paths.get("").toAbsolutePath().toUri().toURL();
    } catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
  }

  public AppletContext getAppletContext() { return this; }

  public void showDocument(URL url) {
    try {
      JFrame window = new JFrame(url.toString());
      JEditorPane page = new JEditorPane(url);
      page.setEditable(false);
      window.add(new JScrollPane(page));
      window.setSize(560, 600);
      window.setVisible(true);
    } catch (IOException e) {
      System.err.println("Cannot show " + url + ": " + e);
    }
  }

  public boolean isActive() { return true; }
  public URL getCodeBase() { return null; }
  public String getParameter(String name) { return null; }
  public void appletResize(int width, int height) { }

  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return null; }
  public void showDocument(URL url, String target) { }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
