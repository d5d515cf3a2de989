package jclass.chart;

abstract public class TrackChange implements Changeable
{
    /**
     * A flag denoting whether the <code>TrackChange</code> has changed. <br>
     */
    protected boolean changed;

    /**
     * Do whatever is necessary to recalculate the values in the subclasses. <br>
     */
    abstract public void recalc();


    public TrackChange()
    {
	// New objects start out changed, so the first use recalculates and redraws.
	changed = true;
    }


    /**
     * Checks if the object should be redrawn.  Used to keep track of dirty 
     * <CODE>Chart</CODE> objects that need to be repainted. <br>
     *
     * @return 	true if the <code>TrackChange</code> has changed.
     */
    public boolean getChanged()
    {
	return changed;
    }

    /**
     * Checks if the object should be redrawn.  Used to keep track of dirty 
     * <CODE>Chart</CODE> objects that need to be repainted.
     * 
     * <br>
     *
     * @return 	true if the <code>TrackChange</code> has changed.
     */
    public final boolean isChanged()
    {
	// Goes through getChanged so a subclass override applies to both accessors.
	return getChanged();
    }

    /**
     * Sets the changed flag on the <code>TrackChange</code>
     * because the object changed, and should be updated.
     *
     * @param value true or false. The <code>TrackChange</code> has changed if 
     *		true.
     */
    public void	setChanged(boolean value)
    {
	changed = value;
    }

    /**
     * Sets the changed flag on the <code>TrackChange</code>
     * because the object changed, and should be updated.
     *
     * @param value true or false. The <code>TrackChange</code> has changed if 
     *		true.  
     * @param evaluate if true, the flag is set through
     *		<code>setChanged(boolean)</code>; otherwise it is set directly.
     */
    public void	setChanged(boolean value, boolean evaluate)
    {
	// Only evaluate = true passes through the overridable setChanged; false writes the field
	// directly and bypasses any subclass override.
	if (evaluate) {
	    setChanged(value);
	}
	else
	    changed = value;
    }


} // TrackChange class
