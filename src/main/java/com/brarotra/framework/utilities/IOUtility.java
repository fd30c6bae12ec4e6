package com.brarotra.framework.utilities;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class IOUtility
{
    /**
     * A direct buffer in native order, as GL wants, holding the values from position 0.
     */
    public static FloatBuffer createFloatBuffer(float[] values)
    {
        FloatBuffer buffer = ByteBuffer.allocateDirect(4 * values.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
