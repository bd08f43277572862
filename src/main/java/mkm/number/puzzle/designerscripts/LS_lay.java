/*
 * Scales every view at rate 0.3, then stretches the logo panel over the whole area and centers the
 * logo view at half the width.
 */
package mkm.number.puzzle.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lay {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues oldSize, 
       Map savedState, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("logo_pnl").vw.setWidth((int)(0 + width * (1.0 / 1.0 - 0)));
views.get("logo_pnl").vw.setHeight((int)(0 + height * (1.0 / 1.0 - 0)));
views.get("logo_view").vw.setLeft((int)(0 + width * (0.25 - 0)));
views.get("logo_view").vw.setTop((int)(0 + height * (0.5 - 0)- (70 * (width * (0.5 - 0)) / 256d) / 2d));
views.get("logo_view").vw.setWidth((int)(0 + width * (0.5 - 0)));
// Height keeps a 256:70 ratio to the width; width 512 gives a 256-wide, 70-high logo, whose top is
// then height/2 - 35.
views.get("logo_view").vw.setHeight((int)(70 * (width * (0.5 - 0)) / 256d));
}
}
