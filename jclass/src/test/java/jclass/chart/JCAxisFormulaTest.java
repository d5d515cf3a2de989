/*
 * Checks that a formula with a negative multiplier matches each bound with the opposite one. With
 * max 50 set, originator min = (50 - 10) / -2 = -20 and parent min = 999 * -2 + 10 = -1988. With
 * min -30 set, originator max = (-30 - 10) / -2 = 20 and parent max = -999 * -2 + 10 = 2008.
 */
package jclass.chart;

import static org.junit.Assert.*;

import org.junit.Test;

public class JCAxisFormulaTest
{
    // parent = originator * -2 + 10: the parent's max pairs with the
    // originator's min and the parent's min with the originator's max
    @Test
    public void negativeMultiplierWorksBackFromTheMatchingBound()
    {
        JCChartArea area = new JCChartArea();
        JCAxis originator = new JCAxis(area, true);
        JCAxis parent = new JCAxis(area, true);
        JCAxisFormula formula = new JCAxisFormula(parent);
        formula.setOriginator(originator);
        formula.setMultiplier(-2);
        formula.setConstant(10);
        originator.min.value = -999;
        originator.max.value = 999;
        parent.min.value = -999;
        parent.setMax(50);
        formula.calcRelatedParams();
        assertEquals(-20, originator.min.value, 1e-9);
        assertEquals(-1988, parent.min.value, 1e-9);

        originator.min.value = -999;
        originator.max.value = 999;
        // The default flags are set again so that the earlier max does not stay fixed in the
        // second case.
        parent.min.isDefault = true;
        parent.max.isDefault = true;
        parent.max.value = 999;
        parent.setMin(-30);
        formula.calcRelatedParams();
        assertEquals(20, originator.max.value, 1e-9);
        assertEquals(2008, parent.max.value, 1e-9);
    }
}
