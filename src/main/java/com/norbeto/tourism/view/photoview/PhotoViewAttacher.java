/*
 * Adds pinch zoom, panning and single-tap reporting to an ImageView by driving its image matrix.
 * mBaseMatrix first fits the drawable centered in the view, gestures collect in mUserMatrix, and
 * apply multiplies the two, pulls the result back into bounds and sets it on the view. update must
 * run whenever the drawable or the view size changes, because it recomputes the fit and resets the
 * zoom. Touch events feed both detectors, and the parent is told not to intercept while the image
 * is zoomed or touched with more than one finger.
 */
package com.norbeto.tourism.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上双指缩放（1~3 倍）、放大后拖动与单击回调：图片先按 fitCenter 摆放，
 * 缩放和拖动记在另一个 Matrix 里，两者相乘后作为 ImageView 的 imageMatrix
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MAX_SCALE = 3f;

    public interface OnPhotoTapListener {
        /**
         * @param x 点击处在图片上的横向位置（0~1）
         * @param y 点击处在图片上的纵向位置（0~1）
         */
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    /** 图片按 fitCenter 摆放 */
    private final Matrix mBaseMatrix = new Matrix();
    /** 用户的缩放与拖动 */
    private final Matrix mUserMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamped so the resulting zoom stays between 1 and MAX_SCALE: at zoom 2.5 a
                // gesture factor of 1.5 becomes min(1.5, 3 / 2.5) = 1.2, which gives exactly 3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                mUserMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Taps outside the shown image are ignored; inside it the position is normalized,
                // so with the image spanning x 100 to 900 a tap at x 500 gives 0.5.
                if (mTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    mTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mTapListener = listener;
    }

    /**
     * 当前缩放倍数（1 为 fitCenter 大小）
     */
    private float getScale() {
        // Only MSCALE_X is read; it equals the zoom because the user matrix gets only uniform
        // scales and translations.
        mUserMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 图片或视图大小变了：重新按 fitCenter 摆放，缩放还原
     */
    public void update() {
        Drawable drawable = mImageView.getDrawable();
        // A drawable with no intrinsic size cannot be fitted, so the matrices are left as they
        // are.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight()), Matrix.ScaleToFit.CENTER);
        mUserMatrix.reset();
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 放大后或双指操作时由图片处理，不让外层（ViewPager）翻页
        if (v.getParent() != null) {
            // At zoom 1 with one finger the parent may still intercept, so a swipe can still
            // change pages.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true consumes every event, so the ImageView's own click handling never
        // receives them.
        return true;
    }

    /**
     * 拖动不越界：图片比视图窄（矮）时居中，比视图宽（高）时不露空边
     */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        mUserMatrix.postTranslate(offset(rect.left, rect.right, mImageView.getWidth()),
                offset(rect.top, rect.bottom, mImageView.getHeight()));
        mImageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * With a view 1000 wide, an image spanning 100 to 700 is narrower than the view, so it moves
     * by (1000 - 600) / 2 - 100 = 100 and ends centered at 200 to 800. One spanning -500 to 900 is
     * wider and leaves a gap on the right, so it moves by 100 and ends at 1000.
     */
    private static float offset(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the user's zoom and pan after the fit, in view coordinates.
        mDrawMatrix.postConcat(mUserMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through the current matrices to find where the
        // image sits inside the view.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }
}
