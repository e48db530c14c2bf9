package lt.selmera.charts.spectrum;

import lt.selmera.awt.MathImageSource;
import lt.selmera.charts.AxisMapper;

/**
 * DotFreqImageSource - draws dots with extended crosses.
 */
public class DotFreqImageSource extends MathImageSource
{
    
    protected AxisMapper xMapper;
    protected AxisMapper yMapper;

    public DotFreqImageSource(int width, int height, AxisMapper xMapper, AxisMapper yMapper)
    {
        super(width, height);
        this.xMapper = xMapper;
        this.yMapper = yMapper;
    }
    
    /**
     * Add one point to image generator.
     */
    public final void addPoint(Object x, Object y)
    {
        try {
            
            // Pixel (xi, yi) is stored row-major at xi + yi * width; y is flipped so larger mapped
            // values land nearer the top row. A column outside the image is dropped here, as its
            // index would fall in a neighbouring row; a row outside it is dropped by the catch below,
            // so one bad point never stops the caller.
            int xi = xMapper.map(width - 1, x);
            int yi = height - 1 - yMapper.map(height - 1, y);
            if (xi < 0 || xi >= width)
                return;
            // The centre gets weight 2 and each in-range neighbour 1; on an edge pixel the
            // neighbour outside the image is simply skipped.
            imageData[xi + yi * width] += 2.0;
            
            // extended cross with 1 point in each direction
            if (xi-1 >= 0) 
                imageData[(xi - 1) + yi * width] += 1.0;
            if (xi+1 < width) 
                imageData[(xi + 1) + yi * width ] += 1.0;
            if (yi-1 >= 0) 
                imageData[xi + (yi - 1) * width] += 1.0;
            if (yi+1 < height) 
                imageData[xi + (yi + 1) * width] += 1.0;

            
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        
    }

}
