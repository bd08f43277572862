// Stand-in for B4A's CanvasWrapper: draws on a bitmap that becomes the view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    public Canvas canvas;
    public final Paint paint = new Paint();

    public void Initialize(View view) {
        int w = Math.max(1, view.getLayoutParams().width), h = Math.max(1, view.getLayoutParams().height);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bmp);
        view.setBackground(new BitmapDrawable(view.getResources(), bmp));
    }

    public void DrawColor(int color) {
        canvas.drawColor(color);
    }

    public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
        canvas.drawBitmap(bmp, src, dest, paint);
    }

    private Paint textPaint(Typeface tf, float size) {
        Paint p = new Paint();
        p.setTypeface(tf);
        p.setTextSize(size);
        return p;
    }

    public float MeasureStringWidth(String text, Typeface tf, float size) {
        return textPaint(tf, size).measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface tf, float size) {
        Rect r = new Rect();
        textPaint(tf, size).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }

        public int getTop() { return getObject().top; }
        public int getBottom() { return getObject().bottom; }
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }

        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            float w = width, h = height;
            if (keepAspectRatio) {
                float r = Math.min(width / getWidth(), height / getHeight());
                w = getWidth() * r;
                h = getHeight() * r;
            }
            BitmapWrapper b = new BitmapWrapper();
            b.setObject(Bitmap.createScaledBitmap(getObject(), Math.max(1, Math.round(w)), Math.max(1, Math.round(h)), true));
            return b;
        }
    }
}
