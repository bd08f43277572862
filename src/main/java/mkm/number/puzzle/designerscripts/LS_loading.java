/*
 * Scales every view at rate 0.3, then places the loading indicator as a square in the lower middle
 * of the screen.
 */
package mkm.number.puzzle.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_loading {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues oldSize, 
       Map savedState, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("loadingindctr").vw.setLeft((int)(0 + width * (0.4 - 0)));
views.get("loadingindctr").vw.setWidth((int)(0 + width * (0.6 - 0)- (0 + width * (0.4 - 0))));
views.get("loadingindctr").vw.setTop((int)(0 + height * (0.8 - 0)));
// Width and height both reduce to 0.2 × width; width 1000 gives a 200 by 200 square at left 400,
// with its top at 80% of the height.
views.get("loadingindctr").vw.setHeight((int)(0 + height * (0.8 - 0) + (width * (0.2 - 0)) - (0 + height * (0.8 - 0))));
}
}
