/*
 * Base for fragments that name a layout id and a setup method. onCreateView prepares the activity
 * context, a WeChat API handle and an empty dialog before calling that setup, so subclasses can
 * use all three inside initView. Event bus subscription is opt-in through registerEvent and
 * unRegisterEvent.
 */
package com.valtabex.qq.goodtilibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Inflates initLayout(), binds its views with ButterKnife and hands the view to initView.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected IWXAPI iwxapi;
    /**
     * Loading dialog of the fragment's web views; EasyWebViewUtil closes it when a page is loaded.
     */
    protected Dialog mCustomDialogOne;

    public abstract int initLayout();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        iwxapi = WXAPIFactory.createWXAPI(mContext, ConstantInfo.APP_ID);
        mCustomDialogOne = new Dialog(mContext);
        // Runs last so that every field set above is ready when a subclass uses it.
        initView(view, savedInstanceState);
        return view;
    }

    protected void registerEvent() {
        // The check lets registerEvent be called more than once, such as on each view creation,
        // because EventBus throws if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    protected void loadImage(String url, ImageView imageView) {
        // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops when the
        // fragment is destroyed.
        Glide.with(this).load(url).into(imageView);
    }
}
