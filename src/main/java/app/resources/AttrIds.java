/*
 * Holds attribute resource ids in public static int arrays, one per group name, for code that
 * reads styled attributes; callers share each array instance.
 */
package app.resources;

/**
 * Attribute id arrays used to read styled attributes.
 */
public final class AttrIds {
  public static final int[] graphIds = {
      2130903077
  };

  public static final int[] navIds = {
      2130903991, 2130903992, 2130904060
  };

  public static final int[] shapeIds = {
      2130903646, 2130903847
  };

  public static final int[] iconIds = {
      2130904059
  };

  public static final int[] layoutIds = {
      2130903257, 2130903517, 2130903518, 2130903519, 2130903520, 2130904029
  };

}
