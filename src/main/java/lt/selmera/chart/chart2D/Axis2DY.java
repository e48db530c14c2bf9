/*
 * Draws a vertical axis at the left or right edge of the projection area, as chosen by the
 * alignRight flag that Chart2D sets. Tick labels are thinned out, and an optional title is drawn
 * at the top. The width method reports the horizontal room the labels need, and Chart2D uses it to
 * shrink the plot.
 */
package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.Projector;

public class Axis2DY extends Axis2D {

  /**
   * Chart2D.setLAxis clears this flag and setRAxis sets it. When true, the axis line is drawn at
   * normalized x = 1 and the labels go to its right.
   */
  boolean alignRight;

  public Axis2DY(AxisMapper mapper) {
    super(mapper);
  }

  public void draw(Graphics g) {
    final Projector projector = chart().projector();
    Point _p0 = projector.project(new NormalizedPoint2D(0.0d, 0.0d));
    Point _p1 = projector.project(new NormalizedPoint2D(1d, 1d));
    g.setColor(Color.black);
    if (alignRight)
      g.drawLine(_p1.x, _p0.y, _p1.x, _p1.y);
    else
      g.drawLine(_p0.x, _p0.y, _p0.x, _p1.y);
    g.setFont(font);
    FontMetrics _fm = g.getFontMetrics();
    final int space = _fm.stringWidth(" ");
    // draw tick labels :
    int _length = 0;
    for (int i = 0; i < mapper.labelCount(); i++)
      _length += _fm.getHeight();
    // Each label takes one font height. For example, 20 labels of 15 px on a 100 px axis give a
    // stride of 4. An axis of zero height counts as one pixel high.
    int ticMod = _length / Math.max(1, Math.abs((_p0.y - _p1.y))) + 1;
    // With a title, the loop stops ticMod labels short of the end, which leaves those last slots
    // free for the title.
    int finish = label == null ? 0 : ticMod;
    for (int i = 0; i < mapper.labelCount() - finish; i += ticMod) {
      final String _s = mapper.label(i);
      Point _p =
        projector.project(
          new NormalizedPoint2D(alignRight ? 1d : 0.0d, mapper.mapLabel(i)));
      if (alignRight) {
        // Adding a third of the font height to the baseline puts the text roughly level with its
        // tick mark.
        g.drawString(_s, _p.x + space * 2, _p.y + _fm.getHeight() / 3);
        // draw tick mark :
        g.drawLine(_p.x, _p.y, _p.x + space, _p.y);
      }
      else {
        g.drawString(
          _s,
          _p.x - space * 2 - _fm.stringWidth(_s),
          _p.y + _fm.getHeight() / 3);
        // draw tick mark :
        g.drawLine(_p.x, _p.y, _p.x - space, _p.y);
      }
    }
    // draw label :
    if (label != null) {
      final int x =
        alignRight ?
          _p1.x + space :
          _p0.x - space - _fm.stringWidth(label);
      g.drawString(label, x, _p1.y + _fm.getHeight() / 2);
    }
  }

  public int width(Graphics g) {
    final FontMetrics _fm = g.getFontMetrics(font);
    final int space = _fm.stringWidth(" ");
    int max = 0;
    for (int i = 0; i < mapper.labelCount(); i++)
      max = Math.max(max, _fm.stringWidth(mapper.label(i)));
    if (label != null)
      max = Math.max(max, _fm.stringWidth(label));
    // One space width is added as a gap. The title also counts toward the width, because it is
    // drawn beside the axis.
    return max + space;
  }
}
