package jclass.chart;

// Skeleton: issue [11-jchart-interaction] fills it in.
public class JCChartLabel extends ChartCanvas implements JCChartListener {

    public JCChartLabel() {
    }

    public JCDataIndex getDataIndex() { return null; }

    public ChartDataView getDataView() { return null; }

    public int getDwellDelay() { return 0; }

    public boolean getIsDwellLabel() { return false; }

    public boolean shouldPopupHere(int x, int y) { return false; }

    public void changeChart(JCChartEvent e) {
    }

    public void paintChart(JCChart chart) {
    }
}
