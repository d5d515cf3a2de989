package jclass.chart;

/**
 * An object that keeps track of whether it has changed since it was last
 * laid out and drawn.
 */
public interface Changeable {

    /**
     * Implementations may clear this flag themselves after an update, so callers should not rely
     * on it staying set.
     */
    public boolean getChanged();

    /** Sets the changed flag; setting it tells the owner to update. */
    public void setChanged(boolean changed);

    /** Sets the changed flag, telling the owner only when update is true. */
    public void setChanged(boolean changed, boolean update);
}
