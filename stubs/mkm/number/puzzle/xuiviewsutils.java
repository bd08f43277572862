// Stand-in for the XUI Views utils library module: declared as a field by each module, no member is called.
package mkm.number.puzzle;

public class xuiviewsutils {
}
