/*
 * Print step that sets the font and moves a cursor whose y is at most zero down one line height.
 */
package com.dalvetec.delta;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;

class printFont extends printerObject
{
	Font fnt;
	
	public printFont(Font f)
	{
		fnt = f;
	}
	
	public void draw(Graphics g, Point p)
	{
		g.setFont(fnt);
		if (p.y <= 0)
			p.y = g.getFontMetrics(fnt).getHeight();
	}
}
