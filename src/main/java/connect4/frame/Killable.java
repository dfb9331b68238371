/*
 * Thread base for stoppable helpers: kill sets the flag, then join waits for run to end.
 */
package connect4.frame;

public abstract class Killable extends java.lang.Thread {
  protected boolean killed = false;
  public void kill() {
    killed = true;
    try { join(); } catch (InterruptedException e) {
      throw new RuntimeException("C4: Killable interrupted.");
    }
  }
}
