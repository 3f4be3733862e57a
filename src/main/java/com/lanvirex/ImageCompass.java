package com.lanvirex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.ImageView;

public class ImageCompass extends ImageView {

    float myddirection = 0;
    Paint mydPaint = new Paint();

    public ImageCompass(Context context, int r) {
        super(context);
        mydPaint.setColor(Color.WHITE);
        mydPaint.setStrokeWidth(2);
        mydPaint.setStyle(Paint.Style.STROKE);
        setImageResource(r);
    }

    /**
     * Rotating by the negated direction turns the image against the heading, e.g. direction 90
     * turns it 90 degrees counterclockwise around the centre.
     */
    public void onDraw(Canvas c) {
        Point center = new Point(getWidth() / 2, getHeight() / 2);
        c.rotate(-myddirection, (int) center.x, (int) center.y);
        super.onDraw(c);
    }

    /**
     * invalidate() schedules onDraw so the new angle shows.
     */
    public void setDirection(float direc) {
        myddirection = direc;
        invalidate();
    }

}
