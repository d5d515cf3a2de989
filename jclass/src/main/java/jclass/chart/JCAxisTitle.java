package jclass.chart;

/**
 * JCAxisTitle contains all the properties regarding an axis title. By default,
 * an axis title is not shown - one must first set the text of the axis. All
 * ChartText properties are settable on an axis title, particularly the text
 * and the font.
 */
public class JCAxisTitle extends ChartText
{
    /**
     * Placement starts at 16 and counts as a default, so fixPlacement may recompute it until a
     * caller sets a placement explicitly.
     */
    DerivedInt     placement = new DerivedInt (16, true);
    JCAxis         parentAxis;

    void setParentAxis (JCAxis p)
    {
	parentAxis = p;
    }


    /**
     * Create a new JCAxisTitle.
     */
    public JCAxisTitle ()
    {
        // A title built without text stays hidden until text is set.
        isShowing = false;
    }


    /**
     * Create a JCAxisTitle with the indicated String as text.
     */
    public JCAxisTitle (String s)
    {
        setText (s, false);
    }


    /**
     * Create a JCAxisTitle with the indicated String as text.
     * @param s The String to initialize the axis title.
     * @param rotate True if this is a rotated title, false otherwise.
     */
    public JCAxisTitle (String s, boolean rotate)
    {
        setText (s, rotate);
    }


    /**
     * Sets the text; an axis title with text is shown.
     */
    public synchronized void setText (String s, boolean formatted)
    {
        super.setText (s, formatted);
        if (s != null) setIsShowing (true);
    }


    /**
     * Set the axis title's position relative to its axis. Setting a placement
     * turns its default off, so its position will no longer be set
     * automatically.
     *
     * @param anchor The anchor used for placing the axis title. Vertical axes
     *               accept 1, 2, 17, 18, 33 and 34; horizontal axes accept
     *               16 and 32.
     */
    public synchronized void setPlacement (int anchor)
    {
        // Returning early on an unchanged anchor keeps isDefault as it was and avoids marking the
        // title changed.
        if (anchor == placement.value) return;

        switch (anchor) {
        case 1:
        case 2:
        case 17:
        case 18:
        case 33:
        case 34:
            // With no parent axis yet, any listed anchor is accepted; orientation is checked only
            // once an axis is attached.
            if (parentAxis != null && !parentAxis.isVertical) {
                throw new IllegalArgumentException ("Invalid title Placement for horizontal axis in JCAxisTitle");
            }

            placement.value     = anchor;
            // An explicit placement stops fixPlacement from recomputing the anchor when the axis
            // moves.
            placement.isDefault = false;
            setChanged          (true);
            break;

        case 16:
        case 32:
            // Horizontal axes accept only 16 and 32; a vertical parent rejects them.
            if (parentAxis != null && parentAxis.isVertical) {
                throw new IllegalArgumentException ("Invalid title Placement for vertical axis in JCAxisTitle");
            }

            placement.value     = anchor;
            placement.isDefault = false;
            setChanged          (true);
            break;

        default:
            throw new IllegalArgumentException ("Invalid title Placement in JCAxisTitle");
        }
    }


    /**
     * Returns the placement value of the title.
     * @return The title's placement value.
     * @see jclass.chart.JCAxisTitle#setPlacement
     */
    public int getPlacement ()
    {
        return placement.value;
    }


    /**
     * Set whether this title's placement with respect to its axis is set to
     * its default. If its default is true, this title will move to remain
     * next to its associated axis if the axis moves.
     * @param value true or false, depending on whether the title is to move
     * when the axis's placement relative to the plot area changes.
     * @see jclass.chart.JCAxisTitle#setPlacement
     */
    public void setPlacementIsDefault (boolean value)
    {
        if (placement.isDefault == value) return;

        placement.isDefault = value;
        setChanged          (true);
    }


    /**
     * Returns whether this title's placement with respect to its axis is set to
     * its default. If its default is true, this title will move to remain next
     * to its associated axis if the axis moves.
     * @return the isDefault value.
     * @see jclass.chart.JCAxisTitle#setPlacement
     */
    public boolean getPlacementIsDefault ()
    {
        return placement.isDefault;
    }


    /**
     * Fix the title's placement constant with respect to the value of
     * isDefault. This function is for internal use only.
     */
    void fixPlacement (JCAxis axis)
    {
	// A null axis leaves the placement untouched.
	if (axis == null) {
	    return;
	}

        if (placement.isDefault) {
	    // The default branch reads parentAxis, not the axis argument, so parentAxis must be set
	    // before a default placement is fixed. A rotated title on a horizontal axis takes the axis
	    // annotation anchor directly.
	    if (!parentAxis.isVertical && super.rotation != 0) {
	        placement.value = axis.getAnnotationAnchor ();
	    } else if (parentAxis.otherAxis != null && parentAxis.otherAxis.getAnnotationAnchor () == 16) {
	        if (parentAxis.getAnnotationAnchor () == 1) {
		    placement.value = 33;
		} else {
		    placement.value = 34;
		}
	    } else {
	        if (parentAxis.getAnnotationAnchor () == 1) {
	            placement.value = 17;
		} else {
		    placement.value = 18;
		}
	    }
        }

        // Fall back to the axis' annotation anchor if the placement does not
        // suit the axis orientation.
        if (axis.isVertical) {
            // This check runs even for explicit placements, so an anchor kept from the other
            // orientation is replaced by the axis annotation anchor.
            switch (placement.value) {
            case 2:
            case 1:
	    case 17:
	    case 18:
	    case 33:
	    case 34:
                break;
            default:
                placement.value = axis.getAnnotationAnchor ();
                break;
            }
        } else {
            switch (placement.value) {
            case 16:
            case 32:
                break;
            default:
                placement.value = axis.getAnnotationAnchor ();
                break;
            }
        }
    }


    /**
     * Lay out the axis title within a chart.
     */
    void layout ()
    {
        // Don't bother if the title is not showing.
        if (!isShowing) {
            return;
        }

        // Without a parent axis this dereference fails, so layout needs setParentAxis first. The
        // title is centred vertically on the axis: a 200 px axis and a 20 px title give y = top +
        // 90.
        if (parentAxis.isVertical) {
            int y = parentAxis.getTop () +
                    (parentAxis.getHeight () - getHeight ()) / 2;
            int x0 = parentAxis.getLeft ();
            // x2 right-aligns the title inside the axis bounds; x0 left-aligns it.
            int x2 = parentAxis.getLeft () + parentAxis.getWidth () -
                     getWidth ();
            Extents axisExtents = parentAxis.getExtents ();

            switch (placement.value) {
            case 1:
	        move (x2, y);
                break;
            case 2:
	        move (x0, y);
                break;
	    case 33:
	        // Anchors 33 and 34 put the title bottom at the axis bottom plus extents.major, less
	        // one pixel.
	        move (x2, parentAxis.getTop() + parentAxis.getHeight() +
		      axisExtents.major - getHeight() - 1);
		break;
	    case 34:
	        move (x0, parentAxis.getTop() + parentAxis.getHeight() +
		      axisExtents.major - getHeight() - 1);
		break;
	    case 17:
	        // Anchors 17 and 18 raise the title above the axis top by extents.minor.
	        move (x2, parentAxis.getTop() - axisExtents.minor);
		break;
	    case 18:
	        move (x0, parentAxis.getTop() - axisExtents.minor);
		break;
            }
        } else {
            // Horizontal titles are centred across the axis width; an anchor outside 16 and 32
            // leaves the title where it was.
            int x = parentAxis.getLeft () +
                    (parentAxis.getWidth () - getWidth ()) / 2;

            switch (placement.value) {
            case 16:
                move (x, parentAxis.getTop ());
                break;
            case 32:
                move (x, parentAxis.getTop () + parentAxis.getHeight () -
                          getHeight ());
                break;
            }
        }
    }
}
