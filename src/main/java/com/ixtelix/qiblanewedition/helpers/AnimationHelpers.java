/*
 * Fades, cross-fades and re-lays-out views, using each view's ViewPropertyAnimator or a
 * ConstraintLayout transition. The fade methods pair alpha with visibility: fading in makes the
 * view VISIBLE when the animation starts, and fading out sets it GONE when it ends, so callers can
 * show or hide a view entirely through these calls. The image and text variants chain two
 * animations and swap the content while the view is invisible. A view's animator keeps its
 * listener and start delay between animate() calls, so the chained methods set or clear them
 * explicitly.
 */
package com.ixtelix.qiblanewedition.helpers;

import android.animation.Animator;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class AnimationHelpers {

    /**
     * Animates alpha linearly to fully opaque, starting from whatever alpha the view has now, over
     * the given duration; a view already at alpha 1 simply becomes visible.
     */
    public static void fadeIn(View view, long milliseconds)
    {
        view.animate()
                .alpha(1)
                .setDuration(milliseconds)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Visibility is switched on at the start rather than the end so that the
                        // fade is actually drawn; a GONE view would otherwise stay hidden
                        // throughout.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setInterpolator(new LinearInterpolator());
    }

    /**
     * Works like the one-argument fade-in but stops at the given alpha, for example 0.5 to leave
     * the view half transparent.
     */
    public static void fadeIn(View view, float alpha, long milliseconds)
    {
        view.animate()
                .alpha(alpha)
                .setDuration(milliseconds)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setInterpolator(new LinearInterpolator());
    }

    /**
     * Fades to alpha 0 and then removes the view from layout, so surrounding views move only after
     * the fade has finished.
     */
    public static void fadeOut(View view, long milliseconds)
    {
        view.animate()
                .alpha(0)
                .setDuration(milliseconds)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setInterpolator(new LinearInterpolator());
    }

    /**
     * Cross-fades an image: it fades to alpha 0 over 200 ms, swaps the drawable, then after 10 ms
     * fades up to the requested alpha over 200 ms, about 410 ms in all.
     */
    public static void setImageAnimated(int res, ImageView btn, float alpha) {
        btn.animate()
                .alpha(0)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        btn.setImageResource(res);
                        // The listener is cleared here because the animator keeps it; leaving it
                        // set would run this onAnimationEnd again after the fade-in and repeat
                        // endlessly.
                        btn.animate()
                                .setStartDelay(10)
                                .alpha(alpha)
                                .setDuration(200)
                                .setListener(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

    }

    /**
     * Does the same cross-fade for text but always returns to full opacity; the first stage also
     * sets the 10 ms delay, so a delay left over from earlier use of this view's animator is
     * overwritten.
     */
    public static void setTextAnimated(String text, TextView btn) {
        btn.animate()
                .setStartDelay(10)
                .alpha(0)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        btn.setText(text);
                        btn.animate()
                                .setStartDelay(10)
                                .alpha(1)
                                .setDuration(200)
                                .setListener(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

    }
    /**
     * Animates a ConstraintLayout from its current arrangement to the given constraints with an
     * ease-in-out AutoTransition.
     */
    public static void animateConstraintLayout(ConstraintLayout parent, ConstraintSet set, long duration){
        AutoTransition t = new AutoTransition();
        t.setDuration(duration);
        t.setInterpolator(new AccelerateDecelerateInterpolator());
        // The transition must begin before applyTo so it can record the starting layout; applying
        // first would make the views jump straight to their new positions.
        TransitionManager.beginDelayedTransition(parent, t);
        set.applyTo(parent);
    }

}
