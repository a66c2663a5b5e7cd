/*
 * Requests one news article through RealTiPresenter as soon as the screen is created.
 * getNewsDetailSuccess then fills the shared title/content layout. The content arrives as HTML and
 * is rendered into the TextView as styled text, not as a web page.
 */
package com.valtabex.qq.goodtilibrary.ui.activities.firstpage;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valtabex.qq.goodtilibrary.R;
import com.valtabex.qq.goodtilibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.goodtilibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.goodtilibrary.service.view.RealTiView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The news article whose id is the articleId extra.
 */
public class NewsDetailActivity extends FragmentActivity implements RealTiView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_content);
        ButterKnife.bind(this);
        RealTiPresenter realTiPresenter = new RealTiPresenter(this);
        realTiPresenter.onCreate();
        realTiPresenter.attachView(this);
        // The article id is a String extra, unlike the int questionId of the question screens;
        // CommentsTest's advert passes "1".
        realTiPresenter.getNewsDetail(getIntent().getStringExtra("articleId"));
    }

    @Override
    public void getNewsDetailSuccess(NewsDetailEntity mNewsDetailEntity) {
        mTvTitle.setText(mNewsDetailEntity.getTitle());
        // Html.fromHtml turns the markup into styled text, and block tags can leave trailing line
        // breaks; CommentsTest trims the content before comparing it.
        mTvContent.setText(Html.fromHtml(mNewsDetailEntity.getContent(), Html.FROM_HTML_MODE_LEGACY));
    }
}
