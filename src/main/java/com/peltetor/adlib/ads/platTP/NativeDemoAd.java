/*
 * Requests feed ads through the TTAdSdk feed API, caches the returned batch in mDataList, and puts
 * the head of that cache into a caller's ViewGroup, one ad per show. loadNativeAd stops
 * overlapping requests, loadListAd builds the slot and installs fresh listeners, and onFeedAdLoad
 * replaces the cache and tells nativeDemoListener. showNativeAd takes item 0, getItemViewType
 * classifies it, and getView builds or reuses a view for that type; the view is attached and the
 * item is then dropped. An empty or not-ready cache leads to reload, which respects the AdTimer
 * cooldown. Self-rendered layouts go through bindData, which registers click areas using the
 * listener made in initListeners, so a load must come before any show; express ads are rendered by
 * the SDK into a container.
 */
package com.peltetor.adlib.ads.platTP;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.mirotro.cmlib.util.LogUtil;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.peltetor.adlib.R;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.AdTimer;
import com.peltetor.adlib.ads.NativeDemoListener;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.platGM.util.UIUtils;
import com.peltetor.adlib.ads.statistics.AdStatisticsHelper;
import com.peltetor.adlib.ads.util.PrintUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends AdTimer, from which mActivity, mAdUnitId, mLastTimeLoad, loadCdTime and the onTime
 * callback used below are inherited.
 */
public class NativeDemoAd extends AdTimer {
    private static final String TAG = "gm_NativeDemoAd";
    /**
     * View-type codes returned by getItemViewType; they pick the builder in getView and are the
     * keys of the per-type view cache viewItemHash.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private static final int ITEM_VIEW_TYPE_EXPRESS_AD = 6;
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 7;
    /**
     * Requested ad size in dp and px; loadListAd passes the dp pair to setExpressViewAcceptedSize
     * and the px pair to setImageAcceptedSize.
     */
    private int adViewWidthDp;
    private int adViewHeightDp;
    private int adViewWidthPx;
    private int adViewHeightPx;
    /**
     * Cache of loaded ads; index 0 is always the next one shown, and showNativeAd removes it after
     * attaching its view.
     */
    private List<TTFeedAd> mDataList = new ArrayList<>();

    /**
     * Both listeners are recreated by initListeners on every loadListAd; mAdInteractionListener is
     * passed to registerViewForInteraction in bindData, so it is null until a load has started.
     */
    private TTAdNative.FeedAdListener mFeedAdListener;
    private TTNativeAd.AdInteractionListener mAdInteractionListener;
    /**
     * Last view returned by getView and attached by showNativeAd; a dislike selection detaches it
     * from its parent.
     */
    private View mAdView;
    private boolean mIsMuted;
    /**
     * True while a feed request is in flight; loadNativeAd will not start another until a load
     * callback or an early return in loadListAd clears it.
     */
    private boolean isLoadingNativeAd;
    private int mAdStyle;
    /**
     * Static, so shared by all instances: set to the batch size on load, decremented on each
     * dislike selection and reset to 0 in onDestroy.
     */
    private static int sumCount;
    /**
     * Render options read after binding; each builder hides its own set of sections when one of
     * these is true.
     */
    private boolean bNativeRenderHideAppInfo = false;
    private boolean bNativeRenderHideAll = false;
    /**
     * One root view per view type, passed back to the builder as convertView for the next ad of
     * the same type unless useInBox is set.
     */
    private HashMap<Integer, View> viewItemHash = new HashMap<>();
    public NativeDemoListener nativeDemoListener = null;
    /**
     * Box mode: asks for 3 ads instead of 1, inflates the game express layout, and makes getView
     * inflate a new view each time.
     */
    private boolean useInBox = false;

    //构造
    public NativeDemoAd(Activity activity, String spaceid, int nativeType, boolean isMuted, int adViewWidth, int adViewHeight, boolean useInBox) {
        // A width or height of -1 selects a default: the screen width (dp and px both from
        // UIUtils) or a height of 340 dp. Any other value is kept as dp and converted to px with
        // UIUtils.dp2px. For example, (-1, 250) gives screen-width dp and px, and 250 dp with its
        // px value.
        super(activity);
        this.useInBox = useInBox;
        mIsMuted = false;
        mAdUnitId = spaceid;
        mAdStyle = nativeType;
        isLoadingNativeAd = false;
        adViewWidthDp = adViewWidth;
        adViewHeightDp = adViewHeight;
        if (adViewWidth == -1) {
            adViewWidthDp = (int) (UIUtils.getScreenWidthDp(activity));
            adViewWidthPx = UIUtils.getScreenWidthInPx(activity);
        } else {
            adViewWidthPx = UIUtils.dp2px(activity, adViewWidth);
        }
        if (adViewHeight == -1) {
            adViewHeightDp = 340;
            adViewHeightPx = UIUtils.dp2px(activity, 340);
        } else {
            adViewHeightPx = UIUtils.dp2px(activity, adViewHeight);
        }
        mIsMuted = isMuted;
    }

    public void setNativeRenderHideAppInfo(boolean bNativeRenderHideAppInfo) {
        this.bNativeRenderHideAppInfo = bNativeRenderHideAppInfo;
    }

    public void setNativeRenderHideAll(boolean bNativeRenderHideAll) {
        this.bNativeRenderHideAll = bNativeRenderHideAll;
    }

    //加载信息流
    public void loadListAd() {
        // Without a unit id or an activity, no request is made, and the next load may start.
        if (TextUtils.isEmpty(mAdUnitId) || mActivity == null) {
            isLoadingNativeAd = false;
            return;
        }
        LogUtil.d(TAG, "loadListAd1 adViewWidthDp=" + adViewWidthDp + ", adViewHeightDp=" + adViewHeightDp + ", adViewWidthPx=" + adViewWidthPx + ", adViewHeightPx=" + adViewHeightPx);
        // Mediation options for the request: playback starts muted at zero volume, the GDT video
        // option also asks for muted autoplay, and keyed extras pass the video duration bounds and
        // download confirmation policy through setExtraObject.
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setExtraObject("key_gdt_min_video_duration", 1000)
                .setExtraObject("key_gdt_max_video_duration", 2000)
                .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .build())
                .setMuted(true)
                .setVolume(0f)
                .setBidNotify(true)
                .setScenarioId("scenarioid")
                .setRewardAmount(1)//设置激励奖励数量
                .setRewardName("rewardname")//设置激励奖励名称
                .setUseSurfaceView(true)
                .build();
        // Image size is given in px and express size in dp, using the fields set in the
        // constructor; in box mode 3 ads are requested, so one load can feed several shows, since
        // showNativeAd takes one ad at a time.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId) //广告id
                .setImageAcceptedSize(adViewWidthPx, adViewHeightPx)
                .setExpressViewAcceptedSize(adViewWidthDp, adViewHeightDp)
                .setAdCount(useInBox ? 3 : 1) //请求广告数量为1到3条
                .setUserID("user123")//用户id
                .setAdType(mAdStyle)
                .setMediationAdSlot(mediationAdSlot)
                .build();//广告参数
        //创建信息流广告的adNative
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(mActivity);
        // Rebuilt here so mFeedAdListener is non-null when passed to loadFeedAd on the next line;
        // this also replaces mAdInteractionListener for every view bound after this point.
        initListeners();
        adNativeLoader.loadFeedAd(adSlot, mFeedAdListener);
    }

    private void initListeners() {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clearing the flag lets the next loadNativeAd go ahead; the cache is left as it
                // was, so ads from an earlier load can still be shown.
                isLoadingNativeAd = false;
                LogUtil.d(TAG, "load feed ad Fail code:" + code + ",msg:" + message);
                if (nativeDemoListener != null) {
                    nativeDemoListener.onLoadFail();
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // ads may be null; the loop then walks an empty list so the logging does not
                // throw.
                LogUtil.d(TAG, "onFeedAdLoad list.size = " + (ads != null ? ads.size() : null));
                for (TTFeedAd ad : ads != null ? ads : new ArrayList<TTFeedAd>()) {
                    String imageURL = "null";
                    if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                        imageURL = ad.getImageList().get(0).getImageUrl();
                    }
                    LogUtil.d(TAG, "title:" + ad.getTitle() + ",Description:" + ad.getDescription() + ",Icon:" + (ad.getIcon() != null ? ad.getIcon().getImageUrl() : "") + ",Source:" + ad.getSource() + ",imageMode:" + ad.getImageMode() + ",imageurl:" + imageURL);
                    PrintUtil.printLoadInfo(ad.getMediationManager());
                }
                // Cleared before the empty check, so an empty or null result ends the request
                // without calling onLoaded or onLoadFail.
                isLoadingNativeAd = false;
                if (ads == null || ads.isEmpty()) {
                    LogUtil.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                // The new batch replaces whatever was cached, so ads from the previous load that
                // were not yet shown leave the list.
                if (mDataList != null) {
                    mDataList.clear();
                    LogUtil.d(TAG, "list=" + ads.size());
                    mDataList.addAll(ads);
                }
                // Matches the cache size at load time only; showNativeAd removing an item does not
                // change it.
                sumCount = mDataList.size();
                if (nativeDemoListener != null) {
                    nativeDemoListener.onLoaded();
                }
            }
        };

        // Click and impression callbacks for self-rendered views registered in bindData; express
        // ads report through the render listener set in getExpressAdView.
        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogUtil.d(TAG, "onAdCreativeClick");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                LogUtil.d(TAG, "NativeDemoAd onAdShow ttNativeAd:" + ad + ",hashcode:" + ad.hashCode());
                //进行展示统计
                AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_NATIVE, ad != null ? ad.getMediationManager().getShowEcpm() : null, mAdUnitId);
                PrintUtil.printLoadInfo(ad.getMediationManager());
                // The listener gets onShow here when the SDK reports an impression, in addition to
                // the onShow that showNativeAd sends once the view is attached.
                if (nativeDemoListener != null) {
                    nativeDemoListener.onShow();
                }

            }

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogUtil.d(TAG, "onAdClicked");
                // Click statistics use the clicked ad's show ecpm and this instance's unit id, the
                // same inputs as the impression statistics.
                AdStatisticsHelper.callbackPangleAdClickStatisInfo(AdType.AD_NATIVE, ad.getMediationManager().getShowEcpm(), mAdUnitId);
                if (nativeDemoListener != null) {
                    nativeDemoListener.onClick();
                }
            }
        };
    }

    /**
     * Returns the live list; changes made by the caller change what showNativeAd displays next.
     */
    public List<TTFeedAd> getmDataList() {
        return mDataList;
    }

    //加载原生广告
    public void loadNativeAd() {
        // Only one request runs at a time. The flag is cleared in onError and onFeedAdLoad, or at
        // once when loadListAd cannot make a request.
        if (isLoadingNativeAd) return;
        // Set before loadListAd runs, so a second call during the request returns at the guard
        // above.
        isLoadingNativeAd = true;
        LogUtil.d(TAG, "load ad");
        loadListAd();
    }

    private void reload() {
        // Cooldown check in milliseconds: with a loadCdTime of 30000 and a last load 10000 ms ago,
        // 10000 > 30000 is false and nothing happens. mLastTimeLoad is updated whenever the check
        // passes, even if loadNativeAd then returns because a request is already in flight.
        long curMillis = System.currentTimeMillis();
        if (curMillis - mLastTimeLoad > loadCdTime) { //超过加载冷却时间才请求
            LogUtil.d(TAG, "reload");
            mLastTimeLoad = curMillis;
            loadNativeAd();
        }
    }

public void showNativeAd(ViewGroup relativeLayout, NativeDemoListener nativeDemoListener) {
    // Views are inflated and images loaded with mActivity, so a gone activity is swapped for the
    // main activity from AdMrg. If that is missing, destroyed, or the same object, the caller gets
    // onError and nothing is shown.
    if (mActivity == null || mActivity.isDestroyed()) {
        Activity mainActivity = AdMrg.getmMainActivity();
        if (mainActivity == null || mainActivity == mActivity || mainActivity.isDestroyed()) {
            LogUtil.e(TAG, "showNativeAd false return mActivity is null or isDestroyed");
            if (nativeDemoListener != null) {
                nativeDemoListener.onError("mActivity is null or isDestroyed");
            }
            return;
        }
        mActivity = mainActivity;
        LogUtil.e(TAG, "showNativeAd mActivity is null or isDestroyed and reset");
    }
    // Replaced on every show, so callbacks from earlier loads and renders go to the most recent
    // caller.
    this.nativeDemoListener = nativeDemoListener;
    showNativeAd(relativeLayout);
}

    /**
     * 展示广告
     */
    public void showNativeAd(ViewGroup parent) {
        // Shows at most one ad per call. If the head is not ready, reload runs and the method
        // returns with the item still cached and no listener callback, so the same ad is checked
        // again on the next show.
        if (mDataList.size() > 0) {
            TTFeedAd ttFeedAd = getItem(0);
            //判断广告是否可用，否则进行刷新加载
            if (ttFeedAd != null && !ttFeedAd.getMediationManager().isReady()) {
                LogUtil.d(TAG, "nnnn isReady is false");
                reload();
                return;
            }
            // getView also reads item 0, so the readiness check and the built view concern the
            // same ad; a null view leaves the item in the cache.
            mAdView = getView();
            if (mAdView == null) {
                LogUtil.d(TAG, "view == null");
                return;
            }
            LogUtil.d(TAG, "showNativeAd show");
            // The view may come from viewItemHash and still sit in an earlier container, so it is
            // detached before being added to the new parent.
            UIUtils.removeFromParent(mAdView);
            //展示广告
            parent.removeAllViews();
            // The parent is cleared first so only this ad occupies it; WRAP_CONTENT params replace
            // whatever params the inflated root had.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mAdView.setLayoutParams(layoutParams);
            parent.addView(mAdView);
            // After attaching, item 0 is removed, so the next call shows the following ad of a box
            // batch or finds the cache empty and reloads.
            parent.setVisibility(View.VISIBLE);

            //展示广告后移除
            removeItem(0);
            if (this.nativeDemoListener != null) {
                this.nativeDemoListener.onShow();
            }
        } else {
            // Empty cache: the caller is told at once, and a reload is tried subject to the
            // cooldown.
            if (this.nativeDemoListener != null) {
                this.nativeDemoListener.onError("no ad cache");
            }
            LogUtil.d(TAG, "showNativeAd reload");
            reload();
        }
    }

    /**
     * Destroys each non-null cached ad and resets the shared sumCount, which is static and would
     * otherwise carry over to other instances.
     */
    protected void onDestroy() {
        if (mDataList != null) {
            for (TTFeedAd ad : mDataList) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        sumCount = 0;
    }

    /**
     * An empty cache counts as express, so callers get true before any ad is loaded.
     */
    public boolean isCurAdTypeExpress() {
        return mDataList.size() <= 0 || getItemViewType(0) == ITEM_VIEW_TYPE_EXPRESS_AD;
    }

    /**
     * Plain list access: an index at or past the size throws IndexOutOfBoundsException, so callers
     * check the size first; showNativeAd and isCurAdTypeExpress do, and getView relies on
     * showNativeAd.
     */
    public TTFeedAd getItem(int position) {
        return mDataList.get(position);
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored; with 1 item cached, removeItem(1) returns at once
        // and removeItem(0) empties the list.
        int itemCount = mDataList.size();
        if (itemCount == 0 || itemCount <= position) return;
        synchronized (mDataList) {
            mDataList.remove(position);
        }
    }

    public int getItemViewType(int position) {
        TTFeedAd item = getItem(position);
        if (item == null) {
            return ITEM_VIEW_TYPE_NORMAL;
        }
        // isNative counts only when the media extras hold it as a Boolean; a missing key, another
        // type or null extras leave it false.
        Map<String, Object> extraInfo = item.getMediaExtraInfo();
        boolean isNative = false;
        if (extraInfo != null) {
            if (extraInfo.containsKey("isNative")) {
                Object isNativeObject = extraInfo.get("isNative");
                if (isNativeObject instanceof Boolean) {
                    isNative = (boolean) isNativeObject;
                    LogUtil.d(TAG, "isNative from MediaExtraInfo：" + isNative);
                } else {
                    isNative = false;
                }
            } else {
                LogUtil.d(TAG, "isNative not in MediaExtraInfo");
            }
        }
        // An express ad gets the express type only when isNative is false; otherwise it falls
        // through to the image-mode mapping like a self-rendered ad.
        MediationNativeManager mediationManager = item.getMediationManager();
        LogUtil.d(TAG, "getImageMode：" + item.getImageMode() + ",isExpress:" + mediationManager.isExpress() + ",isNative:" + isNative);
        if (mediationManager != null) {
            if (mediationManager.isExpress() && !isNative) {
                return ITEM_VIEW_TYPE_EXPRESS_AD;
            }
        }
        // Modes not matched below give NORMAL, which renders an empty placeholder. Modes 5 and 15
        // get different codes but getView sends both to getVideoView; e.g. a non-express ad with
        // mode 15 is shown in the large-video layout.
        if (item.getImageMode() == 2) { //小图
            return ITEM_VIEW_TYPE_SMALL_PIC_AD;
        } else if (item.getImageMode() == 3) { //大图
            return ITEM_VIEW_TYPE_LARGE_PIC_AD;
        } else if (item.getImageMode() == 4) { //组图
            return ITEM_VIEW_TYPE_GROUP_PIC_AD;
        } else if (item.getImageMode() == 5) { //视频
            return ITEM_VIEW_TYPE_VIDEO;
        } else if (item.getImageMode() == 16) { //竖图
            return ITEM_VIEW_TYPE_VERTICAL_IMG;
        } else if (item.getImageMode() == 15) { //竖版视频
            return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
        }
        return ITEM_VIEW_TYPE_NORMAL;
    }

    /**
     * Debug logging only; returns at once for null.
     */
    void printAdInfo(TTFeedAd ad) {
        if (ad == null) return;
        LogUtil.d(TAG, "title：" + ad.getTitle());
        LogUtil.d(TAG, "desc：" + ad.getDescription());
        LogUtil.d(TAG, "action：" + ad.getButtonText());
        LogUtil.d(TAG, "iconurl：" + (ad.getIcon() != null ? ad.getIcon().getImageUrl() : ""));
        LogUtil.d(TAG, "source：" + ad.getSource());
        LogUtil.d(TAG, "videourl：" + (ad.getVideoCoverImage() != null ? ad.getVideoCoverImage().getImageUrl() : ""));
    }

    /**
     * Builds the view for item 0, so the cache must not be empty. Outside box mode the view cached
     * for the same type is passed as convertView, and the builder rebinds the new ad into that
     * layout instead of inflating. For example, two large-picture ads in a row share one root
     * view, which is why showNativeAd detaches it first.
     */
    public View getView() {
        View finalConvertView = null;
        TTFeedAd item = getItem(0);
        View convertView = null;
        int itemType = getItemViewType(0);
        LogUtil.d(TAG, "itemType：" + itemType + ",hash:" + item.hashCode());
        if (!useInBox && viewItemHash.containsKey(itemType)) {
            convertView = viewItemHash.get(itemType);
        }
        switch (itemType) {
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                finalConvertView = getGroupAdView(convertView, null, item);
                break;
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                finalConvertView = getSmallAdView(convertView, null, item);
                break;
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                finalConvertView = getLargeAdView(convertView, null, item);
                break;
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
                finalConvertView = getVerticalAdView(convertView, null, item);
                break;
            case ITEM_VIEW_TYPE_VIDEO:
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                finalConvertView = getVideoView(convertView, null, item);
                break;
            case ITEM_VIEW_TYPE_EXPRESS_AD:
                finalConvertView = getExpressAdView(convertView, null, item);
                break;
            case ITEM_VIEW_TYPE_NORMAL:
            default:
                finalConvertView = getNormalView(convertView, null, 0);
                break;

        }
        // The result is stored even in box mode, replacing any earlier view of that type; in box
        // mode the stored view is never read back, because the lookup above is skipped.
        if (finalConvertView != null) {
            LogUtil.d(TAG, "itemType：" + itemType + ",view:" + finalConvertView.hashCode());
            if (viewItemHash.containsKey(itemType)) {
                viewItemHash.remove(itemType);
            }
            viewItemHash.put(itemType, finalConvertView);
        }
        return finalConvertView;
    }

    /**
     * 输出ecpm信息
     */
    public static void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        // Logs every field of the ecpm info; the argument must be non-null, which the express
        // onAdShow checks before calling.
        LogUtil.d(TAG, "onAdShowEvent: EcpmInfo: "
                + "\nadn名称 SdkName: " + ecpmInfo.getSdkName()
                + ",\n自定义adn名称 CustomSdkName: " + ecpmInfo.getCustomSdkName()
                + ",\n代码位Id SlotId: " + ecpmInfo.getSlotId()
                + ",\n广告价格 Ecpm: " + ecpmInfo.getEcpm()
                + ",\n广告竞价类型 ReqBiddingType: " + ecpmInfo.getReqBiddingType()
                + ",\n多阶底价标签 LevelTag: " + ecpmInfo.getLevelTag()
                + ",\n多阶底价标签解析失败原因 ErrorMsg: " + ecpmInfo.getErrorMsg()
                + ",\nadn请求Id RequestId: " + ecpmInfo.getRequestId()
                + ",\n广告类型 RitType: " + ecpmInfo.getRitType()
                + ",\nAB实验Id AbTestId: " + ecpmInfo.getAbTestId()
                + ",\n场景Id ScenarioId: " + ecpmInfo.getScenarioId()
                + ",\n流量分组Id SegmentId: " + ecpmInfo.getSegmentId()
                + ",\n流量分组渠道 Channel: " + ecpmInfo.getChannel()
                + ",\n流量分组子渠道 SubChannel: " + ecpmInfo.getSubChannel()
                + ",\n开发者传入的自定义数据 customData: " + ecpmInfo.getCustomData()
        );
    }

    /**
     * Inflates or reuses a container, installs the render and video listeners, then calls
     * ad.render(). The ad's own view is put into the container later, in onRenderSuccess, so the
     * view returned here can still be empty when showNativeAd attaches it.
     */
    private View getExpressAdView(View convertView, ViewGroup parent, final TTFeedAd ad) {
        try {
            ExpressAdViewHolder expressAdViewHolder;
            if (convertView == null) {
                if (useInBox) {
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.listitem_ad_native_express_game, parent, false);
                } else {
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.listitem_ad_native_express, parent, false);
                }
                expressAdViewHolder = new ExpressAdViewHolder();
                expressAdViewHolder.mAdContainerView = convertView.findViewById(R.id.iv_listitem_express);
                convertView.setTag(expressAdViewHolder);
            } else {
                // A reused view carries the holder set as its tag when it was first inflated.
                expressAdViewHolder = (ExpressAdViewHolder) convertView.getTag();
            }
            LogUtil.d(TAG, "getExpressAdView ad.hasDislike()：" + ad.getMediationManager().hasDislike() + ",closeshow=" + AdMrg.IsNativeCloseShow());
            final ExpressAdViewHolder finalExpressAdViewHolder = expressAdViewHolder;
            // Express impressions are counted in this listener rather than in
            // mAdInteractionListener, which only self-rendered views register.
            ad.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onAdShow() {
                    MediationAdEcpmInfo ecpmInfo = ad.getMediationManager().getShowEcpm();
                    // Statistics and the ecpm log are skipped when the SDK gives no show ecpm;
                    // this path does not call nativeDemoListener.onShow.
                    if (ecpmInfo != null) {
                        //进行展示统计
                        AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_NATIVE, ecpmInfo, mAdUnitId);
                        logEcpmInfo(ecpmInfo);
                    }
                    LogUtil.d(TAG, "getExpressAdView onAdShow");
                }

                @Override
                public void onAdClick() {
                    LogUtil.d(TAG, "getExpressAdView onAdClick");
                    if (nativeDemoListener != null) {
                        nativeDemoListener.onClick();
                    }
                }

                //广告渲染失败回调
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtil.d(TAG, "getExpressAdView onRenderFail " + "  code=" + code + ",msg=" + msg);
                }

                //广告渲染成功回调
                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    LogUtil.d(TAG, "getExpressAdView onRenderSuccess " + "width=" + width + ",height=" + height + ",expressAdViewHolder.mAdContainerView=" + finalExpressAdViewHolder.mAdContainerView);
                    // The dislike callback is attached only after a successful render, and only
                    // when the ad supports dislike and AdMrg allows the close control.
                    if (ad.getMediationManager().hasDislike() && AdMrg.IsNativeCloseShow()) {
                        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                LogUtil.d(TAG, "getExpressAdView dislike 点击了onSelected：" + value);
                                // A dislike selection detaches the whole shown view and lowers the
                                // shared sumCount; the cache itself is not touched.
                                if (mAdView != null) {
                                    UIUtils.removeFromParent(mAdView);
                                }
                                sumCount--;
                            }

                            @Override
                            public void onCancel() {

                                LogUtil.d(TAG, "getExpressAdView dislike 点击了取消");
                            }

                            @Override
                            public void onShow() {
                                LogUtil.d(TAG, "getExpressAdView dislike onShow");
                            }
                        });
                    }
                    if (finalExpressAdViewHolder.mAdContainerView != null) {
                        View expressView = ad.getAdView();
                        int viewWidth;
                        int viewHeight;
                        // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT, so an ad reporting them
                        // fills the width and wraps its height. Otherwise the reported size is
                        // scaled to the screen width keeping its ratio: 360 x 240 on a 1080 px
                        // wide screen gives 1080 x 720.
                        if (width == -1 && height == -2) {
                            viewWidth = FrameLayout.LayoutParams.MATCH_PARENT;
                            viewHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
                        } else {
                            viewWidth = UIUtils.getScreenWidth(mActivity);
                            viewHeight = (int) (viewWidth * height / width);

                        }
                        if (expressView != null) {
                            LogUtil.d(TAG, "getExpressAdView onRenderSuccess addView " + "Width=" + viewWidth + ",Height=" + viewHeight);
                            // The express view is detached from any earlier parent and the
                            // container emptied, so a reused container holds only the current ad.
                            UIUtils.removeFromParent(expressView);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
                            finalExpressAdViewHolder.mAdContainerView.removeAllViews();
                            finalExpressAdViewHolder.mAdContainerView.addView(expressView, layoutParams);

                        }
                    }
                }
            });
            // Video callbacks here only log; they do not affect display or the listener.
            ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoLoad");
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    LogUtil.d(TAG, "onVideoError" + " errorCode:" + errorCode + ", extraCode:" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoAdStartPlay");
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoAdPaused");
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoAdContinuePlay");
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    LogUtil.d(TAG, "onProgressUpdate");
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoAdComplete");
                }
            });
            // Starts SDK rendering; the outcome arrives in the render listener set above.
            ad.render();
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Inflates once and keeps the findViewById results and a MediationViewBinder in a holder
     * stored as the view's tag; later calls with the cached view reuse both and only rebind the
     * new ad.
     */
    private View getVerticalAdView(View convertView, ViewGroup parent, TTFeedAd ad) {
        VerticalAdViewHolder verticalAdViewHolder;
        MediationViewBinder mediationViewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_vertical_pic, parent, false);
            verticalAdViewHolder = new VerticalAdViewHolder();
            verticalAdViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            verticalAdViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
            verticalAdViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            verticalAdViewHolder.mVerticalImage = convertView.findViewById(R.id.iv_listitem_image);
            verticalAdViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            verticalAdViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            verticalAdViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            verticalAdViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
            verticalAdViewHolder.app_info = convertView.findViewById(R.id.app_info);
            verticalAdViewHolder.app_name = convertView.findViewById(R.id.app_name);
            verticalAdViewHolder.author_name = convertView.findViewById(R.id.author_name);
            verticalAdViewHolder.package_size = convertView.findViewById(R.id.package_size);
            verticalAdViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
            verticalAdViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
            verticalAdViewHolder.version_name = convertView.findViewById(R.id.version_name);
            verticalAdViewHolder.listitem_vertical_pic_ad_info = convertView.findViewById(R.id.listitem_vertical_pic_ad_info);
            mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_vertical_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .iconImageId(R.id.iv_listitem_icon)
                    .callToActionId(R.id.btn_listitem_creative)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .build();
            verticalAdViewHolder.viewBinder = mediationViewBinder;
            convertView.setTag(verticalAdViewHolder);
        } else {
            verticalAdViewHolder = (VerticalAdViewHolder) convertView.getTag();
            mediationViewBinder = verticalAdViewHolder.viewBinder;
        }
        bindData(convertView, verticalAdViewHolder, ad, mediationViewBinder);
        // Only the first image URL is loaded with Glide into the vertical image.
        if (ad.getImageList() != null && ad.getImageList().size() > 0) {
            Glide.with(mActivity).load(ad.getImageList().get(0).getImageUrl()).into(verticalAdViewHolder.mVerticalImage);
        }
        // Either flag hides listitem_vertical_pic_ad_info; HideAll also hides the dislike icon
        // that bindData may just have made visible.
        if (bNativeRenderHideAll) {
            verticalAdViewHolder.listitem_vertical_pic_ad_info.setVisibility(View.GONE);
            verticalAdViewHolder.mDislike.setVisibility(View.GONE);
        }
        if (bNativeRenderHideAppInfo) {
            verticalAdViewHolder.listitem_vertical_pic_ad_info.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Same inflate-or-reuse pattern as the vertical builder; the binder names iv_listitem_video as
     * the media view, and video and download callbacks are set before bindData.
     */
    private View getVideoView(View convertView, ViewGroup parent, final TTFeedAd ad) {
        try {
            VideoAdViewHolder videoAdViewHolder;
            MediationViewBinder mediationViewBinder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_large_video, parent, false);
                videoAdViewHolder = new VideoAdViewHolder();
                videoAdViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                videoAdViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                videoAdViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                videoAdViewHolder.videoView = convertView.findViewById(R.id.iv_listitem_video);
                videoAdViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
                videoAdViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
                videoAdViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
                videoAdViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
                videoAdViewHolder.app_info = convertView.findViewById(R.id.app_info);
                videoAdViewHolder.app_name = convertView.findViewById(R.id.app_name);
                videoAdViewHolder.author_name = convertView.findViewById(R.id.author_name);
                videoAdViewHolder.package_size = convertView.findViewById(R.id.package_size);
                videoAdViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
                videoAdViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
                videoAdViewHolder.version_name = convertView.findViewById(R.id.version_name);
                videoAdViewHolder.icon_source_layout = convertView.findViewById(R.id.icon_source_layout);
                videoAdViewHolder.ad_title_creative_btn_layout = convertView.findViewById(R.id.ad_title_creative_btn_layout);
                // Runs only when the layout is first inflated, so a reused view keeps the single
                // animator and attach listener added then.
                animScaleIn(videoAdViewHolder.mCreativeButton);
                mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_video)
                        .titleId(R.id.tv_listitem_ad_title)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .mediaViewIdId(R.id.iv_listitem_video)
                        .callToActionId(R.id.btn_listitem_creative)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .iconImageId(R.id.iv_listitem_icon).build();
                videoAdViewHolder.viewBinder = mediationViewBinder;
                convertView.setTag(videoAdViewHolder);
            } else {
                videoAdViewHolder = (VideoAdViewHolder) convertView.getTag();
                mediationViewBinder = videoAdViewHolder.viewBinder;
            }
            //设置视频播放状态的回调
            ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoLoad");
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    LogUtil.d(TAG, "onVideoError" + " errorCode:" + errorCode + ", extraCode:" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoAdStartPlay");
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoAdPaused");
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoAdContinuePlay");
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    LogUtil.d(TAG, "onProgressUpdate");
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    LogUtil.d(TAG, "onVideoAdComplete");
                }
            });
            //设置下载状态的回调
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    LogUtil.d(TAG, "onIdle");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtil.d(TAG, "onDownloadActive");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtil.d(TAG, "onDownloadPaused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtil.d(TAG, "onDownloadFailed");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    LogUtil.d(TAG, "onDownloadFinished");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    LogUtil.d(TAG, "onInstalled");
                }
            });
            bindData(convertView, videoAdViewHolder, ad, mediationViewBinder);
            // HideAll hides the description, the icon/source row and the title/button row;
            // HideAppInfo hides the title/button row only.
            if (bNativeRenderHideAll) {
                videoAdViewHolder.mDescription.setVisibility(View.GONE);
                videoAdViewHolder.icon_source_layout.setVisibility(View.GONE);
                videoAdViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
            }
            if (bNativeRenderHideAppInfo) {
                videoAdViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
            }
            return convertView;
        } catch (Exception e) {
            // On an exception the reused or partly built view is returned as is, possibly not
            // bound to this ad.
            e.printStackTrace();
            return convertView;
        }
    }

    /**
     * Pulses the view between 1.0x and 1.2x scale: 1 s up, 1 s back, repeating while the view is
     * attached to a window. It stops when the view is detached and starts again when it is
     * attached again.
     */
    public static void animScaleIn(View targetView) {
        // 缩放比例从1倍到1.2倍
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.2f);
        valueAnimator.setDuration(1000);//动画时长
        // 设置反转 + 重复
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // 无限重复
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Each frame puts the same value on both axes, e.g. about 1.1 halfway through a rise, so
        // the view grows around its pivot without distortion.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue(); // 给View设置动画
                targetView.setScaleX(value);
                targetView.setScaleY(value);
            }
        });
        // Wrapped in an AnimatorSet so one object can be started, checked and cancelled by the
        // attach listener below.
        AnimatorSet set = new AnimatorSet();
        set.play(valueAnimator);
// 开始播放
        set.start();
        targetView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The isStarted check stops a second start when the view is first attached right
                // after the start above.
                if (!set.isStarted()) {
                    set.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling on detach stops the infinite animator while the view is off screen;
                // the attach callback starts it again.
                set.cancel();
            }
        });
    }

    /**
     * Same inflate-or-reuse pattern as the vertical builder, with a pulsing creative button added
     * on first inflation.
     */
    private View getLargeAdView(View convertView, ViewGroup parent, final TTFeedAd ad) {
        LargeAdViewHolder largeAdViewHolder;
        MediationViewBinder mediationViewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_large_pic, parent, false);
            largeAdViewHolder = new LargeAdViewHolder();
            largeAdViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            largeAdViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            largeAdViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
            largeAdViewHolder.mLargeImage = convertView.findViewById(R.id.iv_listitem_image);
            largeAdViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            largeAdViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            largeAdViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            largeAdViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
            largeAdViewHolder.app_info = convertView.findViewById(R.id.app_info);
            largeAdViewHolder.app_name = convertView.findViewById(R.id.app_name);
            largeAdViewHolder.author_name = convertView.findViewById(R.id.author_name);
            largeAdViewHolder.package_size = convertView.findViewById(R.id.package_size);
            largeAdViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
            largeAdViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
            largeAdViewHolder.version_name = convertView.findViewById(R.id.version_name);
            largeAdViewHolder.icon_source_layout = convertView.findViewById(R.id.icon_source_layout);
            largeAdViewHolder.ad_title_creative_btn_layout = convertView.findViewById(R.id.ad_title_creative_btn_layout);
            animScaleIn(largeAdViewHolder.mCreativeButton);
            mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon).build();
            largeAdViewHolder.viewBinder = mediationViewBinder;
            convertView.setTag(largeAdViewHolder);
        } else {
            largeAdViewHolder = (LargeAdViewHolder) convertView.getTag();
            mediationViewBinder = largeAdViewHolder.viewBinder;
        }
        bindData(convertView, largeAdViewHolder, ad, mediationViewBinder);
        if (ad.getImageList() != null && ad.getImageList().size() > 0) {
            String mainUrl = ad.getImageList().get(0).getImageUrl();
            // Both request callbacks only log and return false, so Glide still sets the loaded
            // drawable or applies its usual failure handling.
            Glide.with(mActivity).load(mainUrl).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    LogUtil.d(TAG, "onLoadFailed isFirstResource:" + isFirstResource + ",ex:" + e.toString() + ",url:" + mainUrl);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    LogUtil.d(TAG, "onResourceReady isFirstResource:" + isFirstResource + ",url:" + mainUrl);
                    return false;
                }
            }).into(largeAdViewHolder.mLargeImage);
        }
        // HideAll hides the description, the icon/source row and the title/button row; HideAppInfo
        // hides the title/button row only.
        if (bNativeRenderHideAll) {
            largeAdViewHolder.mDescription.setVisibility(View.GONE);
            largeAdViewHolder.icon_source_layout.setVisibility(View.GONE);
            largeAdViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }
        if (bNativeRenderHideAppInfo) {
            largeAdViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Same inflate-or-reuse pattern; the binder maps the first group image as both the main image
     * and group image 1.
     */
    private View getGroupAdView(View convertView, ViewGroup parent, TTFeedAd ad) {
        GroupAdViewHolder groupAdViewHolder;
        MediationViewBinder mediationViewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_group_pic, parent, false);
            groupAdViewHolder = new GroupAdViewHolder();
            groupAdViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            groupAdViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
            groupAdViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            groupAdViewHolder.mGroupImage1 = convertView.findViewById(R.id.iv_listitem_image1);
            groupAdViewHolder.mGroupImage2 = convertView.findViewById(R.id.iv_listitem_image2);
            groupAdViewHolder.mGroupImage3 = convertView.findViewById(R.id.iv_listitem_image3);
            groupAdViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            groupAdViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            groupAdViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            groupAdViewHolder.mLogo = convertView.findViewById(R.id.tt_ad_logo);
            groupAdViewHolder.app_info = convertView.findViewById(R.id.app_info);
            groupAdViewHolder.app_name = convertView.findViewById(R.id.app_name);
            groupAdViewHolder.author_name = convertView.findViewById(R.id.author_name);
            groupAdViewHolder.package_size = convertView.findViewById(R.id.package_size);
            groupAdViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
            groupAdViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
            groupAdViewHolder.version_name = convertView.findViewById(R.id.version_name);
            groupAdViewHolder.icon_source_layout = convertView.findViewById(R.id.icon_source_layout);
            groupAdViewHolder.ad_title_creative_btn_layout = convertView.findViewById(R.id.ad_title_creative_btn_layout);
            mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_group_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image1)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .groupImage1Id(R.id.iv_listitem_image1)
                    .groupImage2Id(R.id.iv_listitem_image2)
                    .groupImage3Id(R.id.iv_listitem_image3).build();
            groupAdViewHolder.viewBinder = mediationViewBinder;
            convertView.setTag(groupAdViewHolder);
        } else {
            groupAdViewHolder = (GroupAdViewHolder) convertView.getTag();
            mediationViewBinder = groupAdViewHolder.viewBinder;
        }
        bindData(convertView, groupAdViewHolder, ad, mediationViewBinder);
        // Group images load only when at least three URLs exist, and each slot is skipped on a
        // null URL; with two images none of the three is loaded here.
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            String mainUrl1 = ad.getImageList().get(0).getImageUrl();
            String mainUrl2 = ad.getImageList().get(1).getImageUrl();
            String mainUrl3 = ad.getImageList().get(2).getImageUrl();
            if (mainUrl1 != null) {
                Glide.with(mActivity).load(mainUrl1).into(groupAdViewHolder.mGroupImage1);
            }
            if (mainUrl2 != null) {
                Glide.with(mActivity).load(mainUrl2).into(groupAdViewHolder.mGroupImage2);
            }
            if (mainUrl3 != null) {
                Glide.with(mActivity).load(mainUrl3).into(groupAdViewHolder.mGroupImage3);
            }
        }
        if (bNativeRenderHideAll) {
            groupAdViewHolder.mDescription.setVisibility(View.GONE);
            groupAdViewHolder.icon_source_layout.setVisibility(View.GONE);
            groupAdViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }
        if (bNativeRenderHideAppInfo) {
            groupAdViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Same inflate-or-reuse pattern; this holder has no icon/source row, so both render flags hide
     * only ad_title_creative_btn_layout.
     */
    private View getSmallAdView(View convertView, ViewGroup parent, TTFeedAd ad) {
        SmallAdViewHolder smallAdViewHolder;
        MediationViewBinder mediationViewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_small_pic, parent, false);
            smallAdViewHolder = new SmallAdViewHolder();
            smallAdViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
            smallAdViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
            smallAdViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
            smallAdViewHolder.mSmallImage = convertView.findViewById(R.id.iv_listitem_image);
            smallAdViewHolder.mIcon = convertView.findViewById(R.id.iv_listitem_icon);
            smallAdViewHolder.mDislike = convertView.findViewById(R.id.iv_listitem_dislike);
            smallAdViewHolder.mCreativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            smallAdViewHolder.app_info = convertView.findViewById(R.id.app_info);
            smallAdViewHolder.app_name = convertView.findViewById(R.id.app_name);
            smallAdViewHolder.author_name = convertView.findViewById(R.id.author_name);
            smallAdViewHolder.package_size = convertView.findViewById(R.id.package_size);
            smallAdViewHolder.permissions_url = convertView.findViewById(R.id.permissions_url);
            smallAdViewHolder.privacy_agreement = convertView.findViewById(R.id.privacy_agreement);
            smallAdViewHolder.version_name = convertView.findViewById(R.id.version_name);
            smallAdViewHolder.ad_title_creative_btn_layout = convertView.findViewById(R.id.ad_title_creative_btn_layout);
            mediationViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_small_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon).build();
            smallAdViewHolder.viewBinder = mediationViewBinder;
            convertView.setTag(smallAdViewHolder);
        } else {
            smallAdViewHolder = (SmallAdViewHolder) convertView.getTag();
            mediationViewBinder = smallAdViewHolder.viewBinder;
        }
        bindData(convertView, smallAdViewHolder, ad, mediationViewBinder);
        if (ad.getImageList() != null && ad.getImageList().size() > 0) {
            Glide.with(mActivity).load(ad.getImageList().get(0).getImageUrl()).into(smallAdViewHolder.mSmallImage);
        }
        if (bNativeRenderHideAll) {
            smallAdViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }
        if (bNativeRenderHideAppInfo) {
            smallAdViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Placeholder for image modes that match no type: one TextView set to empty text and no SDK
     * registration, so nothing in it reports clicks.
     */
    private View getNormalView(View convertView, ViewGroup parent, int position) {
        NormalViewHolder normalViewHolder;
        if (convertView == null) {
            normalViewHolder = new NormalViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.listitem_normal, parent, false);
            normalViewHolder.idle = convertView.findViewById(R.id.text_idle);
            convertView.setTag(normalViewHolder);
        } else {
            normalViewHolder = (NormalViewHolder) convertView.getTag();
        }
        normalViewHolder.idle.setText("");
        return convertView;
    }

    /**
     * Shared binding for every self-rendered holder: dislike control, app info block, click
     * registration, texts, icon and creative button. It needs mAdInteractionListener from an
     * earlier loadListAd.
     */
    private void bindData(View convertView, AdViewHolder adViewHolder, TTFeedAd ad, MediationViewBinder binder) {
        LogUtil.d(TAG, "bindData ad.hasDislike()：" + ad.getMediationManager().hasDislike() + ",show=" + AdMrg.IsNativeCloseShow());
        // The dislike dialog is fetched now but shown only on tap, and its callback is attached at
        // tap time, right after showDislikeDialog.
        if (ad.getMediationManager().hasDislike() && AdMrg.IsNativeCloseShow()) {
            final TTAdDislike dislikeDialog = ad.getDislikeDialog(mActivity);
            adViewHolder.mDislike.setVisibility(View.VISIBLE);
            adViewHolder.mDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dislikeDialog.showDislikeDialog();
                    dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            LogUtil.d(TAG, "bindData dislike 点击了onSelected pos:" + position + ",value:" + value);
                            if (mAdView != null) {
                                UIUtils.removeFromParent(mAdView);
                            }
                            sumCount--;
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.d(TAG, "bindData dislike 点击了取消");
                        }

                        @Override
                        public void onShow() {
                            LogUtil.d(TAG, "bindData dislike onShow");
                        }
                    });
                }
            });
        } else {
            // Without dislike support, or with the close control turned off, the icon is hidden,
            // which also resets a reused view that showed it before.
            if (adViewHolder.mDislike != null) {
                adViewHolder.mDislike.setVisibility(View.GONE);
            }
        }

        setDownLoadAppInfo(ad, adViewHolder);

        //可点击的views
        ArrayList<View> clickViews = new ArrayList<>();
        // Taps on the root, source, title, description, icon and the type's main image count as ad
        // clicks; the creative button is registered separately. A group ad thus has 8 click views:
        // root, four text and icon views, and three images.
        clickViews.add(convertView);
        clickViews.add(adViewHolder.mSource);
        clickViews.add(adViewHolder.mTitle);
        clickViews.add(adViewHolder.mDescription);
        clickViews.add(adViewHolder.mIcon);
        if (adViewHolder instanceof LargeAdViewHolder) {
            clickViews.add(((LargeAdViewHolder) adViewHolder).mLargeImage);
        } else if (adViewHolder instanceof SmallAdViewHolder) {
            clickViews.add(((SmallAdViewHolder) adViewHolder).mSmallImage);
        } else if (adViewHolder instanceof VerticalAdViewHolder) {
            clickViews.add(((VerticalAdViewHolder) adViewHolder).mVerticalImage);
        } else if (adViewHolder instanceof VideoAdViewHolder) {
            clickViews.add(((VideoAdViewHolder) adViewHolder).videoView);
        } else if (adViewHolder instanceof GroupAdViewHolder) {
            clickViews.add(((GroupAdViewHolder) adViewHolder).mGroupImage1);
            clickViews.add(((GroupAdViewHolder) adViewHolder).mGroupImage2);
            clickViews.add(((GroupAdViewHolder) adViewHolder).mGroupImage3);
        }

        //创建点击视图列表
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(adViewHolder.mCreativeButton);

        // Without an activity the texts are still set below, but the view is not registered, so
        // taps are not reported.
        if (mActivity != null) {
            ad.registerViewForInteraction((ViewGroup) convertView, clickViews, creativeViews, null, null, mAdInteractionListener);
        }

        //设置文案
        adViewHolder.mTitle.setText(ad.getTitle());
        //描述
        adViewHolder.mDescription.setText(ad.getDescription());
        //广告来源
        adViewHolder.mSource.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        //icon
        String imageUrl = null;
        // The icon loads only for a non-empty URL; a missing icon leaves the ImageView as it was.
        if (ad.getIcon() != null) {
            imageUrl = ad.getIcon().getImageUrl();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mActivity).load(imageUrl).into(adViewHolder.mIcon);
        }
        final Button creativeButton = adViewHolder.mCreativeButton;

        //根据交互类型设置按钮文案
        int interactionType = ad.getInteractionType();
        // Types 4, 2 and 3 use the ad's button text when present, else a fixed label; type 5
        // always uses the call label; any other type hides the button. The background below is set
        // for every type, including a hidden button.
        switch (interactionType) {
            case 4: //下载
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(ad.getButtonText()) ? "立即下载" : ad.getButtonText()); //需要根据广告的实际信息为button设置文案
                break;
            case 5: //拨打电话
                creativeButton.setText("立即拨打");
                creativeButton.setVisibility(View.VISIBLE);
                break;
            case 3: //落地页
            case 2: //浏览器
                creativeButton.setText(TextUtils.isEmpty(ad.getButtonText()) ? "查看详情" : ad.getButtonText());
                creativeButton.setVisibility(View.VISIBLE);
                break;
            default:
                creativeButton.setVisibility(View.GONE);
        }
        creativeButton.setBackgroundResource(R.drawable.ic_download);
    }


    /**
     * Hides the app info block for every ad whenever a holder is given.
     */
    private void setDownLoadAppInfo(TTFeedAd ad, AdViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.app_info.setVisibility(View.GONE);
    }

    private void setManualClose(View convertView, boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public void onTime() {
        // Timer callback from AdTimer: forwards onTimeEnd and refills an empty cache. It calls
        // loadNativeAd directly, so only the in-flight guard applies, not the reload cooldown.
        super.onTime();
        if (nativeDemoListener != null) {
            nativeDemoListener.onTimeEnd();
        }
        if (mDataList.size() == 0) {
            loadNativeAd();
        }
    }

    /**
     * Holder for the placeholder layout built by getNormalView.
     */
    public class NormalViewHolder {
        TextView idle;

    }

    /**
     * Views shared by all self-rendered layouts and read by bindData; subclasses add views for one
     * layout, and bindData checks their class with instanceof to add the main image views.
     */
    private static class AdViewHolder {
        RelativeLayout mLogo;
        TextView mTitle;
        TextView mSource;
        TextView mDescription;
        Button mCreativeButton;
        ImageView mDislike;
        ImageView mIcon;
        LinearLayout app_info;
        TextView app_name;
        TextView author_name;
        TextView package_size;
        TextView permissions_url;
        TextView privacy_agreement;
        TextView version_name;
        MediationViewBinder viewBinder;
    }

    /**
     * Holds only the container into which onRenderSuccess puts the SDK's express view.
     */
    public class ExpressAdViewHolder {
        FrameLayout mAdContainerView;
    }

    public class LargeAdViewHolder extends AdViewHolder {
        ImageView mLargeImage;
        View icon_source_layout;
        View ad_title_creative_btn_layout;
    }

    public class VerticalAdViewHolder extends AdViewHolder {
        ImageView mVerticalImage;
        LinearLayout listitem_vertical_pic_ad_info;
    }

    public class VideoAdViewHolder extends AdViewHolder {
        FrameLayout videoView;
        View icon_source_layout;
        View ad_title_creative_btn_layout;
    }

    public class SmallAdViewHolder extends AdViewHolder {
        ImageView mSmallImage;
        View ad_title_creative_btn_layout;
    }

    /**
     * The three image views are Glide targets in getGroupAdView and click views in bindData.
     */
    public class GroupAdViewHolder extends AdViewHolder {
        View icon_source_layout;
        View ad_title_creative_btn_layout;
        ImageView mGroupImage1;
        ImageView mGroupImage2;
        ImageView mGroupImage3;
    }

}
