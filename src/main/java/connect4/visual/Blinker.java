package connect4.visual;

import connect4.frame.Killable;

/**
 * class Blinker
 *
 *   Blinks a position by alternately calling Position.occupy()
 * with the color of the 'even'-player and Position.deHighlight().
 *   Waits wait_time milliseconds between each step.
 *   The animation ends by calling notify() on the given object.
 */

public class Blinker extends Killable {
    private static final int cycles = 9;
    private static final int wait_time = 120;    // ms between each step

    public static final int MOVEIN = 0;
    public static final int MOVEOUT = 1;

    private Object object;  // the object on which it calls notify() after ending
    private Position position;
    private int index;
    private boolean even;
    private int movein;
    public Blinker(Object object, Position position, boolean even, int movein) {
	this.object=object;
	this.position=position;
	this.even=even;
	this.movein=movein;
	// The thread starts inside the constructor, so every field must be set before this point.
	setPriority(7);
	start();
    }

    public void run() {
	for(int i=0; i<cycles && !killed; i++) {
	    // MOVEIN occupies on even steps. With 9 cycles the last step (i=8) leaves the slot
	    // occupied, while MOVEOUT leaves it empty.
	    if((i%2) == movein)
		position.occupy(even);
	    else
		position.deHighlight();
	    try { sleep(wait_time); } catch(InterruptedException e) {
		throw new RuntimeException("C4: Blinker interrupted.");
	    }
	}
	// A killed blinker never notifies, so a waiter on object must not rely on being woken.
	if(!killed) {
	    synchronized(object) {
		object.notify();
	    }
	}
    }
}
