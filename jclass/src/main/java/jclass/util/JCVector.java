package jclass.util;

import java.util.Vector;

/**
 * A Vector subclass that provides a few facilities not normally available.
 */
public class JCVector
    extends Vector
{
    /**
     * Initial size of the list.
     * 
     * @param size
     */
    public JCVector(int size)
    {
        // Capacity grows by 10 slots at a time rather than doubling, so repeated appends
        // reallocate every ten elements.
        super(size, 10);
    }

    /**
     * Copy constructor (only uses default capacity).
     * 
     * @param v
     *            The list to copy.
     */
    public JCVector(Vector v)
    {
        super();
        if (v != null)
        {
            for (int index = 0; index < v.size(); index++)
            {
                Object obj = v.elementAt(index);
                // Nested vectors are copied recursively into new JCVectors, so the copy shares no
                // inner list with the source; other elements are shared by reference.
                if (obj != null && obj instanceof Vector)
                {
                    addElement(new JCVector((Vector)obj));
                }
                else
                {
                    addElement(v.elementAt(index));
                }
            }
        }
    }

    /**
     * Default constructor.
     */
    public JCVector()
    {
        super(1, 10);
    }

    /**
     * Construct a <CODE>JCVector</CODE> with values from an <CODE>Object[]</CODE> array.
     * 
     * @param values
     *            <CODE>Object[]</CODE> array.
     */
    public JCVector(Object[] values)
    {
        super();
        copyFrom(values);
    }

    /**
     * Like addElement(), only this will check for a duplicate element before adding the new one.
     * If the element already exists, nothing is done.
     * 
     * @param obj
     *            the new element
     */
    public synchronized void addIfAbsent(Object obj)
    {
        if (!contains(obj))
        {
            addElement(obj);
        }
    }

    /**
     * Standard equality test.
     *
     * @param other the Object to compare with the receiver.
     *
     * @return <code>true</code> if the receiver is equal to the other parameter, <code>false</code>
     * otherwise.
     */
    public boolean equals(JCVector other)
    {
        // This overloads rather than overrides Object.equals, so it is chosen only when the
        // argument's static type is JCVector.
        if ((other == null) || (elementCount != other.size()))
        {
            return false;
        }

        for (int i = 0; i < elementCount; ++i)
        {
            if (elementData[i] == null)
            {
                if (other.elementData[i] != null)
                {
                    return false;
                }
            }
            else if (!elementData[i].equals(other.elementData[i]))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Remove several elements from the list.
     * 
     * @param index
     *            First element to remove
     * @param count
     *            Number of elements to remove, starting at <CODE>index</CODE>.
     */
    public final synchronized void removeElementsAt(int index, int count)
    {
        for (int i = index; i < index + count && index < elementCount; i++)
        {
            // Removing always at the same index works because each removal shifts the next element
            // down; the loop stops early once index reaches the shrinking size.
            removeElementAt(index);
        }
    }

    /**
     * Be more lenient that Vector.setElementAt(), in this version, if the specified object is not
     * null and the index is past the current size, pad the vector to the new size.
     * 
     * @param index
     *            Index to add the new object to.
     * @param obj
     *            Object to add to the list at the specified index.
     */
    public synchronized void setElementAt(int index, Object obj)
    {
        if (obj != null)
        {
            // Setting index 5 on a three-element vector grows it to six, leaving slots 3 and 4
            // null.
            if (elementCount < index + 1)
            {
                setSize(index + 1);
            }
            elementData[index] = obj;
        }
        else if (index < elementCount)
        {
            elementData[index] = null;
        }
    }

    /**
     * Ensures the vector is at least a certain minimum size. Not the same as Vector.setSize(), in
     * that the variable does not reduce the size of the list if the size specified is smaller.
     */
    public final synchronized void setMinSize(int size)
    {
        if (size > elementCount)
        {
            ensureCapacity(size);
            // Slots between the old and new size are already null, since a shrink clears them.
            elementCount = size;
        }
    }

    /**
     * Go through a vector from the end, and trim the end of the vector back until it hits an
     * element that is non-null. A vector of strings like {null, ("AAA", "BBB"), null, null, "CCC",
     * null, null}; will become {null, ("AAA", "BBB"), null, null, "CCC"}.
     */
    public void strip()
    {
        // Unwind from the back of the table
        int index = elementCount - 1;
        // An all-null or empty vector leaves index at -1, giving a size of zero.
        while (index >= 0 && elementData[index] == null)
        {
            index--;
        }
        // Truncate the list to the non-null intersect. And trim this array.
        elementCount = index + 1;
        // The backing array is shrunk as well, so the next append will reallocate.
        trimToSize();
    }

    /**
     * Get a copy of the vector in the form of an object array.
     * 
     * @return Object[] array copy of the vector.
     */
    public Object[] getArrayCopy()
    {
        Object values[] = new Object[elementCount];
        System.arraycopy(elementData, 0, values, 0, elementCount);
        return values;
    }

    /**
     * Replaces the contents of the vector with the contents of the array Object[].
     * 
     * @param values
     *            Object array containing the new values.
     */
    public final synchronized void copyFrom(Object values[])
    {
        if (values == null)
        {
            removeAllElements();
        }
        else
        {
            // setSize grows the backing array to cover the copy below, and clears the slots beyond
            // the new length when the vector shrinks.
            setSize(values.length);
            System.arraycopy(values, 0, elementData, 0, values.length);
        }
    }

    public final synchronized Object getFirst()
    {
        // Returns null for an empty vector, which cannot be told apart from a stored null.
        return elementCount > 0 ? elementData[0] : null;
    }

    public final synchronized Object getLast()
    {
        return elementCount > 0 ? elementData[elementCount - 1] : null;
    }
}
