package jclass.bwt;

import java.util.Vector;

/**
 * The tab widget a TabPageArea belongs to: its tab buttons, the current one and the side
 * (1 top, 5 bottom) the tabs sit on.
 */
public class JCTabManager extends JCContainer {

    protected Vector tabs = new Vector();
    /**
     * Index into tabs; 0 even when there are no tabs.
     */
    protected int current_tab = 0;
    protected int tab_side = 1;

    public JCTabButton getTab(int index) {
        // Out-of-range indexes give null instead of throwing.
        if (index < 0 || index >= tabs.size())
            return null;
        return (JCTabButton) tabs.elementAt(index);
    }

    public int getCurrentTab() {
        return current_tab;
    }

    public int getTabSide() {
        return tab_side;
    }
}
