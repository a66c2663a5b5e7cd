package com.valtabex.qq.goodtilibrary.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * A JzvdStd that tells its listener when a video has played to the end.
 */
public class JzvdStdPlayNext extends JzvdStd {

    public interface CompletionListener {
        void onPlayCompletion();
    }

    /**
     * The poster shown before playing; JzvdStd names it posterImageView.
     */
    public ImageView thumbImageView;
    private CompletionListener completionListener;

    public JzvdStdPlayNext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = posterImageView;
    }

    public void setOnCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (completionListener != null) {
            completionListener.onPlayCompletion();
        }
    }
}
