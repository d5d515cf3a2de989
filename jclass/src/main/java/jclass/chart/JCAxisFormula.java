package jclass.chart;

import jclass.bwt.JCSerializable;

/**
* Relates an axis to an originator axis through a linear formula:
* parent value = originator value * multiplier + constant.
* Used internally to derive the parent axis' range and spacing from
* the originator axis.
*/
public class JCAxisFormula implements JCSerializable
{

    /**
    * The axis the parent axis is translated from.
    */
    private JCAxis originator = null;

    /**
    * The axis this formula belongs to.
    */
    private JCAxis parent = null;

    double constant = 0.0;
    double multiplier = 1.0;


    /**
    * Construct a new formula for an axis.
    */
    JCAxisFormula(JCAxis parent)
    {
        this.parent = parent;
    }


    public synchronized void setConstant(double c)
    {
        if(constant == c) {
            return;
        }

        constant = c;

        ((ChartRegion)parent).setChanged(true);
    }

    public double getConstant()
    {
        return constant;
    }


    public synchronized void setMultiplier(double multi)
    {
        if(multiplier == multi) {
            return;
        }

        multiplier = multi;

	((ChartRegion)parent).setChanged(true);
    }

    public double getMultiplier()
    {
        return multiplier;
    }


    //the originator translates the parent axis;
    //for example, there could be a formula for
    //the y2 axis -- based on the y axis.
    public JCAxis getOriginator()
    {
        return originator;
    }

    public synchronized void setOriginator(JCAxis newOrig)
    {
        if(originator == newOrig) {
            return;
        }

        // An axis related to itself would derive its own range from itself.
        if(newOrig == parent) {
            throw new IllegalArgumentException("JCAxis cannot be related to itself");
        }

        originator = newOrig;

	((ChartRegion)parent).setChanged(true);
    }

    void calcRelatedParams()
    {

      	if(originator == null) {
            return;
        }

        // A zero multiplier would divide by zero when working back, so nothing is derived.
        if(multiplier == 0d) {
            return;
        }



        double mag;    //magnitude of multiplier


        if(multiplier < 0) {
            mag = -multiplier;
        } else {
            mag = multiplier;
        }

	parent.isVertical = originator.isVertical;
	parent.isReversed = originator.isReversed;

	// With both spacings at default, number spacing is the originator's scaled by the multiplier's
	// size, and tick spacing half of it: originator 10 with multiplier -2 gives 20 and 10.
	if(parent.tickSpacing.isDefault && parent.numSpacing.isDefault)
        {
            parent.numSpacing.value = originator.numSpacing.value*mag;

            parent.numSpacing.value = JCChartUtil.precCorrect(parent.precision.value,parent.numSpacing.value);

            if(parent.tickSpacing.isDefault) {
                parent.tickSpacing.value = parent.numSpacing.value / 2;
            }
        }
	else if(parent.tickSpacing.isDefault) {
            parent.tickSpacing.value = parent.numSpacing.value / 2;
        }
	else if(parent.numSpacing.isDefault) {
            parent.numSpacing.value = parent.tickSpacing.value * 2;
        }




	// A positive multiplier maps min to min and max to max: originator 0..100 with multiplier 2
	// and constant 5 gives 5..205. Where the parent is set and the originator is default, the
	// originator is worked back from it.
	if(multiplier > 0)
        {
            if(parent.min.isDefault) {
                parent.min.value = originator.min.value * multiplier + constant;
            } else if(originator.min.isDefault) {
                originator.min.value = (parent.min.value - constant)/multiplier;
            }

            if(parent.max.isDefault) {
                parent.max.value = originator.max.value * multiplier + constant;
            } else if(originator.max.isDefault) {
                originator.max.value = (parent.max.value - constant)/multiplier;
            }
        }
        else
        {
            if(parent.max.isDefault) {
                parent.max.value = originator.min.value * multiplier + constant;
            } else if(originator.min.isDefault) {
                originator.min.value = (parent.max.value - constant)/multiplier;
            }

            if(parent.min.isDefault) {
                parent.min.value = originator.max.value * multiplier + constant;
            } else if(originator.max.isDefault) {
                originator.max.value = (parent.min.value - constant)/multiplier;
            }

        }
 
    }


}
