/*
 * Draws the horizontal axis along the bottom of the projection area. Tick labels are thinned out
 * so that they fit, and an optional title is drawn at the right end.
 */
package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.Projector;

public class Axis2DX extends Axis2D {

  public Axis2DX(AxisMapper mapper) {
    super(mapper);
  }

  public void draw(Graphics g) {
    final Projector projector = chart().projector();
    Point _p0 = projector.project(new NormalizedPoint2D(0.0d, 0.0d));
    Point _p1 = projector.project(new NormalizedPoint2D(1d, 1d));
    g.setColor(Color.black);
    g.drawLine(_p0.x, _p0.y, _p1.x, _p0.y);
    g.setFont(font);
    FontMetrics _fm = g.getFontMetrics();
    final int space = _fm.stringWidth(" ");
    String _allLabels = "";
    for (int i2 = 0; i2 < mapper.labelCount(); i2++)
      _allLabels = _allLabels + " " + mapper.label(i2) + " ";
    // draw tick labels :
    int ticMod = _fm.stringWidth(_allLabels) / Math.max(1, Math.abs((_p1.x - _p0.x))) + 1;
    // This is the right edge past which tick labels stop, so that they do not run into the title.
    // Zero means there is no title and no limit.
    int limit =
      label == null ?
        0 :
        _p1.x - _fm.stringWidth(label);
    for (int i = ticMod / 2; i < mapper.labelCount(); i += ticMod) {
      final String _s = mapper.label(i);
      Point _p = projector.project(new NormalizedPoint2D(mapper.mapLabel(i), 0.0d));
      if (limit != 0 && _p.x + _fm.stringWidth(_s) / 2 > limit)
        break;
      g.drawString(
          _s,
          _p.x - _fm.stringWidth(_s) / 2,
          _p.y + _fm.getHeight() + space - 1);
      // draw tick mark :
      g.drawLine(_p.x, _p.y, _p.x, _p.y + space);
    }
    // draw label :
    if (label != null)
      g.drawString(
          label,
          _p1.x - _fm.stringWidth(label),
          _p0.y + _fm.getHeight() + space - 1);
  }

  /**
   * The space reserved below the plot is one line of the axis font.
   */
  public int height(Graphics g) {
    return g.getFontMetrics(font).getHeight();
  }
}
