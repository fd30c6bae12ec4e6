package com.brarotra.framework.math;

import java.util.Random;

public class MathUtils
{
    private static final Random random = new Random();

    /**
     * A float from min up to max.
     */
    public static float random(float min, float max)
    {
        return min + random.nextFloat() * (max - min);
    }

    /**
     * An int from min up to max, max excluded, so randomInt(0, array.length) is an index.
     */
    public static int randomInt(int min, int max)
    {
        return min + random.nextInt(max - min);
    }

    public static float length(float x, float y)
    {
        return (float)Math.sqrt(x * x + y * y);
    }
}
