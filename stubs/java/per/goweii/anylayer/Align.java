/*
 * Replacement for AnyLayer (per.goweii.anylayer), which no reachable registry serves: a small
 * working stand-in with only the members this app calls, written for it.
 */
package per.goweii.anylayer;

/**
 * Where a popup goes against its anchor. This replacement knows one place: below the anchor, left
 * edges aligned.
 */
public class Align {

    public enum Direction {
        VERTICAL
    }

    public enum Horizontal {
        ALIGN_LEFT
    }

    public enum Vertical {
        BELOW
    }
}
