/*
 * Immutable 2-D float point with Euclidean distance, equality on exact coordinate values and a
 * matching hash.
 */
package app.barcode;

public class ResultPoint {

    public final float x;
    public final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * For the points (0,0) and (3,4), the differences are 3 and 4, so the result is 5.
     */
    public static float distance(ResultPoint pattern1, ResultPoint pattern2) {
        float xDiff = pattern1.x - pattern2.x;
        float yDiff = pattern1.y - pattern2.y;
        return (float) Math.sqrt(yDiff * yDiff + xDiff * xDiff);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResultPoint) {
            ResultPoint otherPoint = (ResultPoint) other;
            return x == otherPoint.x && y == otherPoint.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the exact bit patterns of both coordinates and weights x by 31, so swapped
        // points such as (1,2) and (2,1) hash differently.
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(25);
        // Produces text such as (1.0,2.5).
        result.append('(').append(x).append(',').append(y).append(')');
        return result.toString();
    }
}
