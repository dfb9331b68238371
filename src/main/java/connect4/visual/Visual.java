/*
 * Builds a grid of Position canvases, one per board slot, and turns mouse events into moves.
 * Hovering over an occupable slot highlights it in the moving player's colour. A click on an
 * occupable slot blocks further input and passes its index to the recorder. While blocked,
 * hovering is ignored, but the last entered event is kept so unblock can replay it. The
 * synchronized methods guard the shared blocked and lastEnter state.
 */
package connect4.visual;

import connect4.board.Board;
import connect4.frame.Recorder;

import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * class Visual
 *
 * The visual representation of the board
 *
 */

public class Visual extends Panel {
    private Recorder recorder;
    private Board board;
    private Position position[] = new Position[Board.size];

    private Event lastEnter = null;
    private boolean blocked=false;

    public Visual(Recorder recorder, Board board) {
	super();
	this.recorder = recorder;
	this.board = board;

	setBackground(Appearence.board_color);
	// Rows are size divided by columns, so slot i, added in index order, lands at row i/columns
	// and column i%columns.
	setLayout(new GridLayout(Board.size/Board.columns, Board.columns,
				 Appearence.col_sep,
				 Appearence.row_sep));
	for(int i=0; i<Board.size; i++)
	    add(position[i] = new Position(i));
	reset();
    }

    public synchronized void reset() {
	lastEnter = null;
	blocked = false;
	for(int i=0; i<Board.size; i++)
	    position[i].reset(board.positionState(i)==Board.blocked);
	repaint();
    }

    public Insets insets()
	{ return new Insets(Appearence.vert_inset, Appearence.horiz_inset,
			  Appearence.vert_inset, Appearence.horiz_inset); }

    public Position getPosition(int index)
	{ return position[index]; }

    public void setWinner(int win_positions[]) {
	for(int i=0;i<win_positions.length;i++)
	    position[win_positions[i]].setWinner();
    }

    public synchronized boolean mouseEnter(Event evt, int x, int y) {
	if(evt.target instanceof Position) {
	    if(!blocked) {
		int index= ((Position)(evt.target)).getIndex();
		if(board.occupable(index))
		    position[index].highlight(board.moving_player() == 2);
	    }
	    // Recorded even while blocked, so unblock can restore the highlight under a mouse that has
	    // not moved.
	    lastEnter = evt;
	}
	return true;
    }

    public synchronized boolean mouseExit(Event evt, int x, int y) {
	if(evt.target instanceof Position) {
	    if(!blocked) {
		int index= ((Position)(evt.target)).getIndex();
		if(board.occupable(index))
		    position[index].deHighlight();
	    }
	    lastEnter = null;
	}
	return true;
    }

    public synchronized boolean mouseDown(Event evt, int x, int y) {
	if(!(evt.target instanceof Position) || blocked)
	    return true;
	int index= ((Position)(evt.target)).getIndex();
	if(!board.occupable(index))
	    return true;
	blocked=true;
	// Dropped so that unblock does not replay a hover over the slot that was just played.
	lastEnter = null;
	recorder.setMove(index);
	return true;
    }

    public synchronized void unblock() {
	blocked=false;
	// mouseEnter ignores the coordinates, so placeholder values are passed.
	if(lastEnter != null) mouseEnter(lastEnter,-1,-1);
    }

    public synchronized void block() {
	blocked=true;
    }
}
