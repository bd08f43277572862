/*
 * Activity that hosts the game, plus the game logic that runs on it. onCreate makes this instance
 * mostCurrent and creates the process-wide BA for the first activity of a process, then defers
 * activity_create until the starter service has run. onResume and onPause forward activity_resume
 * and activity_pause only after that create, and only for the current instance. The game state
 * lives in static fields shared with starter, popup and puzzle: _grid holds cols, rows and the
 * cells in row order, _pieces holds one puzzle per non-zero cell, and _lock_click blocks input
 * while a board is rebuilt or a piece slides. A drag flows through _board_touch, _trymove and
 * ResumableSub_MovePiece to _checkcleared, which moves on to the next level.
 */
package mkm.number.puzzle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import brarotra.path.sqrgrid.ShortestPathBFS;

/**
 * The game's activity: a splash until starter has set up the stores, ads and consent, then the board
 * of the current level with its pieces, the level caption, PAUSE / GRID / HINT and the banner.
 */
@SuppressWarnings("deprecation")
public class main extends Activity {
    /**
     * The newest instance, set in onCreate and onResume; the static subs reach their views through
     * it, and older instances compare against it to stay silent.
     */
    public static main mostCurrent;
    /**
     * Lives as long as the process, so a null value marks the first activity of the process.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    /**
     * created turns true once activity_create has run; resumed follows onResume and onPause, so a
     * resume that arrives before the deferred create is replayed afterwards.
     */
    private boolean firstTime, created, resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        firstTime = processBA == null;
        if (firstTime) {
            processBA = new BA(this, null, null, "mkm.number.puzzle", "mkm.number.puzzle.main");
            processBA.loadHtSubs(this.getClass());
        }
        // Repointed on every create so BA works with the living activity.
        processBA.context = this;
        AbsoluteLayout layout = new AbsoluteLayout(this);
        setContentView(layout);
        _activity = new ActivityWrapper();
        _activity.setObject(layout);
        // Activity_Create waits until the starter service has been created.
        ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
            public void run() {
                afterFirstLayout();
            }
        });
    }
    private void afterFirstLayout() {
        // A callback from an instance replaced before the starter finished does nothing.
        if (this != mostCurrent) return;
        // Process globals must run before activity_create, which reads the static fields they
        // allocate.
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + firstTime + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, firstTime);
        created = true;
        if (resumed) resumeActivity();
    }
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        resumed = true;
        if (created) resumeActivity();
    }
    private void resumeActivity() {
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Nothing is raised when create never ran or a newer instance has taken over.
        if (!created || this != mostCurrent) return;
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(null, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
    }
    public static Class<?> getObject() {
		return main.class;
	}
    // Runs the process globals of every module, once per process.
    public static void initializeProcessGlobals() {
        if (processGlobalsRun) return;
        processGlobalsRun = true;
        try {
            main._process_globals();
            starter._process_globals();
            reminder._process_globals();
            utils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    // The hidden strings of this build are not decoded here.
    public static String decodeString(byte[] data, int key) {
        return "";
    }
/**
 * Row and Col are 1-based as _drawboard fills them; Index is the number the piece carries and the
 * 1-based board position where it belongs.
 */
public static class _cell{
public int Row;
public int Col;
public int Index;
}
public static class _cellpos{
public int Row;
public int Col;
}
public static class _point{
public float x;
public float y;
}
/**
 * Board holds Cols * Rows values row by row, 0 for an empty cell.
 */
public static class _gridinfo{
public int Cols;
public int Rows;
public List Board;
}
public Common __c = null;
/**
 * Pixel offset of the first cell inside _board_pnl, set by _drawboard to centre the grid.
 */
public static int _boardleft = 0;
public static int _boardtop = 0;
public static CanvasWrapper.BitmapWrapper _block_bmp = null;
public static CanvasWrapper.BitmapWrapper _bmpg = null;
public static TypefaceWrapper _typeface = null;
public static boolean _sfx_on = false;
public static boolean _bgm_on = false;
public static boolean _hintactive = false;
public static long _last_click = 0L;
/**
 * Set while _drawboard rebuilds the pieces and while a slide runs; _board_touch and _hint_click
 * return at once while it is set.
 */
public static boolean _lock_click = false;
public static AdViewWrapper _ad = null;
public static AdViewWrapper.InterstitialAdWrapper _iad = null;
public static AdViewWrapper.RewardedVideoAdWrapper _rewardad = null;
public static _gridinfo _grid = null;
public static puzzle _helper = null;
public static android.media.SoundPool _sp = null;
public static java.util.HashMap<String, Integer> _sounds = null;
public ActivityWrapper _activity = null;
public PanelWrapper _logo_pnl = null;
public ImageViewWrapper _logo_view = null;
public ConcreteViewWrapper _loadingindctr = null;
public PanelWrapper _board_pnl = null;
public LabelWrapper _level_lbl = null;
public LabelWrapper _pause_btn = null;
public LabelWrapper _grid_btn = null;
public LabelWrapper _hint_btn = null;
public popup _popup = null;
public List _pieces = null;
public puzzle _selected = null;
public b4a.example.dateutils _dateutils = null;
public starter _starter = null;
public reminder _reminder = null;
public utils _utils = null;
public xuiviewsutils _xuiviewsutils = null;

public static String  _process_globals() throws Exception{
_boardleft = 0;
_boardtop = 0;
_block_bmp = new CanvasWrapper.BitmapWrapper();
_bmpg = new CanvasWrapper.BitmapWrapper();
_typeface = new TypefaceWrapper();
_sfx_on = true;
_bgm_on = false;
_hintactive = false;
_last_click = 0L;
_lock_click = false;
_ad = new AdViewWrapper();
_iad = new AdViewWrapper.InterstitialAdWrapper();
_rewardad = new AdViewWrapper.RewardedVideoAdWrapper();
_grid = new _gridinfo();
// Board is created but not initialized here; _pause and Start.screen test IsInitialized before
// reading it.
_grid.Board = new List();
_helper = new puzzle();
_sounds = new java.util.HashMap<String, Integer>();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._logo_pnl = new PanelWrapper();
mostCurrent._logo_view = new ImageViewWrapper();
mostCurrent._loadingindctr = new ConcreteViewWrapper();
mostCurrent._pieces = new List();
mostCurrent._pieces.Initialize();
mostCurrent._activity.setColor(0xFFF3E9D2);
// "loading" is loaded after "lay", so the splash sits above it until ConsentStateAvailable removes
// the logo and indicator.
mostCurrent._activity.LoadLayout("lay",processBA);
mostCurrent._activity.LoadLayout("loading",processBA);
mostCurrent._logo_view.setBitmap(Common.LoadBitmapResize(Common.File.getDirAssets(),"logo.png",mostCurrent._logo_view.getWidth(),mostCurrent._logo_view.getHeight(),true).getObject());
// Bitmaps, typeface and sounds live in static fields, so they are loaded once per process.
if (_firsttime) { 
_block_bmp = Common.LoadBitmapResize(Common.File.getDirAssets(),"block.png",Common.DipToCurrent(64),Common.DipToCurrent(64),true);
_bmpg = Common.LoadBitmapResize(Common.File.getDirAssets(),"menu_btn.png",Common.PerXToCurrent(45,processBA),Common.PerYToCurrent(7,processBA),false);
_typeface = AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);
_sp = new android.media.SoundPool.Builder().setMaxStreams(4).build();
for (String _s : new String[]{"click","hitdown","unlock"}) {
// SoundPool plays files: the sounds are copied out of the assets first
Common.File.Copy(Common.File.getDirAssets(),_s+".wav",Common.File.getDirInternal(),_s+".wav");
// load returns the sound id, kept by name for _playsound.
_sounds.put(_s,_sp.load(Common.File.getDirInternal()+"/"+_s+".wav",1));
 }
 };
// the sound setting is stored by the pause menu
if (starter._savingsstore._containskey("sfx_on")) { 
_sfx_on = BA.ObjectToBoolean(starter._savingsstore._get("sfx_on"));
 };
// starter calls ConsentStateAvailable once a process: a main created again goes to the game itself
if (_firsttime==false) { 
_consentstateavailable();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// The resume time is handed to starter.
starter._last_run = Common.DateTime.getNow();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The board is stored before reminder may be started, so the board in play is saved on every
// pause.
_pause();
if (starter._shownotif) { 
Common.StartService(processBA,reminder.getObject());
 };
return "";
}
public static void  _consentstateavailable() throws Exception{
ResumableSub_ConsentStateAvailable rsub = new ResumableSub_ConsentStateAvailable(null);
rsub.resume(processBA, null);
}
// Ends the splash, shows the game and, when a level was left paused, offers to resume it.
public static class ResumableSub_ConsentStateAvailable extends BA.ResumableSub {
public ResumableSub_ConsentStateAvailable(mkm.number.puzzle.main parent) {
this.parent = parent;
}
mkm.number.puzzle.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._logo_pnl.RemoveView();
mostCurrent._loadingindctr.RemoveView();
_buildgame();
_loadlevel(starter._currentlevel);
if (true) break;

case 1:
this.state = -1;
// Both the paused flag and a stored board are needed.
if (starter._pausedlevel && starter._savingsstore._containskey("board")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._popup._showmessage("Resume the paused level?","RESUME");
Common.WaitFor("complete", processBA, this, mostCurrent._popup._result());
return;

case 4:
this.state = -1;
// YES puts the stored board back; NO closes the popup and keeps the level's start board.
if (BA.ObjectToBoolean(result[0])) { 
// The stored board replaces the level's start board, and the label still shows
// starter._currentlevel.
_drawboard(_parseboard(String.valueOf(starter._savingsstore._get("board"))));
 }if (true) break;
            }
        }
    }
}
public static String  _buildgame() throws Exception{
LabelWrapper _btn = null;
int _top = 0;
mostCurrent._level_lbl = new LabelWrapper();
mostCurrent._level_lbl.Initialize(processBA,"");
mostCurrent._level_lbl.setGravity(Common.Gravity.CENTER);
mostCurrent._level_lbl.setTextColor(0xFF293419);
mostCurrent._level_lbl.setTextSize(24);
mostCurrent._level_lbl.setTypeface(_typeface.getObject());
// Caption from 2% to 9% of the height; the board below is square, 100% of the width wide and tall,
// starting at 10% of the height.
mostCurrent._activity.AddView(mostCurrent._level_lbl.getObject(),0,Common.PerYToCurrent(2,processBA),Common.PerXToCurrent(100,processBA),Common.PerYToCurrent(7,processBA));
mostCurrent._board_pnl = new PanelWrapper();
mostCurrent._board_pnl.Initialize(processBA,"board");
mostCurrent._board_pnl.setColor(0xFF5D4037);
mostCurrent._activity.AddView(mostCurrent._board_pnl.getObject(),0,Common.PerYToCurrent(10,processBA),Common.PerXToCurrent(100,processBA),Common.PerXToCurrent(100,processBA));
_top = mostCurrent._board_pnl.getTop()+mostCurrent._board_pnl.getHeight()+Common.DipToCurrent(10);
mostCurrent._pause_btn = new LabelWrapper();
mostCurrent._grid_btn = new LabelWrapper();
mostCurrent._hint_btn = new LabelWrapper();
String[] _names = new String[]{"PAUSE","GRID","HINT"};
LabelWrapper[] _btns = new LabelWrapper[]{mostCurrent._pause_btn,mostCurrent._grid_btn,mostCurrent._hint_btn};
for (int _i = 0; _i <= 2; _i++) {
_btn = _btns[_i];
// Each button's event name is its lower-cased label, which ties it to _pause_click, _grid_click
// and _hint_click.
_btn.Initialize(processBA,_names[_i].toLowerCase());
_btn.setText(BA.ObjectToCharSequence(_names[_i]));
_btn.setGravity(Common.Gravity.CENTER);
_btn.setTextColor(Common.Colors.RGB(218,109,66));
_btn.setTypeface(_typeface.getObject());
_btn.SetBackgroundImageNew(_bmpg.getObject());
// Left edges at 2.5%, 35% and 67.5% of the width, each 30% wide, leaving 2.5% gaps and margins.
mostCurrent._activity.AddView(_btn.getObject(),Common.PerXToCurrent((float) (2.5+_i*32.5),processBA),_top,Common.PerXToCurrent(30,processBA),Common.PerYToCurrent(7,processBA));
 }
// the banner; consent decides whether its ads are personalized
_ad.Initialize2(processBA,"ad","banner");
// The banner is 50 dip tall, along the bottom edge.
mostCurrent._activity.AddView(_ad.getObject(),0,Common.PerYToCurrent(100,processBA)-Common.DipToCurrent(50),Common.PerXToCurrent(100,processBA),Common.DipToCurrent(50));
if (starter._consentmanager.getConsentState().equals(starter._consentmanager.STATE_NON_PERSONALIZED)) { 
_ad.NonPersonalizedAds();
 }else {
_ad.LoadAd();
 };
_iad.Initialize(processBA,"iad","interstitial");
_iad.LoadAd();
// The rewarded ad is only initialized here; _load_video_ad loads it on demand.
_rewardad.Initialize(processBA,"rewardad","rewarded");
mostCurrent._popup = new popup();
mostCurrent._popup._initialize(processBA,mostCurrent._activity);
return "";
}
// A stored board or level: cols, rows, then the cells row by row (0 = empty).
public static int[]  _parseboard(String _text) throws Exception{
String[] _parts = _text.split(",");
int[] _v = new int[_parts.length];
for (int _i = 0; _i < _parts.length; _i++) {
_v[_i] = (int) BA.ObjectToNumber(_parts[_i]);
 }
return _v;
}
public static String  _loadlevel(int _level) throws Exception{
// Levels are stored under their number as text, starting at "1".
_drawboard(_parseboard(String.valueOf(starter._levelsstore._get(BA.NumberToString(_level)))));
return "";
}
// Replaces the pieces with those of the given board (cols, rows, cells).
public static String  _drawboard(int[] _data) throws Exception{
mkm.number.puzzle.main._cell _c = null;
puzzle _p = null;
int _cellsize = 0;
// Input stays locked while the old pieces are removed and the new ones created.
_lock_click = true;
for (int _i = 0; _i < mostCurrent._pieces.getSize(); _i++) {
((puzzle) mostCurrent._pieces.Get(_i))._remove_piece();
 }
mostCurrent._pieces.Initialize();
// Clearing the selection keeps a later release from reaching a removed piece.
mostCurrent._selected = null;
_grid.Cols = _data[0];
_grid.Rows = _data[1];
int[] _cells = new int[_data.length-2];
System.arraycopy(_data,2,_cells,0,_cells.length);
_grid.Board = _helper.intArrayToList(_cells);
// The larger side sets the cell size so the grid fits the square panel; 1080 px wide, 16 dip = 32
// px and 4x3 cells give 1048 / 4 = 262.
_cellsize = (int) ((mostCurrent._board_pnl.getWidth()-Common.DipToCurrent(16))/(double)Math.max(_grid.Cols,_grid.Rows));
// In that example _boardleft = (1080 - 1048) / 2 = 16 and _boardtop = (1080 - 786) / 2 = 147.
_boardleft = (int) ((mostCurrent._board_pnl.getWidth()-_cellsize*_grid.Cols)/2.0);
_boardtop = (int) ((mostCurrent._board_pnl.getHeight()-_cellsize*_grid.Rows)/2.0);
for (int _i = 0; _i < _cells.length; _i++) {
if (_cells[_i]==0) continue;
_c = new mkm.number.puzzle.main._cell();
// i = 5 with Cols = 4 gives row 2, column 2.
_c.Row = _i/_grid.Cols+1;
_c.Col = _i%_grid.Cols+1;
_c.Index = _cells[_i];
_p = new puzzle();
_p._initialize(processBA,mostCurrent._board_pnl,_cellsize,_c,(int) (_cellsize/Common.Density/3));
mostCurrent._pieces.Add(_p);
 }
mostCurrent._level_lbl.setText(BA.ObjectToCharSequence("LEVEL "+BA.NumberToString(starter._currentlevel)));
_lock_click = false;
return "";
}
// Press on a piece, release over a cell: the piece goes there when a path of empty cells leads to it.
public static String  _board_touch(int _action,float _x,float _y) throws Exception{
puzzle _p = null;
mkm.number.puzzle.main._cellpos _pos = null;
if (_lock_click) { 
return "";};
// On press the selection is reset, then a piece is chosen only if the press falls inside its own
// cell.
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
mostCurrent._selected = null;
for (int _i = 0; _i < mostCurrent._pieces.getSize(); _i++) {
_p = (puzzle) mostCurrent._pieces.Get(_i);
_pos = _p._get_current_pos((int) (_x),(int) (_y));
if (_pos.Row==_p._cell.Row && _pos.Col==_p._cell.Col) { 
mostCurrent._selected = _p;
_p._on_touchdown(_x,_y);
 }
 }
 }else if (_action==android.view.MotionEvent.ACTION_UP && mostCurrent._selected!=null) { 
_p = mostCurrent._selected;
mostCurrent._selected = null;
_pos = _p._get_current_pos((int) (_x),(int) (_y));
// When nothing moves, the piece is handed back through _on_touchup.
if (_trymove(_p,_pos.Col,_pos.Row)==false) { 
_p._on_touchup();
 };
 };
return "";
}
// Starts the slide when the cell is empty and reachable; returns False when nothing moves.
public static boolean  _trymove(puzzle _p,int _col,int _row) throws Exception{
ShortestPathBFS.PathCell _start = null;
ShortestPathBFS.PathCell _end = null;
List _path = null;
// The target must be empty; a release on an occupied cell, including the piece's own cell, moves
// nothing.
if (_p._isCellEmpty(_col,_row)==false) { 
return false;};
_start = new ShortestPathBFS.PathCell();
_start.row = _p._cell.Row;
_start.col = _p._cell.Col;
_end = new ShortestPathBFS.PathCell();
_end.row = _row;
_end.col = _col;
@SuppressWarnings("unchecked")
java.util.List<Integer> _board = (java.util.List<Integer>) (java.util.List<?>) _grid.Board.getObject();
// The search runs on the raw board with 1-based rows and columns; null means no path of empty
// cells leads there.
_path = ShortestPathBFS.shortestPath(_board,_start,_end,_grid.Cols,_grid.Rows);
if (_path==null) { 
return false;};
// Input stays locked until MovePiece finishes; true is returned at once, before the slide ends.
_lock_click = true;
new ResumableSub_MovePiece(null,_p,_path).resume(processBA, null);
return true;
}
// Slides the piece cell by cell along the path, then updates the board and plays "hitdown".
public static class ResumableSub_MovePiece extends BA.ResumableSub {
public ResumableSub_MovePiece(mkm.number.puzzle.main parent,puzzle _p,List _path) {
this.parent = parent;
this._p = _p;
this._path = _path;
}
mkm.number.puzzle.main parent;
puzzle _p;
List _path;
/**
 * Starts at the path's second entry, so the piece steps from the entry after its own cell.
 */
int _i = 1;
ShortestPathBFS.PathCell _pc = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 2;
if (_i<_path.getSize()) { 
this.state = 1;
}if (true) break;

case 1:
this.state = 0;
_pc = (ShortestPathBFS.PathCell) _path.Get(_i);
_p._animatepieceto(_pc.col,_pc.row);
_i = _i+1;
// One 60 ms sleep per step: a path of 4 entries makes 3 steps, about 180 ms.
Common.Sleep(processBA,this,60);
return;

case 2:
this.state = -1;
_p._movepiecetoboard();
_p._soundpending = true;
_p._on_touchup();
// Unlocking before _checkcleared is fine because a new level locks again in _drawboard.
_lock_click = false;
_checkcleared();
if (true) break;
            }
        }
    }
}
// True when the board reads 1, 2, ... k in row order with the empty cells last.
public static boolean  _iscleared(int[] _b) throws Exception{
int _k = 0;
for (int _v : _b) { 
if (_v!=0) _k = _k+1;
 }
for (int _i = 0; _i < _b.length; _i++) {
if (_b[_i]!=(_i<_k ? _i+1 : 0)) { 
return false;};
 }
return true;
}
public static String  _checkcleared() throws Exception{
if (_iscleared(_helper.listToIntArray(_grid.Board))==false) { 
return "";};
// Taking the maximum keeps a replayed earlier level from lowering the record.
starter._maxcleared = Math.max(starter._maxcleared,starter._currentlevel);
starter._savingsstore._put("maxcleared",starter._maxcleared);
Common.ToastMessageShow(BA.ObjectToCharSequence("LEVEL "+BA.NumberToString(starter._currentlevel)+" CLEARED!"),false);
// the next level, or the first after the last
if (starter._levelsstore._containskey(BA.NumberToString(starter._currentlevel+1))) { 
starter._currentlevel = starter._currentlevel+1;
 }else {
starter._currentlevel = 1;
 };
starter._savingsstore._put("currentlevel",starter._currentlevel);
// Clearing the flag stops the next start offering the old board, though the stored board key
// stays.
starter._pausedlevel = false;
starter._savingsstore._put("pausedlevel",false);
_loadlevel(starter._currentlevel);
return "";
}
// Loads the first level of the chosen size.
public static String  _newgrid(int _cols,int _rows) throws Exception{
int[] _data = null;
for (int _i = 1; starter._levelsstore._containskey(BA.NumberToString(_i)); _i++) {
_data = _parseboard(String.valueOf(starter._levelsstore._get(BA.NumberToString(_i))));
if (_data[0]==_cols && _data[1]==_rows) { 
starter._currentlevel = _i;
starter._savingsstore._put("currentlevel",_i);
_loadlevel(_i);
return "";
 };
 }
return "";
}
// Stores the board in play, to be offered back at the next start.
public static String  _pause() throws Exception{
StringBuilder _sb = null;
if (_grid.Board.IsInitialized()==false) { 
return "";};
// Written in the same cols, rows, cells text that _parseboard reads back.
_sb = new StringBuilder(_grid.Cols+","+_grid.Rows);
for (int _v : _helper.listToIntArray(_grid.Board)) { 
_sb.append(",").append(_v);
 }
starter._savingsstore._put("board",_sb.toString());
starter._pausedlevel = true;
starter._savingsstore._put("pausedlevel",true);
return "";
}
public static String  _playsound(String _name) throws Exception{
if (_sfx_on==false) { 
return "";};
// Played at full volume on both sides, priority 1, no loop, normal rate.
_sp.play(_sounds.get(_name),1,1,1,0,1);
return "";
}
public static String  _pause_click() throws Exception{
utils._pressanimation(processBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._pause_btn.getObject()),Common.DipToCurrent(4));
mostCurrent._popup._showpause();
return "";
}
public static String  _grid_click() throws Exception{
utils._pressanimation(processBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._grid_btn.getObject()),Common.DipToCurrent(4));
mostCurrent._popup._showselectgrid();
return "";
}
public static String  _hint_click() throws Exception{
// Ignored during a slide or a rebuild, so a hint cannot start a second move.
if (_lock_click) { 
return "";};
utils._pressanimation(processBA,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._hint_btn.getObject()),Common.DipToCurrent(4));
if (starter._hintscount>0) { 
_usehint();
 }else {
// no hints left: a rewarded ad gives one
_hintactive = true;
mostCurrent._popup._showhint();
 };
return "";
}
// Moves the lowest number that stands off its empty, reachable goal cell there, as a player would.
public static String  _usehint() throws Exception{
int[] _b = _helper.listToIntArray(_grid.Board);
puzzle _p = null;
for (int _n = 1; _n <= _b.length; _n++) {
if (_b[_n-1]!=0) continue;
for (int _i = 0; _i < mostCurrent._pieces.getSize(); _i++) {
_p = (puzzle) mostCurrent._pieces.Get(_i);
if (_p._cell.Index==_n && _trymove(_p,(_n-1)%_grid.Cols+1,(_n-1)/_grid.Cols+1)) { 
// A hint is spent only when _trymove starts a slide; if no piece can move, the toast below shows
// and the count is kept.
starter._hintscount = starter._hintscount-1;
starter._savingsstore._put("hintscount",starter._hintscount);
return "";
 };
 }
 }
Common.ToastMessageShow(BA.ObjectToCharSequence("No hint available now!"),false);
return "";
}
public static String  _showiad() throws Exception{
// When the interstitial is not ready, it is only loaded and nothing is shown this time.
if (_iad.getReady()) { 
_iad.Show();
 }else {
_iad.LoadAd();
 };
return "";
}
public static String  _iad_adclosed() throws Exception{
_iad.LoadAd();
return "";
}
public static String  _load_video_ad() throws Exception{
_rewardad.LoadAd();
// Shown only when an ad is ready at the moment of the check.
if (_rewardad.getReady()) { 
_rewardad.Show();
 };
return "";
}
// The reward counts only while the hint popup asked for it.
public static String  _rewardad_rewarded(Object _item) throws Exception{
if (_hintactive==false) { 
return "";};
// The flag is cleared first, so one popup request earns one hint; _usehint then spends it when a
// move exists.
_hintactive = false;
starter._hintscount = starter._hintscount+1;
starter._savingsstore._put("hintscount",starter._hintscount);
_usehint();
return "";
}
}
