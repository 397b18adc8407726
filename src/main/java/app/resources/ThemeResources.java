/*
 * Holds a single styleable attribute array with one resource id.
 */
package app.resources;

public final class ThemeResources {
          public static final int[] styleable = { 2130969016 };
        }
