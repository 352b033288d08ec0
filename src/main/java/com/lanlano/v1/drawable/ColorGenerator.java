package com.lanlano.v1.drawable;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed palette of dark colours; the same key always gets the same colour.
 */
public class ColorGenerator {

    /** A palette of muted, darker colours. */
    public static final ColorGenerator DEFAULT = new ColorGenerator(Arrays.asList(
            0xFF8D6E63, 0xFF5C6BC0, 0xFF7E57C2, 0xFF26A69A,
            0xFF78909C, 0xFFAB47BC, 0xFF5D4037, 0xFF455A64));

    /** A palette of material design colours. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1,
            0xFF3949AB, 0xFF1E88E5, 0xFF0288D1, 0xFF00897B,
            0xFF43A047, 0xFFEF6C00, 0xFF6D4C41, 0xFF546E7A));

    /**
     * Only the two palettes above exist, because the constructor is private.
     */
    private final List<Integer> colors;

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    /**
     * Returns the palette colour for the given key, chosen from its hash code.
     */
    public int getColor(Object key) {
        // A null key takes hash 0, which gives the first colour. A hash of -7 over 8 colours gives
        // -7 % 8 = -7, so index 7.
        int hash = key == null ? 0 : key.hashCode();
        // Taking the remainder first keeps the index non-negative even for Integer.MIN_VALUE.
        return colors.get(Math.abs(hash % colors.size()));
    }
}
