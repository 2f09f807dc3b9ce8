/*
 * Animates a red dot along a quadratic Bézier curve from a source view to a cart view, moving
 * inside a container, then plays the shop_scale animation on the cart. Each view's window
 * coordinates are turned into the container's local coordinates by subtracting the container's own
 * window position. The inner evaluator computes the point for each frame, and ObjectAnimator
 * passes it to the MoveImageView through its "mPointF" property. When the animation ends the dot
 * is removed from the container, and a null source view skips the flight and only scales the cart.
 */
package com.dw.onlyenough.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dw.onlyenough.R;
import com.dw.onlyenough.widget.MoveImageView;
import com.gartetro.base.util.DisplayUtil;

/**
 * 功能：贝塞儿曲线移动效果
 */

public class Bezier {
    public void  invoid(View addview,  ViewGroup linear_parent, View gouwuche){
        if(addview==null){
            Animation anim= AnimationUtils.loadAnimation(linear_parent.getContext(), R.anim.shop_scale);
            gouwuche.startAnimation(anim);
            return;
        }
        //1.获取起始坐标点
        int[] startLoc = new int[2];
        int[] endPoint = new int[2];
        int[] shopPoint = new int[2];

        addview.getLocationInWindow(startLoc);
        linear_parent.getLocationInWindow(endPoint);
        gouwuche.getLocationInWindow(shopPoint);

        final  MoveImageView img=new MoveImageView(linear_parent.getContext());
        img.setImageResource(R.drawable.shape_oval_red);
        int size = DisplayUtil.dip2px(linear_parent.getContext(),20);
        ViewGroup.LayoutParams lp= new ViewGroup.LayoutParams(size,size);
        img.setLayoutParams(lp);

        // The offsets of 60 and 20 are raw pixels, not dp. For example, a source at window
        // (100,500) in a container at window (0,80) puts the dot at local (160,440).
        img.setX(startLoc[0]+60-endPoint[0]);
        img.setY(startLoc[1]+20-endPoint[1]);

        linear_parent.addView(img);

        PointF  startF=new PointF();
        PointF  endF=new PointF();
        PointF  controlF=new PointF();
        startF.x=startLoc[0]+60-endPoint[0];
        startF.y=startLoc[1]+20-endPoint[1];

        // The end point is 20px right of the cart's left edge, level with its top edge, in
        // container coordinates.
        endF.x= shopPoint[0]+20-endPoint[0];
        endF.y=shopPoint[1]-endPoint[1];

        // The control point takes the end's x and the start's y. The curve therefore leaves the
        // start moving horizontally and arrives at the cart moving vertically.
        controlF.x=endF.x;
        controlF.y=startF.y;
        // ObjectAnimator finds the setter for the "mPointF" property on MoveImageView by
        // reflection, and each evaluated point is passed to it.
        ObjectAnimator mAnimator= ObjectAnimator.ofObject(img,"mPointF",new PointFTypeEvaluator(controlF),startF,endF);
        mAnimator.setDuration(500);

// 动画监听
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation here is the ObjectAnimator built above, so its target is the dot,
                // which is removed before the cart animation plays.
                ObjectAnimator mtarget = (ObjectAnimator) animation;
                View target = (View) mtarget.getTarget();
                linear_parent.removeView(target);

                Animation anim= AnimationUtils.loadAnimation(linear_parent.getContext(), R.anim.shop_scale);
                gouwuche.startAnimation(anim);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();

    }

    /**
     * The evaluator holds one PointF and returns that same object for every frame. A caller that
     * keeps a value across frames must copy it.
     */
    class PointFTypeEvaluator implements TypeEvaluator<PointF> {

        PointF control;
        PointF mPointF = new PointF();

        // 贝塞尔二阶曲线
        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            mPointF = getBezierPoint(startValue,endValue,control,t);
            return mPointF;
        }
        private PointF getBezierPoint(PointF start, PointF end, PointF control,
                                      float t) {
            // Uses B(t) = (1−t)²·start + 2t(1−t)·control + t²·end. At t = 0.5 with start.x = 0 and
            // control.x = end.x = 100, x = 0 + 50 + 25 = 75.
            mPointF.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * control.x
                    + t * t * end.x;
            mPointF.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * control.y
                    + t * t * end.y;
            return mPointF;
        }
    }
}
