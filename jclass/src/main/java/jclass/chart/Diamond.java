package jclass.chart;

/**
 * Diamond symbol, centred on the point.
 */
class Diamond extends JCShape {

    Diamond() {
    }

    protected void resize(int size) {
	this.size = size;
	// Integer half of the size: size 10 puts the corners 5 pixels out, and size 9 puts them 4 out.
	int h = size / 2;
	x = new int[] { 0, h, 0, -h };
	y = new int[] { -h, 0, h, 0 };
    }
}
