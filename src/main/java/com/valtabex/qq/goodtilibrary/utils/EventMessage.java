package com.valtabex.qq.goodtilibrary.utils;

/**
 * Posted on EventBus between the practice activity and its question pages.
 */
public class EventMessage {

    public enum EventState {
        /**
         * object: the position of the page that moves on.
         */
        NEXT_QUESTION,
        /**
         * object: "right,wrong" counts of the chapter.
         */
        RIGHT_WRONG_NUM,
        /**
         * object: the position to jump to.
         */
        SKIP_TYPE,
        /**
         * object: 1 answer mode, other values recite mode.
         */
        CHANGE_ANSWER_RECITE,
        /**
         * object: text size 1, 2 or 3.
         */
        TEXT_SIZE
    }

    private final EventState state;
    private final Object object;

    public EventMessage(EventState state, Object object) {
        this.state = state;
        this.object = object;
    }

    public EventState getState() {
        return state;
    }

    public Object getObject() {
        return object;
    }
}
