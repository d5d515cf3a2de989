package ice.htmlbrowser;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Vector;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

/**
 * Stand-in for an outside HTML browser component that can't be had, with only the members that
 * HelpViewer calls. The JDK's JEditorPane renders and scrolls the page and reports clicked links;
 * this keeps the history that Back and Forward walk and fires a "page" property change each time
 * a page has loaded.
 */
public class Browser extends JScrollPane
{
    JEditorPane pane = new JEditorPane();
    Vector history = new Vector();
    int current = -1;

    public Browser()
    {
        pane.setEditable(false);
        setViewportView(pane);
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    gotoLocation(e.getURL().toString());
                }
            }
        });
        pane.addPropertyChangeListener("page", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e)
            {
                firePropertyChange("page", e.getOldValue(), e.getNewValue());
            }
        });
    }

    /**
     * Shows the page at the URL and makes it the newest in the history.
     */
    public void gotoLocation(String location)
    {
        history.setSize(current + 1);
        history.addElement(location);
        display(current + 1);
    }

    public void goBack()
    {
        if (current > 0) {
            display(current - 1);
        }
    }

    public void goForward()
    {
        if (current < history.size() - 1) {
            display(current + 1);
        }
    }

    void display(int index)
    {
        current = index;
        try {
            pane.setPage((String) history.elementAt(index));
        } catch (IOException e) {
            System.err.println("Cannot open " + history.elementAt(index) + ": " + e);
        }
    }

    /**
     * Printed through an image of the shown page: the JDK's HTML views paint list bullets only on
     * a Graphics2D, which an AWT print job's graphics is not.
     */
    public void print(Graphics g)
    {
        BufferedImage page = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics pageGraphics = page.getGraphics();
        super.print(pageGraphics);
        pageGraphics.dispose();
        g.drawImage(page, 0, 0, null);
    }

    public String getDocumentTitle()
    {
        Object title = pane.getDocument().getProperty(Document.TitleProperty);
        return title == null ? "" : title.toString();
    }

    public String getCurrentLocation()
    {
        return current < 0 ? "" : (String) history.elementAt(current);
    }
}
