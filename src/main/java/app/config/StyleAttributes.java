/*
 * Holds a one-element int array containing a single resource attribute id.
 */
package app.config;

public final class StyleAttributes {
    public static final int[] attributes = new int[]{2130968631};
}
