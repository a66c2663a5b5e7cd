/*
 * Replacement for AnyLayer (per.goweii.anylayer), which no reachable registry serves: a small
 * working stand-in with only the members this app calls, written for it.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view laid over the whole activity: a background that closes the layer when tapped, and the
 * content view on it. A dialog places its content by gravity; a popup puts it below its anchor.
 */
public class Layer {

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    private final Activity activity;
    private final View anchor;
    private int contentLayoutId;
    private int backgroundColor;
    private int gravity = Gravity.CENTER;
    private AnimatorCreator animatorCreator;
    private OnVisibleChangeListener onVisibleChangeListener;
    private FrameLayout background;
    private View content;

    Layer(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public Layer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public Layer backgroundColorRes(int colorRes) {
        backgroundColor = activity.getResources().getColor(colorRes);
        return this;
    }

    public Layer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Layer contentAnimator(AnimatorCreator animatorCreator) {
        this.animatorCreator = animatorCreator;
        return this;
    }

    public Layer onVisibleChangeListener(OnVisibleChangeListener listener) {
        onVisibleChangeListener = listener;
        return this;
    }

    /**
     * direction, horizontal, vertical and inside ignore their argument, so a popup always sits
     * below its anchor with left edges aligned, whereas in AnyLayer these calls choose where the
     * popup is placed.
     */
    public Layer direction(Align.Direction direction) {
        return this;
    }

    public Layer horizontal(Align.Horizontal horizontal) {
        return this;
    }

    public Layer vertical(Align.Vertical vertical) {
        return this;
    }

    public Layer inside(boolean inside) {
        return this;
    }

    public Layer show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        background = new FrameLayout(activity);
        background.setBackgroundColor(backgroundColor);
        background.setOnClickListener(v -> dismiss());
        content = LayoutInflater.from(activity).inflate(contentLayoutId, background, false);
        // Taps on the content stay there instead of closing the layer.
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (anchor == null) {
            params.gravity = gravity;
        } else {
            int[] anchorAt = new int[2];
            int[] decorAt = new int[2];
            anchor.getLocationOnScreen(anchorAt);
            decor.getLocationOnScreen(decorAt);
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = anchorAt[0] - decorAt[0];
            params.topMargin = anchorAt[1] - decorAt[1] + anchor.getHeight();
        }
        background.addView(content, params);
        decor.addView(background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (animatorCreator != null) {
            animatorCreator.createInAnimator(content).start();
        }
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onShow(this);
        }
        return this;
    }

    /**
     * Plays the out animation, then takes the layer off the screen.
     */
    public void dismiss() {
        if (background == null) {
            return;
        }
        View shown = background;
        background = null;
        Runnable remove = () -> ((ViewGroup) shown.getParent()).removeView(shown);
        if (animatorCreator == null) {
            remove.run();
        } else {
            Animator out = animatorCreator.createOutAnimator(content);
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    remove.run();
                }
            });
            out.start();
        }
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onDismiss(this);
        }
    }

    public <V extends View> V getView(int id) {
        return content.findViewById(id);
    }
}
