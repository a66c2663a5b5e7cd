/*
 * Replacement for AnyLayer (per.goweii.anylayer), which no reachable registry serves: a small
 * working stand-in with only the members this app calls, written for it.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides a layer's content in or out by a quarter of the screen height while fading it.
 */
public class AnimatorHelper {

    public static Animator createBottomInAnim(View target) {
        return slide(target, distance(target), 0);
    }

    public static Animator createBottomOutAnim(View target) {
        return slide(target, 0, distance(target));
    }

    public static Animator createTopInAnim(View target) {
        return slide(target, -distance(target), 0);
    }

    public static Animator createTopOutAnim(View target) {
        return slide(target, 0, -distance(target));
    }

    private static float distance(View target) {
        return target.getResources().getDisplayMetrics().heightPixels / 4f;
    }

    private static Animator slide(View target, float from, float to) {
        boolean in = to == 0;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, from, to),
                ObjectAnimator.ofFloat(target, View.ALPHA, in ? 0 : 1, in ? 1 : 0));
        return set;
    }
}
