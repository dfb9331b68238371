/*
 * Centers the container's first child at its preferred size inside the container's insets, and
 * reports the container's minimum and preferred size as that child's matching size plus the
 * insets. Any further children are neither placed nor counted, and the add and remove hooks do
 * nothing because layout reads the child straight from the container.
 */
package connect4.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out a component centered both horizontally and vertically
 *
 */

public class CenterLayout implements LayoutManager {
    private static final int MINIMUM = 0;
    private static final int PREFERRED = 1;

    public void addLayoutComponent(String name, Component comp) {}

    public void layoutContainer(Container c) {
	if(c.countComponents() == 0)
	    return;
    	Insets insets = c.insets();
	Dimension size = c.size();
	int avail_w = size.width  - insets.left - insets.right;
	int avail_h = size.height - insets.top  - insets.bottom;

	// we should check invisibility here
	Component component = c.getComponent(0);
	Dimension dim = component.preferredSize();
	// Half the spare room goes on each side, with integer division. For example, avail_w 100 and a
	// width of 31 give x = insets.left + 34. A child larger than the space gets a negative offset
	// and overflows equally on both sides.
	component.reshape(insets.left +((avail_w - dim.width)/2),
			  insets.top  +((avail_h - dim.height)/2),
			  dim.width, dim.height);
    }


    private Dimension layoutSize(Container c, int which) {
    	Insets insets = c.insets();
	int w= 0, h= 0;

	if(c.countComponents() != 0) {
	    // we should check invisibility here too
	    Component component = c.getComponent(0);
	    // Any value other than MINIMUM falls back to the preferred size.
	    Dimension dim = which == MINIMUM?
		component.minimumSize(): component.preferredSize();
	    w += dim.width;
	    h += dim.height;
	}
	// An empty container yields just the insets.
	int dim_h = insets.top + insets.bottom;
	int dim_w = insets.left + insets.right;
	return new Dimension(w + dim_w, h + dim_h);
    }

    public Dimension minimumLayoutSize(Container c) 
	{ return layoutSize(c, MINIMUM); }

    public Dimension preferredLayoutSize(Container c)
	{ return layoutSize(c, PREFERRED); }


    public void removeLayoutComponent(Component comp) {}
}
