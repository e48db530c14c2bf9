package lt.selmera.awt;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A MathImageSource stores numerical data (imageData) and renders it to
 * pixels through a logarithmic color palette.
 * Pixels are served to the Consumers using the standard ImageProducer
 * interface.<BR>
 * After the numerical data changes, refresh() recomputes the pixels and
 * update() sends them to the Consumers.
 */
public class MathImageSource implements ImageProducer {

   /**
    * @param width image width
    * @param height image height
    */
   public MathImageSource(int width, int height) {
     this.width = width;
     this.height = height;
     imageData = new double[width * height];
     // Only the first width*height entries are written and sent to consumers.
     pixels = new int[width * height * 10];
     createPalette();
   }


public synchronized void addConsumer(ImageConsumer cr) {
  if (theConsumers.contains(cr)) {
    return;
  }
  theConsumers.addElement(cr);
  try {
    initConsumer(cr);
    sendPixelsTo(cr);
    // A consumer may remove itself inside setPixels, so completion is only reported while it is
    // still registered.
    if (!isConsumer(cr)) {
      return;
    }
    cr.imageComplete(ImageConsumer.STATICIMAGEDONE);
  }
  catch (Exception e) {
    // If the consumer is still there, Tell them we got a problem
    if (isConsumer(cr)) {
      cr.imageComplete(ImageConsumer.IMAGEERROR);
    }
  }
}

public void clear() {
  for (int i=0; i < imageData.length; i++) {
    imageData[i] = 0;
    pixels[i]    = 0;
  }
  update();
}

/**
 * Creating a new color palette when the number of desired levels
 * changes.
 */
private void createPalette() {
  palette = new int[levelCount];
  float[] h0 = {0.46875f, 0.9765625f, 0.0390625f}; // two corners of
  float[] h1 = {0.1757813f, 0.9375f, 0.9960938f};  // the gradient
  float[] hsb = new float[3];
  for (int i=0; i<levelCount; i++) {
    // location runs from 0 to 1. This needs at least two levels, or the division gives NaN.
    float location = (float)i/(float)(levelCount-1);
    // Hue runs from h0[0] to h1[0]+1, wrapping past 1. At location 1 it is 1.1757813, reduced to
    // 0.1757813 below.
    hsb[0] = h0[0]+(1.0f+h1[0]-h0[0])*location;
    // Saturation runs from h1[1] to h0[1], the reverse of the hue and brightness direction.
    hsb[1] = h1[1]+(h0[1]-h1[1])*location;
    hsb[2] = h0[2]+(h1[2]-h0[2])*location;
    if (hsb[0]>1.0) { hsb[0]-=1.0f; }
    palette[i] = Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]);
  }
}

/**
 * Sends the dimensions, the color model and the delivery hints to a
 * consumer.
 */
private void initConsumer(ImageConsumer cr) {
  if (isConsumer(cr)) {
    cr.setDimensions(width, height);
  }
  if (isConsumer(cr)) {
    cr.setColorModel(colorModel);
  }
  if (isConsumer(cr)) {
    cr.setHints(ImageConsumer.TOPDOWNLEFTRIGHT |
                ImageConsumer.COMPLETESCANLINES |
                ImageConsumer.SINGLEPASS |
                ImageConsumer.SINGLEFRAME);
  }
}

public synchronized boolean isConsumer(ImageConsumer cr) {
  return theConsumers.contains(cr);
}


/**
 * Only recomputes the pixels; update() must be called to deliver them.
 */
public synchronized void refresh() {
  refreshPixels();
}


protected void refreshPixels() {
  double
      disp,
      maxi = -Double.MAX_VALUE,
      mini = Double.MAX_VALUE;

  for (int i=0; i<imageData.length; i++) {
    if (maxi < imageData[i]) {
      maxi = imageData[i];
    }
    if (mini > imageData[i]) {
      mini = imageData[i];
    }
  }
  int pIndex = 0;
  double factor = levelCount - 1;
  // Values are mapped on a log scale relative to the minimum. With min 0 and max 99, a value of 9
  // gives log 10 / log 100 = 0.5, which is level 127 of 256.
  double logQ = Math.log(maxi - mini + 1);
  for (int y=0; y<height; y++) {
    for (int x=0; x<width; x++) {
      // If every value equals the minimum, logQ is 0 and disp is NaN. (int) NaN is 0, so such
      // pixels get the first color.
      disp = Math.log(imageData[pIndex] - mini + 1)/logQ;
      // disp is at most 1, so the index never exceeds levelCount-1.
      pixels[pIndex]= palette[(int)(disp*factor) ];
      pIndex++;
    }
  }
}


public synchronized void removeConsumer(ImageConsumer cr) {
  theConsumers.removeElement(cr);
}


public void requestTopDownLeftRightResend(ImageConsumer cr) { }


private void sendPixelsTo(ImageConsumer cr) {
  if (isConsumer(cr)) {
    cr.setPixels(0, 0, width, height, colorModel, pixels, 0, width);
  }
}


/**
 * Rebuilds the palette and recomputes the pixels but does not send them; call update() afterwards.
 */
public void setLevelCount(int colors) {
  levelCount = colors;
  createPalette();
  refresh();
}

public void startProduction(ImageConsumer cr) {
  addConsumer(cr);
}


public synchronized void update() {
  ImageConsumer cr;
  for (Enumeration e = theConsumers.elements(); e.hasMoreElements(); ) {
    cr = (ImageConsumer) e.nextElement();
    sendPixelsTo(cr);
    // Every consumer is sent the whole image and STATICIMAGEDONE on each call.
    cr.imageComplete(ImageConsumer.STATICIMAGEDONE);
  }
}


protected double[] imageData;
protected int[] pixels;
protected int[] palette;

protected int width, height;

protected int levelCount =256;

Vector theConsumers = new Vector();
ColorModel colorModel = ColorModel.getRGBdefault();
}
