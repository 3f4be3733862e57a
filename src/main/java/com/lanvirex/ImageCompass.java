/*
 * An ImageView that draws its image rotated about its center by the negative of the angle given to
 * setDirection. setDirection stores the angle and calls invalidate, so the next onDraw shows the
 * new rotation.
 */
package com.lanvirex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.ImageView;

public class ImageCompass extends ImageView {

    float direction = 0;
    Paint paint = new Paint();

    public ImageCompass(Context context, int imageResource) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        setImageResource(imageResource);
    }

    public void onDraw(Canvas c) {
        // Integer division, so the pivot is truncated by half a pixel on odd widths or heights.
        Point center = new Point(getWidth() / 2, getHeight() / 2);
        // The canvas is rotated before super.onDraw paints the image. Direction 90 rotates the
        // image 90 degrees counterclockwise.
        c.rotate(-direction, center.x, center.y);
        super.onDraw(c);
    }

    public void setDirection(float direction) {
        this.direction = direction;
        invalidate();
    }

}
