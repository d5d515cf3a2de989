package jclass.bwt;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * TabPageArea is a container that shows the page of the current tab.
 */
public class TabPageArea extends JCContainer {
 
    CardLayout card;                  // layout for this container
    JCTabManager tab_manager;         // manager for the container
    Component page;                   // components corresponds to current tab
    private static final String base = "tabpagearea";
    private static int nameCounter = 0;

    /**
     * Create a TabPageArea with the given JCTabManager.
     */
    public TabPageArea(JCTabManager tab_man) {
        super();
        setName(base + (nameCounter++));

	tab_manager = tab_man;

	card = new CardLayout();
	setLayout(card);
	setInsets(new Insets(1, 1, 1, 1));  // room for shadow
    }

    /**
     * A component is keyed by its hash code, so showPage must be given the same object that was
     * added here.
     */
    protected void addPage(Component comp) {
        if ((comp != null) && (comp.getParent() != this))
            add((""+comp.hashCode()), comp);
    }

    protected void showPage(Component comp) {
        if (comp != null)
            ((CardLayout) this.getLayout()).show(this, ("" + comp.hashCode()));
        // The page is stored even when null, so the shadow falls back to this container's
        // background.
        this.page = comp;
        if (this.isShowing())
            drawShadow(this.getGraphics());
    }

    public synchronized void paintInterior(Graphics g) {
        drawShadow(g);
    }

    /**
     * Draw a shadow around the page area.
     */
    protected void drawShadow(Graphics g) {

	// get background color from current page
        Color color = (page != null ? page.getBackground() 
                                    : this.getBackground());
        // no shadow if background is null
	    if (color == null)
	        return;

        // draw shadow around container (draw from outside to in)
        Shadow.draw(g, 4, 1, 0, 0, this.size().width, 
                    this.size().height, color, null);  

	// get current tab, return if null
        JCTabButton current = tab_manager.getTab(tab_manager.getCurrentTab());
        if (current == null)
            return;

        // to take into account shadow around button
        int inset = current.highlight + current.shadow;

        // get x-locations and y-location of line to draw
	    int leftx = current.location().x + inset;
        // The right end is leftx plus the width less two insets, so both ends sit inside the tab's
        // highlight and shadow; e.g. x=10, width=60, inset=3 gives 13 to 67.
        int rightx = leftx + current.size().width - 2*inset;
	    int y = 0;
	    // tab side: 1 = top, 5 = bottom
	    switch (tab_manager.getTabSide()) {
	      // Only top and bottom tabs move the line; other sides leave y at 0.
	      case 1:
	        y = 0;
            break;
	      case 5:
	        y = this.size().height-1;
            break;
	      default:
            break;
	    }

        // draw the line
	    g.setColor(color);
	    // Drawing the page colour over the border where the current tab meets the page joins the
	    // tab to its page.
	    g.drawLine(leftx, y, rightx, y);
        g.setColor(Color.black);
	    // One black pixel just past the line keeps the tab's right edge visible.
	    g.drawLine(rightx+1, y, rightx+1, y);
    }
}
