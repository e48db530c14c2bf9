package lt.selmera.chart;

/**
* A point in normalized chart space; each {@link PlainMapper PlainMapper} makes its own kind and
* the matching {@link Projector Projector} reads it.
*
* @see lt.selmera.chart.chart2D.NormalizedPoint2D
*/
public interface NormalizedPoint {
}
