/*
 * Takes both texts from the intent and shows them in the title/content layout that
 * NewsDetailActivity also uses, without any network request. The rich extra is rendered from HTML
 * into styled text. CommentsTest opens this screen from adverts whose intent also carries a type
 * extra, which this screen does not read.
 */
package com.valtabex.qq.goodtilibrary.utils;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valtabex.qq.goodtilibrary.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the title extra and the rich extra, a text in HTML.
 */
public class CommonRichTextActivity extends FragmentActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_content);
        ButterKnife.bind(this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvContent.setText(Html.fromHtml(getIntent().getStringExtra("rich"), Html.FROM_HTML_MODE_LEGACY));
    }
}
