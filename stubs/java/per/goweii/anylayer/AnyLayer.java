/*
 * Replacement for AnyLayer (per.goweii.anylayer), which no reachable registry serves: a small
 * working stand-in with only the members this app calls, written for it.
 */
package per.goweii.anylayer;

import android.app.Activity;
import android.view.View;

public class AnyLayer {

    /**
     * A layer centred over the activity on a dimmed background.
     */
    public static Layer dialog(Activity activity) {
        return new Layer(activity, null);
    }

    /**
     * A layer dropped below the anchor view, its left edge at the anchor's.
     */
    public static Layer popup(View anchor) {
        return new Layer((Activity) anchor.getContext(), anchor);
    }
}
