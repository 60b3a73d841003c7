/*
 * Zooms the shown image under a two-finger pinch. Every touch event is fed to a
 * ScaleGestureDetector, whose listener multiplies a kept matrix by each step's factor about the
 * fingers' focus and sets it as the image matrix. The first pinch switches the view to matrix
 * scaling, seeded from the fitted matrix so the picture doesn't jump.
 */
package com.gentdev.app.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its image on a pinch, about the point between the fingers.
 */
public class PinchImageView extends ImageView {

    /**
     * Kept across gestures, so a new pinch continues from the zoom reached so far.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context,
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector gesture) {
                    // The first pinch starts from the fitted image.
                    if (getScaleType() != ScaleType.MATRIX) {
                        matrix.set(getImageMatrix());
                        setScaleType(ScaleType.MATRIX);
                    }
                    // Factors multiply: steps of 1.5 and then 1.2 leave the image at 1.8 times its
                    // fitted size.
                    matrix.postScale(gesture.getScaleFactor(), gesture.getScaleFactor(),
                        gesture.getFocusX(), gesture.getFocusY());
                    setImageMatrix(matrix);
                    return true;
                }
            });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        // The view's own handling keeps the long press that opens the context menu.
        return super.onTouchEvent(event) || handled;
    }
}
