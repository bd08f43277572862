/*
 * Draws one numbered tile as a panel on the board panel and keeps main's shared grid in step when
 * the tile moves. _initialize stores the cell size, board panel and cell record, then builds the
 * tile from the cell's Row, Col and Index. Pixel spots come from main's board left and top offsets
 * plus (n-1) cell sizes. _get_current_pos and _get_index turn those spots back into 1-based cells
 * and row-major slots of main's Board list, where 0 marks an empty slot.
 */
package mkm.number.puzzle;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class puzzle  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Must run before any field is used. The first instance fills the static htSubs cache from its
     * own methods, and later instances reuse that cache. Each call then runs class_globals,
     * directly in shell mode or as an event otherwise, so the fields start from their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "mkm.number.puzzle.puzzle");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
			
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mkm.number.puzzle.puzzle.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.objects.collections.List intArrayToList(int[] data) throws Exception{
anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
l.Initialize();
for (int v : data) l.Add(v);
                return l;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _piecepanel = null;
public int _cellsize = 0;
public anywheresoftware.b4a.objects.PanelWrapper _boardpanel = null;
public mkm.number.puzzle.main._cell _cell = null;
public boolean _pressed = false;
public mkm.number.puzzle.main._point _lastpoint = null;
public boolean _soundpending = false;
public int _selectedindex = 0;
public anywheresoftware.b4a.objects.LabelWrapper _number_lbl = null;
public b4a.example.dateutils _dateutils = null;
public mkm.number.puzzle.main _main = null;
public mkm.number.puzzle.reminder _reminder = null;
public mkm.number.puzzle.starter _starter = null;
public mkm.number.puzzle.utils _utils = null;
public mkm.number.puzzle.xuiviewsutils _xuiviewsutils = null;
public int[] copyIntArray(int[] data) throws Exception{
int[] l = new int[data.length];
for (int i = 0; i < l.length; i++) l[i] = data[i];
                return l;
    }
/**
 * Slides the tile over 200 ms to the given 1-based column and row and keeps its size; neither
 * _cell nor Board changes. Example: boardleft 10 and cell size 80 give column 3 an x of 10 + 2*80
 * = 170.
 */
public String  _animatepieceto(int col,int row) throws Exception{
int _x = 0;
int _y = 0;
_x = mkm.number.puzzle.main._boardleft+(col-1)*_cellsize;
_y = mkm.number.puzzle.main._boardtop+(row-1)*_cellsize;
_piecepanel.SetLayoutAnimated(200,_x,_y,_piecepanel.getWidth(),_piecepanel.getHeight());
return "";
}
// Converts a pixel position on the board into a 1-based row/column.
public mkm.number.puzzle.main._cellpos  _get_current_pos(int xv,int yv) throws Exception{
mkm.number.puzzle.main._cellpos _p = null;
_p = new mkm.number.puzzle.main._cellpos();
// The distance from the board edge is divided by the cell size, floored, and raised by one.
// Example: boardtop 100, cellsize 50 and yv 175 give floor(75/50)+1 = 2, while yv 150 lands
// exactly on a boundary and also gives row 2.
_p.Row /*int*/  = (int) (anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(yv-mkm.number.puzzle.main._boardtop)/(double)_cellsize)+1);
_p.Col /*int*/  = (int) (anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(xv-mkm.number.puzzle.main._boardleft)/(double)_cellsize)+1);
if (true) return _p;
return null;
}
/**
 * Replaces every field with a fresh wrapper or default, so whatever an instance held before
 * innerInitialize runs again is discarded.
 */
public String  _class_globals() throws Exception{
_piecepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_cellsize = 0;
_boardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_cell = new mkm.number.puzzle.main._cell();
_pressed = anywheresoftware.b4a.keywords.Common.False;
_lastpoint = new mkm.number.puzzle.main._point();
_soundpending = anywheresoftware.b4a.keywords.Common.False;
_selectedindex = 0;
_number_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public int[] listToIntArray(anywheresoftware.b4a.objects.collections.List list) throws Exception{
int[] v = new int[list.getSize()];
for (int i = 0; i < v.length; i++) v[i] = (int)BA.ObjectToNumber(list.Get(i));
                return v;
    }
public boolean  _on_touchmove(float x,float y) throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * A new touch clears both flags, so a sound left pending from an earlier gesture is dropped rather
 * than played on the next release.
 */
public String  _on_touchdown(float x,float y) throws Exception{
_pressed = anywheresoftware.b4a.keywords.Common.False;
_soundpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _on_touchup() throws Exception{
// Asks main's PlaySound sub for the hitdown sound, then clears the flag so one pending sound plays
// at most once.
if (_soundpending) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,mkm.number.puzzle.main.getObject(),"PlaySound","hitdown");
_soundpending = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * The order matters: innerInitialize creates ba, which the view initializers use, and _createpiece
 * reads the size, panel and cell stored just before it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper bp,int size,mkm.number.puzzle.main._cell c,int textsize) throws Exception{
innerInitialize(_ba);
_cellsize = size;
_boardpanel = bp;
_cell = c;
_createpiece(textsize);
return "";
}
public String  _createpiece(int textSize) throws Exception{
int _x = 0;
int _y = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_x = mkm.number.puzzle.main._boardleft+(_cell.Col /*int*/ -1)*_cellsize;
_y = mkm.number.puzzle.main._boardtop+(_cell.Row /*int*/ -1)*_cellsize;
_piecepanel.Initialize(ba,"");
// Giving an explicit size fixes the panel at cellsize by cellsize, and the label below relies on
// that through getWidth and getHeight.
_boardpanel.AddView(_piecepanel.getObject(),_x,_y,_cellsize,_cellsize);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize(_piecepanel.getObject());
mkm.number.puzzle.utils._setcanvasquality(ba,_cvs,android.graphics.Paint.FILTER_BITMAP_FLAG);
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize(0,0,_cellsize,_cellsize);
_cvs.DrawBitmap(mkm.number.puzzle.main._block_bmp.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
_number_lbl.Initialize(ba,"");
_number_lbl.setText(BA.ObjectToCharSequence(_cell.Index /*int*/ ));
_number_lbl.setTextColor(0xff293419);
_number_lbl.setTypeface(mkm.number.puzzle.main._typeface.getObject());
_piecepanel.AddView(_number_lbl.getObject(),0,0,_piecepanel.getWidth(),_piecepanel.getHeight());
_number_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_number_lbl.setTextSize(textSize);
mkm.number.puzzle.utils._setviewshadow(ba,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _number_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.White);
_piecepanel.Invalidate();
return "";
}
/**
 * Only a position inside the grid whose Board slot holds 0 counts as empty. Positions outside
 * 1..Cols or 1..Rows, slots past the list end and occupied slots all give false, so edge
 * neighbours can be probed without range checks.
 */
public boolean  _isCellEmpty(int c,int r) throws Exception{
int _index = 0;
if (c<1 || c>mkm.number.puzzle.main._grid.Cols /*int*/  || r<1 || r>mkm.number.puzzle.main._grid.Rows /*int*/ ) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_index = _get_index(r,c,mkm.number.puzzle.main._grid.Cols /*int*/ );
if (_index<0 || _index>=mkm.number.puzzle.main._grid.Board /*anywheresoftware.b4a.objects.collections.List*/ .getSize()) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// equals(0) compares with a boxed Integer 0, which matches the 0 that _movepiecetoboard stores
// when it vacates a slot.
if (mkm.number.puzzle.main._grid.Board /*anywheresoftware.b4a.objects.collections.List*/ .Get(_index).equals(0)==false) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public String  _update_board() throws Exception{
if (true) return "";
return "";
}
// Row-major index of a 1-based cell position.
public int  _get_index(int row,int col,int cols) throws Exception{
// Example: row 2, column 3 on a 4-column grid gives (2-1)*4 + (3-1) = 6.
if (true) return (row-1)*cols+(col-1);
return 0;
}
public String  _remove_piece() throws Exception{
_piecepanel.RemoveView();
return "";
}
public mkm.number.puzzle.main._point  _get_lefttop() throws Exception{
if (true) return null;
return null;
}
public String  _drop_piece() throws Exception{
if (true) return "";
return "";
}
/**
 * The two letters of a pair can come in either order, so "tl" and "lt" both give 7. Any two
 * letters from one axis, such as "rl" or "tb", share a single code. Any string not listed,
 * including an empty one, gives 0.
 */
public int  _directioncode(String direction) throws Exception{
if ((direction.equals("tr") || direction.equals("rt"))) { 
if (true) return 8;};
if ((direction.equals("br") || direction.equals("rb"))) { 
if (true) return 5;};
if ((direction.equals("rr") || direction.equals("ll") || direction.equals("rl") || direction.equals("lr"))) { 
if (true) return 9;};
if ((direction.equals("tl") || direction.equals("lt"))) { 
if (true) return 7;};
if ((direction.equals("bl") || direction.equals("lb"))) { 
if (true) return 6;};
if ((direction.equals("tt") || direction.equals("bb") || direction.equals("bt") || direction.equals("tb"))) { 
if (true) return 10;};
if ((direction.equals("r"))) { 
if (true) return 3;};
if ((direction.equals("b"))) { 
if (true) return 4;};
if ((direction.equals("l"))) { 
if (true) return 1;};
if ((direction.equals("t"))) { 
if (true) return 2;};
if (true) return 0;
return 0;
}
// Moves the piece's index on the board from its cell to the cell under the panel.
public String  _movepiecetoboard() throws Exception{
mkm.number.puzzle.main._cellpos _p = null;
int _srci = 0;
int _desi = 0;
// The panel's current top-left pixel decides the target cell, so the panel must already sit at its
// final spot.
_p = _get_current_pos(_piecepanel.getLeft(),_piecepanel.getTop());
_srci = _get_index(_cell.Row /*int*/ ,_cell.Col /*int*/ ,mkm.number.puzzle.main._grid.Cols /*int*/ );
_desi = _get_index(_p.Row /*int*/ ,_p.Col /*int*/ ,mkm.number.puzzle.main._grid.Cols /*int*/ );
// The source slot is cleared before the target is written, so if both are the same cell the
// piece's index survives instead of being erased.
mkm.number.puzzle.main._grid.Board /*anywheresoftware.b4a.objects.collections.List*/ .Set(_srci,0);
mkm.number.puzzle.main._grid.Board /*anywheresoftware.b4a.objects.collections.List*/ .Set(_desi,_cell.Index /*int*/ );
_cell.Col /*int*/  = _p.Col /*int*/ ;
_cell.Row /*int*/  = _p.Row /*int*/ ;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender but dispatches nothing: every call returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
