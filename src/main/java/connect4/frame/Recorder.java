package connect4.frame;

/**
 * Hands one move from the thread that produced it to the waiting owner. Each move is read once by
 * getMove.
 */
public interface Recorder {
	public void setMove (int k);  // to be called from the thread that has received the move (mouseDown)
	public int  getMove();
}
