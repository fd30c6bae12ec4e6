package com.brarotra.framework.math;

public class ArrayVectorUtils
{
    /**
     * Turns count points (x,y pairs from points[pointOffset]) into a triangle strip of the given
     * thickness: two vertices a point, written from result[resultOffset], set off along the normal
     * of the line there (the direction from the point before to the point after). Centred, the
     * strip spans half the thickness to each side; otherwise it runs from the line to one side.
     */
    public static void lineToRectStrip(float[] result, float[] points, int resultOffset, int pointOffset, int count,
            float thick, boolean centered)
    {
        float outer = centered ? 0.5f * thick : thick;
        float inner = centered ? -0.5f * thick : 0;
        for (int i = 0; i < count; i++)
        {
            int before = pointOffset + 2 * Math.max(i - 1, 0);
            int after = pointOffset + 2 * Math.min(i + 1, count - 1);
            float dx = points[after] - points[before];
            float dy = points[after + 1] - points[before + 1];
            float length = MathUtils.length(dx, dy);
            float nx = length > 0 ? -dy / length : 0;
            float ny = length > 0 ? dx / length : 0;

            float x = points[pointOffset + 2 * i];
            float y = points[pointOffset + 2 * i + 1];
            int index = resultOffset + 4 * i;
            result[index] = x + nx * outer;
            result[index + 1] = y + ny * outer;
            result[index + 2] = x + nx * inner;
            result[index + 3] = y + ny * inner;
        }
    }
}
