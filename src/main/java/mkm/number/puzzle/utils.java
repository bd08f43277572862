/*
 * Helpers for canvas paint, view shadows, analytics events and a press effect on views; each takes
 * the caller's BA and returns "" as the other subs do.
 */
package mkm.number.puzzle;

import anywheresoftware.b4a.BA;

/**
 * Code module with helpers shared by main, popup and puzzle.
 */
public class utils {
public static anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
// Turns on bitmap filtering and anti-aliasing for what the canvas draws.
public static String  _setcanvasquality(BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _flags) throws Exception{
// The given flags are ORed into the existing ones, anti-aliasing always among them.
_cvs.paint.setFlags(_cvs.paint.getFlags()|_flags|android.graphics.Paint.ANTI_ALIAS_FLAG);
return "";
}
// Calls TextView.setShadowLayer(radius, dx, dy, color) through reflection.
public static String  _setviewshadow(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _radius,float _dx,float _dy,int _color) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _view.getObject();
// The type names pick the overload taking three floats and an int.
_r.RunMethod4("setShadowLayer",new Object[]{_radius,_dx,_dy,_color},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
// Sends the event through analytics once starter has initialized it.
public static String  _logevent(BA _ba,String _name,anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
if (mkm.number.puzzle.starter._analytics.IsInitialized()) { 
mkm.number.puzzle.starter._analytics.SendEvent(_name,_params);
 };
return "";
}
// Plays the click sound, grows the view by _adjustment pixels and shrinks it back.
public static String  _pressanimation(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _cview,int _adjustment) throws Exception{
// The click sound goes through main's PlaySound by name, so the sound setting applies.
anywheresoftware.b4a.keywords.Common.CallSubNew2(_ba,mkm.number.puzzle.main.getObject(),"PlaySound","click");
// Odd values round up to even, 3 to 4, so each side moves by a whole half.
_adjustment = _adjustment+(_adjustment%2);
// Grows the view by _adjustment, spreading it evenly on both sides over 100 ms; the next call
// shrinks it back by the same amount.
_cview.SetLayoutAnimated(100,(int) (_cview.getLeft()-_adjustment/2.0),(int) (_cview.getTop()-_adjustment/2.0),_cview.getWidth()+_adjustment,_cview.getHeight()+_adjustment);
_cview.SetLayoutAnimated(100,(int) (_cview.getLeft()+_adjustment/2.0),(int) (_cview.getTop()+_adjustment/2.0),_cview.getWidth()-_adjustment,_cview.getHeight()-_adjustment);
return "";
}
}
