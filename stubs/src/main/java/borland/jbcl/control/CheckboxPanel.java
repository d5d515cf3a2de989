package borland.jbcl.control;

import java.awt.AWTEventMulticaster;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Stand-in for an outside component library's panel of checkboxes, written from Tester's calls:
 * one checkbox per label, one under the other, exclusive when grouped; item events of the
 * checkboxes go to the panel's item listeners.
 */
public class CheckboxPanel extends Panel implements ItemListener
{
    CheckboxGroup group;
    Checkbox[] boxes = new Checkbox[0];
    ItemListener itemListener;

    public CheckboxPanel()
    {
        super(new GridLayout(0, 1));
    }

    public void setGrouped(boolean grouped)
    {
        group = grouped ? new CheckboxGroup() : null;
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setCheckboxGroup(group);
        }
    }

    public void setLabels(String[] labels)
    {
        removeAll();
        boxes = new Checkbox[labels.length];
        for (int i = 0; i < labels.length; i++) {
            boxes[i] = new Checkbox(labels[i], group, false);
            boxes[i].addItemListener(this);
            add(boxes[i]);
        }
    }

    public void setSelectedIndex(int index)
    {
        boxes[index].setState(true);
    }

    /**
     * Selects the checkbox with this label; a label that matches none leaves the selection.
     */
    public void setSelectedLabel(String label)
    {
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].getLabel().equals(label)) {
                boxes[i].setState(true);
            }
        }
    }

    /**
     * The label of the first selected checkbox, or null when none is.
     */
    public String getSelectedLabel()
    {
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].getState()) {
                return boxes[i].getLabel();
            }
        }
        return null;
    }

    public void addItemListener(ItemListener listener)
    {
        itemListener = AWTEventMulticaster.add(itemListener, listener);
    }

    public void itemStateChanged(ItemEvent e)
    {
        if (itemListener != null) {
            itemListener.itemStateChanged(e);
        }
    }
}
