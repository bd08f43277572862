// Stand-in for B4A's ActivityWrapper: the activity's root panel, as large as the screen.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.keywords.Common;

public class ActivityWrapper extends PanelWrapper {
    public int getWidth() { return Common.PerXToCurrent(100, null); }
    public int getHeight() { return Common.PerYToCurrent(100, null); }
}
