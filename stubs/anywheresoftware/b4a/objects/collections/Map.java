// Stand-in for B4A's Map: a java.util.Map (here only passed on, uninitialized, to analytics).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
}
