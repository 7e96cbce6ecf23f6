/*
 * Loads one template banner through the TTAdSdk mediation layer and shows its express view in a
 * caller-supplied FrameLayout, sized to the full screen width at a 6.4:1 width-to-height ratio.
 * The constructor starts the first load, reload() repeats it at most once per 10 seconds, and the
 * isLoading flag drops a request made while another is still pending. Each load rebuilds the
 * listeners in initListeners; the load listener destroys the previous ad, attaches the interaction
 * and dislike callbacks and swaps the new view into the container. showBanner re-attaches the
 * current ad to another container, and destroy releases the ad and detaches the container. When
 * mediation turns a native ad into a banner, mNativeToBannerListener picks a layout builder by
 * image mode, and each builder fills a holder and calls bindData to register click areas and set
 * the button text.
 */
package com.peltetor.adlib.ads.platTP;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.mirotro.cmlib.util.LogUtil;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.peltetor.adlib.R;
import com.peltetor.adlib.ads.Utils;
import com.peltetor.adlib.ads.platGM.util.UIUtils;
import com.peltetor.adlib.ads.util.PrintUtil;
import com.peltetor.adlib.ads.util.TToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerAd {

    /**
     * Log tag shared by every LogUtil call in this class.
     */
    private String TAG = "gm_BannerAd";
    /**
     * Target for the ad view. showBanner can replace it, and destroy sets it to null, so a load
     * that finishes after destroy keeps the ad without showing it.
     */
    private FrameLayout mBannerContainer;
    /**
     * Ad currently held; each successful load destroys it and puts the first ad of the new result
     * in its place.
     */
    private TTNativeExpressAd mBannerAd = null;
    /**
     * The three listener fields are rebuilt by initListeners before every load request, so they
     * always point at the newest instances.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    //最后一次加载广告时间
    private long mLastTimeLoad;
    private String mAdUnitId;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    /**
     * Set by loadBannerAd before the request and cleared by either load callback; while true,
     * further load calls return at once.
     */
    private boolean isLoading = false;
    /**
     * Banner size in pixels, fixed in the constructor and used both for the image size in the
     * request and for the layout params of the shown view.
     */
    int mLayoutWidth = 0;
    int mLayoutHeight = 0;
    private Activity mActivity = null;

    /**
     * Stores the activity, placement id and container, works out the banner size in pixels from
     * the screen width, then starts the first load at once.
     */
    public BannerAd(Activity mActivity, String placementId, FrameLayout container, boolean fill) {
        this.mActivity = mActivity;
        this.mAdUnitId = placementId;
        this.mBannerContainer = container;
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        mLayoutWidth = dm.widthPixels;
        // The cast truncates, for example a 1080 px wide screen gives 1080 / 6.4 = 168.75, so the
        // height is 168 px.
        mLayoutHeight = (int) (mLayoutWidth / 6.4f);//宽高比是6.4
        LogUtil.d(TAG, "mLayoutWidth=" + mLayoutWidth + ",mLayoutHeight=" + mLayoutHeight);
        loadBannerAd();
    }


    private void loadBannerAd() {
        LogUtil.e(TAG, "loadBannerAd....");
        // Calls made while a request is pending are dropped. The flag is cleared in onError and
        // when the load returns.
        if (isLoading) {
            return;
        }
        // Returning here leaves isLoading false, so a later call can retry once an activity and a
        // non-empty placement id are present.
        if (mActivity == null || TextUtils.isEmpty(mAdUnitId)) {
            return;
        }
        isLoading = true;

        // dpw, dph, pxw and pxh are only written to the log below; the request uses mLayoutWidth
        // and mLayoutHeight.
        int dpw = Utils.px2dip(mActivity, mActivity.getResources().getDisplayMetrics().widthPixels);
        int dph = (int) (dpw / 6.4f);//宽高比是6.4

        int pxw = UIUtils.dp2px(mActivity, 320);
        int pxh = UIUtils.dp2px(mActivity, 150);
        LogUtil.e(TAG, "dpw=" + dpw + ",dph=" + dph + ",pxw=" + pxw + ",pxh=" + pxh);
        // A default VideoOption and the no-confirm download policy are passed into the mediation
        // slot as extra objects under their key names.
        VideoOption videoOption = new VideoOption.Builder().build();
        DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm;

        // Logo params of 40 by 10 dp pinned to the top right corner, handed to the slot under
        // key_gdt_native_logo_params.
        FrameLayout.LayoutParams gdtLogoLayoutParams = new FrameLayout.LayoutParams(UIUtils.dip2px(mActivity.getApplicationContext(), 40), UIUtils.dip2px(mActivity.getApplicationContext(), 10),
                Gravity.RIGHT | Gravity.TOP);
        // The image size is given in pixels and the template view width in dp; for example 1080 px
        // at density 3 is about 360 dp, with height 0 as the existing note says.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setImageAcceptedSize(mLayoutWidth, mLayoutHeight)
                //期望模板广告view的size,单位dp，高度传0
                .setExpressViewAcceptedSize(UIUtils.px2dip(mActivity, mLayoutWidth), 0)
                .setAdCount(1)//请求广告数量为1条
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        //开发者自定义的场景id
                        .setScenarioId("scenarioid")
                        //视频播放时的静音设置
                        .setMuted(false)
                        .setBidNotify(true)
                        .setExtraObject("key_baidu_appsid",
                                "")
                        //设置百度广告是否仅在WIFI网络下载视频
                        .setExtraObject("key_baidu_cache_video_only_wifi",
                                true)
                        //设置广点通视频广告的最小时长
                        .setExtraObject("key_gdt_min_video_duration",
                                1000)
                        //设置广点通视频广告的最大时长
                        .setExtraObject("key_gdt_max_video_duration",
                                2000)
                        //设置广点通视频广告的VideoOption
                        .setExtraObject("key_gdt_video_option",
                                videoOption)
                        //设置广点通的logo宽高和位置
                        .setExtraObject("key_gdt_native_logo_params",
                                gdtLogoLayoutParams)
                        //设置广点通的下载二次确认策略：不需要二次确认弹窗
                        .setExtraObject("key_gdt_down_app_config_policy", downAPPConfirmPolicy)
                        //设置音量的大小
                        .setVolume(0.7f)
                        //设置是否使用surfaceView
                        .setUseSurfaceView(true)
                        //原生广告转成banner视图的回调
                        .setMediationNativeToBannerListener(mNativeToBannerListener)
                        .setAllowShowCloseBtn(true)
                        .setSplashPreLoad(true)
                        .build())
                .build();

        // A new TTAdNative is made for each request, and initListeners must run before
        // loadBannerAd so mBannerListener is not null when the SDK calls back.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        initListeners();
        mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);
    }

    /**
     * Logs the eCPM details of the ad now being shown. It reads mBannerAd without a null check, so
     * it expects a load to have succeeded first; onAdShow calls it.
     */
    public void printShowInfo() {
        MediationBaseManager mediationManager = mBannerAd.getMediationManager();
        if (mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                logEcpmInfo(showEcpm);
            }
        }
    }

    /**
     * Writes every field of the given eCPM record as one multi-line debug entry; the record must
     * not be null.
     */
    public void logEcpmInfo(MediationAdEcpmInfo ecpm) {
        LogUtil.d(TAG, "onAdShowEvent: " +
                "EcpmInfo: " + "\n" +
                "SdkName: " + ecpm.getSdkName() + ",\n" +
                "CustomSdkName: " + ecpm.getCustomSdkName() + ",\n" +
                "SlotId: " + ecpm.getSlotId() + ",\n" +
                "Ecpm: " + ecpm.getEcpm() + ",\n" +
                "ReqBiddingType: " + ecpm.getReqBiddingType() + ",\n" +
                "ErrorMsg: " + ecpm.getErrorMsg() + ",\n" +
                "RequestId: " + ecpm.getRequestId() + ",\n" +
                "RitType: " + ecpm.getRitType() + ",\n" +
                "AbTestId: " + ecpm.getAbTestId() + ",\n" +
                "ScenarioId: " + ecpm.getScenarioId() + ",\n" +
                "SegmentId: " + ecpm.getSegmentId() + ",\n" +
                "Channel: " + ecpm.getChannel() + ",\n" +
                "SubChannel: " + ecpm.getSubChannel() + ",\n" +
                "customData: " + ecpm.getCustomData()
        );
    }

    /**
     * Builds fresh load, interaction and dislike listeners. Every one reads the outer fields when
     * it fires, not when it is made, so they act on whatever ad and container are current at that
     * moment.
     */
    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only clears the flag; the ad already shown stays in the container.
                LogUtil.d(TAG, "banner load fail code:" + code + ",msg:" + message);
                isLoading = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // The flag is cleared before the list is checked, so a null or empty result still
                // lets the next load go ahead.
                isLoading = false;
                if (list != null) {
                    LogUtil.d(TAG, "banner load success:" + list.size());
                    if (list.size() > 0) {
                        // The shown ad is destroyed only once its replacement has arrived, so a
                        // failed reload leaves it working in the container.
                        if (mBannerAd != null) {
                            mBannerAd.destroy();
                        }
                        // Only the first element is taken, matching the ad count of 1 set on the
                        // slot.
                        mBannerAd = list.get(0);
                        if (mBannerAd != null) {
                            PrintUtil.printLoadInfo(mBannerAd.getMediationManager());
                            // Both callbacks are attached before the view is taken and shown, so
                            // show and dislike events for this ad reach the current listeners.
                            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
                            mBannerAd.setDislikeCallback(mActivity, mDislikeCallback);
                            View bannerView = mBannerAd.getExpressAdView();
                            if (bannerView != null && mBannerContainer != null) {
                                // A View can have only one parent, so it is detached from any
                                // earlier parent before addView; otherwise addView would throw
                                // IllegalStateException.
                                UIUtils.removeFromParent(bannerView);
                                mBannerContainer.removeAllViews();

                                LogUtil.d(TAG, "onAdLoaded bannerView width：" + bannerView.getWidth() + " height：" + bannerView.getHeight());
                                LogUtil.d(TAG, "mLayoutWidth=" + mLayoutWidth + ",mLayoutHeight=" + mLayoutHeight);
                                // The view gets the fixed pixel size from the constructor and sits
                                // at the top, centred horizontally.
                                mBannerContainer.addView(bannerView, new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight, Gravity.TOP | Gravity.CENTER));
                                LogUtil.d(TAG, "onAdLoaded bannerView1 width：" + bannerView.getWidth() + " height：" + bannerView.getHeight());
                            } else {
                                // Reached when the container is null, for example after destroy,
                                // or the ad has no view; the ad is kept in mBannerAd, so
                                // showBanner can still show it later.
                                LogUtil.d(TAG, "showfail bannerView：" + bannerView + " mBannerContainer：" + mBannerContainer);
                            }
                        }
                        LogUtil.i(TAG, "banner load success ");
                        if (mBannerAd != null) {
                            // getMediationManager is dereferenced without a check here, so this
                            // line relies on the SDK always giving loaded ads a manager.
                            LogUtil.d(TAG, "banner adLoadInfo:" + mBannerAd.getMediationManager().getAdLoadInfo().toString());
                        }
                    }
                }
            }
        };
        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                // The same show eCPM is read here and again in printShowInfo, and may be null,
                // which the log line below handles.
                MediationAdEcpmInfo ecpm = mBannerAd.getMediationManager().getShowEcpm();
                printShowInfo();
                LogUtil.d(TAG, "onAdShow:" + mBannerAd + ",getSdkName=" + (ecpm != null ? ecpm.getSdkName() : null)
                        + ",getRitType=" + (ecpm != null ? ecpm.getRitType() : null));
                if (!TextUtils.isEmpty(mAdUnitId) && mBannerAd != null && ecpm == null) {
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.d(TAG, "onRenderFail code:" + code + ",msg:" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.d(TAG, "onRenderSuccess");
                LogUtil.d(TAG, "onRenderSuccess width:" + width + ",height:" + height);
            }
        };

        // Selecting a dislike reason shows a toast and empties the container; mBannerAd is kept,
        // so a later showBanner would add the ad back.
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                TToast.show(mActivity, "banner关闭了");
                if (mBannerContainer != null)
                    mBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        };
    }

    /**
     * Throttles loads to at most one per 10 seconds. mLastTimeLoad starts at 0 and the constructor
     * load does not set it, so the first reload always passes; for example calls at t, t + 9 s and
     * t + 11 s load at t and t + 11 s. The time is stored even if loadBannerAd then returns early
     * because a load is pending.
     */
    public void reload() {
        long old = System.currentTimeMillis();
        if ((old - mLastTimeLoad) > 10 * 1000) {//大于10秒间隔
            LogUtil.d(TAG, "reload");
            mLastTimeLoad = old;
            loadBannerAd();
        }

    }

    /**
     * Always stores the new container, even when no ad has loaded yet, so the next successful load
     * will fill it. This path uses top gravity only, whereas the load path also centres the view
     * horizontally.
     */
    public void showBanner(FrameLayout mBannerContainer) {
        this.mBannerContainer = mBannerContainer;
        if (mBannerAd != null) {
            View bannerView = mBannerAd.getExpressAdView();
            if (bannerView != null && mBannerContainer != null) {
                UIUtils.removeFromParent(bannerView);
                mBannerContainer.removeAllViews();
                LogUtil.d(TAG, "showBanner bannerView width：" + bannerView.getWidth() + " height：" + bannerView.getHeight());
                LogUtil.d(TAG, "mLayoutWidth1=" + mLayoutWidth + ",mLayoutHeight=" + mLayoutHeight);
                mBannerContainer.addView(bannerView, new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight, Gravity.TOP));
                LogUtil.d(TAG, "showBanner bannerView1 width：" + bannerView.getWidth() + " height：" + bannerView.getHeight());
            }
        }
    }

    /**
     * Destroys the held ad and empties and forgets the container; any load that completes
     * afterwards takes the branch that keeps the ad without showing it.
     */
    public void destroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        if (mBannerContainer != null) {
            mBannerContainer.removeAllViews();
            mBannerContainer = null;
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor calls loadBannerAd and puts it into the slot.
     */
    private MediationNativeToBannerListener mNativeToBannerListener = new MediationNativeToBannerListener() {
        @Override
        public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo csjmNativeAd) {
            // A freshly inflated view has not been laid out yet, so the sizes logged here are
            // normally 0.
            View adView = getCSJMBannerViewFromNativeAd(csjmNativeAd);
            if (adView != null) {
                LogUtil.d(TAG, "getCSJMBannerViewFromNativeAd width：" + adView.getWidth() + " height：" + adView.getHeight());
            }
            return adView;
        }
    };

    /**
     * Chooses a layout by image mode: 2 small, 3 large, 4 group, 5 and 15 video, 16 vertical. Any
     * other mode shows a toast and returns null to the mediation layer, so no banner view is built
     * for that ad.
     */
    private View getCSJMBannerViewFromNativeAd(final IMediationNativeAdInfo csjmNativeAd) {
        View view = null;
        LogUtil.d(TAG, "getGMBannerViewFromNativeAd getAdImageMode：" + csjmNativeAd.getAdImageMode());
        if (csjmNativeAd.getAdImageMode() == 2) {
            //小图广告
            view = getSmallAdView(null, csjmNativeAd);
        } else if (csjmNativeAd.getAdImageMode() == 3) {
            //大图广告
            view = getLargeAdView(null, csjmNativeAd);
        } else if (csjmNativeAd.getAdImageMode() == 4) {
            //组图广告
            view = getGroupAdView(null, csjmNativeAd);
        } else if (csjmNativeAd.getAdImageMode() == 5) {
            //视频广告
            view = getVideoView(null, csjmNativeAd);
        } else if (csjmNativeAd.getAdImageMode() == 16) {
            //竖版图片广告
            view = getVerticalAdView(null, csjmNativeAd);
        } else if (csjmNativeAd.getAdImageMode() == 15) {
            //竖版视频广告
            view = getVideoView(null, csjmNativeAd);
        } else {
            TToast.show(mActivity, "图片展示样式错误");
        }
        return view;
    }

    /**
     * Logs the text fields and image URLs of a native ad; a null ad is ignored.
     */
    void printAdInfo(IMediationNativeAdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        LogUtil.d(TAG, "title：" + adInfo.getTitle());
        LogUtil.d(TAG, "desc：" + adInfo.getDescription());
        LogUtil.d(TAG, "action：" + adInfo.getActionText());
        LogUtil.d(TAG, "imgurl：" + adInfo.getImageUrl());
        LogUtil.d(TAG, "iconurl：" + adInfo.getIconUrl());
        LogUtil.d(TAG, "source：" + adInfo.getSource());
    }

    /**
     * Inflates the vertical-picture layout without attaching it, binds it through bindData, then
     * loads the main image with Glide, which fetches it asynchronously.
     */
    private View getVerticalAdView(ViewGroup vg, final IMediationNativeAdInfo ttFeedAd) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View convertView = inflater.inflate(R.layout.mediation_listitem_ad_vertical_pic, vg, false);
        final VerticalAdViewHolder holder = new VerticalAdViewHolder();
        holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);

        holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        holder.mVerticalImage = convertView.findViewById(R.id.iv_listitem_image);
        holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        holder.mLogo = convertView.findViewById(R.id.tt_ad_logo);

        holder.app_info = convertView.findViewById(R.id.app_info);
        holder.app_name = convertView.findViewById(R.id.app_name);
        holder.author_name = convertView.findViewById(R.id.author_name);
        holder.package_size = convertView.findViewById(R.id.package_size);
        holder.permissions_url = convertView.findViewById(R.id.permissions_url);
        holder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
        holder.version_name = convertView.findViewById(R.id.version_name);

        holder.viewBinder =
                new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_vertical_pic)
                        .titleId(R.id.tv_listitem_ad_title)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .mainImageId(R.id.iv_listitem_image)
                        .iconImageId(R.id.iv_listitem_icon)
                        .callToActionId(R.id.btn_listitem_creative)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .build();
        bindData(convertView, holder, ttFeedAd, holder.viewBinder);
        // The image load runs after bindData, so registerView has already seen the image view
        // before Glide fills it.
        if (ttFeedAd.getImageUrl() != null) {
            Glide.with(mActivity).load(ttFeedAd.getImageUrl()).into(holder.mVerticalImage);
        }
        return convertView;
    }

    /**
     * Builds the video layout inside a try block, so an exception while inflating or binding is
     * printed and does not propagate. The caller then gets null if inflation failed, or a partly
     * bound view if binding failed.
     */
    private View getVideoView(ViewGroup vg, final IMediationNativeAdInfo ttFeedAd) {
        View convertView = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            convertView = inflater.inflate(R.layout.mix_native_video_banner, vg, false);
            final VideoAdViewHolder holder = new VideoAdViewHolder();
            holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            holder.videoView = convertView.findViewById(R.id.iv_listitem_video);
            holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            holder.mLogo = convertView.findViewById(R.id.tt_ad_logo);

            // The binder names the video frame as the media view and loads no main image here; the
            // frame only joins the click list in bindData.
            holder.viewBinder =
                    new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_video)
                            .titleId(R.id.tv_listitem_ad_title)
                            .sourceId(R.id.tv_listitem_ad_source)
                            .descriptionTextId(R.id.tv_listitem_ad_desc)
                            .mediaViewIdId(R.id.iv_listitem_video)
                            .callToActionId(R.id.btn_listitem_creative)
                            .logoLayoutId(R.id.tt_ad_logo)
                            .iconImageId(R.id.iv_listitem_icon)
                            .build();
            bindData(convertView, holder, ttFeedAd, holder.viewBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Same flow as getLargeAdView, but on the list-item large-picture layout, which also has
     * source, icon and app-info views.
     */
    private View getLargeAdView_old(ViewGroup vg, final IMediationNativeAdInfo ttFeedAd) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View convertView = inflater.inflate(R.layout.mediation_listitem_ad_large_pic, vg, false);
        final LargeAdViewHolder holder = new LargeAdViewHolder();
        holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        holder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
        holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        holder.mLogo = convertView.findViewById(R.id.tt_ad_logo);

        holder.app_info = convertView.findViewById(R.id.app_info);
        holder.app_name = convertView.findViewById(R.id.app_name);
        holder.author_name = convertView.findViewById(R.id.author_name);
        holder.package_size = convertView.findViewById(R.id.package_size);
        holder.permissions_url = convertView.findViewById(R.id.permissions_url);
        holder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
        holder.version_name = convertView.findViewById(R.id.version_name);

        holder.viewBinder =
                new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_pic)
                        .titleId(R.id.tv_listitem_ad_title)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .mainImageId(R.id.iv_listitem_image)
                        .callToActionId(R.id.btn_listitem_creative)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .iconImageId(R.id.iv_listitem_icon)
                        .build();
        bindData(convertView, holder, ttFeedAd, holder.viewBinder);
        if (ttFeedAd.getImageUrl() != null) {
            Glide.with(mActivity).load(ttFeedAd.getImageUrl()).into(holder.mLargeImage);
        }
        return convertView;
    }

    /**
     * Builds the large-image banner on mix_native_all_banner. mSource and mIcon are not looked up
     * here, so they stay null in the holder, and the icon load in bindData is skipped.
     */
    private View getLargeAdView(ViewGroup vg, final IMediationNativeAdInfo ttFeedAd) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View convertView = inflater.inflate(R.layout.mix_native_all_banner, vg, false);
        final LargeAdViewHolder holder = new LargeAdViewHolder();
        holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        holder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
        holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        holder.mLogo = convertView.findViewById(R.id.tt_ad_logo);

        holder.viewBinder =
                new MediationViewBinder.Builder(R.layout.mix_native_all_banner)
                        .titleId(R.id.tv_listitem_ad_title)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .mainImageId(R.id.iv_listitem_image)
                        .callToActionId(R.id.btn_listitem_creative)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .iconImageId(R.id.iv_listitem_icon)
                        .build();
        bindData(convertView, holder, ttFeedAd, holder.viewBinder);
        if (ttFeedAd.getImageUrl() != null) {
            Glide.with(mActivity).load(ttFeedAd.getImageUrl()).into(holder.mLargeImage);
        }
        return convertView;
    }

    /**
     * Group-picture layout with three image slots; the binder maps both the main image and the
     * first group image to the same view.
     */
    private View getGroupAdView(ViewGroup vg, final IMediationNativeAdInfo ttFeedAd) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View convertView = inflater.inflate(R.layout.mediation_listitem_ad_group_pic, vg, false);
        final GroupAdViewHolder holder = new GroupAdViewHolder();
        holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        holder.mGroupImage1 = convertView.findViewById(R.id.iv_listitem_image1);
        holder.mGroupImage2 = convertView.findViewById(R.id.iv_listitem_image2);
        holder.mGroupImage3 = convertView.findViewById(R.id.iv_listitem_image3);
        holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        holder.mLogo = convertView.findViewById(R.id.tt_ad_logo);

        holder.app_info = convertView.findViewById(R.id.app_info);
        holder.app_name = convertView.findViewById(R.id.app_name);
        holder.author_name = convertView.findViewById(R.id.author_name);
        holder.package_size = convertView.findViewById(R.id.package_size);
        holder.permissions_url = convertView.findViewById(R.id.permissions_url);
        holder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
        holder.version_name = convertView.findViewById(R.id.version_name);

        holder.viewBinder =
                new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_group_pic)
                        .titleId(R.id.tv_listitem_ad_title)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .mainImageId(R.id.iv_listitem_image1)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .callToActionId(R.id.btn_listitem_creative)
                        .iconImageId(R.id.iv_listitem_icon)
                        .groupImage1Id(R.id.iv_listitem_image1)
                        .groupImage2Id(R.id.iv_listitem_image2)
                        .groupImage3Id(R.id.iv_listitem_image3)
                        .build();
        bindData(convertView, holder, ttFeedAd, holder.viewBinder);

        // Images are loaded only when the list has at least three URLs. For example, a list of two
        // leaves all three slots empty, and with four or more only the first three are used.
        if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() >= 3) {
            String imageUrl1 = ttFeedAd.getImageList().get(0);
            String imageUrl2 = ttFeedAd.getImageList().get(1);
            String imageUrl3 = ttFeedAd.getImageList().get(2);
            if (imageUrl1 != null) {
                Glide.with(mActivity).load(imageUrl1).into(holder.mGroupImage1);
            }
            if (imageUrl2 != null) {
                Glide.with(mActivity).load(imageUrl2).into(holder.mGroupImage2);
            }
            if (imageUrl3 != null) {
                Glide.with(mActivity).load(imageUrl3).into(holder.mGroupImage3);
            }
        }
        return convertView;
    }

    private View getSmallAdView(ViewGroup vg, final IMediationNativeAdInfo ttFeedAd) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflates with a null parent whatever vg is, so layout params come only from the layout
        // file and the view is not attached.
        View convertView = inflater.inflate(R.layout.mediation_listitem_ad_small_pic, null, false);
        final SmallAdViewHolder holder = new SmallAdViewHolder();
        holder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        holder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        holder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        holder.mSmallImage = convertView.findViewById(R.id.iv_listitem_image);
        holder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        holder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        holder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);

        holder.app_info = convertView.findViewById(R.id.app_info);
        holder.app_name = convertView.findViewById(R.id.app_name);
        holder.author_name = convertView.findViewById(R.id.author_name);
        holder.package_size = convertView.findViewById(R.id.package_size);
        holder.permissions_url = convertView.findViewById(R.id.permissions_url);
        holder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
        holder.version_name = convertView.findViewById(R.id.version_name);

        holder.viewBinder =
                new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_small_pic)
                        .titleId(R.id.tv_listitem_ad_title)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .mainImageId(R.id.iv_listitem_image)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .callToActionId(R.id.btn_listitem_creative)
                        .iconImageId(R.id.iv_listitem_icon)
                        .build();
        bindData(convertView, holder, ttFeedAd, holder.viewBinder);
        if (ttFeedAd.getImageUrl() != null) {
            Glide.with(mActivity).load(ttFeedAd.getImageUrl()).into(holder.mSmallImage);
        }
        return convertView;
    }

    /**
     * Wires one inflated native ad view. It sets up the dislike button, gathers the click areas,
     * registers them with the ad, fills title, description and icon, then sets the creative button
     * by interaction type. mTitle, mDescription and mCreativeButton are used without null checks,
     * so every holder must have them set.
     */
    private void bindData(View convertView, final AdViewHolder adViewHolder, final IMediationNativeAdInfo item, MediationViewBinder viewBinder) {
        if (item.hasDislike()) {
            final MediationAdDislike ttAdDislike = item.getDislikeDialog(mActivity);
            if (ttAdDislike != null) {
                adViewHolder.mDislike.setVisibility(View.VISIBLE);
                adViewHolder.mDislike.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The dislike callback is set each time the button is clicked, right after
                        // the dialog is shown, so only the newest callback is active.
                        ttAdDislike.showDislikeDialog();
                        ttAdDislike.setDislikeCallback(new IMediationDislikeCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                                TToast.show(mActivity, "点击 " + value);
                            }

                            @Override
                            public void onCancel() {
                                TToast.show(mActivity, "dislike 点击了取消");
                            }

                            @Override
                            public void onShow() {

                            }
                        });
                    }
                });
            } else {
                if (adViewHolder.mDislike != null)
                    adViewHolder.mDislike.setVisibility(View.GONE);
            }
        } else {
            if (adViewHolder.mDislike != null)
                adViewHolder.mDislike.setVisibility(View.GONE);
        }
        // Click areas are the root view plus source, title, description and icon, followed by the
        // image views of the holder subtype that the instanceof chain below finds.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(convertView);
        clickViewList.add(adViewHolder.mSource);
        clickViewList.add(adViewHolder.mTitle);
        clickViewList.add(adViewHolder.mDescription);
        clickViewList.add(adViewHolder.mIcon);

        if (adViewHolder instanceof LargeAdViewHolder) {
            LargeAdViewHolder largeAdViewHolder = (LargeAdViewHolder) adViewHolder;
            clickViewList.add(largeAdViewHolder.mLargeImage);
        } else if (adViewHolder instanceof SmallAdViewHolder) {
            SmallAdViewHolder smallAdViewHolder = (SmallAdViewHolder) adViewHolder;
            clickViewList.add(smallAdViewHolder.mSmallImage);
        } else if (adViewHolder instanceof VerticalAdViewHolder) {
            VerticalAdViewHolder verticalAdViewHolder = (VerticalAdViewHolder) adViewHolder;
            clickViewList.add(verticalAdViewHolder.mVerticalImage);
        } else if (adViewHolder instanceof VideoAdViewHolder) {
            VideoAdViewHolder videoAdViewHolder = (VideoAdViewHolder) adViewHolder;
            clickViewList.add(videoAdViewHolder.videoView);
        } else if (adViewHolder instanceof GroupAdViewHolder) {
            GroupAdViewHolder groupAdViewHolder = (GroupAdViewHolder) adViewHolder ;
            clickViewList.add(groupAdViewHolder.mGroupImage1);
            clickViewList.add(groupAdViewHolder.mGroupImage2);
            clickViewList.add(groupAdViewHolder.mGroupImage3);
        }

        //创意按钮单独注册为创意点击区域
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(adViewHolder.mCreativeButton);

        // The cast requires the inflated root to be a ViewGroup. The creative button list is
        // passed separately from the general click list.
        item.registerView(mActivity, (ViewGroup) convertView, clickViewList, creativeViewList, null, viewBinder);

        adViewHolder.mTitle.setText(item.getTitle());
        adViewHolder.mDescription.setText(item.getDescription());
        final String iconUrl = item.getIconUrl();
        if (iconUrl != null && adViewHolder.mIcon != null) {
            Glide.with(mActivity).load(iconUrl).into(adViewHolder.mIcon);
        }

        //controls button
        Button creativeButton = adViewHolder.mCreativeButton;
        // Interaction types 2 and 3 use the ad's action text or a fixed fallback label, 5 always
        // uses a fixed label, and 4 uses the action text or a different fallback. Any other value
        // hides the button and shows a toast.
        int interactionType = item.getInteractionType();
        switch (interactionType) {
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(item.getActionText()) ? "查看详情" : item.getActionText());
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(item.getActionText()) ? "立即下载" : item.getActionText());
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                TToast.show(mActivity, "交互类型异常");
                break;
        }
    }

    /**
     * Shows or hides the app-info block. It hides it when the ad or its app info is null, and
     * otherwise fills six prefixed text fields. It needs app_info and its text views set, and
     * getLargeAdView and getVideoView do not set them.
     */
    private void setDownLoadAppInfo(IMediationNativeAdInfo ttNativeAd, AdViewHolder adViewHolder) {
        if (adViewHolder == null) {
            return;
        }
        if (ttNativeAd == null || ttNativeAd.getNativeAdAppInfo() == null) {
            adViewHolder.app_info.setVisibility(View.GONE);
        } else {
            adViewHolder.app_info.setVisibility(View.VISIBLE);
            MediationNativeAdAppInfo appInfo = ttNativeAd.getNativeAdAppInfo();
            adViewHolder.app_name.setText("应用名称：" + appInfo.getAppName());
            adViewHolder.author_name.setText("开发者：" + appInfo.getAuthorName());
            adViewHolder.package_size.setText("包大小：" + appInfo.getPackageSizeBytes());
            adViewHolder.permissions_url.setText("权限url:" + appInfo.getPermissionsUrl());
            adViewHolder.privacy_agreement.setText("隐私url：" + appInfo.getPrivacyAgreement());
            adViewHolder.version_name.setText("版本号：" + appInfo.getVersionName());
        }
    }


    /**
     * Joins a permission map into lines of the form "key : value \n", in the order the map's key
     * set iterates; a null map gives "" and an empty map gives "" too.
     */
    private String getPermissionsContent(Map<String, String> permissionMap) {
        if (permissionMap == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();

        for (String permission : permissionMap.keySet()) {
            stringBuffer.append(permission + " : " + permissionMap.get(permission) + " \n");
        }
        return stringBuffer.toString();
    }

    /**
     * Views shared by every banner layout. bindData reads these directly and uses instanceof on
     * the subclasses to add each layout's own image views to the click list.
     */
    private static class AdViewHolder {
        TextView mTitle;
        TextView mDescription;
        TextView mSource;
        ImageView mIcon;
        Button mCreativeButton;
        ImageView mDislike;
        RelativeLayout mLogo;
        MediationViewBinder viewBinder;

        LinearLayout app_info;
        TextView app_name;
        TextView author_name;
        TextView package_size;
        TextView permissions_content;
        TextView permissions_url;
        TextView privacy_agreement;
        TextView version_name;
    }


    /**
     * Adds the single large image that bindData registers as a click area.
     */
    private static class LargeAdViewHolder extends AdViewHolder {
        ImageView mLargeImage;
    }

    /**
     * Adds the three group image slots, filled only when the ad supplies at least three URLs.
     */
    private static class GroupAdViewHolder extends AdViewHolder {
        ImageView mGroupImage1;
        ImageView mGroupImage2;
        ImageView mGroupImage3;
    }

    private static class SmallAdViewHolder extends AdViewHolder {
        ImageView mSmallImage;
    }

    private static class VerticalAdViewHolder extends AdViewHolder {
        ImageView mVerticalImage;
    }

    /**
     * Adds the frame the binder names as the media view for video ads.
     */
    private static class VideoAdViewHolder extends AdViewHolder {
        FrameLayout videoView;
    }
}
