// Stand-in for B4A's LayoutValues: the screen size a designer script is given (this stand-in passes none).
package anywheresoftware.b4a.keywords;

/**
 * This class is empty here, whereas B4A's LayoutValues holds the width, height and scale of a
 * layout variant.
 */
public class LayoutValues {
}
