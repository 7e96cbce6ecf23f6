/*
 * Loads one express banner ad through the mediation ad SDK, sized to the full screen width at a
 * 640:100 aspect ratio, and places its view in a caller-supplied FrameLayout. The constructor
 * starts the first load; reload() starts another load at most once per ten seconds, and
 * showBanner() moves the current ad view into a different container. Loading, showing and tearing
 * down all share mBannerAd, mBannerContainer and the isLoading flag, which the listeners built in
 * initListeners() update when results arrive. When the mediation layer needs a native ad drawn as
 * a banner, mNativeToBannerListener picks a layout by the ad's image mode, and bindData() fills it
 * and registers its clickable views with the SDK.
 */
package com.peltetor.adlib.ads.platGM;

import android.app.Activity;
import android.text.TextUtils;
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
import java.util.Set;

public class BannerAd {

    /**
     * Log tag shared by every log call in this class, including those inside the anonymous
     * listeners.
     */
    private String TAG = "gm_BannerAd";
    private Activity mActivity = null;
    private String mAdUnitId;
    private FrameLayout mBannerContainer;

    /**
     * The most recently loaded express ad. It is replaced only when a load returns a non-empty
     * list, and showBanner(), printShowInfo() and the interaction listener all read it.
     */
    private TTNativeExpressAd mBannerAd = null;
    /**
     * The listeners below are rebuilt by initListeners() on every load and are attached to each
     * new ad when it arrives.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
    private TTAdNative.NativeExpressAdListener mBannerListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    /**
     * Banner width in pixels, fixed in the constructor. It is used both for the image size
     * requested in the AdSlot and for the layout params when the view is added.
     */
    int mLayoutWidth = 0;
    //高度
    int mLayoutHeight = 0;

    /**
     * Time in milliseconds of the last load that reload() let through. It starts at 0, so the
     * first reload() call always passes the ten-second check.
     */
    private long mLastTimeLoad;


    /**
     * Computes the banner size once from the screen width and then starts the first load right
     * away, so a container should be given here if the ad is to appear without a later
     * showBanner() call.
     */
    public BannerAd(Activity act, String posid, FrameLayout layout, boolean autoShow) {
        mActivity = act;
        mAdUnitId = posid;
        mBannerContainer = layout;

        // Example: a 1080 px wide screen gives 1080 / 6.4 = 168.75, which the int cast truncates
        // to a height of 168 px.
        mLayoutWidth = act.getResources().getDisplayMetrics().widthPixels;
        // 宽高比 640:100
        mLayoutHeight = (int) (mLayoutWidth / (640f / 100f));
        LogUtil.d(TAG, "mLayoutWidth=" + mLayoutWidth + ",mLayoutHeight=" + mLayoutHeight);

        // mNativeToBannerListener and isLoading are field initializers, so they are already set
        // when this call runs from the constructor body.
        loadBannerAd();
    }

    private void loadBannerAd() {
        LogUtil.e(TAG, "loadBannerAd....");
        // Guards against overlapping requests. The flag is set before the request and cleared by
        // mBannerListener, either in onError or when the ad list arrives. While a request is in
        // flight, calls from the constructor or reload() return here and start nothing.
        if (isLoading) {
            return;
        }
        // This returns before isLoading is set, so a missing activity or ad unit id never leaves
        // the flag stuck at true.
        if (mActivity == null || TextUtils.isEmpty(mAdUnitId)) {
            return;
        }
        isLoading = true;

        // Destroys the previous ad before asking for a new one. The old view may still be in the
        // container until the new ad's view replaces it.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }

        // Of the values computed here, only the log below uses dpWidth, dpHeight, pxWidth and
        // pxHeight. Example: a 360 dp wide screen gives dpHeight = (int) 56.25 = 56.
        int widthPix = mActivity.getResources().getDisplayMetrics().widthPixels;//宽度PX
        int dpWidth = Utils.px2dip(mActivity, widthPix);
        int pxWidth = UIUtils.dp2px(mActivity, 320);
        int pxHeight = UIUtils.dp2px(mActivity, 150);

        int dpHeight = (int) (dpWidth / (640f / 100f));
        LogUtil.e(TAG, "dpw=" + dpWidth + ",dph=" + dpHeight + ",pxw=" + pxWidth + ",pxh=" + pxHeight);
        // 自定义GDTOption配置
        VideoOption videoOption = new VideoOption.Builder().build();
        // 自定义DownAPPConfirmPolicy配置,Default not pop-up，NOConfirm means no pop-up，TwiceConfirm means secondary pop-up
        DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm;

        // Layout params for the native ad logo, 40 dp by 10 dp in the top-right corner, passed to
        // the mediation slot as an extra.
        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(UIUtils.dip2px(mActivity.getApplicationContext(), 40), UIUtils.dip2px(mActivity.getApplicationContext(), 10), Gravity.RIGHT | Gravity.TOP);

        // Mediation options for this request. The native-to-banner listener set here is how the
        // SDK obtains custom views for native ads served into this banner slot.
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setExtraObject("key_baidu_appsid", "")
                .setExtraObject("key_baidu_cache_video_only_wifi", true)
                .setExtraObject("key_gdt_min_video_duration", 1000) //视频时长不小于1秒
                .setExtraObject("key_gdt_max_video_duration", 2000) //视频时长不大于2秒
                .setExtraObject("key_gdt_video_option", videoOption)
                .setExtraObject("key_gdt_down_app_config_policy", downAPPConfirmPolicy)
                .setExtraObject("key_gdt_native_logo_params", adLogoParams)
                .setMuted(false) //是否静音
                .setVolume(0.7f)
                .setUseSurfaceView(true)
                .setBidNotify(true) //竞价结果通知
                .setScenarioId("scenarioid") //场景id
                .setMediationNativeToBannerListener(mNativeToBannerListener) //原生广告转banner回调
                .setAllowShowCloseBtn(true)
                .setSplashPreLoad(true)
                .build();

        // The request goes out for a single ad. The accepted image size is in pixels, while the
        // express view width is converted back to dp from the same pixel width.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                //图片尺寸,单位像素
                .setImageAcceptedSize(mLayoutWidth, mLayoutHeight)
                .setExpressViewAcceptedSize(UIUtils.px2dip(mActivity, mLayoutWidth), 0) //指定渲染广告的宽高（dp）,高度设置为0广告的高度自适应
                .setAdCount(1) //请求广告数量
                .setMediationAdSlot(mediationAdSlot)
                .build();

        // initListeners() has to run before loadBannerExpressAd because the load call receives
        // mBannerListener, which it builds.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        initListeners();
        mTTAdNative.loadBannerExpressAd(adSlot, mBannerListener);
    }

    /**
     * Logs the eCPM details of the ad that was shown, if the mediation manager reports one. It is
     * called from onAdShow once the ad is on screen.
     */
    public void printShowInfo() {
        MediationBaseManager baseManager = mBannerAd.getMediationManager();
        if (baseManager != null) {
            MediationAdEcpmInfo showEcpm = baseManager.getShowEcpm();
            if (showEcpm != null) {
                logEcpmInfo(showEcpm);
            }
        }
    }

    /**
     * Writes every field of the given eCPM record as one multi-line debug log entry. Callers pass
     * a non-null record.
     */
    public void logEcpmInfo(MediationAdEcpmInfo bestEcpm) {
        LogUtil.d(TAG, "onAdShowEvent: EcpmInfo: "
                + "\nSdkName: " + bestEcpm.getSdkName()
                + ",\nCustomSdkName: " + bestEcpm.getCustomSdkName()
                + ",\nSlotId: " + bestEcpm.getSlotId()
                + ",\nEcpm: " + bestEcpm.getEcpm()
                + ",\nReqBiddingType: " + bestEcpm.getReqBiddingType()
                + ",\nErrorMsg: " + bestEcpm.getErrorMsg()
                + ",\nRequestId: " + bestEcpm.getRequestId()
                + ",\nRitType: " + bestEcpm.getRitType()
                + ",\nAbTestId: " + bestEcpm.getAbTestId()
                + ",\nScenarioId: " + bestEcpm.getScenarioId()
                + ",\nSegmentId: " + bestEcpm.getSegmentId()
                + ",\nChannel: " + bestEcpm.getChannel()
                + ",\nSubChannel: " + bestEcpm.getSubChannel()
                + ",\ncustomData: " + bestEcpm.getCustomData()
        );
    }

    /**
     * Builds three listeners, one each for load results, display events of the loaded ad and the
     * dislike choice. Each call replaces the previous instances, so the listeners attached to an
     * older ad stay as they were.
     */
    private void initListeners() {
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "banner load fail code:" + code + ",msg:" + message);
                // Clearing the flag on failure lets the next reload() or constructor-driven load
                // go ahead.
                isLoading = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The flag is cleared before any other handling, so a later early return or a null
                // view cannot leave loads blocked.
                isLoading = false;
                if (ads == null) {
                    return;
                }
                LogUtil.d(TAG, "banner load success:" + ads.size());
                // Only the first ad is used, which matches setAdCount(1). An empty list leaves
                // mBannerAd and the container unchanged.
                if (ads.size() > 0) {
                    mBannerAd = ads.get(0);
                    if (mBannerAd != null) {
                        PrintUtil.printLoadInfo(mBannerAd.getMediationManager());
                        // The interaction and dislike listeners must be attached to this ad before
                        // its view is shown, or its show and close events are not delivered here.
                        mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
                        mBannerAd.setDislikeCallback(mActivity, mDislikeCallback);
                        View bannerView = mBannerAd.getExpressAdView();
                        if (bannerView != null && mBannerContainer != null) {
                            // The view is detached from any previous parent first, since adding a
                            // view that already has a parent throws. The container is then emptied
                            // so that only this banner is in it.
                            UIUtils.removeFromParent(bannerView);
                            mBannerContainer.removeAllViews();
                            LogUtil.d(TAG, "onAdLoaded bannerView width：" + bannerView.getWidth() + " height：" + bannerView.getHeight());
                            LogUtil.d(TAG, "mLayoutWidth=" + mLayoutWidth + ",mLayoutHeight=" + mLayoutHeight);
                            // The view gets the fixed width and height from the constructor and is
                            // centered horizontally at the top.
                            mBannerContainer.addView(bannerView, new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
                            LogUtil.d(TAG, "onAdLoaded bannerView1 width：" + bannerView.getWidth() + " height：" + bannerView.getHeight());
                        } else {
                            LogUtil.d(TAG, "showfail bannerView：" + bannerView + " mBannerContainer：" + mBannerContainer);
                        }
                    }
                    LogUtil.i(TAG, "banner load success ");
                    if (mBannerAd != null) {
                        LogUtil.d(TAG, "banner adLoadInfo:" + mBannerAd.getMediationManager().getAdLoadInfo().toString());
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
                // The eCPM is read again here only for the short log line below; printShowInfo()
                // logs the full record.
                MediationAdEcpmInfo showEcpm = mBannerAd.getMediationManager().getShowEcpm();
                printShowInfo();
                LogUtil.d(TAG, "onAdShow" + ":" + String.valueOf(mBannerAd) + ",getSdkName=" + (showEcpm != null ? showEcpm.getSdkName() : null)
                        + ",getRitType=" + (showEcpm != null ? showEcpm.getRitType() : null));
                if (!TextUtils.isEmpty(mAdUnitId) && mBannerAd != null && showEcpm == null) {
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.d(TAG, "onRenderFail" + ":code:" + code + ",msg:" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.d(TAG, "onRenderSuccess");
                LogUtil.d(TAG, "onRenderSuccess" + ":width:" + width + ",height:" + height);
            }
        };
        // When the user picks a dislike reason on the express ad, the banner is removed by
        // emptying the container. mBannerAd itself is neither destroyed nor cleared here.
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                TToast.show(mActivity, "banner关闭了");
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                }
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
     * Throttles reloads to at most one per 10000 ms. Example: with mLastTimeLoad at 50000, a call
     * at 58000 (difference 8000) does nothing, and a call at 60001 (difference 10001) loads.
     */
    public void reload() {

        long curtime = System.currentTimeMillis();
        if (curtime - mLastTimeLoad > 10000) {
            LogUtil.d(TAG, "reload");
            // The timestamp is stored before loadBannerAd() runs, so a call that loadBannerAd()
            // skips because a load is in flight still restarts the ten-second window.
            mLastTimeLoad = curtime;
            loadBannerAd();
        }
    }

    /**
     * Switches to a new container and, if an ad is already loaded, moves its view there. The
     * container is stored even when no ad is loaded yet, so the next successful load places the
     * view in it.
     */
    public void showBanner(FrameLayout layout) {

        mBannerContainer = layout;
        if (mBannerAd != null) {
            View bannerView = mBannerAd.getExpressAdView();
            if (bannerView != null && mBannerContainer != null) {
                UIUtils.removeFromParent(bannerView);
                mBannerContainer.removeAllViews();
                LogUtil.d(TAG, "showBanner bannerView width：" + bannerView.getWidth() + " height：" + bannerView.getHeight());
                LogUtil.d(TAG, "mLayoutWidth1=" + mLayoutWidth + ",mLayoutHeight=" + mLayoutHeight);
                // Unlike the load path, these params use Gravity.TOP only, so the view is not
                // centered horizontally.
                mBannerContainer.addView(bannerView, new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight, Gravity.TOP));
                LogUtil.d(TAG, "showBanner bannerView1 width：" + bannerView.getWidth() + " height：" + bannerView.getHeight());
            }
        }
    }

    /**
     * Destroys the loaded ad and empties and drops the container. A later load still runs but has
     * nowhere to put the view until showBanner() supplies a container.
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
     * Chooses a layout builder from the native ad's image mode: 2 small, 3 large, 4 group of
     * three, 5 and 15 video, 16 vertical. Any other mode shows a toast and returns null.
     */
    private View getCSJMBannerViewFromNativeAd(IMediationNativeAdInfo nativeAdInfo) {
        LogUtil.d(TAG, "getGMBannerViewFromNativeAd getAdImageMode：" + nativeAdInfo.getAdImageMode());
        View view = null;
        if (nativeAdInfo.getAdImageMode() == 2) {
            // A null parent is passed, so each inflated layout is created without a parent and its
            // root layout params are not resolved against any container.
            view = getSmallAdView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 3) {
            view = getLargeAdView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 4) {
            view = getGroupAdView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 5) {
            view = getVideoView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 16) {
            view = getVerticalAdView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 15) {
            view = getVideoView(null, nativeAdInfo);
        } else {
            TToast.show(mActivity, "图片展示样式错误");
        }
        return view;
    }


    /**
     * Given to the mediation slot in loadBannerAd(). The SDK calls it to get a banner view for a
     * native ad, and it returns null for unsupported image modes.
     */
    private MediationNativeToBannerListener mNativeToBannerListener = new MediationNativeToBannerListener() {

        @Override
        public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo nativeAdInfo) {
            // Builds the banner view for the native ad by its image mode, then logs its size, if
            // one was built, before handing it back.
            View banner = getCSJMBannerViewFromNativeAd(nativeAdInfo);
            if (banner != null) {
                LogUtil.d(TAG, "getCSJMBannerViewFromNativeAd" + " width：" + banner.getWidth() + " height：" + banner.getHeight());
            }
            return banner;
        }
    };

    /**
     * Logs the text fields and image URLs of a native ad, one per line. A null ad logs nothing.
     */
    void printAdInfo(IMediationNativeAdInfo nativeAdInfo) {
        if (nativeAdInfo == null) {
            return;
        }
        LogUtil.d(TAG, "title：" + nativeAdInfo.getTitle());
        LogUtil.d(TAG, "desc：" + nativeAdInfo.getDescription());
        LogUtil.d(TAG, "action：" + nativeAdInfo.getActionText());
        LogUtil.d(TAG, "imgurl：" + nativeAdInfo.getImageUrl());
        LogUtil.d(TAG, "iconurl：" + nativeAdInfo.getIconUrl());
        LogUtil.d(TAG, "source：" + nativeAdInfo.getSource());
    }

    /**
     * 竖图
     **/
    private View getVerticalAdView(ViewGroup view, final IMediationNativeAdInfo ad) {

        // The holder collects the views bindData() needs, including the dislike button, title,
        // description, icon and call-to-action button, and the main image that goes into the click
        // list.
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_vertical_pic, view, false);
        final VerticalAdViewHolder adViewHolder = new VerticalAdViewHolder();
        adViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mVerticalImage = convertView.findViewById(R.id.iv_listitem_image);
        adViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
        adViewHolder.app_info = convertView.findViewById(R.id.app_info);
        adViewHolder.app_name = convertView.findViewById(R.id.app_name);
        adViewHolder.author_name = convertView.findViewById(R.id.author_name);
        adViewHolder.package_size = convertView.findViewById(R.id.package_size);
        adViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
        adViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
        adViewHolder.version_name = convertView.findViewById(R.id.version_name);

        /**要求开发者根据自己的布局灵活处理*/
        //初始化MediationViewBinder
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_vertical_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .iconImageId(R.id.iv_listitem_icon)
                .callToActionId(R.id.btn_listitem_creative)
                .sourceId(R.id.tv_listitem_ad_source)
                .logoLayoutId(R.id.tt_ad_logo)
                .build();
        adViewHolder.viewBinder = mediationViewBinder;
        // bindData() registers the views and sets text and icon first, and the main image is then
        // loaded into the view that was already registered.
        bindData(convertView, adViewHolder, ad, mediationViewBinder);

        // Glide loads the image into the ImageView asynchronously. A null URL skips the load and
        // leaves the view empty.
        if (ad.getImageUrl() != null) {
            Glide.with(mActivity).load(ad.getImageUrl()).into(adViewHolder.mVerticalImage);
        }

        return convertView;
    }

    /**
     * 带视频
     **/
    private View getVideoView(ViewGroup view, final IMediationNativeAdInfo ad) {

        // Starts as null so that, if inflation or binding throws, the exception is printed and
        // null is returned, which the caller then passes on as no banner.
        View convertView = null;
        try {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mix_native_video_banner, view, false);
            final VideoAdViewHolder adViewHolder = new VideoAdViewHolder();
            adViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            adViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            // The video area is a FrameLayout, and bindData() adds it to the click list through
            // the VideoAdViewHolder branch.
            adViewHolder.videoView = convertView.findViewById(R.id.iv_listitem_video);
            adViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            adViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            adViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            adViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);


            /**要求开发者根据自己的布局灵活处理*/
            //初始化MediationViewBinder

            MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            adViewHolder.viewBinder = mediationViewBinder;
            bindData(convertView, adViewHolder, ad, mediationViewBinder);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    /**
     * 没视频
     **/
    private View getLargeAdView_old(ViewGroup view, final IMediationNativeAdInfo ad) {
        // Builds a large-image view from the mediation sample layout. The dispatcher calls
        // getLargeAdView instead, which uses a different layout.
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_large_pic, view, false);
        final LargeAdViewHolder adViewHolder = new LargeAdViewHolder();
        adViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
        adViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
        adViewHolder.app_info = convertView.findViewById(R.id.app_info);
        adViewHolder.app_name = convertView.findViewById(R.id.app_name);
        adViewHolder.author_name = convertView.findViewById(R.id.author_name);
        adViewHolder.package_size = convertView.findViewById(R.id.package_size);
        adViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
        adViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
        adViewHolder.version_name = convertView.findViewById(R.id.version_name);

        /**要求开发者根据自己的布局灵活处理*/
        //初始化MediationViewBinder
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        adViewHolder.viewBinder = mediationViewBinder;
        bindData(convertView, adViewHolder, ad, mediationViewBinder);

        if (ad.getImageUrl() != null) {
            Glide.with(mActivity).load(ad.getImageUrl()).into(adViewHolder.mLargeImage);
        }

        return convertView;
    }

    /**
     * Large-image banner in its own layout. It looks up fewer views than the other builders, and
     * any holder field left unset stays null when bindData() reads it.
     */
    private View getLargeAdView(ViewGroup view, final IMediationNativeAdInfo ad) {
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.mix_native_all_banner, view, false);
        final LargeAdViewHolder adViewHolder = new LargeAdViewHolder();
        adViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
        adViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);

        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.mix_native_all_banner)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        adViewHolder.viewBinder = mediationViewBinder;
        bindData(convertView, adViewHolder, ad, mediationViewBinder);

        if (ad.getImageUrl() != null) {
            Glide.with(mActivity).load(ad.getImageUrl()).into(adViewHolder.mLargeImage);
        }

        return convertView;
    }


    /**
     * Three-image layout. The first group image also serves as the main image in the binder.
     */
    private View getGroupAdView(ViewGroup view, final IMediationNativeAdInfo ad) {
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_group_pic, view, false);
        final GroupAdViewHolder adViewHolder = new GroupAdViewHolder();

        adViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mGroupImage1 = convertView.findViewById(R.id.iv_listitem_image1);
        adViewHolder.mGroupImage2 = convertView.findViewById(R.id.iv_listitem_image2);
        adViewHolder.mGroupImage3 = convertView.findViewById(R.id.iv_listitem_image3);

        adViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
        adViewHolder.app_info = convertView.findViewById(R.id.app_info);
        adViewHolder.app_name = convertView.findViewById(R.id.app_name);
        adViewHolder.author_name = convertView.findViewById(R.id.author_name);
        adViewHolder.package_size = convertView.findViewById(R.id.package_size);
        adViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
        adViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
        adViewHolder.version_name = convertView.findViewById(R.id.version_name);
        /**要求开发者根据自己的布局灵活处理*/
        //初始化MediationViewBinder
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_group_pic)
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
        adViewHolder.viewBinder = mediationViewBinder;
        bindData(convertView, adViewHolder, ad, mediationViewBinder);

        // Images load only when the list has at least three entries. With two or fewer, all three
        // views stay empty, and each null URL among the first three is skipped on its own.
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            String url1 = ad.getImageList().get(0);
            String url2 = ad.getImageList().get(1);
            String url3 = ad.getImageList().get(2);
            if (url1 != null) {
                Glide.with(mActivity).load(url1).into(adViewHolder.mGroupImage1);
            }
            if (url2 != null) {
                Glide.with(mActivity).load(url2).into(adViewHolder.mGroupImage2);
            }
            if (url3 != null) {
                Glide.with(mActivity).load(url3).into(adViewHolder.mGroupImage3);
            }
        }

        return convertView;
    }


    /**
     * Small-image layout. It never sets mLogo, so that holder field stays null, while the binder
     * still names the logo layout id.
     */
    private View getSmallAdView(ViewGroup view, final IMediationNativeAdInfo ad) {

        // Inflated with a null parent even though one is passed in, so the root's layout params
        // are never resolved.
        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_small_pic, null, false);

        final SmallAdViewHolder adViewHolder = new SmallAdViewHolder();
        adViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
        adViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
        adViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
        adViewHolder.mSmallImage = convertView.findViewById(R.id.iv_listitem_image);
        adViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
        adViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
        adViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
        adViewHolder.app_info = convertView.findViewById(R.id.app_info);
        adViewHolder.app_name = convertView.findViewById(R.id.app_name);
        adViewHolder.author_name = convertView.findViewById(R.id.author_name);
        adViewHolder.package_size = convertView.findViewById(R.id.package_size);
        adViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
        adViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
        adViewHolder.version_name = convertView.findViewById(R.id.version_name);

        /**要求开发者根据自己的布局灵活处理*/
        //初始化MediationViewBinder
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_small_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        adViewHolder.viewBinder = mediationViewBinder;
        bindData(convertView, adViewHolder, ad, mediationViewBinder);

        if (ad.getImageUrl() != null) {
            Glide.with(mActivity).load(ad.getImageUrl()).into(adViewHolder.mSmallImage);
        }

        return convertView;
    }

    /**
     * 将自渲染广告绑定到convertView或代码中自渲染到自定义View中
     *
     * @param convertView 最外层容器，可以是ListView的itemView
     * @param adViewHolder 自定义View ViewHolder
     * @param ttNativeAd 穿山甲广告
     * @param viewBinder 期望模板样式
     */
    private void bindData(View convertView, final AdViewHolder adViewHolder,
                          final IMediationNativeAdInfo ttNativeAd, MediationViewBinder viewBinder) {
        // The dislike button is shown and wired only when the ad has dislike and supplies a
        // dialog. In every other case a non-null button is hidden, so an inflated button never
        // stays visible without a handler.
        if (ttNativeAd.hasDislike()) {
            final MediationAdDislike ttAdDislike = ttNativeAd.getDislikeDialog(mActivity);
            if (ttAdDislike != null) {
                adViewHolder.mDislike.setVisibility(View.VISIBLE);
                adViewHolder.mDislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is shown first and its callback set afterwards, each time the
                        // button is clicked, so every click installs a new callback object.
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
            } else if (adViewHolder.mDislike != null) {
                adViewHolder.mDislike.setVisibility(View.GONE);
            }
        } else if (adViewHolder.mDislike != null) {
            adViewHolder.mDislike.setVisibility(View.GONE);
        }

        // Views passed here as ordinary click areas: the root, the text views, the icon and the
        // holder type's image views. A null entry is added as is when a layout lacks that view.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(convertView);
        clickViewList.add(adViewHolder.mSource);
        clickViewList.add(adViewHolder.mTitle);
        clickViewList.add(adViewHolder.mDescription);
        clickViewList.add(adViewHolder.mIcon);

        // Each holder subclass adds only its own image view or views. The subclasses are siblings,
        // so at most one branch applies and their order does not matter.
        if (adViewHolder instanceof LargeAdViewHolder) {
            clickViewList.add(((LargeAdViewHolder) adViewHolder).mLargeImage);
        } else if (adViewHolder instanceof SmallAdViewHolder) {
            clickViewList.add(((SmallAdViewHolder) adViewHolder).mSmallImage);
        } else if (adViewHolder instanceof VerticalAdViewHolder) {
            clickViewList.add(((VerticalAdViewHolder) adViewHolder).mVerticalImage);
        } else if (adViewHolder instanceof VideoAdViewHolder) {
            clickViewList.add(((VideoAdViewHolder) adViewHolder).videoView);
        } else if (adViewHolder instanceof GroupAdViewHolder) {
            GroupAdViewHolder groupViewHolder = ((GroupAdViewHolder) adViewHolder);
            clickViewList.add(groupViewHolder.mGroupImage1);
            clickViewList.add(groupViewHolder.mGroupImage2);
            clickViewList.add(groupViewHolder.mGroupImage3);
        }

        // Only the call-to-action button is registered as a creative view.
        List<View> creativeViewList = new ArrayList<>();
        //如果需要点击图文区域也能进行下载或者拨打电话动作，请将图文区域的view传递
        creativeViewList.add(adViewHolder.mCreativeButton);
        // registerView needs the click and creative lists built above, and the binder must
        // describe the inflated layout's ids.
        ttNativeAd.registerView(mActivity, (ViewGroup) convertView, clickViewList, creativeViewList, null, viewBinder);

        adViewHolder.mTitle.setText(ttNativeAd.getTitle());
        adViewHolder.mDescription.setText(ttNativeAd.getDescription());
        String iconUrl = ttNativeAd.getIconUrl();
        // The icon loads only when a URL exists and the layout has an icon view. The title and
        // description above are set without a null check.
        if (iconUrl != null && adViewHolder.mIcon != null) {
            Glide.with(mActivity).load(iconUrl).into(adViewHolder.mIcon);
        }


        final Button mCreativeButton = adViewHolder.mCreativeButton;
        int interactionType = ttNativeAd.getInteractionType();
        // Chooses the button label from the ad's interaction type. Types 2 and 3 fall back to one
        // default label and type 4 to another when the action text is empty, type 5 always uses a
        // fixed label, and any other type hides the button and shows a toast.
        switch (interactionType) {
            case 2://浏览器
            case 3://落地页
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText(TextUtils.isEmpty(ttNativeAd.getActionText()) ? "查看详情" : ttNativeAd.getActionText());
                break;
            case 4://下载
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText(TextUtils.isEmpty(ttNativeAd.getActionText()) ? "立即下载" : ttNativeAd.getActionText());
                break;
            case 5://拨号
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                TToast.show(mActivity, "交互类型异常");
        }

    }

    /**
     * Fills the app-info block from the ad's app details. A null holder does nothing, and a null
     * ad or missing app info hides the block.
     */
    private void setDownLoadAppInfo(IMediationNativeAdInfo ttNativeAd, AdViewHolder adViewHolder) {
        if (adViewHolder == null) {
            return;
        }
        if (ttNativeAd == null || ttNativeAd.getNativeAdAppInfo() == null) {
            adViewHolder.app_info.setVisibility(View.GONE);
            return;
        }
        adViewHolder.app_info.setVisibility(View.VISIBLE);
        MediationNativeAdAppInfo appInfo = ttNativeAd.getNativeAdAppInfo();
        adViewHolder.app_name.setText("应用名称：" + appInfo.getAppName());
        adViewHolder.author_name.setText("开发者：" + appInfo.getAuthorName());
        // The size is shown as the raw byte count returned by the SDK, with no unit conversion.
        adViewHolder.package_size.setText("包大小：" + appInfo.getPackageSizeBytes());
        adViewHolder.permissions_url.setText("权限url:" + appInfo.getPermissionsUrl());
        adViewHolder.privacy_agreement.setText("隐私url：" + appInfo.getPrivacyAgreement());
        adViewHolder.version_name.setText("版本号：" + appInfo.getVersionName());
    }

    /**
     * Formats each permission as "name : content \n" in the map's key iteration order. Example: a
     * map with one entry from "a" to "b" returns "a : b \n". A null map returns an empty string.
     */
    private String getPermissionsContent(Map<String, String> permissionsMap) {
        if (permissionsMap == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        Set<String> keys = permissionsMap.keySet();
        for (String permissionName : keys) {
            String permissionContent = permissionsMap.get(permissionName);
            buffer.append(permissionName + " : " + permissionContent + " \n");
        }
        return buffer.toString();
    }

    /**
     * Views shared by every native layout. Builders set only the fields their layout has, and
     * bindData() reads the common ones directly, so mTitle, mDescription and mCreativeButton must
     * be found in every layout.
     */
    private static class AdViewHolder {
        TextView mTitle;
        TextView mDescription;
        TextView mSource;
        ImageView mIcon;
        ImageView mDislike;
        Button mCreativeButton;
        RelativeLayout mLogo;
        LinearLayout app_info;
        TextView app_name;
        TextView package_size;
        TextView permissions_content;
        TextView permissions_url;
        TextView privacy_agreement;
        TextView author_name;
        TextView version_name;
        MediationViewBinder viewBinder;
    }

    /**
     * The subclasses add the image or media views specific to one layout, and bindData() tells
     * them apart with instanceof.
     */
    private static class LargeAdViewHolder extends AdViewHolder {
        ImageView mLargeImage;
    }

    private static class VideoAdViewHolder extends AdViewHolder {
        FrameLayout videoView;
    }

    private static class SmallAdViewHolder extends AdViewHolder {
        ImageView mSmallImage;
    }

    private static class VerticalAdViewHolder extends AdViewHolder {
        ImageView mVerticalImage;
    }

    private static class GroupAdViewHolder extends AdViewHolder {
        ImageView mGroupImage1;
        ImageView mGroupImage2;
        ImageView mGroupImage3;
    }


    /**
     * Shared between loadBannerAd(), which sets it, and mBannerListener, which clears it on error
     * or when results arrive.
     */
    private boolean isLoading = false;
}
