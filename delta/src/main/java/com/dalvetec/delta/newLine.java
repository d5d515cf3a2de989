package com.dalvetec.delta;

import java.awt.Graphics;
import java.awt.Point;

class newLine extends printerObject
{
	public void draw(Graphics g, Point p)
	{
		// Back to the left margin, one line of the current font down.
		p.x = 0;
		// Line spacing follows the font currently set on g.
		p.y += g.getFontMetrics(g.getFont()).getHeight();
	}
}
