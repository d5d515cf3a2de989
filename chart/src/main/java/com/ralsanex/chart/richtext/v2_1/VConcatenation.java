package com.ralsanex.chart.richtext.v2_1;

import java.awt.Graphics;
import java.util.Vector;

/**
 * TextBlock stacking blocks vertically. Holds a
 * collection of TextBlocks. Vertically aligns each block.
 *
 */
public class VConcatenation implements TextBlock {
	
	Vector blocks_=new Vector();  // the list of TextBlocks to be concatenated.
	
	/**
	 * Adds a block to the concatenation.
	 */
	public void addBlock(TextBlock tb) {
		blocks_.addElement(tb);
	}
	
	/**
	 * Returns the height of this block, which is the sum of the heights of member blocks.
	 * @return int
	 */
	public int getHeight(BlockContext bc) {
		int h=0;
		for (int i=0; i<blocks_.size(); i++) {
			TextBlock tb=(TextBlock)blocks_.elementAt(i);
			h+=tb.getHeight(bc);
		}
		return h;
	}

	/**
	 * Returns the width of this block, which is the maximum of the widths of the member blocks.
	 * @return int
	 */
	public int getWidth(BlockContext bc) {
		int max=0;
		for (int i=0; i<blocks_.size(); i++) {
			TextBlock tb=(TextBlock)blocks_.elementAt(i);
			int w=tb.getWidth(bc);
			if (w>max)
				max=w;
		}
		return max;
	}
	
	/**
	 * Initializes the member blocks.
	 *
	 */
	public void init(BlockContext bc) {
		for (int i=0; i<blocks_.size(); i++) {
			TextBlock tb=(TextBlock)blocks_.elementAt(i);
			tb.init(bc);
		}
	}
	
	/**
	 * Renders the member blocks one below the other, each aligned
	 * according to the alignment of the given context.
	 *
	 */
	public void render(BlockContext bc) {
		int x = bc.getX();
		int y = bc.getY();
		Graphics g = bc.getGraphics();
		int alignment = bc.getAlignment();
		int w=getWidth(bc);
		// One shared context is moved along for each member, so its X and Y are reset on every
		// pass rather than recreated.
		BlockContext blockContext=new BlockContext(x, y, g);
		for (int i=0; i<blocks_.size(); i++) {
			TextBlock tb=(TextBlock)blocks_.elementAt(i);
			switch(alignment) {
			case 1: // center
				int width=tb.getWidth(blockContext);
				// Integer division rounds the centering offset down: a 7-wide block in a 10-wide
				// stack is shifted by 1, not 1.5.
				int adjust=(w-width)/2;
				blockContext.setX(x+adjust);
				break;
			case 2: // right
				blockContext.setX(x+w-tb.getWidth(blockContext));
				break;
			default:
				break;
			}
			tb.render(blockContext);
			// Y advances only after rendering, so each block starts where the previous one ended;
			// the context's X is left as set by the last alignment.
			y+=tb.getHeight(blockContext);
			blockContext.setY(y);
		}
	}

	/**
	 * Returns the ascent of the last member block, measured from the top of this block.
	 */
	public int getAscent(BlockContext bc) {
		// With no member blocks this index is -1 and elementAt throws, so the ascent is only
		// defined once at least one block has been added.
		TextBlock tb=(TextBlock)blocks_.elementAt(blocks_.size()-1);
		// Example: members of heights 10 and 14 with last ascent 11 give 24-14+11 = 21, the last
		// block's baseline measured from the top of the stack.
		return getHeight(bc)-tb.getHeight(bc)+tb.getAscent(bc);
	} 
}
