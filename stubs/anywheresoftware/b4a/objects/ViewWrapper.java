// Stand-in for B4A's ViewWrapper: the members every B4A view shares. Views sit in absolute layouts;
// Left/Top/Width/Height are the values AddView or SetLayout gave. This stand-in renders no motion:
// the animated calls put the end state at once.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected abstract T make(Context context);

    // A panel raises <eventName>_touch(action, x, y), another view <eventName>_click.
    public void Initialize(final BA ba, final String eventName) {
        final T v = make(ba.context);
        setObject(v);
        if (eventName.length() == 0) return;
        // No LongClick event is ever raised, and a panel raises only Touch, never Click, whereas
        // in B4A views also raise LongClick and panels also raise Click.
        if (v instanceof ViewGroup)
            v.setOnTouchListener((view, e) -> {
                ba.raiseEvent(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                return true;
            });
        else v.setOnClickListener(view -> ba.raiseEvent(view, eventName + "_click"));
    }

    private AbsoluteLayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) return (AbsoluteLayout.LayoutParams) p;
        AbsoluteLayout.LayoutParams a = p == null ? new AbsoluteLayout.LayoutParams(0, 0, 0, 0)
                : new AbsoluteLayout.LayoutParams(p.width, p.height, 0, 0);
        getObject().setLayoutParams(a);
        return a;
    }

    public int getLeft() { return lp().x; }
    public int getTop() { return lp().y; }
    public int getWidth() { return lp().width; }
    public int getHeight() { return lp().height; }

    public void setLeft(int v) { SetLayout(v, getTop(), getWidth(), getHeight()); }
    public void setTop(int v) { SetLayout(getLeft(), v, getWidth(), getHeight()); }
    public void setWidth(int v) { SetLayout(getLeft(), getTop(), v, getHeight()); }
    public void setHeight(int v) { SetLayout(getLeft(), getTop(), getWidth(), v); }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        SetLayout(left, top, width, height);
    }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean v) { getObject().setVisibility(v ? View.VISIBLE : View.GONE); }

    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
    }

    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void SetBackgroundImageNew(Bitmap bmp) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bmp));
    }

    public void Invalidate() { getObject().invalidate(); }
    public void BringToFront() { getObject().bringToFront(); }

    public void RemoveView() {
        if (getObject().getParent() != null) ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}
