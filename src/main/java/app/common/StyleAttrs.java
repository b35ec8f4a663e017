/*
 * Exposes one public static int array holding a single attribute identifier.
 */
package app.common;

public final class StyleAttrs {
  public static final int[] attributeIds = new int[]{
          2130969485
  };
}
