/*
 * Builds and shows a modal popup for the puzzle game. A full-screen dimmed container swallows
 * touches and holds one body panel, which is cleared and rebuilt on demand as a message with
 * yes/no, a pause menu, a rate prompt, a grid picker or a hint offer. _initialize must run first:
 * it creates the container, loads the background slices and calls _buildviews, which creates every
 * button once so the show methods only re-add them. Each show method lays out its subset, draws
 * the background, shrinks label text to fit, then flies the panel in from a random off-screen
 * point and shakes it. Click handlers are resumable subs that share a 500 ms debounce through
 * main._last_click, animate the pressed view, wait 100 ms and then act, mostly by calling _hide.
 */
package mkm.number.puzzle;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
        /**
         * Sub lookup table shared by every instance of the class; it is filled once from the first
         * instance by loadHtSubs and handed to each later BA.
         */
        private static HashMap<String, Method> htSubs;
        /**
         * Creates this instance's BA context only on the first call, then runs _class_globals
         * (directly by reflection in shell mode, otherwise through raiseEvent2), so every wrapper
         * field exists before _initialize starts using them.
         */
        private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "mkm.number.puzzle.popup");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
            
            }
            if (BA.isShellModeRuntimeCheck(ba)) 
                this.getClass().getMethod("_class_globals", popup.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
        }

 
        /**
         * Stores the sender so Common.Sender can read it, but resolves no sub by name here and
         * returns SubNotFound for every name it is given.
         */
        @Override
        public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
        }
        public Common __c = null;
/**
 * Full-screen dimmed overlay; hiding it is what closes the popup, and _isshowing reads its
 * visibility.
 */
public PanelWrapper _container = null;
/**
 * The popup itself; every show method clears it and lays its buttons out on it again, and _canvas
 * draws the background straight onto it.
 */
public PanelWrapper _body_pnl = null;
/**
 * Holds the six grid-size buttons built once in _buildviews; _showselectgrid adds the whole panel
 * to the body.
 */
public PanelWrapper _selectgrid_pnl = null;
/**
 * Top, bottom and middle slices of the background, stacked by _draw_backgrnd; their source
 * proportions are 500 wide by 181, 73 and 257 high.
 */
public CanvasWrapper.BitmapWrapper _head_bmp = null;
public CanvasWrapper.BitmapWrapper _btm_bmp = null;
public CanvasWrapper.BitmapWrapper _mid_bmp = null;
public CanvasWrapper.BitmapWrapper _smallbtn_bmp = null;
public LabelWrapper _exit_btn = null;
public LabelWrapper _sfx_btn = null;
public LabelWrapper _music_btn = null;
public LabelWrapper _yes_btn = null;
public LabelWrapper _no_btn = null;
public LabelWrapper _rate_btn = null;
public LabelWrapper _later_btn = null;
public LabelWrapper _noti_btn = null;
public LabelWrapper _privacy_btn = null;
public LabelWrapper _resume_btn = null;
public LabelWrapper _freehints_btn = null;
public LabelWrapper _rateapp_btn = null;
public LabelWrapper _share_btn = null;
public LabelWrapper _watchnow_btn = null;
public LabelWrapper _ok_btn = null;
public ImageViewWrapper _videoimage = null;
public LabelWrapper _msg_lbl = null;
public LabelWrapper _title_lbl = null;
/**
 * Set true by every show method and false by _hide.
 */
public boolean _isopen = false;
public ColorDrawable _white_drw = null;
public ColorDrawable _gray_drw = null;
public boolean _isclosing = false;
/**
 * Used both to paint the body background and to measure text in _fitlabeltext and _autosizelabel,
 * so it has to be initialized by _draw_backgrnd before any text is fitted.
 */
public CanvasWrapper _canvas = null;
public int _shadowcolor = 0;
/**
 * Text color for buttons in their active state; gray marks OFF or secondary choices.
 */
public int _accentcolor = 0;
public dateutils dateUtils = null;
public main mainModule = null;
public reminder reminderModule = null;
public starter starterModule = null;
public utils utilsModule = null;
public xuiviewsutils viewUtils = null;
/**
 * Walks every view under the body panel, nested ones included, and fits the text of each TextView
 * into 40% of its height and 90% of its width with right padding allowed. Labels added to the body
 * after this call are left alone, which is why _showrate and _showhint size their message label
 * with _autosizelabel afterwards.
 */
public String  _adapt_labelsofpanel() throws Exception{
ConcreteViewWrapper _con = null;
final BA.IterableList _views = _body_pnl.GetAllViewsRecursive();
final int _count = _views.getSize();
for (int _index = 0; _index < _count; _index++){
_con = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_views.Get(_index)));
// The instanceof test skips panels and image views, which have no text to fit.
if (_con.getObjectOrNull() instanceof TextView) { 
_fitlabeltext(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _con.getObject()),_con.getHeight(),_con.getWidth(),false,true);
 }
 }
return "";
}
// Shrinks the text size from 40 down until the text fits the given limits.
public String  _fitlabeltext(LabelWrapper _lbl,int _newheightlimit,int _newwidthlimit,boolean _centered,boolean _allowpaddingright) throws Exception{
int _i = 0;
String _modifier = "";
int _h = 0;
int _w = 0;
// Tries size 40, then 39, 38 and so on until both measurements pass. Example: a label 100 px high
// and 300 px wide needs a text height of at most 40 and a width of at most 270; with padding, "AA"
// is added to the measured width only, so the text that fits leaves about two letters of space on
// the right.
_i = 40;
_modifier = "";
while (true) {
if (_allowpaddingright) { 
_modifier = "AA";
 }else {
_modifier = "";
 }
// Measuring goes through _canvas, so _draw_backgrnd must have run first; every show method calls
// it before _settitle and _adapt_labelsofpanel.
_h = (int) (_canvas.MeasureStringHeight(_lbl.getText(),_lbl.getTypeface(),_i));
_w = (int) (_canvas.MeasureStringWidth(_lbl.getText()+_modifier,_lbl.getTypeface(),_i));
if (_h<=_newheightlimit*0.4 && _w<=_newwidthlimit*0.9) { 
_lbl.setTextSize(_i);
// the tag holds the horizontal centre of the label
if (_centered) { 
// The new left is the tag minus half the measured width, and the width shrinks to that
// measurement. Example: tag 200 and width 120 give left 140; with padding on, the width includes
// the "AA".
_lbl.SetLayout((int) (BA.ObjectToNumber(_lbl.getTag())-_w/2.0),_lbl.getTop(),_w,_lbl.getHeight());}
return "";
 }
_i = _i-1;
 }
}
/**
 * Same downward search from size 40, but against the label's own size, with room for two lines:
 * twice the text height must fit in 60% of the label height, and the one-line width divided by 1.5
 * must fit the label width. Example: for a 300 by 100 label, a height of 25 (doubled to 50, limit
 * 60) and a width of 420 (280, limit 300) pass. The label must already be added and sized.
 */
public String  _autosizelabel(LabelWrapper _lbl) throws Exception{
int _i = 0;
int _h = 0;
double _w = 0;
_i = 40;
while (true) {
_h = (int) (_canvas.MeasureStringHeight(_lbl.getText(),_lbl.getTypeface(),_i)*2.0F);
_w = _canvas.MeasureStringWidth(_lbl.getText(),_lbl.getTypeface(),_i);
if (_h<=_lbl.getHeight()*0.6 && (int) (_w/1.5)<=_lbl.getWidth()) { 
_lbl.setTextSize(_i);
return "";
 }
_i = _i-1;
 }
}
public String  _addexitbutton() throws Exception{
// Top-right corner with a 5 dip margin, computed from the body width at call time, so the body
// must already have its final size; every show method sets its layout first.
_body_pnl.AddView(_exit_btn.getObject(),_body_pnl.getWidth()-_exit_btn.getWidth()-__c.DipToCurrent(5),__c.DipToCurrent(5),_exit_btn.getWidth(),_exit_btn.getHeight());
return "";
}
public String  _settitle(String _text) throws Exception{
// The title spans the full body width, from 1.5% to 10.5% of screen height; fitting it without
// centering or padding keeps the text height within 40% of that band.
_body_pnl.AddView(_title_lbl.getObject(),0,__c.PerYToCurrent(1.5f,ba),_body_pnl.getWidth(),__c.PerYToCurrent(9,ba));
_title_lbl.setText(BA.ObjectToCharSequence(_text));
_fitlabeltext(_title_lbl,_title_lbl.getHeight(),_title_lbl.getWidth(),false,false);
return "";
}
/**
 * Called by innerInitialize; it only creates empty wrappers, which _initialize and _buildviews
 * later initialize and size.
 */
public String  _class_globals() throws Exception{
_container = new PanelWrapper();
_body_pnl = new PanelWrapper();
_selectgrid_pnl = new PanelWrapper();
_head_bmp = new CanvasWrapper.BitmapWrapper();
_btm_bmp = new CanvasWrapper.BitmapWrapper();
_mid_bmp = new CanvasWrapper.BitmapWrapper();
_smallbtn_bmp = new CanvasWrapper.BitmapWrapper();
_exit_btn = new LabelWrapper();
_sfx_btn = new LabelWrapper();
_music_btn = new LabelWrapper();
_yes_btn = new LabelWrapper();
_no_btn = new LabelWrapper();
_rate_btn = new LabelWrapper();
_later_btn = new LabelWrapper();
_noti_btn = new LabelWrapper();
_privacy_btn = new LabelWrapper();
_resume_btn = new LabelWrapper();
_freehints_btn = new LabelWrapper();
_rateapp_btn = new LabelWrapper();
_share_btn = new LabelWrapper();
_watchnow_btn = new LabelWrapper();
_ok_btn = new LabelWrapper();
_videoimage = new ImageViewWrapper();
_msg_lbl = new LabelWrapper();
_title_lbl = new LabelWrapper();
_isopen = false;
_white_drw = new ColorDrawable();
_gray_drw = new ColorDrawable();
_isclosing = false;
_canvas = new CanvasWrapper();
_shadowcolor = Colors.White;
_accentcolor = Colors.RGB(218,109,66);
return "";
}
// Plays the click sound and briefly grows then shrinks the view.
public String  _pressanimation(ConcreteViewWrapper _cview,int _adjustment) throws Exception{
// Asks the main module to play the click sound before the animation starts.
__c.CallSubNew2(ba,main.getObject(),"PlaySound","click");
// Rounds an odd amount up to even so the halves are whole pixels: 7 becomes 8, so the view grows 4
// px on each side.
_adjustment = _adjustment+(_adjustment%2);
_cview.SetLayoutAnimated(100,(int) (_cview.getLeft()-_adjustment/2.0),(int) (_cview.getTop()-_adjustment/2.0),_cview.getWidth()+_adjustment,_cview.getHeight()+_adjustment);
// Applies the opposite offset and size change to the bounds read at this point, over another 100
// ms.
_cview.SetLayoutAnimated(100,(int) (_cview.getLeft()+_adjustment/2.0),(int) (_cview.getTop()+_adjustment/2.0),_cview.getWidth()-_adjustment,_cview.getHeight()-_adjustment);
return "";
}
public String  _draw_backgrnd() throws Exception{
CanvasWrapper.RectWrapper _r1 = null;
CanvasWrapper.RectWrapper _r2 = null;
CanvasWrapper.RectWrapper _r3 = null;
// Rescales each slice to the current body width at its 500-wide source proportions; for a 450 px
// body the head is about 163 px, the bottom about 66 px and the middle about 231 px high.
_head_bmp = _head_bmp.Resize(_body_pnl.getWidth(),(float) (_body_pnl.getWidth()*181/500.0),true);
_btm_bmp = _btm_bmp.Resize(_body_pnl.getWidth(),(float) (_body_pnl.getWidth()*73/500.0),true);
_mid_bmp = _mid_bmp.Resize(_body_pnl.getWidth(),(float) (_body_pnl.getWidth()*257/500.0),true);
// The canvas targets the body panel itself, so the panel must already have its final size; the
// show methods call SetLayout before this.
_canvas.Initialize(_body_pnl.getObject());
_canvas.DrawColor(Colors.Transparent);
_r1 = new CanvasWrapper.RectWrapper();
_r2 = new CanvasWrapper.RectWrapper();
_r3 = new CanvasWrapper.RectWrapper();
// Head rectangle sits at the top, with its height scaled from the bitmap's own aspect to the body
// width.
_r1.Initialize(0,0,_body_pnl.getWidth(),(int) (_head_bmp.getHeight()*_body_pnl.getWidth()/(double)_head_bmp.getWidth()));
_canvas.DrawBitmap(_head_bmp.getObject(),(Rect)(__c.Null),_r1.getObject());
// Bottom rectangle ends at the body's bottom edge, with the same aspect scaling.
_r2.Initialize(0,_body_pnl.getHeight()-(int) (_btm_bmp.getHeight()*_body_pnl.getWidth()/(double)_btm_bmp.getWidth()),_body_pnl.getWidth(),_body_pnl.getHeight());
_canvas.DrawBitmap(_btm_bmp.getObject(),(Rect)(__c.Null),_r2.getObject());
// The middle slice is stretched to fill whatever lies between head and bottom, so the body can
// have any height; a 400 px body with a 163 px head and 66 px bottom gives a middle from 163 to
// 334.
_r3.Initialize(0,_r1.getBottom(),_body_pnl.getWidth(),_r2.getTop());
_canvas.DrawBitmap(_mid_bmp.getObject(),(Rect)(__c.Null),_r3.getObject());
return "";
}
/**
 * With _idleauto true the game is told to continue: main's hint flag is cleared and main's pause
 * sub is called. Grid selection, the yes result and the video button pass false and leave that
 * state alone.
 */
public String  _hide(boolean _idleauto) throws Exception{
_container.setVisible(false);
_isopen = false;
if (_idleauto) { 
main._hintactive = false;
__c.CallSubNew(ba,main.getObject(),"pause");
 }
// Detaching all views lets the next show method add the same button wrappers again; an Android
// view can have only one parent.
_body_pnl.RemoveAllViews();
return "";
}
public void  _exitpopup_click() throws Exception{
ResumableSub_ExitPopUp_Click rsub = new ResumableSub_ExitPopUp_Click(this);
rsub.resume(ba, null);
}
/**
 * Every click handler below shares this state machine: state 1 compares now with main._last_click,
 * state 3 drops a click that comes within 500 ms, state 6 stamps the time, animates and sleeps,
 * and the state after the sleep does the work.
 */
public static class ResumableSub_ExitPopUp_Click extends BA.ResumableSub {
public ResumableSub_ExitPopUp_Click(popup parent) {
this.parent = parent;
}
popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// ignore clicks that follow the previous one within 500 ms
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
// No Sleep or WaitFor was registered before this return, so nothing resumes the sub; the click is
// simply dropped.
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
// The larger adjustment of 15 rounds up to 16, an 8 px swell on each side of the small exit icon.
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._exit_btn.getObject()),15);
// Sleep registers this object to be resumed after 100 ms at state 7, so the panel hides only after
// the press animation has played.
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
// Closing with the exit icon resumes the game through main's pause sub.
parent._hide(true);
break;

            }
        }
    }
}
public void  _freehints_click() throws Exception{
ResumableSub_freehints_Click rsub = new ResumableSub_freehints_Click(this);
rsub.resume(ba, null);
}
/**
 * Serves the free-hints button; it reads the clicked label from Common.Sender instead of a field.
 */
public static class ResumableSub_freehints_Click extends BA.ResumableSub {
public ResumableSub_freehints_Click(popup parent) {
this.parent = parent;
}
popup parent;
LabelWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
_btn = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba)));
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
// Replaces the current screen with the hint offer in place; the container stays visible because
// _showhint clears and rebuilds the body.
parent._showhint();
// Logs an analytics event whose parameter map wraps Null.
utils._logevent(ba,"FreeHntClk",AbsObjectWrapper.ConvertToWrapper(new Map(), Common.Null));
break;

            }
        }
    }
}
// Picks one of four off-screen positions for the panel to fly in from.
public main._point  _randomstartpoint() throws Exception{
int _position_ = 0;
main._point _pt = null;
// Rnd's upper bound is exclusive, so only 0 to 3 occur: left of the screen, above it, right of it
// and below it.
_position_ = __c.Rnd(0,4);
_pt = new main._point();
switch (_position_) {
case 0: {
_pt.x = -__c.PerXToCurrent(100,ba);
_pt.y = __c.PerYToCurrent(25,ba);
 break; }
case 1: {
_pt.x = __c.PerXToCurrent(10,ba);
_pt.y = -__c.PerYToCurrent(100,ba);
 break; }
case 2: {
_pt.x = __c.PerXToCurrent(110,ba);
_pt.y = __c.PerYToCurrent(25,ba);
 break; }
case 3: {
_pt.x = __c.PerXToCurrent(10,ba);
_pt.y = __c.PerYToCurrent(110,ba);
 break; }
}
return _pt;
}
/**
 * Must be called once, with the activity that will host the overlay, before any show method; it
 * builds the whole view tree that those methods reuse.
 */
public String  _initialize(BA _ba,ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
_container.Initialize(ba,"");
// the container swallows all touches so views behind it can't be used
Reflection _r = new Reflection();
_r.Target = _container.getObject();
_r.SetOnTouchListener(ba,"container_Touch");
_body_pnl.Initialize(ba,"");
// The container covers the whole activity; 150 of 255 alpha on a near-black fill dims what lies
// behind.
_activity.AddView(_container.getObject(),0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_container.setColor(Colors.ARGB(150,10,10,10));
_container.setVisible(false);
// Loaded at 90% of screen width with the slices' source proportions; _draw_backgrnd later rescales
// them to the actual body width.
_head_bmp = __c.LoadBitmapResize(__c.File.getDirAssets(),"menu_head.png",__c.PerXToCurrent(90,ba),(int) (__c.PerXToCurrent(90,ba)*181/500.0),true);
_btm_bmp = __c.LoadBitmapResize(__c.File.getDirAssets(),"menu_btm.png",__c.PerXToCurrent(90,ba),(int) (__c.PerXToCurrent(90,ba)*73/500.0),true);
_mid_bmp = __c.LoadBitmapResize(__c.File.getDirAssets(),"menu_mid.png",__c.PerXToCurrent(90,ba),(int) (__c.PerXToCurrent(90,ba)*257/500.0),true);
// Small button image loaded at 20% of screen width with its 107:44 aspect.
_smallbtn_bmp = __c.LoadBitmapResize(__c.File.getDirAssets(),"menu_btn2.png",__c.PerXToCurrent(20,ba),(int) (__c.PerXToCurrent(20,ba)*44/107.0),true);
// Transparent fill with 10 dip corners and a 2 dip border in the given color.
_white_drw.Initialize2(Colors.Transparent,__c.DipToCurrent(10),__c.DipToCurrent(2),Colors.RGB(86,50,50));
_gray_drw.Initialize2(Colors.Transparent,__c.DipToCurrent(10),__c.DipToCurrent(2),Colors.Gray);
// Added with a 1 dip placeholder height; every show method sets the real layout before drawing.
_container.AddView(_body_pnl.getObject(),0,0,__c.PerXToCurrent(80,ba),__c.DipToCurrent(1));
// Needs main._bmpg and main._typeface; a missing typeface is replaced with the default inside
// _buildviews.
_buildviews();
_videoimage.Initialize(ba,"");
return "";
}
/**
 * Creates and styles every button once; the event name given to Initialize selects the handler, so
 * "ExitPopUp" reaches _exitpopup_click and "newgrid" reaches _newgrid_click.
 */
public String  _buildviews() throws Exception{
int _h = 0;
LabelWrapper _nl = null;
if (__c.Not(main._typeface.IsInitialized())) { 
main._typeface = AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);}
_exit_btn.Initialize(ba,"ExitPopUp");
_exit_btn.setWidth(__c.PerXToCurrent(8,ba));
_exit_btn.setHeight(__c.PerXToCurrent(8,ba));
_exit_btn.SetBackgroundImageNew(__c.LoadBitmapResize(__c.File.getDirAssets(),"menu_exit.png",__c.PerXToCurrent(8,ba),__c.PerYToCurrent(8,ba),true).getObject());
_sfx_btn.Initialize(ba,"SfxOnOff");
_sfx_btn.setWidth(__c.PerXToCurrent(45,ba));
_sfx_btn.setHeight(__c.PerYToCurrent(5,ba));
_sfx_btn.setTextColor(_accentcolor);
_sfx_btn.setGravity(__c.Gravity.CENTER);
_sfx_btn.SetBackgroundImageNew(main._bmpg.getObject());
_sfx_btn.setTypeface(main._typeface.getObject());
// The first label shows main's stored flag; _sfxonoff_click keeps it current afterwards.
if (main._sfx_on) { 
_sfx_btn.setText(BA.ObjectToCharSequence("SFX ON"));
_sfx_btn.setTextColor(_accentcolor);
 }else {
_sfx_btn.setText(BA.ObjectToCharSequence("SFX OFF"));
_sfx_btn.setTextColor(Colors.Gray);
 }
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _sfx_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_music_btn.Initialize(ba,"musicOnOff");
_music_btn.setWidth(__c.PerXToCurrent(45,ba));
_music_btn.setHeight(__c.PerYToCurrent(5,ba));
_music_btn.setTextColor(_accentcolor);
_music_btn.setGravity(__c.Gravity.CENTER);
_music_btn.SetBackgroundImageNew(main._bmpg.getObject());
_music_btn.setTypeface(main._typeface.getObject());
if (main._bgm_on) { 
_music_btn.setText(BA.ObjectToCharSequence("MUSIC ON"));
_music_btn.setTextColor(_accentcolor);
 }else {
_music_btn.setText(BA.ObjectToCharSequence("MUSIC OFF"));
_music_btn.setTextColor(Colors.Gray);
 }
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _music_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_yes_btn.Initialize(ba,"yes");
_yes_btn.setWidth(__c.PerXToCurrent(15,ba));
_yes_btn.setHeight(__c.PerXToCurrent(10,ba));
_yes_btn.SetBackgroundImageNew(_smallbtn_bmp.getObject());
_yes_btn.setTypeface(main._typeface.getObject());
_yes_btn.setText(BA.ObjectToCharSequence("YES"));
_yes_btn.setTextColor(_accentcolor);
_yes_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _yes_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_no_btn.Initialize(ba,"no");
_no_btn.setWidth(__c.PerXToCurrent(15,ba));
_no_btn.setHeight(__c.PerXToCurrent(10,ba));
_no_btn.SetBackgroundImageNew(_smallbtn_bmp.getObject());
_no_btn.setTypeface(main._typeface.getObject());
_no_btn.setText(BA.ObjectToCharSequence("NO"));
_no_btn.setTextColor(Colors.Gray);
_no_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _no_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_rate_btn.Initialize(ba,"rate");
_rate_btn.setWidth(__c.PerXToCurrent(25,ba));
_rate_btn.setHeight(__c.PerXToCurrent(15,ba));
_rate_btn.SetBackgroundImageNew(_smallbtn_bmp.getObject());
_rate_btn.setTypeface(main._typeface.getObject());
_rate_btn.setText(BA.ObjectToCharSequence("RATE"));
_rate_btn.setTextColor(_accentcolor);
_rate_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _rate_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_later_btn.Initialize(ba,"later");
_later_btn.setWidth(__c.PerXToCurrent(25,ba));
_later_btn.setHeight(__c.PerXToCurrent(15,ba));
_later_btn.SetBackgroundImageNew(_smallbtn_bmp.getObject());
_later_btn.setTypeface(main._typeface.getObject());
_later_btn.setText(BA.ObjectToCharSequence("LATER"));
_later_btn.setTextColor(Colors.Gray);
_later_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _later_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_ok_btn.Initialize(ba,"ok");
_ok_btn.setWidth(__c.PerXToCurrent(30,ba));
_ok_btn.setHeight(__c.PerXToCurrent(15,ba));
_ok_btn.setTypeface(main._typeface.getObject());
_ok_btn.setText(BA.ObjectToCharSequence("Ok"));
_ok_btn.setTextColor(_accentcolor);
_ok_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _ok_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_privacy_btn.Initialize(ba,"privacy");
_privacy_btn.setWidth(__c.PerXToCurrent(45,ba));
_privacy_btn.setHeight(__c.PerYToCurrent(5,ba));
_privacy_btn.setTypeface(main._typeface.getObject());
_privacy_btn.setText(BA.ObjectToCharSequence("PRIVACY"));
_privacy_btn.setTextColor(_accentcolor);
_privacy_btn.setGravity(__c.Gravity.CENTER);
_privacy_btn.SetBackgroundImageNew(main._bmpg.getObject());
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _privacy_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_resume_btn.Initialize(ba,"resume");
_resume_btn.setWidth(__c.PerXToCurrent(45,ba));
_resume_btn.setHeight(__c.PerYToCurrent(5,ba));
_resume_btn.SetBackgroundImageNew(main._bmpg.getObject());
_resume_btn.setText(BA.ObjectToCharSequence("RESUME"));
_resume_btn.setTypeface(main._typeface.getObject());
_resume_btn.setTextColor(_accentcolor);
_resume_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _resume_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_freehints_btn.Initialize(ba,"freehints");
_freehints_btn.setWidth(__c.PerXToCurrent(45,ba));
_freehints_btn.setHeight(__c.PerYToCurrent(5,ba));
_freehints_btn.SetBackgroundImageNew(main._bmpg.getObject());
_freehints_btn.setTextColor(_accentcolor);
_freehints_btn.setText(BA.ObjectToCharSequence("FREE HINTS"));
_freehints_btn.setTypeface(main._typeface.getObject());
_freehints_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _freehints_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_rateapp_btn.Initialize(ba,"rateapp");
_rateapp_btn.setWidth(__c.PerXToCurrent(45,ba));
_rateapp_btn.setHeight(__c.PerYToCurrent(5,ba));
_rateapp_btn.SetBackgroundImageNew(main._bmpg.getObject());
_rateapp_btn.setTextColor(_accentcolor);
_rateapp_btn.setText(BA.ObjectToCharSequence("RATE"));
_rateapp_btn.setTypeface(main._typeface.getObject());
_rateapp_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _rateapp_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_share_btn.Initialize(ba,"share");
_share_btn.setWidth(__c.PerXToCurrent(45,ba));
_share_btn.setHeight(__c.PerYToCurrent(5,ba));
_share_btn.SetBackgroundImageNew(main._bmpg.getObject());
_share_btn.setTextColor(_accentcolor);
_share_btn.setText(BA.ObjectToCharSequence("SHARE"));
_share_btn.setTypeface(main._typeface.getObject());
_share_btn.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _share_btn.getObject()),__c.DipToCurrent(1),__c.DipToCurrent(1),__c.DipToCurrent(1),_shadowcolor);
_watchnow_btn.Initialize(ba,"watch");
_watchnow_btn.setWidth(__c.PerXToCurrent(45,ba));
_watchnow_btn.setHeight(__c.PerYToCurrent(6,ba));
_watchnow_btn.SetBackgroundImageNew(main._bmpg.getObject());
_watchnow_btn.setText(BA.ObjectToCharSequence("View Ad"));
_watchnow_btn.setTextColor(_accentcolor);
_watchnow_btn.setTypeface(main._typeface.getObject());
_watchnow_btn.setGravity(__c.Gravity.CENTER);
// Unlike the other buttons, this shadow is given raw pixel values instead of dip conversions.
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _watchnow_btn.getObject()),5,0,1,_shadowcolor);
_msg_lbl.Initialize(ba,"");
// The message label keeps the default typeface instead of the game font.
_msg_lbl.setTypeface(TypefaceWrapper.DEFAULT);
_msg_lbl.setGravity(__c.Gravity.CENTER);
_msg_lbl.setTextColor(_accentcolor);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _msg_lbl.getObject()),__c.DipToCurrent(2),1,1,_shadowcolor);
_selectgrid_pnl.Initialize(ba,"");
// Six rows share half the screen height minus seven 5 dip gaps: with 1 dip = 1 px on a 2000 px
// tall screen, (1000 − 35) / 6 = 160.8, truncated to 160.
_h = (int) ((__c.PerYToCurrent(50,ba)-__c.DipToCurrent(5)*7)/6.0);
// one button per grid size, 3X3 up to 8X8
for (int _i = 0; _i <= 5; _i++) {
_nl = new LabelWrapper();
_nl.Initialize(ba,"newgrid");
_nl.setGravity(__c.Gravity.CENTER);
_nl.setTypeface(main._typeface.getObject());
_nl.setColor(_accentcolor);
_nl.setText(BA.ObjectToCharSequence(BA.NumberToString((_i+3))+"X"+BA.NumberToString((_i+3))));
_nl.setTag(_i+3);
_nl.SetBackgroundImageNew(main._bmpg.getObject());
// Row i starts at 12% of screen height plus i times (10 dip + h), so rows fall at 240, 410 and so
// on up to 1090 on that screen; 20% left and 40% wide centres them in the 80%-wide body.
_selectgrid_pnl.AddView(_nl.getObject(),__c.PerXToCurrent(20,ba),(__c.DipToCurrent(10)+_h)*_i+__c.PerYToCurrent(12,ba),__c.PerXToCurrent(40,ba),_h);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _nl.getObject()),__c.DipToCurrent(1),0,__c.DipToCurrent(1),_shadowcolor);
 }
_title_lbl.Initialize(ba,"");
_title_lbl.setTypeface(main._typeface.getObject());
_title_lbl.setTextColor(Colors.Black);
_title_lbl.setGravity(__c.Gravity.CENTER);
_setshadow(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _title_lbl.getObject()),__c.DipToCurrent(1),0,__c.DipToCurrent(1),_shadowcolor);
return "";
}
/**
 * Reads the container's visibility rather than _isopen, though _hide clears both.
 */
public boolean  _isshowing() throws Exception{
return _container.getVisible();
}
public void  _later_click() throws Exception{
ResumableSub_later_Click rsub = new ResumableSub_later_Click(this);
rsub.resume(ba, null);
}
/**
 * Dismisses the rate prompt: main shows its ad through showIad, then the popup hides and the game
 * resumes.
 */
public static class ResumableSub_later_Click extends BA.ResumableSub {
public ResumableSub_later_Click(popup parent) {
this.parent = parent;
}
popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._later_btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
Common.CallSubNew(ba,main.getObject(),"showIad");
parent._hide(true);
break;

            }
        }
    }
}
public void  _newgrid_click() throws Exception{
ResumableSub_newgrid_Click rsub = new ResumableSub_newgrid_Click(this);
rsub.resume(ba, null);
}
/**
 * Serves the six grid buttons built in _buildviews; besides the debounce it drops the click while
 * main._lock_click is set.
 */
public static class ResumableSub_newgrid_Click extends BA.ResumableSub {
public ResumableSub_newgrid_Click(popup parent) {
this.parent = parent;
}
popup parent;
LabelWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// main._last_click is stamped only after both checks pass, so a locked click does not start a new
// 500 ms window.
if (main._lock_click) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = -1;
main._last_click = DateTime.getNow();
_btn = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba)));
// Uses the utils module's press animation with 4% of the screen width as the adjustment instead of
// this class's own.
utils._pressanimation(ba,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _btn.getObject()),Common.PerXToCurrent(4,ba));
Common.Sleep(ba,this,100);
this.state = 13;
return;

case 13:
this.state = -1;
// the tag holds the grid size
Common.CallSubNew3(ba,main.getObject(),"newgrid",_btn.getTag(),_btn.getTag());
// Passing false hides without calling main's pause, leaving the new grid to main.
parent._hide(false);
break;

            }
        }
    }
}
public void  _no_click() throws Exception{
ResumableSub_no_Click rsub = new ResumableSub_no_Click(this);
rsub.resume(ba, null);
}
/**
 * Dismisses a message and resumes the game through main's pause sub.
 */
public static class ResumableSub_no_Click extends BA.ResumableSub {
public ResumableSub_no_Click(popup parent) {
this.parent = parent;
}
popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._no_btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
parent._hide(true);
break;

            }
        }
    }
}
public void  _ok_click() throws Exception{
ResumableSub_ok_Click rsub = new ResumableSub_ok_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ok_Click extends BA.ResumableSub {
public ResumableSub_ok_Click(popup parent) {
this.parent = parent;
}
popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._no_btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
// Clears the closing flag before hiding and resuming the game.
parent._isclosing = false;
parent._hide(true);
break;

            }
        }
    }
}
public void  _privacy_click() throws Exception{
ResumableSub_privacy_Click rsub = new ResumableSub_privacy_Click(this);
rsub.resume(ba, null);
}
/**
 * Privacy flow: inside the EEA or when the location is unknown it shows the consent form and waits
 * for its result, then switches ads to non-personalized if that is the stored consent. Elsewhere
 * it opens the policy page in a browser. The popup stays open either way.
 */
public static class ResumableSub_privacy_Click extends BA.ResumableSub {
public ResumableSub_privacy_Click(popup parent) {
this.parent = parent;
}
popup parent;
/**
 * Kept as fields rather than locals because their values must survive the WaitFor pause between
 * resumes.
 */
boolean _success = false;
boolean _userprefersadfreeoption = false;
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
main._last_click = DateTime.getNow();
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._privacy_btn.getObject()),7);
Common.Sleep(ba,this,100);
// State 36 only leads back into state 7 once the 100 ms sleep is over.
this.state = 36;
return;

case 36:
this.state = 7;
break;

case 7:
this.state = 35;
// inside the EEA (or unknown) the consent form is shown, elsewhere the policy page is opened
if (starter._consentmanager.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 9;
}else {
this.state = 34;
}
break;

case 9:
this.state = 10;
starter._consentmanager.ShowConsentForm(ba,"https://app-vendor.example/privacy-policy",true,true,false);
// Suspends until a consent_formresult event is raised; resume then continues at state 37 with the
// event's arguments in result.
Common.WaitFor("consent_formresult", ba, this, null);
this.state = 37;
return;

case 37:
this.state = 10;
// The first event argument tells whether the form completed, the second whether the user chose the
// ad-free option.
_success = (Boolean) result[0];
_userprefersadfreeoption = (Boolean) result[1];
break;

case 10:
this.state = 19;
if (_success) { 
this.state = 12;
}else {
this.state = 18;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
if (_userprefersadfreeoption) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
break;

case 18:
this.state = 19;
// A failed form only shows a toast; the ad-mode check below still runs.
Common.ToastMessageShow(BA.ObjectToCharSequence("Problem Occurred! Closing.."),true);
break;

case 19:
this.state = 32;
// The location is queried again before the consent state is read, so only EEA-or-unknown requests
// can switch the ad mode.
if (starter._consentmanager.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 31;
// Compared with equals because the consent state is a string constant of the consent manager.
if (starter._consentmanager.getConsentState().equals(starter._consentmanager.STATE_NON_PERSONALIZED)) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
// The switch is skipped when main's _ad has not been initialized.
if (main._ad.IsInitialized()) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
main._ad.NonPersonalizedAds();
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 35;
break;

case 34:
this.state = 35;
_in = new IntentWrapper();
// The VIEW intent hands the policy URL to whatever app handles it, normally a browser.
_in.Initialize("android.intent.action.VIEW","https://app-vendor.example/privacy-policy");
Common.StartActivity(ba,_in.getObject());
break;

case 35:
this.state = -1;
break;

            }
        }
    }
}
public void  _rate_click() throws Exception{
ResumableSub_rate_Click rsub = new ResumableSub_rate_Click(this);
rsub.resume(ba, null);
}
/**
 * Opens the store listing inside a try block run by the state machine: catchState 11 is set while
 * the intent starts, so an exception there, such as no app for the market scheme, jumps to the
 * "Market not found!" toast instead of escaping.
 */
public static class ResumableSub_rate_Click extends BA.ResumableSub {
public ResumableSub_rate_Click(popup parent) {
this.parent = parent;
}
popup parent;
String _furi = "";
IntentWrapper _market = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
main._last_click = DateTime.getNow();
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._rate_btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 13;
return;

case 13:
this.state = 7;
break;

case 7:
this.state = 12;
// catchState is armed before the protected step at state 9 runs.
this.catchState = 11;
this.state = 9;
break;

case 9:
this.state = 12;
this.catchState = 11;
// Market-scheme URI built from this app's package name.
_furi = "market://details?id=mkm.number.puzzle";
_market = new IntentWrapper();
_market.Initialize("android.intent.action.VIEW",_furi);
Common.StartActivity(ba,_market.getObject());
// The thanks toast and the rated flag follow at once after the store opens, not after an actual
// rating; they are skipped when StartActivity throws.
Common.ToastMessageShow(BA.ObjectToCharSequence("Thanks for rating this app"),true);
starter._rated = true;
// Persists the flag through starter's store so it survives a restart.
starter._savingsstore._put("rated",true);
utils._logevent(ba,"GotoRate",AbsObjectWrapper.ConvertToWrapper(new Map(), Common.Null));
break;

case 11:
this.state = 12;
this.catchState = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence("Market not found!"),true);
break;

case 12:
// Reached after both success and failure, so the prompt always closes and the game resumes.
this.state = -1;
this.catchState = 0;
parent._hide(true);
break;

            }
        }
        } catch (Exception e) {
            // With no catch target armed the exception propagates; otherwise the machine jumps to
            // the catch state, records the exception for LastException and the outer loop resumes
            // the switch.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public void  _rateapp_click() throws Exception{
ResumableSub_rateapp_Click rsub = new ResumableSub_rateapp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_rateapp_Click extends BA.ResumableSub {
public ResumableSub_rateapp_Click(popup parent) {
this.parent = parent;
}
popup parent;
LabelWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
_btn = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba)));
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
// Replaces the pause menu in place with the rate prompt.
parent._showrate();
utils._logevent(ba,"RateAppClk",AbsObjectWrapper.ConvertToWrapper(new Map(), Common.Null));
break;

            }
        }
    }
}
// Waits for the yes click, hides the popup and returns True.
public Common.ResumableSubWrapper  _result() throws Exception{
// The wrapper goes back to the caller at once, while the sub itself stays suspended in its
// WaitFor.
ResumableSub_result rsub = new ResumableSub_result(this);
rsub.resume(ba, null);
return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_result extends BA.ResumableSub {
public ResumableSub_result(popup parent) {
this.parent = parent;
}
popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// Reaching the end state without a value completes the caller's wait with null.
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Suspends until the yes label raises yes_click; the no button only hides the panel and does not
// complete this wait.
Common.WaitFor("yes_click", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
// Hides without calling main's pause, so the caller decides what happens after the answer.
parent._hide(false);
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}
public void  _resume_click() throws Exception{
ResumableSub_resume_Click rsub = new ResumableSub_resume_Click(this);
rsub.resume(ba, null);
}
/**
 * Closes the pause menu and resumes the game through main's pause sub.
 */
public static class ResumableSub_resume_Click extends BA.ResumableSub {
public ResumableSub_resume_Click(popup parent) {
this.parent = parent;
}
popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._resume_btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
parent._hide(true);
break;

            }
        }
    }
}
// Calls TextView.setShadowLayer(radius, dx, dy, color) through reflection.
public String  _setshadow(ConcreteViewWrapper _view,float _radius,float _dx,float _dy,int _color) throws Exception{
Reflection _r = new Reflection();
_r.Target = _view.getObject();
// Boxed float and int values are passed with primitive type names so Reflection finds
// setShadowLayer(float, float, float, int).
_r.RunMethod4("setShadowLayer",new Object[]{_radius,_dx,_dy,_color},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
public void  _share_click() throws Exception{
ResumableSub_share_Click rsub = new ResumableSub_share_Click(this);
rsub.resume(ba, null);
}
/**
 * Starts the system share sheet with a plain-text store link and a subject; the popup stays open
 * underneath.
 */
public static class ResumableSub_share_Click extends BA.ResumableSub {
public ResumableSub_share_Click(popup parent) {
this.parent = parent;
}
popup parent;
LabelWrapper _btn = null;
IntentWrapper _i = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
_btn = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba)));
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT","https://play.google.com/store/apps/details?id=mkm.number.puzzle");
_i.PutExtra("android.intent.extra.SUBJECT","Share app via");
Common.StartActivity(ba,_i.getObject());
break;

            }
        }
    }
}
public void  _sfxonoff_click() throws Exception{
ResumableSub_SfxOnOff_Click rsub = new ResumableSub_SfxOnOff_Click(this);
rsub.resume(ba, null);
}
/**
 * Toggles sound effects: the flag flips only after the 100 ms sleep at state 13, then the label
 * text and color follow the new value and the flag is saved under "sfx_on".
 */
public static class ResumableSub_SfxOnOff_Click extends BA.ResumableSub {
public ResumableSub_SfxOnOff_Click(popup parent) {
this.parent = parent;
}
popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
main._last_click = DateTime.getNow();
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._sfx_btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 13;
return;

case 13:
this.state = 7;
// main._sfx_on is shared with main, so the change takes effect at once for every sound main plays.
main._sfx_on = Common.Not(main._sfx_on);
break;

case 7:
this.state = 12;
if (main._sfx_on) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent._sfx_btn.setText(BA.ObjectToCharSequence("SFX ON"));
parent._sfx_btn.setTextColor(parent._accentcolor);
break;

case 11:
this.state = 12;
parent._sfx_btn.setText(BA.ObjectToCharSequence("SFX OFF"));
parent._sfx_btn.setTextColor(Colors.Gray);
break;

case 12:
this.state = -1;
starter._savingsstore._put("sfx_on",main._sfx_on);
break;

            }
        }
    }
}
public void  _shakepanel(PanelWrapper _pnl) throws Exception{
ResumableSub_ShakePanel rsub = new ResumableSub_ShakePanel(this,_pnl);
rsub.resume(ba, null);
}
/**
 * Shakes a panel left and right with a shrinking swing, then returns it to where it stood when the
 * shake began.
 */
public static class ResumableSub_ShakePanel extends BA.ResumableSub {
public ResumableSub_ShakePanel(popup parent,PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
popup parent;
PanelWrapper _pnl;
int _left = 0;
int step;
int limit;
int _i = 0;
int _new_left = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The starting left is read once, and every step offsets from it, not from the previous step.
_left = _pnl.getLeft();
break;

case 1:
// counts _i from 5 down to 0
this.state = 10;
this.step = -1;
this.limit = 0;
_i = 5;
this.state = 11;
break;

case 11:
this.state = 10;
// Generic for-loop test that works for either step sign; with step -1 and limit 0 it runs _i = 5,
// 4, 3, 2, 1, 0, six steps in all.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 3;
break;

case 12:
this.state = 11;
_i = _i + step;
break;

case 3:
this.state = 4;
_new_left = 0;
break;

case 4:
this.state = 9;
// Odd steps swing left and even steps right, each by _i times 5 dip: with 1 dip = 1 px the offsets
// are -5, +4, -3, +2, -1 and finally 0, back at the start.
if (_i%2==1) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_new_left = _left-_i*Common.DipToCurrent(5);
break;

case 8:
this.state = 9;
_new_left = _left+_i*Common.DipToCurrent(5);
break;

case 9:
this.state = 12;
_pnl.SetLayout(_new_left,_pnl.getTop(),_pnl.getWidth(),_pnl.getHeight());
// Each position holds for 50 ms, so the whole shake takes about 300 ms.
Common.Sleep(ba,this,50);
this.state = 13;
return;

case 13:
this.state = 12;
break;

case 10:
this.state = -1;
break;
}
}
}
}
public void  _yes_click() throws Exception{
ResumableSub_yes_Click rsub = new ResumableSub_yes_Click(this);
rsub.resume(ba, null);
}
/**
 * Only gives press feedback; _result is the code shown here that waits on this yes_click event
 * name.
 */
public static class ResumableSub_yes_Click extends BA.ResumableSub {
public ResumableSub_yes_Click(popup parent) {
this.parent = parent;
}
popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent._yes_btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
break;

            }
        }
    }
}
public String  _showmessage(String _text,String _title) throws Exception{
int _h = 0;
main._point _pt = null;
// Clears whatever screen was shown before, since the body panel is shared by every screen.
_body_pnl.RemoveAllViews();
// Brought to the front so the overlay sits above views added to the activity after _initialize.
_container.BringToFront();
_container.setVisible(true);
// The panel is given its full final size at a random off-screen point, so the background and text
// are laid out for the right size before it moves in.
_pt = _randomstartpoint();
_h = __c.PerYToCurrent(40,ba);
_body_pnl.SetLayout((int) (_pt.x),(int) (_pt.y),__c.PerXToCurrent(90,ba),_h);
_draw_backgrnd();
_settitle(_title);
_body_pnl.AddView(_msg_lbl.getObject(),__c.PerXToCurrent(10,ba),__c.PerYToCurrent(10,ba),_body_pnl.getWidth()-__c.PerXToCurrent(20,ba),__c.PerYToCurrent(17,ba));
_msg_lbl.setTextColor(0xFF293419);
// Yes and no sit 15% of screen width in from each side and end 5% of screen height above the
// body's bottom. Example on a 2000 px tall screen: the body is 800 high, the buttons 140 high,
// with their top at 800 − 140 − 100 = 560.
_body_pnl.AddView(_yes_btn.getObject(),__c.PerXToCurrent(15,ba),_body_pnl.getHeight()-__c.PerYToCurrent(7,ba)-__c.PerYToCurrent(5,ba),_yes_btn.getWidth(),__c.PerYToCurrent(7,ba));
_body_pnl.AddView(_no_btn.getObject(),_body_pnl.getWidth()-_no_btn.getWidth()-__c.PerXToCurrent(15,ba),_body_pnl.getHeight()-__c.PerYToCurrent(7,ba)-__c.PerYToCurrent(5,ba),_no_btn.getWidth(),__c.PerYToCurrent(7,ba));
_msg_lbl.setText(BA.ObjectToCharSequence(_text));
// Runs after the message text is set, so the message label is fitted together with the title and
// buttons.
_adapt_labelsofpanel();
_body_pnl.SetVisibleAnimated(500,true);
// Fades in over 500 ms while moving over 100 ms to the centre: left at 5% for a 90% width, top at
// half the screen height minus half the body, 1000 − 400 = 600 on that screen.
_body_pnl.SetLayoutAnimated(100,__c.PerXToCurrent(5,ba),(int) (__c.PerYToCurrent(50,ba)-_h/2.0),__c.PerXToCurrent(90,ba),_h);
// The shake runs as its own resumable sub, so this method returns without waiting for it.
_shakepanel(_body_pnl);
__c.CallSubNew2(ba,main.getObject(),"PlaySound","unlock");
_isopen = true;
return "";
}
/**
 * Pause menu: five buttons stacked in a column under the title, with an exit icon in the corner.
 */
public String  _showpause() throws Exception{
int _h = 0;
int _btnheight = 0;
main._point _pt = null;
_body_pnl.RemoveAllViews();
_container.BringToFront();
_container.setVisible(true);
_pt = _randomstartpoint();
_h = __c.PerYToCurrent(63,ba);
_body_pnl.SetLayout((int) (_pt.x),(int) (_pt.y),__c.PerXToCurrent(80,ba),_h);
_addexitbutton();
_draw_backgrnd();
_settitle("PAUSE");
_btnheight = __c.PerYToCurrent(7,ba);
// x is 40% of screen width, the middle of the 80%-wide body, minus half the button. Example on a
// 1000 px wide screen: 400 − 225 = 175. The button height set in _buildviews is replaced by 7% of
// screen height here.
_body_pnl.AddView(_sfx_btn.getObject(),(int) (__c.PerXToCurrent(40,ba)-_sfx_btn.getWidth()/2.0),__c.PerYToCurrent(14,ba),_sfx_btn.getWidth(),_btnheight);
// Each button's top is read back from the one just placed, plus its height and a 1% gap: with 7%
// buttons from 14%, the tops fall at 14, 22, 30, 38 and 46% of screen height, all inside the 63%
// body.
_body_pnl.AddView(_rateapp_btn.getObject(),(int) (__c.PerXToCurrent(40,ba)-_rateapp_btn.getWidth()/2.0),_sfx_btn.getTop()+_btnheight+__c.PerYToCurrent(1,ba),_rateapp_btn.getWidth(),_btnheight);
_body_pnl.AddView(_share_btn.getObject(),(int) (__c.PerXToCurrent(40,ba)-_share_btn.getWidth()/2.0),_rateapp_btn.getTop()+_btnheight+__c.PerYToCurrent(1,ba),_share_btn.getWidth(),_btnheight);
_body_pnl.AddView(_privacy_btn.getObject(),(int) (__c.PerXToCurrent(40,ba)-_privacy_btn.getWidth()/2.0),_share_btn.getTop()+_btnheight+__c.PerYToCurrent(1,ba),_privacy_btn.getWidth(),_btnheight);
_body_pnl.AddView(_resume_btn.getObject(),(int) (__c.PerXToCurrent(40,ba)-_resume_btn.getWidth()/2.0),_privacy_btn.getTop()+_btnheight+__c.PerYToCurrent(1,ba),_resume_btn.getWidth(),_btnheight);
_adapt_labelsofpanel();
_body_pnl.SetVisibleAnimated(500,true);
// Slides to 10% from the left so the 80% body ends up centred.
_body_pnl.SetLayoutAnimated(100,__c.PerXToCurrent(10,ba),(int) (__c.PerYToCurrent(50,ba)-_h/2.0),__c.PerXToCurrent(80,ba),_h);
_shakepanel(_body_pnl);
__c.CallSubNew2(ba,main.getObject(),"PlaySound","unlock");
_isopen = true;
return "";
}
public String  _showrate() throws Exception{
LabelWrapper _lb = null;
int _h = 0;
main._point _pt = null;
_body_pnl.RemoveAllViews();
_container.BringToFront();
_container.setVisible(true);
_pt = _randomstartpoint();
_h = __c.PerYToCurrent(46,ba);
_body_pnl.SetLayout((int) (_pt.x),(int) (_pt.y),__c.PerXToCurrent(90,ba),_h);
_draw_backgrnd();
_settitle("RATE GAME");
_lb = new LabelWrapper();
_lb.Initialize(ba,"");
// Holds the star picture as a background image at its 270:50 aspect; as a label it is also passed
// through _adapt_labelsofpanel.
_body_pnl.AddView(_lb.getObject(),__c.PerXToCurrent(20,ba),__c.PerYToCurrent(12,ba),__c.PerXToCurrent(50,ba),(int) (__c.PerXToCurrent(50,ba)*50/270.0));
_lb.SetBackgroundImageNew(__c.LoadBitmapResize(__c.File.getDirAssets(),"5star.png",__c.PerXToCurrent(50,ba),(int) (__c.PerXToCurrent(50,ba)*50/270.0),true).getObject());
_msg_lbl.setTextColor(0xFF293419);
_body_pnl.AddView(_later_btn.getObject(),__c.PerXToCurrent(15,ba),_body_pnl.getHeight()-__c.PerYToCurrent(7,ba)-__c.PerYToCurrent(5,ba),_later_btn.getWidth(),__c.PerYToCurrent(7,ba));
_body_pnl.AddView(_rate_btn.getObject(),_body_pnl.getWidth()-_rate_btn.getWidth()-__c.PerXToCurrent(15,ba),_body_pnl.getHeight()-__c.PerYToCurrent(7,ba)-__c.PerYToCurrent(5,ba),_rate_btn.getWidth(),__c.PerYToCurrent(7,ba));
// Runs before the message label is added, so that label is sized separately by _autosizelabel
// below.
_adapt_labelsofpanel();
_msg_lbl.setText(BA.ObjectToCharSequence(("If you enjoy this game,"+"\n"+"please rate it.")));
_body_pnl.AddView(_msg_lbl.getObject(),__c.PerXToCurrent(10,ba),__c.PerYToCurrent(16,ba),_body_pnl.getWidth()-__c.PerXToCurrent(20,ba),__c.PerYToCurrent(17,ba));
_autosizelabel(_msg_lbl);
_body_pnl.SetVisibleAnimated(500,true);
_body_pnl.SetLayoutAnimated(100,__c.PerXToCurrent(5,ba),(int) (__c.PerYToCurrent(50,ba)-_h/2.0),__c.PerXToCurrent(90,ba),_h);
_shakepanel(_body_pnl);
__c.CallSubNew2(ba,main.getObject(),"PlaySound","unlock");
_isopen = true;
return "";
}
public String  _showselectgrid() throws Exception{
int _h = 0;
main._point _pt = null;
_body_pnl.RemoveAllViews();
_container.BringToFront();
_container.setVisible(true);
_pt = _randomstartpoint();
_h = __c.PerYToCurrent(70,ba);
_body_pnl.SetLayout((int) (_pt.x),(int) (_pt.y),__c.PerXToCurrent(80,ba),_h);
_addexitbutton();
_draw_backgrnd();
_settitle("Select Grid");
// The grid panel covers the whole body and is added after the title; its buttons are reached by
// _adapt_labelsofpanel because the walk is recursive.
_body_pnl.AddView(_selectgrid_pnl.getObject(),0,0,_body_pnl.getWidth(),_body_pnl.getHeight());
_adapt_labelsofpanel();
_body_pnl.SetVisibleAnimated(500,true);
_body_pnl.SetLayoutAnimated(100,__c.PerXToCurrent(10,ba),(int) (__c.PerYToCurrent(50,ba)-_h/2.0),__c.PerXToCurrent(80,ba),_h);
_shakepanel(_body_pnl);
__c.CallSubNew2(ba,main.getObject(),"PlaySound","unlock");
_isopen = true;
return "";
}
/**
 * Hint offer: a video icon, a message and a button that starts a video ad. Unlike the other
 * screens it plays no unlock sound.
 */
public String  _showhint() throws Exception{
int _h = 0;
main._point _pt = null;
_body_pnl.RemoveAllViews();
_container.BringToFront();
_container.setVisible(true);
_pt = _randomstartpoint();
_h = __c.PerYToCurrent(60,ba);
_body_pnl.SetLayout((int) (_pt.x),(int) (_pt.y),__c.PerXToCurrent(90,ba),_h);
_draw_backgrnd();
_addexitbutton();
_settitle("HINT");
_msg_lbl.setTextColor(Colors.DarkGray);
_msg_lbl.setText(BA.ObjectToCharSequence(("View a video ad,"+"\n"+"to get a hint.")));
// The ad button is centred horizontally, with its bottom 7% of screen height above the body's
// bottom.
_body_pnl.AddView(_watchnow_btn.getObject(),(int) (_body_pnl.getWidth()/2.0-_watchnow_btn.getWidth()/2.0),_h-_watchnow_btn.getHeight()-__c.PerYToCurrent(7,ba),_watchnow_btn.getWidth(),_watchnow_btn.getHeight());
_adapt_labelsofpanel();
// The message top is the icon's 12% offset plus the icon height, which is 20% of screen width,
// plus a 1% gap, so it always starts just below the square icon.
_body_pnl.AddView(_msg_lbl.getObject(),__c.PerXToCurrent(7,ba),__c.PerXToCurrent(20,ba)+__c.PerYToCurrent(12,ba)+__c.PerYToCurrent(1,ba),_body_pnl.getWidth()-__c.PerXToCurrent(15,ba),__c.PerYToCurrent(15,ba));
_autosizelabel(_msg_lbl);
// The icon is a square 20% of screen width on each side, centred horizontally, 12% down from the
// body's top.
_body_pnl.AddView(_videoimage.getObject(),(int) (_body_pnl.getWidth()/2.0-__c.PerXToCurrent(10,ba)),__c.PerYToCurrent(12,ba),__c.PerXToCurrent(20,ba),__c.PerXToCurrent(20,ba));
_videoimage.setBitmap(__c.LoadBitmapResize(__c.File.getDirAssets(),"video.png",__c.PerXToCurrent(20,ba),__c.PerXToCurrent(20,ba),true).getObject());
_body_pnl.SetVisibleAnimated(500,true);
_body_pnl.SetLayoutAnimated(100,__c.PerXToCurrent(5,ba),(int) (__c.PerYToCurrent(50,ba)-_h/2.0),__c.PerXToCurrent(90,ba),_h);
_shakepanel(_body_pnl);
_isopen = true;
return "";
}
public void  _watch_click() throws Exception{
ResumableSub_watch_Click rsub = new ResumableSub_watch_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_watch_Click extends BA.ResumableSub {
public ResumableSub_watch_Click(popup parent) {
this.parent = parent;
}
popup parent;
LabelWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (DateTime.getNow()-main._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
main._last_click = DateTime.getNow();
_btn = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba)));
parent._pressanimation(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _btn.getObject()),7);
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
// Main loads and shows the video ad; the popup hides without main's pause and the click is logged.
Common.CallSubNew(ba,main.getObject(),"load_video_ad");
parent._hide(false);
utils._logevent(ba,"WtchVidClk",AbsObjectWrapper.ConvertToWrapper(new Map(), Common.Null));
break;

            }
        }
    }
}
/**
 * Returning true consumes every touch on the dimmed container, so taps outside the body neither
 * reach the game behind nor close the popup.
 */
public boolean  _container_touch(Object _view,int _action,float _x,float _y,Object _motionevent) throws Exception{
return true;
}
/**
 * Has no body; in the privacy flow this event's two values arrive through its WaitFor instead.
 */
public void  _consent_formresult(boolean _success,boolean _userprefersadfreeoption) throws Exception{
}
}
