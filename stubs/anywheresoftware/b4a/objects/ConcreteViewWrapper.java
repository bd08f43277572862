// Stand-in for B4A's ConcreteViewWrapper: any view, wrapped as View.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
    protected View make(Context context) {
        return new View(context);
    }
}
