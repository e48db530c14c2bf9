/*
 * Paints a grid of normalized matrix values as coloured cells, choosing each cell's colour by
 * scaling its value to a palette index. Without a plain mapper, it builds an 8-bit indexed image
 * the size of the matrix and stretches it over the projection area. With a mapper, it maps the
 * corners of each cell and fills one quadrilateral per cell. The palette defaults to 128 colours
 * and can be replaced with setPalette.
 */
package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

import lt.selmera.chart.AbstractChartObject;
import lt.selmera.chart.NormalizedMatrix;
import lt.selmera.chart.NormalizedPoint;
import lt.selmera.chart.PlainMapper;

public class DensityMap extends AbstractChartObject {

  // --- fields :

  protected PlainMapper mapper;
  protected NormalizedMatrix matrix;
  protected Color[] palette;

  // --- constructor :

  public DensityMap(PlainMapper mapper, NormalizedMatrix matrix) {
    this.mapper = mapper;
    this.matrix = matrix;
    setPalette(createDefaultPalette(128));
  }

  // --- public static methods :

  /** Creates a palette with given amount of colors. */
  public static Color[] createDefaultPalette(int colorCount) {
    float[] endHSB = {0.1757813f, 0.9375f, 0.9960938f};
    float[] startHSB = {0.46875f, 0.9765625f, 0.0390625f};
    float[] hsb = new float[3];
    Color result[] = new Color[colorCount];
    for (int i = 0; i < colorCount; i++) {
      // The ratio runs from 0 to 1 across the palette. Hue goes the long way around the colour
      // circle by adding a full turn, and it is brought back into the 0 to 1 range just below.
      float lRatio = (float)i / (colorCount - 1);
      hsb[0] = (1 + endHSB[0] - startHSB[0]) * lRatio + startHSB[0];
      hsb[1] = (startHSB[1] - endHSB[1]) * lRatio + endHSB[1];
      hsb[2] = (endHSB[2] - startHSB[2]) * lRatio + startHSB[2];
      if (hsb[0] > 1)
        hsb[0] -= 1;
      result[i] = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
    }
    return result;
  }

  /**
   * This method creates a palette of grayscale colors.
   * @param colorCount amount of colors.
   */
  public static Color[] createGrayPalette(int colorCount) {
    return createGrayPalette(colorCount, 0.5f);
  }

  /**
   * This method creates a palette of grayscale colors.
   * @param colorCount amount of colors.
   * @param startGray relative (0..1) gray of first color.
   */
  public static Color[] createGrayPalette(int colorCount, float startGray) {
    Color[] _result = new Color[colorCount];
    for (int i = 0; i < colorCount; i++) {
      // Intensity rises by half of the full range across the palette, starting from startGray.
      // Example: with 0.5 and 5 colours, the grays are 127, 159, 191, 223 and 255.
      int _intensity =
        (int)((255 * ((float)i / (colorCount - 1) / 2 + startGray)));
      _result[i] = new Color(_intensity, _intensity, _intensity);
    }
    return _result;
  }

  // --- public methods :

  public void draw(Graphics g) {
    if (mapper == null)
      drawImageMap(g);
    else
      drawPolygonMap(g);
  }

  // --- private methods :

  private void drawImageMap(Graphics g) {
    int _width = matrix.resolutionX;
    int _height = matrix.resolutionY;
    byte[] _pixels = new byte[_width * _height];
    byte[] _reds = new byte[palette.length];
    byte[] _greens = new byte[palette.length];
    byte[] _blues = new byte[palette.length];
    for (int i = 0; i < palette.length; i++) {
      _reds[i] = (byte)(palette[i].getRed() & 0xff);
      _greens[i] = (byte)(palette[i].getGreen() & 0xff);
      _blues[i] = (byte)(palette[i].getBlue() & 0xff);
    }
    for (int i = 0; i < _pixels.length; i++)
      _pixels[i] = 50;
    int _index = 0;
    int _lastIndex = palette.length - 1;
    int h, w;
    // image rows go downwards, so start from the top row of the matrix
    for (h = _height - 1; h >= 0; h--) {
      for (w = 0; w < _width; w++) {
        // The value, from 0 to 1, times the last palette index picks the colour. For example, 0.5
        // with 128 colours gives index 63.
        _pixels[_index++] = (byte)((int)(matrix.z[w][h] * _lastIndex) & 0xff);
      }
    }
    // The palette becomes the image's colour model, so each pixel byte indexes directly into the
    // palette.
    IndexColorModel _icm =
      new IndexColorModel(8, palette.length, _reds, _greens, _blues);
    MemoryImageSource _mis =
      new MemoryImageSource(_width, _height, _icm, _pixels, 0, _width);
    Image _image = chart().container().getComponent().createImage(_mis);
    // Waits until the image is fully produced before drawing it. If the wait is interrupted,
    // nothing is drawn.
    MediaTracker _mt = new MediaTracker(chart().container().getComponent());
    _mt.addImage(_image, 0);
    try {
      _mt.waitForID(0);
    }
    catch (InterruptedException ex) {
      return;
    }
    _mt.removeImage(_image, 0);
    final Rectangle pa = chart().projector().getProjectionArea();
    g.drawImage(
      _image,
      pa.x,
      pa.y,
      pa.width,
      pa.height,
      null);
    _image.flush();
  }

  private void drawPolygonMap(Graphics g) {
    NormalizedPoint _mp = mapper.map(0.0, 0.0);
    double _y = 0;
    int _color = 0;
    Point _point = new Point();
    double _points[] = new double[2];
    int _order = 0;
    //x- and y- arrays of nodes
    int xp[] = new int[4];
    int yp[] = new int[4];
    final int _xCount = matrix.resolutionX;
    final int _yCount = matrix.resolutionY;
    double _dx = _xCount;
    double _dy = _yCount;
    int lastIndex = palette.length - 1;
    for (int _ix = 0; _ix < matrix.resolutionX; _ix++) {
      // These are the normalized left and right x of this column. Slots 2 and 3 first hold the
      // column's bottom edge at y = 0, left then right.
      _points[0] = _ix / _dx;
      _points[1] = (_ix + 1.0) / _dx;
      for (int _iy = 0; _iy < 2; _iy++) {
        Point _p = chart().projector().project(mapper.map(_points[_iy], 0.0, _mp), _point);
        xp[2 + _iy] = _p.x;
        yp[2 + _iy] = _p.y;
      }
      for (int _iy = 0; _iy < matrix.resolutionY; _iy++) {
        _y = (_iy + 1.0)/_dy;
        // Each cell reuses the previous cell's top edge as its bottom. Slot 3 (right) moves to
        // slot 0 and slot 2 (left) to slot 1. Slots 2 and 3 then get the new top edge, so the four
        // corners go around the quadrilateral in order.
        xp[0] = xp[3];
        yp[0] = yp[3];
        xp[1] = xp[2];
        yp[1] = yp[2];
        for (_order = 0; _order < 2; _order++) {
          Point _p = chart().projector().project(mapper.map(_points[_order], _y, _mp), _point);
          xp[2 + _order] = _p.x;
          yp[2 + _order] = _p.y;
        }
        // As in the image path, the index stays inside the palette only for values from 0 to 1.
        _color = (int)(matrix.z[_ix][_iy]*lastIndex);
        g.setColor(palette[_color]);
        g.fillPolygon(xp, yp, 4);
      }
    }
  }

  public void setPalette(Color[] palette) {
    this.palette = palette;
  }
};
