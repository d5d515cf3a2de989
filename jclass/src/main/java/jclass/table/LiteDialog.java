/*
 * A message window for the limited edition of the table, plus static helpers that the table calls
 * to draw its banner and to route mouse events to it. drawBanner paints an image and a tagline in
 * the top-left corner. The static handleEvent treats a 112 by 38 pixel area over that image as a
 * hot spot: a mouse move there sets a hand cursor on the enclosing Frame, and a click either
 * builds this window or raises the existing one. The constructor records itself in
 * table.lite_dialog, and the instance handleEvent clears that field on close so the next click
 * builds a fresh window.
 */
package jclass.table;

import java.applet.AppletContext;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.net.URL;

import jclass.util.JCEnvironment;

class LiteDialog extends Frame {
    Table table;
    /**
     * Computed on the first show and reused, so later show calls keep the same position.
     */
    Rectangle bounds;
    AppletContext context;
    /**
     * Stays null when the site URL fails to parse or no applet context is found; the instance
     * handleEvent compares event targets against it.
     */
    Button site_btn;
    URL url_site;

    LiteDialog(Table table) {
	super("JClass LiveTable Message");

	this.table = table;
	// Registering here makes a later banner click raise this window instead of creating a second
	// one.
	table.lite_dialog = this;

	GridBagLayout      gridbag = new GridBagLayout();
	GridBagConstraints gbc     = new GridBagConstraints();
        setLayout(gridbag);

	// Explanatory text
	TextComponent txt = new TextArea(LiteText.msg);
	txt.setEditable(false);

	// Row 0 holds the text area, which takes all extra space in both directions when the window
	// grows.
	gbc.fill      = GridBagConstraints.BOTH;
	gbc.weighty   = 1.0;
	gbc.weightx   = 1.0;
	gbc.gridy     = 0;
	gridbag.setConstraints(txt, gbc);

	// OK and site buttons
        Container bar = new Panel();
	bar.setLayout(new FlowLayout());

	bar.add(new Button("OK"));
	
	// A malformed address leaves url_site null, and that suppresses the site button below.
	try{ url_site = new URL(LiteText.site); } catch(Exception e){};
        context = JCEnvironment.getAppletContext(JCEnvironment.getApplet
	    (table));
	// showDocument needs both the URL and the applet context, so the button appears only when both
	// exist.
	if (url_site != null && context != null)
	    bar.add(site_btn = new Button(LiteText.buttonText));

	// Row 1 holds the button bar at its natural size, centred by the default anchor.
	gbc.fill      = GridBagConstraints.NONE;
	gbc.weighty   = 0.0;
	gbc.weightx   = 0.0;
	gbc.gridy     = 1;
	gridbag.setConstraints(bar, gbc);

	// Put everything together
	add(txt);
	add(bar);

	// pack lays out the children, then the overridden show centres the window on screen.
	pack();
	show();
    }

    private static final Font font  = new Font("TimesRoman",Font.PLAIN,20);

    static void drawBanner(Table table, Graphics g) {
	// The parts
	Image img;
	String txt;

	if (table.isJCTable) {
	    img = LiteProImage.getImage(table);
	    txt = "Empowering Java Developers Everywhere";
	}
	else {
	    img = LiteAppletImage.getImage(table);
	    txt = "Java Powering Your Web Pages";
	}
	// When column_label_placement is 1 and the label row has height, the banner moves down by one
	// cell height; for example, a cell height of 20 draws the image at y 20.
	int y = 0;
	if (table.column_label_placement == 1 &&
	    table.collabel_rect.height > 0)
	    y = table.cell_rect.height;

	// Draw 
	g.drawImage(img, 0, y, null);

	g.setFont(font);
	g.setColor(Color.black);

	FontMetrics fmet = table.getToolkit().getFontMetrics(font);
	// The text starts 5 pixels right of the image, with its baseline one font line height plus 4
	// below the banner top.
	g.drawString(txt, img.getWidth(null)+5, fmet.getHeight()+4+y);
    }

    public void show() {
	if (bounds == null) {
	    Dimension screenSize = Toolkit.getDefaultToolkit().
		getScreenSize();
	    Dimension size = preferredSize();
	    // Centres the window; for example, a 1024x768 screen and a 400x300 window give a top-left
	    // corner of (312, 234).
	    bounds  = new Rectangle((screenSize.width - size.width)/2,
				    (screenSize.height - size.height)/2,
				    size.width, size.height);
	}						 
	reshape(bounds.x, bounds.y, bounds.width, bounds.height);  
	super.show();
    }

    static boolean handleEvent(Table table, Event evt) {
	// The enclosing Frame is looked up once and cached on the table for cursor changes.
	if (table.frame == null)
	    table.frame = getFrame(table);

	// Are we over the Bar?
        if (evt.target == table) {

	    // Banner image area (112 x 38)
	    if ((table.column_label_placement == 1 &&
		 table.collabel_rect.height > 0 &&
		 evt.x < 112 &&
		 (evt.y > table.cell_rect.height &&
		  evt.y < table.cell_rect.height + 38))
		||
		evt.x < 112 && evt.y < 38) {

		// Set the hand cursor
                if (evt.id == Event.MOUSE_MOVE) {
		    // Reached only for a pointer inside the 112x38 hot spot, measured from the top left or
		    // from below the label row when labels use placement 1.
		    table.cursor = Frame.HAND_CURSOR;
		    table.frame.setCursor(Frame.HAND_CURSOR);
		}

 		// Raise (or create) the LiteDialog
                else if (evt.id == Event.MOUSE_DOWN) {
		    // Builds the window on the first click, or brings the existing one forward afterwards.
		    if (table.lite_dialog == null)
			new LiteDialog(table);
		    else
			table.lite_dialog.toFront();
		}
	    }

	    // Inside Table region
	    return true;
	}
        else {
            if (evt.target == table && evt.id == Event.MOUSE_MOVE &&
		!table.track_cursor) {
		table.frame.setCursor(Frame.DEFAULT_CURSOR);
		return true;
            }
        }
        
        // Outside Table region
	return false;
    }

    /**
     * Climbs the parent chain from the table and returns the first Frame ancestor, or null when
     * the chain ends without one.
     */
    private static Frame getFrame(Table table) {
	Component child = table;
	Container parent = table;
        while (parent != null && !(parent instanceof Frame)) {
	    // Next level
	    parent = (Container)child;
	    child = child.getParent();
	}
        
	return (Frame)parent;
    }

    public boolean handleEvent(Event evt) {
	// Both buttons send ACTION_EVENT, so OK, the site button and closing the window all close it;
	// only the site button also opens the page.
	if (evt.id == Event.ACTION_EVENT || evt.id == Event.WINDOW_DESTROY) {
	    if (evt.target == site_btn)
		context.showDocument(url_site);
	    // Close dialog
	    hide();
	    dispose();
	    // Clearing the field lets the next banner click construct a new window.
	    table.lite_dialog = null;

	    return true;
	}
	
	return super.handleEvent(evt);
    }

}
