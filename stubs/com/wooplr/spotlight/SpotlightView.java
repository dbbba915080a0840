/*
 * Stand-in for com.wooplr.spotlight, which no registry serves: a small working
 * replacement with only the members that the app calls.
 */
package com.wooplr.spotlight;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen overlay masking everything but a circle around the target, with a caption beside it.
 */
public class SpotlightView extends FrameLayout {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Rect mTargetRect = new Rect();
    private final LinearLayout mTexts;
    private final TextView mHeading;
    private final TextView mSubHeading;
    private View mTarget;
    private boolean mDismissOnTouch, mDismissOnBackPress, mPerformClick, mDismissAfterShown, mShown;
    private float mRadius, mLineStartY, mLineEndY;

    private SpotlightView(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mTexts = new LinearLayout(context);
        mTexts.setOrientation(LinearLayout.VERTICAL);
        mTexts.setPadding((int) (24 * density), 0, (int) (24 * density), 0);
        mTexts.addView(mHeading = new TextView(context));
        mTexts.addView(mSubHeading = new TextView(context));
        addView(mTexts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Places the caption below the target when it sits in the upper half, otherwise above it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTargetRect();
        float density = getResources().getDisplayMetrics().density;
        mRadius = Math.max(mTargetRect.width(), mTargetRect.height()) / 2f + 12 * density;
        float gap = mRadius + 32 * density;
        int h = mTexts.getMeasuredHeight();
        int cy = mTargetRect.centerY();
        boolean below = cy < getHeight() / 2;
        int textTop = below ? (int) (cy + gap) : (int) (cy - gap) - h;
        mLineStartY = cy + (below ? mRadius : -mRadius);
        mLineEndY = below ? textTop : textTop + h;
        mTexts.layout(0, textTop, getWidth(), textTop + h);
    }

    private void updateTargetRect() {
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationInWindow(self);
        mTarget.getLocationInWindow(target);
        mTargetRect.set(0, 0, mTarget.getWidth(), mTarget.getHeight());
        mTargetRect.offset(target[0] - self[0], target[1] - self[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addCircle(mTargetRect.centerX(), mTargetRect.centerY(), mRadius, Path.Direction.CW);
        canvas.drawPath(mPath, mMaskPaint);
        int cx = mTargetRect.centerX();
        canvas.drawLine(cx, mLineStartY, cx, mLineEndY, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canDismiss = mDismissOnTouch && (mShown || !mDismissAfterShown);
        if (event.getAction() == MotionEvent.ACTION_UP && canDismiss) {
            updateTargetRect();
            dismiss();
            if (mPerformClick && mTargetRect.contains((int) event.getX(), (int) event.getY())) {
                mTarget.performClick();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!mDismissOnBackPress || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        dismiss();
        return true;
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private final SpotlightView mView;
        private long mIntroDuration;
        private long mTextDuration;
        private boolean mReveal;
        private String mUsageId;

        public Builder(Activity activity) {
            mActivity = activity;
            mView = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long ms) {
            mIntroDuration = ms;
            return this;
        }

        public Builder enableRevealAnimation(boolean on) {
            mReveal = on;
            return this;
        }

        public Builder performClick(boolean on) {
            mView.mPerformClick = on;
            return this;
        }

        public Builder fadeinTextDuration(long ms) {
            mTextDuration = ms;
            return this;
        }

        public Builder headingTvColor(int color) {
            mView.mHeading.setTextColor(color);
            return this;
        }

        public Builder headingTvSize(int sp) {
            mView.mHeading.setTextSize(sp);
            return this;
        }

        public Builder headingTvText(CharSequence text) {
            mView.mHeading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            mView.mSubHeading.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvSize(int sp) {
            mView.mSubHeading.setTextSize(sp);
            return this;
        }

        public Builder subHeadingTvText(CharSequence text) {
            mView.mSubHeading.setText(text);
            return this;
        }

        public Builder maskColor(int color) {
            mView.mMaskPaint.setColor(color);
            return this;
        }

        public Builder target(View target) {
            mView.mTarget = target;
            return this;
        }

        // The line is drawn at once, so no line animation time is kept.
        public Builder lineAnimDuration(long ms) {
            return this;
        }

        /**
         * Colours only the straight line, because this stub draws no arc; the published Spotlight
         * library also strokes an arc around the target in this colour.
         */
        public Builder lineAndArcColor(int color) {
            mView.mLinePaint.setColor(color);
            return this;
        }

        public Builder dismissOnTouch(boolean on) {
            mView.mDismissOnTouch = on;
            return this;
        }

        public Builder dismissOnBackPress(boolean on) {
            mView.mDismissOnBackPress = on;
            return this;
        }

        public Builder enableDismissAfterShown(boolean on) {
            mView.mDismissAfterShown = on;
            return this;
        }

        public Builder usageId(String id) {
            mUsageId = id;
            return this;
        }

        /** Adds the overlay to the decor view unless this usage id was shown before. */
        public void show() {
            SharedPreferences prefs = mActivity.getSharedPreferences("spotlight", Context.MODE_PRIVATE);
            if (prefs.getBoolean(mUsageId, false)) {
                return;
            }
            prefs.edit().putBoolean(mUsageId, true).apply();
            final SpotlightView view = mView;
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(view,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (view.mDismissOnBackPress) {
                view.setFocusableInTouchMode(true);
                view.requestFocus();
            }
            if (mReveal) {
                // Fades the whole overlay in by alpha, while the published library's reveal
                // animation is a circular reveal that spreads out from the target.
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(mIntroDuration).start();
            }
            view.mTexts.setAlpha(0f);
            ObjectAnimator text = ObjectAnimator.ofFloat(view.mTexts, View.ALPHA, 0f, 1f);
            text.setStartDelay(mIntroDuration);
            text.setDuration(mTextDuration);
            text.start();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.mShown = true;
                }
            }, mIntroDuration);
        }
    }
}
