/*
 * Internal node of a sort tree that adds its two subtrees to a Canvas3D in an order chosen by a
 * test plane: when the canvas reports that plane back-facing, the left child goes first, otherwise
 * the right child.
 */
package com.ralsanex.chart.core.v2_1.graphics;

public class SortTreeInternal implements SortTreeNode
{

    private SortTreeNode left_;
    private SortTreeNode right_;

    private Point3D[] test_;

    /**
     * Label strings, empty by default; addTo does not read them.
     */
    private String leftS_;
    private String rightS_;

    public SortTreeInternal(SortTreeNode leftChild, SortTreeNode rightChild, Point3D[] testPoint)
    {
        leftS_ = "";
        rightS_ = "";

        left_ = leftChild;
        right_ = rightChild;

        // Only the first three points are copied; they define the test plane, so testPoint must
        // hold at least three.
        test_ = new Point3D[3];
        test_[0] = testPoint[0];
        test_[1] = testPoint[1];
        test_[2] = testPoint[2];
    }

    private boolean test(Canvas3D c, Point3D[] test)
    {
        return c.backFacing(test);
    }

    public void addTo(Canvas3D c)
    {
        if (test(c,test_))
        {
            left_.addTo(c);
            right_.addTo(c);
        }
        else
        {
            right_.addTo(c);
            left_.addTo(c);
        }
    }

    public void setLeftString(String s)
    {
        leftS_ = s;
    }

    public void setRightString(String s)
    {
        rightS_ = s;
    }

    public String getLeftString()
    {
        return leftS_;
    }

    public String getRightString()
    {
        return rightS_;
    }
}
