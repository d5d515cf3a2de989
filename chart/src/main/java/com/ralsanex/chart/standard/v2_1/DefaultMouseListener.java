package com.ralsanex.chart.standard.v2_1;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

/**
 * A plain left click nudges the view toward the clicked edge. Any other button or modifier
 * combination auto-scales instead.
 */
class DefaultMouseListener implements MouseListener, Serializable
{

    public DefaultMouseListener(Chart chart)
    {
        chart_ = chart;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked (MouseEvent event)
    {
        // check for right-click (pop up menu press)
        int modifiers = event.getModifiers();

        // Only an unmodified click or a bare button-1 mask counts as left click. Shift or ctrl
        // with button 1 falls to the auto-scale branch.
        if (modifiers == 0 || modifiers == MouseEvent.BUTTON1_MASK)
        {
            // handle scrolling...

            // get location in chart
            int x = event.getX();
            int y = event.getY();

            // get the chart size
            int width = chart_.getSize().width;
            int height = chart_.getSize().height;

            // get chart angles
            if (chart_.getViewMode() == 2)
            {

                double rot = chart_.getRotation();
                double tlt = chart_.getTilt();
                double dst = chart_.getViewDistance();

                // The outer quarters act as arrows, and the middle half leaves the value
                // unchanged. Width 400: x below 100 subtracts 5, x above 300 adds 5.
                if (x < width / 4)
                    rot -= 5d;
                else if (x > 3 * width / 4)
                    rot += 5d;

                if (y < height / 4)
                    tlt -= 5d;
                else if (y > 3 * height / 4)
                    tlt += 5d;

                // set chart angles and reset rotated values
                chart_.setView(rot, tlt, dst);

                // update graphics
                chart_.repaint();
            }
            else if (chart_.getViewMode() == 1)
            {
                double xvar = chart_.getShearX();
                double yvar = chart_.getShearY();
                // Shear moves in steps of 0.05. A click on the left edge raises x shear, the
                // opposite sign to the rotation step.
                if (x < width / 4)
                {
                    xvar += .05;
                }
                else if (x > 3 * width / 4)
                {
                    xvar -= .05;
                }

                if (y < height / 4)
                {
                    yvar -= .05;
                }
                else if (y > 3 * height / 4)
                {
                    yvar += .05;
                }
                chart_.setShear(xvar, yvar);
                // The shear branch rescales after changing the view. The rotation branch does not.
                chart_.autoScale();

                chart_.repaint();

            }
        }
        else
        {
            // handle auto scaling...

            // auto scale

            chart_.autoScale();

            // update graphics
            chart_.repaint();
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed (MouseEvent e)
    {
    // currently not used
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased (MouseEvent event)
    {
    // currently not used
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered (MouseEvent event)
    {
    // currently not used
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited (MouseEvent event)
    {
    // currently not used
    }

    Chart chart_;

}
