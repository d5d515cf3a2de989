package jclass.table;

import java.util.EventObject;

/**
 * Sent before (scrollBegin) and after (scrollEnd) the table scrolls: direction is
 * Scrollbar.VERTICAL or Scrollbar.HORIZONTAL, value the new origin in pixels.
 */
public class JCScrollEvent extends EventObject
{
	public int direction;
	/**
	 * The new origin in pixels along direction.
	 */
	public int value;

	public JCScrollEvent(Table source, int direction, int value)
	{
		super(source);
		this.direction = direction;
		this.value = value;
	}
}
