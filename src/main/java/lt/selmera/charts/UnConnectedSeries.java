/*
 * Draws each point of the provider on its own with no connecting lines; with InvisibleDot points
 * nothing becomes visible.
 */
package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Rectangle;

public class UnConnectedSeries extends ChartPointSeries {
  public UnConnectedSeries(ChartPointProvider provider, XAxis xAxis, YAxis yAxis){
    super(provider, xAxis, yAxis);
  }

  public void draw(Graphics g, Rectangle chartArea) {
    for(int t=0; t<provider.pointCount(); t++){
			provider.point(t).draw(g, this, chartArea);
    }
  }
}
