/*
 * An AWT panel that draws a chart. The plot rectangle is the panel bounds minus a fixed border and
 * the room the axes ask for; the bottom, left and right axes, the grid and every series are then
 * painted around and into it. setup replaces the series and clears the axes and grid, so the axis
 * and grid setters come after it. Mouse moves ask the series for tip text and show it in a Tooltip
 * child.
 */
package lt.selmera.charts;

import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import lt.selmera.awt.Tooltip;

public class Chart extends Panel {
   public Chart(){
     super();
     setBackground(Color.white);
     setLayout(new FlowLayout());
     tip = new Tooltip();
     add(tip);
   }

   /**
    * Recomputes only when no area is cached or the panel bounds changed; each setter nulls
    * chartArea to force it. Example: 400x300 bounds, left axis 30 wide, no right axis, bottom axis
    * 12 high and border 10 give (40, 10, 350, 268).
    */
   public synchronized Rectangle chartArea(Graphics g) {
     if ( (chartArea == null) || (bounds == null) ||
          (!bounds.equals(bounds())) ) {
       bounds = bounds();       
       int rightWidth =  (axisR==null)?0:axisR.width(g);
       int leftWidth = (axisL==null)?0:axisL.width(g);
       int bottomHeight = axisB.height(g);
       chartArea = new Rectangle(border+leftWidth, border,
                          bounds.width-leftWidth-rightWidth-(border*2), 
			  bounds.height-bottomHeight-(border*2) );
     } 
     return chartArea;
   }

  public boolean mouseExit(Event e,int x,int y){
     tip.hide();
     lastTip = null;
     return true;
  }
  public boolean mouseMove(Event e,int x, int y){
    if(series==null) return true;
    ChartSeries lastSeries = null;
    String tipText=null;
    Point p = new Point(x,y);
    // Walks from the last series down, so the series painted on top supplies the tip, and stops at
    // the first non-null text.
    for(int t=series.size()-1; t>=0 && tipText==null; t--){
      lastSeries = (ChartSeries)series.elementAt(t);
      tipText = lastSeries.tipAt(p);
    }
    
    // The tooltip is reshown only when the text differs from lastTip, so moving within one point
    // does not show it again.
    if (tipText==null) this.tip.hide();
    else if (lastTip==null || !lastTip.equals(tipText)) this.tip.showTip(tipText,p);
    lastTip = tipText;
    return true;
  }

 public void paint(Graphics g) {
   if(series==null) return;
   // Called first because it also refreshes the bounds field used for the axis rectangles below.
   Rectangle chartArea = chartArea(g);
   // The bottom axis gets the strip from the plot's bottom down to the border; in the example
   // above its height is 300-268-10-10 = 12.
   if (axisB!=null) axisB.draw(g, new Rectangle(chartArea.x,
                                                chartArea.y+chartArea.height,
                                                chartArea.width,
                                                bounds.height-chartArea.height-chartArea.y-border));
   if (axisL!=null) axisL.draw(g, new Rectangle(border, chartArea.y,
                                                chartArea.x-border,
                                                chartArea.height));
   if (axisR!=null) axisR.draw(g, new Rectangle(chartArea.x+chartArea.width, chartArea.y,
                                                bounds.width-chartArea.x-chartArea.width-border,
                                                chartArea.height));
   if (grid!=null) grid.draw(g, chartArea);
   for(int t=0;t<series.size();t++){
     ((ChartSeries)series.elementAt(t)).draw(g,chartArea);
   }
   super.paintComponents(g);   
 }

 public void setGrid(Grid grid) {
    this.grid = grid;
    chartArea=null;
 }

 public void setLeftAxis(YAxis axisL) {
    this.axisL = axisL;
    // A left axis draws its line and labels against its right edge, next to the plot.
    this.axisL.alignRight = true;
    chartArea=null;
 }

 public void setRightAxis(YAxis axisR) {
    this.axisR = axisR;
    this.axisR.alignRight = false;
    chartArea=null;
 }

 public void setXAxis(XAxis axisB) {
    this.axisB = axisB;
    chartArea=null;
 }

 public void setup(Vector series) {
   this.series = series;
   // Axes and grid are dropped here, so they must be set again after each setup.
   axisB = null;  axisL = null;  axisR = null;
   grid = null;
   chartArea=null;
 }
 
 /**
  * Blank margin in pixels around the plot and axes.
  */
 protected final int border = 10;
 protected Tooltip tip;
 /**
  * Text of the tip currently shown, or null when none is.
  */
 protected String lastTip;
 protected Rectangle chartArea;
 protected Rectangle bounds;
 protected Vector series;
 protected XAxis axisB;
 protected YAxis axisL;
 protected YAxis axisR;
 protected Grid grid;
}
