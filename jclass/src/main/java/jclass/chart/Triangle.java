package jclass.chart;

/**
 * Triangle symbol, pointing up, centred on the point.
 */
class Triangle extends JCShape {

    Triangle() {
    }

    protected void resize(int size) {
	this.size = size;
	// Integer halving rounds down, so size 9 spans -4 to 4 and size 1 collapses to a single point.
	int h = size / 2;
	x = new int[] { -h, 0, h };
	y = new int[] { h, -h, h };
    }
}
