/*
 * Abstract base for a rectangular area drawn inside a chart, holding its border settings, an
 * optional fixed position and size, and a changed flag. Each of top, left, width and height pairs
 * a value with an isDefault flag: while default, the getters copy the component's current AWT
 * bounds; once set explicitly, reshape and preferredSize use the stored value instead of what
 * layout supplies. Property setters call setChanged, which either just invalidates (when the
 * parent chart is batched) or runs updateParent to revalidate the parent and repaint.
 */
package jclass.chart;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jclass.bwt.JCComponent;

public abstract class ChartCanvas extends JCComponent implements Changeable
{
    boolean isShowing = true;
    boolean showBorder = true;
    boolean changed = true;
    boolean needsRepaint = true;
    JCChart chart = null;
    /**
     * Each DerivedInt starts as default, so layout decides the bounds until a setter stores an
     * explicit value and clears isDefault.
     */
    DerivedInt top = new DerivedInt(0, true);
    DerivedInt left = new DerivedInt(0, true);
    DerivedInt cc_width = new DerivedInt(0, true);
    DerivedInt cc_height = new DerivedInt(0, true);
    /**
     * Reused by preferredSize and overwritten on every call with the superclass result.
     */
    Dimension ps = new Dimension(0,0);

    // cached border settings, restored when the canvas is shown again
    boolean cached = false;
    int cache_highlight;
    int cache_shadow;
    int cache_shadow_type;

    /**
     * Starts with border type 0, border width 2 and no highlight; mouse events are enabled so
     * processMouseEvent receives them even when no listener is registered.
     */
    ChartCanvas()
    {
      shadow_type = 0;
      shadow = 2;
      highlight = 0;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
      setInsets(new Insets(2,2,2,2));
    }

    public void processMouseEvent(MouseEvent e)
    {
      // Popup triggers go to the owning chart, so setParentChart must have been called before such
      // an event arrives.
      if (e.isPopupTrigger())
        chart.processMouseEvent(e);
      else
        super.processMouseEvent(e);
    }

    private PropertyFrame myPropertyFrame = null;

    /**
     * The frame is built and given this canvas once; later calls only show the existing frame, and
     * both paths move it to x, y.
     */
    private void displayPropertyPage(int x, int y) {
      setCursor(java.awt.Frame.WAIT_CURSOR);
      if (myPropertyFrame == null) {
        myPropertyFrame = new PropertyFrame(this.getClass().getName());
        myPropertyFrame.setValue(this);
      }
      else {
        myPropertyFrame.show();
      }
      myPropertyFrame.move(x, y);
      setCursor(java.awt.Frame.DEFAULT_CURSOR);
    }

    public void paintComponent(Graphics g)
    {
        Rectangle r = getDrawingArea();
        // Shifts the origin to the drawing area so subclasses that paint after calling this method
        // use coordinates relative to the area inside the border.
        g.translate(r.x,r.y);
    }

    public boolean getIsShowing()
    {
      return isShowing;
    }

    /**
     * Only when showBorder is false does hiding save and zero the border, and showing restore it.
     * The cached flag stops a second hide from overwriting the saved values with zeros: width 2,
     * hide gives 0 with 2 cached, hide again changes nothing, show restores 2.
     */
    public synchronized void setIsShowing(boolean isShowing)
    {
      this.isShowing = isShowing;
      if(showBorder == false)
      {
        if (isShowing)
        {
          if(cached)
          {
            shadow_type = cache_shadow_type;
            shadow = cache_shadow;
            highlight = cache_highlight;
            cached = false;
          }
        }
        else if (!cached)
        {
          cache_shadow_type = shadow_type;
          cache_shadow = shadow;
          cache_highlight = highlight;
          shadow_type = 0;
          shadow = 0;
          highlight = 0;
          cached = true;
        }
      }
      setChanged(true);
    }

    public synchronized void setBorderType(int bt)
    {
      // Setting the current type returns early, so no change is signalled; values outside 0 to 7
      // throw.
      if(shadow_type == bt) return;
      switch(bt)
      {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
          shadow_type = bt;
          setChanged(true);
          break;
      default:
        throw new IllegalArgumentException("Invalid BorderType in ChartCanvas");
      }
    }

    public int getBorderType()
    {
      return shadow_type;
    }

    public synchronized void setBorderWidth(int bw)
    {
      if (bw==shadow)
          return;
      // Zero is accepted; only negative widths throw.
      if (bw < 0)
          throw new IllegalArgumentException("BorderWidth must be positive");
      shadow = bw;
      setChanged(true);
    }

    public int getBorderWidth()
    {
      return shadow;
    }

    /**
     * Starts from the superclass size and replaces each explicit dimension; for example, width set
     * to 150 with height default gives 150 by the superclass height. A hidden canvas reports 0 by
     * 0.
     */
    public Dimension preferredSize()
    {
      ps = super.preferredSize();
      if(!cc_width.isDefault)
        ps.width = cc_width.value;
      if(!cc_height.isDefault)
        ps.height = cc_height.value;
      if(!isShowing)
      {
        ps.width = ps.height = 0;
      }
      return ps;
    }

    public Dimension minimumSize()
    { return preferredSize(); }

    public synchronized void setTop(int t)
    {
      // Returns early only if the value matches and is already explicit, so setting the same value
      // while default still switches top to explicit.
      if(top.value == t && !top.isDefault) return;
      top.value = t;
      top.isDefault = false;
      setChanged(true);
    }

    /**
     * While top is default, reading it copies the current location into the stored value.
     */
    public int getTop()
    {
      if(top.isDefault)
        top.value = location().y;
      return top.value;
    }
    public synchronized void setTopIsDefault(boolean topIsDefault)
    {
      if(top.isDefault == topIsDefault) return;
      top.isDefault = topIsDefault;
      // Records the switch so the next sizeChanged reports true once; passing false also writes
      // false here.
      dimIsDefaultChangedToTrue = topIsDefault;
      setChanged(true);
    }

    public boolean getTopIsDefault()
    {
      return top.isDefault;
    }
    public synchronized void setLeft(int t)
    {
      if(left.value == t && !left.isDefault) return;
      left.value = t;
      left.isDefault = false;
      setChanged(true);
    }

    public int getLeft()
    {
      // While default, the stored value follows the current x location.
      if(left.isDefault)
        left.value = location().x;
      return left.value;
    }

    public synchronized void setLeftIsDefault(boolean leftIsDefault)
    {
      if(left.isDefault == leftIsDefault) return;
      left.isDefault = leftIsDefault;
      dimIsDefaultChangedToTrue = leftIsDefault;
      setChanged(true);
    }

    public boolean getLeftIsDefault()
    {
      return left.isDefault;
    }

    public synchronized void setWidth(int t)
    {
      if(cc_width.value == t && !cc_width.isDefault) return;
      cc_width.value = t;
      cc_width.isDefault = false;
      setChanged(true);
    }

    public int getWidth()
    {
      // While default, the stored value follows the current AWT width.
      if(cc_width.isDefault)
        cc_width.value = size().width;
      return cc_width.value;
    }

    public synchronized void setWidthIsDefault(boolean widthIsDefault)
    {
      if(cc_width.isDefault == widthIsDefault) return;
      cc_width.isDefault = widthIsDefault;
      dimIsDefaultChangedToTrue = widthIsDefault;
      setChanged(true);
    }

    public boolean getWidthIsDefault()
    {
      return cc_width.isDefault;
    }

    public synchronized void setHeight(int t)
    {
      if(cc_height.value == t && !cc_height.isDefault) return;
      cc_height.value = t;
      cc_height.isDefault = false;
      setChanged(true);
    }

    public int getHeight()
    {
      if(cc_height.isDefault)
        cc_height.value = size().height;
      return cc_height.value;
    }

    public synchronized void setHeightIsDefault(boolean heightIsDefault)
    {
      if(cc_height.isDefault == heightIsDefault) return;
      cc_height.isDefault = heightIsDefault;
      dimIsDefaultChangedToTrue = heightIsDefault;
      setChanged(true);
    }

    public boolean getHeightIsDefault()
    {
      return cc_height.isDefault;
    }

    public boolean getChanged()
    {
        return changed;
    }

    public final boolean isChanged() {
        return getChanged();
    }

    public void setChanged(boolean b)
    {
        // Only transitions act. With no parent, or one not displayable, just the flag changes, and
        // clearing to false never notifies anyone.
        if (b == changed)
            return;
        changed = b;
        Component parent = getParent();
        if (parent == null || !parent.isDisplayable())
            return;
        if (this.changed)
        {
            // A batched chart gets only an invalidate, deferring layout until the batch ends.
            if (parent instanceof JCChart && ((JCChart)parent).getIsBatched())
              invalidate();
            else
              updateParent();
        }
    }

    /**
     * With changeParent false the flag is set without notifying the parent.
     */
    public void setChanged(boolean b, boolean changeParent)
    {
        if (changeParent)
          setChanged(b);
        else
          changed = b;
    }
    public synchronized void repaint()
    {
      // Repaints the whole component only while needsRepaint is true, then clears the flag.
      if(needsRepaint)
        super.repaint(0, 0, size().width, size().height);
      needsRepaint = false;
    }

    /**
     * Shared by every canvas; a re-entrant call prints a warning and a trace but still proceeds.
     */
    static boolean inUpdate = false;

      public void updateParent()
      {
          if(inUpdate)
          {
              System.out.println("Warning - re-entrance!");
              JCChartUtil.trace();
          }

          inUpdate = true;
          Component parent = getParent();
          if(parent != null && parent.isDisplayable())
          {
            // Invalidating self and parent and validating the parent re-runs layout, which passes
            // through reshape; the repaint is skipped if validation left the parent undisplayable.
            invalidate();
            parent.invalidate();
            parent.validate();
            if (parent.isDisplayable())
                repaint();

          }
          inUpdate = false;
      }

    public int preferredWidth()
    {
      return 0;
    }
    public int preferredHeight()
    {
      return 0;
    }

    protected void getParameters()
    {
      super.getParameters();
    }

    /**
     * The chart stored here receives popup mouse events.
     */
    void setParentChart(JCChart chart)
    {
      this.chart = chart;
    }

    public synchronized void reshape(int new_x, int new_y, int new_width,
                                     int new_height)
    {
             int x = new_x;
          int y = new_y;
          int width = new_width;
          int height = new_height;

          // Explicit values replace what layout passed: layout bounds 10, 20, 100, 50 with top
          // explicitly 5 become 10, 5, 100, 50.
          if(!top.isDefault)
            y = top.value;
          if(!left.isDefault)
            x = left.value;
          if(!cc_width.isDefault)
            width = cc_width.value;
          if(!cc_height.isDefault)
            height = cc_height.value;
          super.reshape(x, y, width, height);
    }

    public void recalc()
    {
    }

    public boolean sizeChanged()
    {
      boolean b;
      // A pending switch to default is reported once and then reset.
      if(dimIsDefaultChangedToTrue)
      {
        dimIsDefaultChangedToTrue = false;
        b = true;
      }
      else
      {
        // Default getters copy the current bounds and so always match; only explicit values can
        // differ from the actual location and size.
        b = getLeft()!=location().x || getTop()!=location().y ||
          getWidth()!=size().width || getHeight()!=size().height;
      }
      return b;
    }
    // flags
    private boolean dimIsDefaultChangedToTrue = false;
    /**
     * Colour and font changes mark the canvas changed so the parent is updated like any other
     * property change.
     */
    public synchronized void setBackground(Color c)
    {
      super.setBackground(c);
      setChanged(true);
    }
    public synchronized void setForeground(Color c)
    {
      super.setForeground(c);
      setChanged(true);
    }

    public synchronized void setFont(Font f)
    {
      super.setFont(f);
      setChanged(true);
    }
}
