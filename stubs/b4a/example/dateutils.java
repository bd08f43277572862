// Stand-in for the DateUtils library module: declared as a field by each module, no member is called.
package b4a.example;

public class dateutils {
}
