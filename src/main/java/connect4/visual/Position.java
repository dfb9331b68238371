package connect4.visual;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * class Position
 *  a position on the board.
 */

public class Position extends Canvas {
    private int index;
    private Color color;
    private boolean winner = false;  // for cross

    private static final Dimension dim =
	new Dimension(Appearence.diameter, Appearence.diameter);

    public Position(int index) {
	super();
	this.index = index;
    }

    public int getIndex() { return index; }
    /**
     * The cross stays drawn until reset() clears winner.
     */
    public void setWinner() { winner=true; repaint(); }

    /*
     *   update() is overridden to paint directly without clearing
     * the background first.
     */
    public void update(Graphics g)
	{ paint(g); }

    // Position has to takecare of erasing itself
    public void paint(Graphics g) {
	g.setColor(this.color);
	g.fillOval(0,0,Appearence.diameter, Appearence.diameter);
	if(this.winner) {
	    g.setColor(Appearence.cross_color_in);
	    g.fillPolygon(Appearence.x_cross, Appearence.y_cross,
			  Appearence.cross_length);
	    g.setColor(Appearence.cross_color_out);
	    g.drawPolygon(Appearence.x_cross, Appearence.y_cross,
			  Appearence.cross_length);
	}
    }

    // paints immediately instead of going through repaint()
    public void paintNow(Color color) {
	this.color = color;
	// getGraphics() returns null unless the canvas is displayable, so this only works after the
	// board is shown.
	Graphics g = getGraphics();
	paint(g);
	g.dispose();
    }

    public Dimension preferredSize()
	{ return dim; }

    private Color getColor(boolean even)
        { return even? Appearence.even: Appearence.odd; }
    private void setColorRepaint(Color color)
        { this.color=color; repaint(); }

    public void highlight(boolean even){
	// The darker shade marks a hovered, not yet placed move, as distinct from occupy().
	setColorRepaint(getColor(even).darker());
    }
    public void deHighlight()
        { setColorRepaint(Appearence.empty); }
    public void occupy(boolean even)
        { setColorRepaint(getColor(even)); }
    /**
     * Blocked slots take the board colour and all others the empty colour. The winner cross is
     * also cleared here.
     */
    public void reset(boolean blocked) {
	winner = false;
	setColorRepaint(blocked?
			Appearence.board_color:
			Appearence.empty);
    }
}
