// Stand-in for the unserved com.yanzhenjie:loading artifact: the spinning arc of recyclerview-swipe's load-more view.
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private int[] colors = {0xFF777777, 0xFF777777, 0xFF777777};

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * dp);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors = new int[]{color1, color2, color3};
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * dp);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = 3 * dp;
        float start = SystemClock.uptimeMillis() / 3 % 360;
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, start + i * 120, 90, false, paint);
        }
        postInvalidateDelayed(50);
    }
}
