/*
 * Pinch gestures scale the image's current matrix around the fingers' focus point, and the running
 * zoom is kept between 1 and maxZoom. Every touch goes to the ScaleGestureDetector. Its listener
 * clamps each step, multiplies it into zoom and switches the view to MATRIX scale type so the new
 * matrix is drawn.
 */
package com.sydevo.util;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user zooms by pinching, from its fitted size up to the maximum zoom.
 */
public class TouchImageView extends ImageView {
    private float maxZoom = 3f;
    private float zoom = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the step so zoom * factor stays in [1, maxZoom]. At zoom 2.5 with maxZoom
                // 3, a raw factor of 1.5 becomes 3 / 2.5 = 1.2.
                float factor = Math.max(1f / zoom, Math.min(maxZoom / zoom, d.getScaleFactor()));
                zoom *= factor;
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
