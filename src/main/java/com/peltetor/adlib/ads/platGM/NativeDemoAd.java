/*
 * Loads native feed ads through the mediation SDK into a local cache and renders the first cached
 * ad into a container the caller supplies. loadNativeAd lets only one request run at a time, and
 * loadListAd builds the request from the sizes fixed in the constructor. The feed listener then
 * replaces mDataList and notifies nativeDemoListener. showNativeAd takes cache entry 0, classifies
 * it with getItemViewType, and builds or reuses a per-type view in getView. It attaches that view
 * and removes the entry, or starts a throttled reload when the cache is empty or the ad is not
 * ready. Self-rendered layouts share bindData for text, icon, dislike and click registration.
 * Express ads render themselves and are placed into their container once rendering succeeds.
 */
package com.peltetor.adlib.ads.platGM;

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
import com.bytedance.sdk.openadsdk.TTImage;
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
 * Extends AdTimer, which supplies the mActivity, mAdUnitId, mLastTimeLoad and loadCdTime fields
 * used below; its onTime callback is overridden at the end of the class to refill an empty cache.
 */
public class NativeDemoAd extends AdTimer {
    private static final String TAG = "gm_NativeDemoAd";
    /**
     * Static, so one counter is shared by every instance. It is set to the cache size after each
     * successful load, decremented when a dislike reason is chosen, and reset to 0 by onDestroy of
     * any instance.
     */
    private static int sumCount = 0;
    /**
     * Layout categories returned by getItemViewType and used as keys of viewItemHash. getView maps
     * each one to a builder: both video kinds share getVideoView, and NORMAL or any unmatched
     * value falls back to a placeholder view.
     */
    private final static int ITEM_VIEW_TYPE_NORMAL = 0; //未知类型
    private final static int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1; //三图广告
    private final static int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2; //小图广告
    private final static int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3; //大图广告
    private final static int ITEM_VIEW_TYPE_VIDEO = 4; //视频广告
    private final static int ITEM_VIEW_TYPE_VERTICAL_IMG = 5; //竖版大图
    private final static int ITEM_VIEW_TYPE_EXPRESS_AD = 6; //模板广告
    private final static int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 7; //视频垂直广告

    private boolean isLoadingNativeAd;
    /**
     * Cache of loaded ads. Each successful load replaces its whole contents, and showNativeAd
     * consumes entry 0, so ads are shown in the order the SDK returned them.
     */
    private List<TTFeedAd> mDataList = new ArrayList<>();
    private TTAdNative.FeedAdListener mFeedAdListener;
    /**
     * Created anew by initListeners on every load that reaches the request. Self-rendered views
     * bound afterwards therefore register the listener from the latest load; it stays null until
     * the first such load.
     */
    private TTNativeAd.AdInteractionListener mAdInteractionListener;
    private int adViewWidthDp, adViewHeightDp;
    private int adViewWidthPx, adViewHeightPx;
    private boolean bNativeRenderHideAppInfo = false; //是否隐藏广告 app 信息
    private boolean bNativeRenderHideAll = false; //是否隐藏广告除了广告大图以外全部信息


    /**
     * Holds one built view per layout type so getView can rebind the same inflated layout and its
     * tagged holder to the next ad of that type. With useInBox the stored view is never read back,
     * so a fresh layout is inflated each time, though the newest one is still stored.
     */
    private HashMap<Integer, View> viewItemHash = new HashMap<>();
    /**
     * Public and also replaced by the two-argument showNativeAd. It receives onLoaded and
     * onLoadFail from loading, onShow and onClick from display, onError when nothing can be shown,
     * and onTimeEnd from the timer.
     */
    public NativeDemoListener nativeDemoListener = null;
    /**
     * The view most recently attached by showNativeAd; both dislike callbacks detach this view
     * from its parent when a reason is selected.
     */
    private View mAdView;
    /**
     * Passed unchanged to the request's setAdType.
     */
    private int mAdStyle;
    private boolean mIsMuted;
    /**
     * When true, three ads are requested per load instead of one, express ads use the game
     * container layout, and getView never reuses a stored view.
     */
    private boolean useInBox = false;

    /**
     * adViewWidth is the ad width and adViewHeight the height, both in dp. -1 selects the screen
     * width, or 340 dp for the height. Both dp and px sizes are kept because the request takes the
     * image size in px and the express size in dp.
     */
    public NativeDemoAd(Activity activity, String adUnitId, int nativeType, boolean isMuted, int adViewWidth, int adViewHeight, boolean useInBox) {
        // The superclass receives the activity, so mActivity below refers to the field AdTimer
        // keeps.
        super(activity);
        this.useInBox = useInBox;
        this.mIsMuted = false;
        mAdUnitId = adUnitId;
        mAdStyle = nativeType; //广告类型
        isLoadingNativeAd = false;
        adViewWidthDp = adViewWidth;
        adViewHeightDp = adViewHeight;
        if (adViewWidth == -1) {
            // The dp width is truncated by the int cast, so a screen 392.7 dp wide asks for 392 dp
            // express ads, while the px width comes straight from the screen metrics without that
            // loss.
            adViewWidthDp = (int) UIUtils.getScreenWidthDp(activity);
            adViewWidthPx = UIUtils.getScreenWidthInPx(activity);
        } else {
            adViewWidthPx = UIUtils.dp2px(activity, adViewWidth);
        }
        if (adViewHeight == -1) {
            // The default height is fixed in dp and converted once here, so the dp and px values
            // stay consistent for the request.
            adViewHeightDp = 340;
            adViewHeightPx = UIUtils.dp2px(activity, 340);
        } else {
            adViewHeightPx = UIUtils.dp2px(activity, adViewHeight);
        }
        mIsMuted = isMuted;
    }

    /**
     * 广告 app 信息始终不隐藏，参数不生效 (非必要接口)
     */
    public void setNativeRenderHideAppInfo(boolean bNativeRenderHideAppInfo) {
        this.bNativeRenderHideAppInfo = false;
    }

    /**
     * 设置广告除了广告大图以外是否隐藏 (非必要接口)
     */
    public void setNativeRenderHideAll(boolean bNativeRenderHideAll) {
        this.bNativeRenderHideAll = bNativeRenderHideAll;
    }

    /**
     * Builds the slot and sends one feed request; the result arrives later in mFeedAdListener. On
     * an empty unit id or a null activity it returns before any request and clears the loading
     * flag, so a later loadNativeAd is not blocked forever.
     */
    public void loadListAd() {
        if (TextUtils.isEmpty(mAdUnitId)) {
            isLoadingNativeAd = false;
            return;
        }
        if (mActivity == null) {
            isLoadingNativeAd = false;
            return;
        }
        LogUtil.d(TAG, "loadListAd1 adViewWidthDp=" + adViewWidthDp + ", adViewHeightDp=" + adViewHeightDp + ", adViewWidthPx=" + adViewWidthPx + ", adViewHeightPx=" + adViewHeightPx);
        // The image size is given in px and the express size in dp, which is why the constructor
        // keeps both. With useInBox, three ads come back from one load, so three shows can be
        // served before the cache runs dry. The nested mediation slot carries fixed extras and
        // options, including muted autoplay, zero volume and surface-view playback; these apply to
        // every request regardless of the instance.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setImageAcceptedSize(adViewWidthPx, adViewHeightPx)
                .setExpressViewAcceptedSize(adViewWidthDp, adViewHeightDp)
                .setAdCount(useInBox ? 3 : 1)//广告数量
                .setUserID("user123")//用户id

                .setAdType(mAdStyle)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        //以下参数只针对优量汇广告 (非必要参数)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true).build())
                        .setMuted(true)//是否静音 (非必要参数)
                        .setVolume(0f)//音量 (非必要参数)
                        .setBidNotify(true)//开启竞价信息返回 (非必要参数)
                        .setScenarioId("scenarioid")//设置场景id(非必要参数)
                        .setRewardAmount(1)//设置激励的数量(非必要参数)
                        .setRewardName("rewardname")//设置激励的奖励的名称(非必要参数)
                        .setUseSurfaceView(true)//使用SurfaceView播放视频
                        .build())
                .build();

        // A new native loader is created per load and bound to whatever mActivity is at this
        // moment, so a replaced activity is picked up by the next load.
        final TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);

        // initListeners must run before loadFeedAd so the listener handed to the request is the
        // one just created; it also refreshes mAdInteractionListener for views bound after this
        // point.
        initListeners();
        mTTAdNative.loadFeedAd(adSlot, mFeedAdListener);
    }

    private void initListeners() {
        //广告加载监听器
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            // A failed load clears the in-flight flag so the next loadNativeAd can send a request.
            // The cache is left untouched, so ads from an earlier load can still be shown.
            @Override
            public void onError(int code, String message) {
                isLoadingNativeAd = false;
                LogUtil.d(TAG, "load feed ad Fail code:" + code + ",msg:" + message);
                if (nativeDemoListener != null) {
                    nativeDemoListener.onLoadFail();
                }
            }

            // Logs each returned ad, clears the in-flight flag, and on a non-empty list replaces
            // the cache and calls onLoaded. A null or empty list only logs an error: the old cache
            // stays, and the listener gets neither onLoaded nor onLoadFail.
            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtil.d(TAG, "onFeedAdLoad list.size = " + (list != null ? list.size() : null));
                if (list != null) {
                    for (TTFeedAd ad : list) {
                        String imageurl = "null";
                        if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                            imageurl = ad.getImageList().get(0).getImageUrl();
                        }
                        LogUtil.d(TAG, "title:" + ad.getTitle() + ",Description:" + ad.getDescription() + ",Icon:" + (ad.getIcon() != null ? ad.getIcon().getImageUrl() : "") +
                                ",Source:" + ad.getSource() + ",imageMode:" + ad.getImageMode() + ",imageurl:" + imageurl);
                        PrintUtil.printLoadInfo(ad.getMediationManager()); //详细的输出
                    }
                }
                // Cleared before the empty check so that an empty result also releases the guard
                // in loadNativeAd.
                isLoadingNativeAd = false;
                if (list == null || list.isEmpty()) {
                    LogUtil.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                if (mDataList != null) {
                    // The cache is replaced, not appended to, so it holds only the newest batch;
                    // with useInBox that is up to three ads, and any unshown ads from the previous
                    // batch drop out.
                    mDataList.clear();
                    LogUtil.d(TAG, "list=" + list.size());
                    mDataList.addAll(list);
                }
                sumCount = mDataList.size();
                if (nativeDemoListener != null) {
                    nativeDemoListener.onLoaded();
                }
            }

        };


        // Registered on self-rendered views in bindData; express ads report clicks and impressions
        // through their own render listener in getExpressAdView instead.
        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogUtil.d(TAG, "onAdClicked");
                // The click is reported to statistics with the ad's show eCPM and this unit id
                // before the listener's onClick is called.
                AdStatisticsHelper.callbackPangleAdClickStatisInfo(AdType.AD_NATIVE, ad.getMediationManager().getShowEcpm(), mAdUnitId);
                if (nativeDemoListener != null) {
                    nativeDemoListener.onClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogUtil.d(TAG, "onAdCreativeClick");

            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                LogUtil.d(TAG, "NativeDemoAd onAdShow ttNativeAd:" + ad + ",hashcode:" + ad.hashCode());
                MediationAdEcpmInfo showEcpm = null;
                if (ad != null) {
                    showEcpm = ad.getMediationManager().getShowEcpm();
                }
                AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_NATIVE, showEcpm, mAdUnitId);
                PrintUtil.printLoadInfo(ad.getMediationManager());
                if (nativeDemoListener != null) {
                    nativeDemoListener.onShow();
                }
            }

        };
    }


    public List<TTFeedAd> getmDataList() {
        return mDataList;
    }

    /**
     * At most one request in flight: the flag is set here and cleared by the feed listener's
     * onError or onFeedAdLoad, or by loadListAd when it sends no request.
     */
    public void loadNativeAd() {
        if (isLoadingNativeAd) {
            return;
        }
        isLoadingNativeAd = true;
        LogUtil.d(TAG, "load ad");
        loadListAd();
    }


    /**
     * Throttled load: it proceeds only if more than loadCdTime ms have passed since mLastTimeLoad.
     * For example, with loadCdTime 30000 and a last load at t=100000, a call at t=120000 does
     * nothing and one at t=130001 loads. The timestamp is updated before loadNativeAd, so the
     * cooldown restarts even when a request already in flight makes that call return early.
     */
    private void reload() {
        long curTimeStamp = System.currentTimeMillis();
        if (curTimeStamp - mLastTimeLoad > loadCdTime) {
            LogUtil.d(TAG, "reload");
            mLastTimeLoad = curTimeStamp;
            loadNativeAd();
        }
    }

    /**
     * True when the first cached ad would be rendered as an express ad, and also true when the
     * cache is empty; false only when entry 0 classifies as any self-rendered or NORMAL type.
     */
    public boolean isCurAdTypeExpress() {
        if (mDataList.size() > 0) {
            if (getItemViewType(0) == ITEM_VIEW_TYPE_EXPRESS_AD) {
                return true;
            } else {
                return false;
            }
        }
        return true;

    }

    /**
     * If the stored activity is missing or destroyed, it is replaced by AdMrg.getmMainActivity()
     * when that one is a different, live activity. Otherwise onError goes to the listener passed
     * in and nothing is shown. The field listener is assigned only after this check, so on that
     * failure the previous listener stays stored.
     */
    public void showNativeAd(ViewGroup view, NativeDemoListener nativeDemoListener) {
        if (mActivity==null||mActivity.isDestroyed()){
            Activity activity = AdMrg.getmMainActivity();
            if (activity != null && activity!=mActivity && !activity.isDestroyed()) {
                mActivity = activity;
                LogUtil.e(TAG, "showNativeAd mActivity is null or isDestroyed and reset");
            }else{
                LogUtil.e(TAG, "showNativeAd false return mActivity is null or isDestroyed");
                if (nativeDemoListener != null) {
                    nativeDemoListener.onError("mActivity is null or isDestroyed");
                }
                return;
            }
        }
        // Stored in the field, so later load, click and timer callbacks also go to this listener,
        // not only this show.
        this.nativeDemoListener = nativeDemoListener;
        showNativeAd(view);
    }
    /**
     * Shows cache entry 0 in the given container. An empty cache reports "no ad cache" and starts
     * a throttled reload; the caller is expected to call again after onLoaded.
     */
    public void showNativeAd(ViewGroup view) {
        if (mDataList.size() > 0) {
            TTFeedAd feedAd = getItem(0);
            // An ad that is not ready stays in the cache and only a throttled reload is started;
            // the listener gets no callback for this call, and a later show tries the same entry
            // first.
            if (feedAd != null && !feedAd.getMediationManager().isReady()) {
                LogUtil.d(TAG, "nnnn isReady is false");
                reload(); //如果未ready,可以重新加载
                return;
            }
            // The view must be built from entry 0 before removeItem(0) below, since getView reads
            // the cache itself.
            mAdView = getView();
            // With no view built the entry stays cached and nothing is reported.
            if(mAdView==null){
                LogUtil.d(TAG, "view == null");
                return;
            }
            LogUtil.d(TAG, "showNativeAd show");
            // A reused view from viewItemHash may still sit in an earlier container; adding a view
            // that already has a parent throws IllegalStateException, so it is detached first.
            UIUtils.removeFromParent(mAdView);
            // Clearing the container leaves exactly one ad view in it.
            view.removeAllViews();
            mAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.addView(mAdView);
            view.setVisibility(View.VISIBLE);
            // The shown ad leaves the cache so the next call shows the following one. After the
            // last entry goes, the next call reports "no ad cache" and reloads, and onTime also
            // loads when it finds the cache empty.
            removeItem(0);
            if (nativeDemoListener != null) {
                nativeDemoListener.onShow();
            }
        } else {
            if (nativeDemoListener != null) {
                nativeDemoListener.onError("no ad cache");
            }
            LogUtil.d(TAG, "showNativeAd reload");
            reload(); //如果没有缓存，则加载
        }
    }

    /**
     * Precondition: i must be below mDataList.size(), because ArrayList.get throws
     * IndexOutOfBoundsException otherwise. showNativeAd and isCurAdTypeExpress check the size
     * before reaching this.
     */
    public TTFeedAd getItem(int i) {
        return mDataList.get(i);
    }


    /**
     * Out-of-range positions are ignored, e.g. a size of 1 with position 1 returns without change;
     * the removal itself is done while holding the list's monitor.
     */
    public void removeItem(int position) {
        if (mDataList.size() == 0 || mDataList.size() <= position) {
            return;
        }
        synchronized (mDataList) {
            mDataList.remove(position);
        }
    }

    /**
     * An ad is EXPRESS only if its mediation manager reports express and its media extra map does
     * not hold Boolean true under isNative; a missing key or a non-Boolean value leaves isNative
     * false. Otherwise the image mode picks the layout. For example, isExpress true with isNative
     * true and image mode 3 yields LARGE_PIC, and a mode not listed yields NORMAL.
     */
    public int getItemViewType(int position) {
        TTFeedAd ad = getItem(position);
        if (ad == null) {
            return ITEM_VIEW_TYPE_NORMAL;
        }
        boolean isNative = false;
        Map<String, Object> localMediaExtra = ad.getMediaExtraInfo();
        if (localMediaExtra != null) {
            if (localMediaExtra.containsKey("isNative")) {
                Object isNativeObject = localMediaExtra.get("isNative");
                if (isNativeObject instanceof Boolean) {
                    isNative = (Boolean) isNativeObject;
                    LogUtil.d(TAG, "isNative from MediaExtraInfo：" + isNative);
                }
            } else {
                LogUtil.d(TAG, "isNative not in MediaExtraInfo");
            }
        }
        MediationNativeManager manager = ad.getMediationManager();
        LogUtil.d(TAG, "getImageMode：" + ad.getImageMode() + ",isExpress:" + manager.isExpress() + ",isNative:" + isNative);
        if (manager != null && manager.isExpress() && !isNative) {
            return ITEM_VIEW_TYPE_EXPRESS_AD;
        }
        if (ad.getImageMode() == 2) { //小图
            return ITEM_VIEW_TYPE_SMALL_PIC_AD;
        }
        if (ad.getImageMode() == 3) { //大图
            return ITEM_VIEW_TYPE_LARGE_PIC_AD;
        }
        if (ad.getImageMode() == 4) { //三图
            return ITEM_VIEW_TYPE_GROUP_PIC_AD;
        }
        if (ad.getImageMode() == 5) { //视频
            return ITEM_VIEW_TYPE_VIDEO;
        }
        if (ad.getImageMode() == 16) { //竖版大图
            return ITEM_VIEW_TYPE_VERTICAL_IMG;
        }
        if (ad.getImageMode() == 15) { //竖版视频
            return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
        }
        return ITEM_VIEW_TYPE_NORMAL;
    }


    /**
     * Logs the ad's text fields; the icon and video cover URLs are logged as empty strings when
     * the ad has no such image.
     */
    void printAdInfo(TTFeedAd ad) { //打印文案信息
        if (ad == null) return;
        LogUtil.d(TAG, "title：" + ad.getTitle());
        LogUtil.d(TAG, "desc：" + ad.getDescription());
        LogUtil.d(TAG, "action：" + ad.getButtonText());
        LogUtil.d(TAG, "iconurl：" + (ad.getIcon() != null ? ad.getIcon().getImageUrl() : ""));
        LogUtil.d(TAG, "source：" + ad.getSource());
        LogUtil.d(TAG, "videourl：" + (ad.getVideoCoverImage() != null ? ad.getVideoCoverImage().getImageUrl() : ""));

    }

    /**
     * Builds the view for cache entry 0, so the cache must not be empty. Outside useInBox, a view
     * stored for the same type is passed to the builder, which then skips inflation and rebinds
     * the tagged holder. Any built view is stored under its type afterwards, so the next ad of
     * that type reuses it.
     */
    public View getView() {
        TTFeedAd item = getItem(0);
        int itemType = getItemViewType(0);
        LogUtil.d(TAG, "itemType：" + itemType + ",hash:" + item.hashCode());
        View view = null;
        if (!useInBox && viewItemHash.containsKey(itemType)) {
            view = viewItemHash.get(itemType);
        }
        switch (itemType) {
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                view = getGroupAdView(view, null, item);
                break;
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                view = getSmallAdView(view, null, item);
                break;
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                view = getLargeAdView(view, null, item);
                break;
            case ITEM_VIEW_TYPE_EXPRESS_AD:
                view = getExpressAdView(view, null, item);
                break;
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
                view = getVerticalAdView(view, null, item);
                break;
            case ITEM_VIEW_TYPE_VIDEO:
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                view = getVideoView(view, null, item);
                break;
            default:
                // The placeholder binds no ad data, so the position argument passed here has no
                // effect on the result.
                view = getNormalView(view, null, 0);
                break;
        }
        if (view != null) {
            LogUtil.d(TAG, "itemType：" + itemType + ",view:" + view.hashCode());
            if (viewItemHash.containsKey(itemType)) {
                viewItemHash.remove(itemType);
            }
            viewItemHash.put(itemType, view);
        }
        return view;

    }

    /**
     * Logs every field of the eCPM info. The parameter must be non-null; the express onAdShow
     * callback only calls this after its own null check.
     */
    public static void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        LogUtil.d(TAG, "onAdShowEvent: EcpmInfo: "
                + "\n"
                + "adn名称 SdkName: " + ecpmInfo.getSdkName()
                + ",\n" + "自定义adn名称 CustomSdkName: " + ecpmInfo.getCustomSdkName()
                + ",\n" + "代码位Id SlotId: " + ecpmInfo.getSlotId()
                + ",\n" + "广告价格 Ecpm: " + ecpmInfo.getEcpm()
                + ",\n" + "广告竞价类型 ReqBiddingType: " + ecpmInfo.getReqBiddingType()
                + ",\n" + "多阶底价标签 LevelTag: " + ecpmInfo.getLevelTag()
                + ",\n" + "多阶底价标签解析失败原因 ErrorMsg: " + ecpmInfo.getErrorMsg()
                + ",\n" + "adn请求Id RequestId: " + ecpmInfo.getRequestId()
                + ",\n" + "广告类型 RitType: " + ecpmInfo.getRitType()
                + ",\n" + "AB实验Id AbTestId: " + ecpmInfo.getAbTestId()
                + ",\n" + "场景Id ScenarioId: " + ecpmInfo.getScenarioId()
                + ",\n" + "流量分组Id SegmentId: " + ecpmInfo.getSegmentId()
                + ",\n" + "流量分组渠道 Channel: " + ecpmInfo.getChannel()
                + ",\n" + "流量分组子渠道 SubChannel: " + ecpmInfo.getSubChannel()
                + ",\n" + "开发者传入的自定义数据 customData: " + ecpmInfo.getCustomData()
        );
    }

    /**
     * Inflates a container (the game variant when useInBox), attaches render and video listeners,
     * and calls render. The ad's own view is added to the container only later, in
     * onRenderSuccess, so the returned view can be empty at first. Any exception is printed, and
     * the view as built so far is returned.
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
                expressAdViewHolder = (ExpressAdViewHolder) convertView.getTag();
            }
            LogUtil.d(TAG, "getExpressAdView ad.hasDislike()：" + ad.getMediationManager().hasDislike() + ",closeshow=" + AdMrg.IsNativeCloseShow());
            // The render listener runs later and needs this holder's container, so it captures the
            // holder through this final local.
            final ExpressAdViewHolder expressAdViewHolderCopy = expressAdViewHolder;
            ad.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onAdClick() {
                    LogUtil.d(TAG, "getExpressAdView onAdClick");
                    // Express clicks go straight to the listener; unlike the self-rendered path in
                    // mAdInteractionListener, no click statistics are sent here.
                    if (nativeDemoListener != null) nativeDemoListener.onClick();

                }

                @Override
                public void onAdShow() {
                    // The impression is reported and logged only when the SDK has eCPM info, and
                    // nativeDemoListener gets no onShow from this callback.
                    MediationAdEcpmInfo showEcpm = ad.getMediationManager().getShowEcpm();
                    if (showEcpm != null) {
                        AdStatisticsHelper.callbackPangleAdShowStatisInfo(AdType.AD_NATIVE, showEcpm, mAdUnitId);
                        logEcpmInfo(showEcpm);
                    }
                    LogUtil.d(TAG, "getExpressAdView onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                    LogUtil.d(TAG, "getExpressAdView onRenderFail" + "   code=" + code + ",msg=" + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    LogUtil.d(TAG, "getExpressAdView onRenderSuccess" + " width=" + width + ",height=" + height
                            + ",expressAdViewHolder.mAdContainerView=" + expressAdViewHolderCopy.mAdContainerView
                    );
                    // The dislike callback is set only after a successful render, and only when
                    // the ad supports dislike and AdMrg.IsNativeCloseShow() allows a close
                    // control.
                    if (ad.getMediationManager().hasDislike() && AdMrg.IsNativeCloseShow()) {
                        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                LogUtil.d(TAG, "getExpressAdView dislike 点击了onSelected：" + value);
                                // Choosing a reason detaches whichever view showNativeAd attached
                                // last, and lowers the shared counter by one.
                                if (mAdView != null) UIUtils.removeFromParent(mAdView);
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

                    if (expressAdViewHolderCopy.mAdContainerView != null) {

                        View expressView = ad.getAdView();
                        int vWidth;
                        int vHeight;
                        // Width -1 and height -2 equal the platform constants MATCH_PARENT and
                        // WRAP_CONTENT. Any other size is scaled to the screen width while keeping
                        // its aspect ratio, e.g. a render of 600 by 300 on a 1080 px wide screen
                        // gives 1080 * 300 / 600 = 540 px high.
                        if (width == -1f && height == -2f) {
                            vWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            vHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            vWidth = UIUtils.getScreenWidth(mActivity);
                            vHeight = (int) (vWidth * height / width);
                        }

                        if (expressView != null) {
                            LogUtil.d(TAG, "getExpressAdView onRenderSuccess addView" + " Width=" + vWidth + ",Height=" + vHeight);
                            // The express view may already be attached from an earlier render, so
                            // it is detached before being added to this container.
                            UIUtils.removeFromParent(expressView);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(vWidth, vHeight);
                            // Clearing first keeps a single express view in a container that is
                            // reused across ads.
                            expressAdViewHolderCopy.mAdContainerView.removeAllViews();
                            expressAdViewHolderCopy.mAdContainerView.addView(expressView);


                        }
                    }
                }
            });
            // Video events of the express ad are only logged.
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
            // Starts rendering, which later fires onRenderSuccess or onRenderFail above; the
            // listeners must therefore be set before this call.
            ad.render();  //调用模板广告的render方法

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Self-rendered portrait image layout. It inflates and binds ids once per new view, then
     * rebinds data with bindData and loads the first image with Glide. The hide flags then
     * collapse sections; these flags only ever set GONE and never make a section visible again.
     */
    private View getVerticalAdView(View convertView, ViewGroup parent, TTFeedAd gmNativeItem) {
        VerticalAdViewHolder adViewHolder;
        MediationViewBinder gmViewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_vertical_pic, parent, false);
            adViewHolder = new VerticalAdViewHolder();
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
            adViewHolder.listitem_vertical_pic_ad_info = convertView.findViewById(R.id.listitem_vertical_pic_ad_info);
            // The binder names this layout's ids for each ad part and is kept in the holder, so a
            // reused view goes on with the same binder.
            gmViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_vertical_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .iconImageId(R.id.iv_listitem_icon)
                    .callToActionId(R.id.btn_listitem_creative)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .build();
            adViewHolder.viewBinder = gmViewBinder;
            convertView.setTag(adViewHolder);
        } else {
            adViewHolder = (VerticalAdViewHolder) convertView.getTag();
            gmViewBinder = adViewHolder.viewBinder;
        }
        bindData(convertView, adViewHolder, gmNativeItem, gmViewBinder);
        // Only the first image is used; an ad with no images leaves whatever the image view showed
        // before.
        if (gmNativeItem.getImageList() != null && gmNativeItem.getImageList().size() > 0) {
            Glide.with(mActivity).load(gmNativeItem.getImageList().get(0).getImageUrl()).into(adViewHolder.mVerticalImage);
        }

        // Hiding everything also hides the dislike icon, overriding the visibility bindData set
        // just before.
        if (bNativeRenderHideAll) {
            adViewHolder.listitem_vertical_pic_ad_info.setVisibility(View.GONE);
            adViewHolder.mDislike.setVisibility(View.GONE);
        }

        if (bNativeRenderHideAppInfo) {
            adViewHolder.listitem_vertical_pic_ad_info.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Self-rendered video layout: it binds the media container id and attaches video and download
     * listeners, which only log. bindData runs after them, and then the hide flags are applied.
     * Any exception is printed, and the view built so far is returned.
     */
    private View getVideoView(View convertView, ViewGroup parent, TTFeedAd gmNativeItem) {

        try {
            VideoAdViewHolder adViewHolder;
            MediationViewBinder gmViewBinder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_large_video, parent, false);
                adViewHolder = new VideoAdViewHolder();
                adViewHolder.mTitle = convertView.findViewById(R.id.tv_listitem_ad_title);
                adViewHolder.mDescription = convertView.findViewById(R.id.tv_listitem_ad_desc);
                adViewHolder.mSource = convertView.findViewById(R.id.tv_listitem_ad_source);
                adViewHolder.videoView = convertView.findViewById(R.id.iv_listitem_video);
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
                adViewHolder.icon_source_layout = convertView.findViewById(R.id.icon_source_layout);
                adViewHolder.ad_title_creative_btn_layout = convertView.findViewById(R.id.ad_title_creative_btn_layout);
                // The button animation is set up only when a layout is inflated, so a reused view
                // keeps its existing animator instead of gaining a second one.
                animScaleIn(adViewHolder.mCreativeButton);

                gmViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_video)
                        .titleId(R.id.tv_listitem_ad_title)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .mediaViewIdId(R.id.iv_listitem_video)
                        .callToActionId(R.id.btn_listitem_creative)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .iconImageId(R.id.iv_listitem_icon)
                        .build();

                adViewHolder.viewBinder = gmViewBinder;
                convertView.setTag(adViewHolder);
            } else {
                adViewHolder = (VideoAdViewHolder) convertView.getTag();
                gmViewBinder = adViewHolder.viewBinder;
            }

            gmNativeItem.setVideoAdListener(new TTFeedAd.VideoAdListener() {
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

            gmNativeItem.setDownloadListener(new TTAppDownloadListener() {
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
            // Binding happens after the listeners are set, so events from the newly registered
            // views reach them.
            bindData(convertView, adViewHolder, gmNativeItem, gmViewBinder);


            // With everything hidden, the description, the icon and source row, and the title and
            // button row all collapse, leaving the video area.
            if (bNativeRenderHideAll) {
                adViewHolder.mDescription.setVisibility(View.GONE);
                adViewHolder.icon_source_layout.setVisibility(View.GONE);
                adViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
            }
            if (bNativeRenderHideAppInfo) {
                adViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Scales the view between 1.0 and 1.2 over 1000 ms each way, reversing forever while the view
     * is attached to a window: it is cancelled when the view is detached and started again when
     * the view is attached, so a view that is no longer shown is not kept alive by it.
     */
    public static void animScaleIn(final View view) { //由小变大，然后往复循环变化
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.2f);
        animator.setDuration(1000L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                view.setScaleX(currentValue);
                view.setScaleY(currentValue);
            }
        });
        // Wrapping the animator in a set gives the attach listener one object whose isStarted and
        // cancel control the whole pulse.
        final AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.start();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The set is already started when the view first attaches right after creation, so
                // this check avoids restarting it then; it only restarts after a detach has
                // cancelled it.
                if (!set.isStarted()) {
                    set.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                set.cancel();
            }
        });
    }

    /**
     * Self-rendered large image layout. It builds the holder, binder and pulsing button once per
     * inflation, rebinds data with bindData, then loads the first image through Glide with a
     * logging listener. The hide flags are applied afterwards.
     */
    private View getLargeAdView(View convertView, ViewGroup parent, TTFeedAd gmNativeItem) {
        LargeAdViewHolder adViewHolder;
        MediationViewBinder gmViewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_large_pic, parent, false);
            adViewHolder = new LargeAdViewHolder();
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
            adViewHolder.icon_source_layout = convertView.findViewById(R.id.icon_source_layout);
            adViewHolder.ad_title_creative_btn_layout = convertView.findViewById(R.id.ad_title_creative_btn_layout);

            animScaleIn(adViewHolder.mCreativeButton);

            gmViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_large_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();

            adViewHolder.viewBinder = gmViewBinder;
            convertView.setTag(adViewHolder);
        } else {
            adViewHolder = (LargeAdViewHolder) convertView.getTag();
            gmViewBinder = adViewHolder.viewBinder;
        }
        bindData(convertView, adViewHolder, gmNativeItem, gmViewBinder);

        if (gmNativeItem.getImageList() != null && gmNativeItem.getImageList().size() > 0) {
            final String imageUrl = gmNativeItem.getImageList().get(0).getImageUrl();

            // Both listener methods return false, which lets Glide go on to set the loaded or
            // error drawable into the image view as usual; they only log.
            Glide.with(mActivity).load(imageUrl).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    LogUtil.d(TAG, "onLoadFailed" + " isFirstResource:" + isFirstResource + ",ex:" + e.toString() + ",url:" + imageUrl);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    LogUtil.d(TAG, "onResourceReady" + " isFirstResource:" + isFirstResource + ",url:" + imageUrl);
                    return false;
                }
            }).into(adViewHolder.mLargeImage);

        }
        // Hiding everything leaves only the large image: the description, the icon and source row,
        // and the title and button row collapse.
        if (bNativeRenderHideAll) {
            adViewHolder.mDescription.setVisibility(View.GONE);
            adViewHolder.icon_source_layout.setVisibility(View.GONE);
            adViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }
        if (bNativeRenderHideAppInfo) {
            adViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Self-rendered three-image layout; the binder maps the main image and the three group images,
     * with the main image sharing the first group slot.
     */
    private View getGroupAdView(View convertView, ViewGroup parent, TTFeedAd gmNativeItem) {
        GroupAdViewHolder adViewHolder;
        MediationViewBinder gmViewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_group_pic, parent, false);
            adViewHolder = new GroupAdViewHolder();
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
            adViewHolder.icon_source_layout = convertView.findViewById(R.id.icon_source_layout);
            adViewHolder.ad_title_creative_btn_layout = convertView.findViewById(R.id.ad_title_creative_btn_layout);
            gmViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_group_pic)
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

            adViewHolder.viewBinder = gmViewBinder;
            convertView.setTag(adViewHolder);
        } else {
            adViewHolder = (GroupAdViewHolder) convertView.getTag();
            gmViewBinder = adViewHolder.viewBinder;
        }
        bindData(convertView, adViewHolder, gmNativeItem, gmViewBinder);


        // Images are loaded only when the ad has at least three, so an ad with two images leaves
        // all three views unchanged; within that, each null URL is skipped on its own.
        if (gmNativeItem.getImageList() != null && gmNativeItem.getImageList().size() >= 3) {
            String imageUrl0 = gmNativeItem.getImageList().get(0).getImageUrl();
            String imageUrl1 = gmNativeItem.getImageList().get(1).getImageUrl();
            String imageUrl2 = gmNativeItem.getImageList().get(2).getImageUrl();
            if (imageUrl0 != null) {
                Glide.with(mActivity).load(imageUrl0).into(adViewHolder.mGroupImage1);
            }
            if (imageUrl1 != null) {
                Glide.with(mActivity).load(imageUrl1).into(adViewHolder.mGroupImage2);
            }
            if (imageUrl2 != null) {
                Glide.with(mActivity).load(imageUrl2).into(adViewHolder.mGroupImage3);
            }

        }
        if (bNativeRenderHideAll) {
            adViewHolder.mDescription.setVisibility(View.GONE);
            adViewHolder.icon_source_layout.setVisibility(View.GONE);
            adViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }
        if (bNativeRenderHideAppInfo) {
            adViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Self-rendered small image layout. Unlike the large and video layouts it has no icon and
     * source row in its holder and no pulsing button.
     */
    private View getSmallAdView(View convertView, ViewGroup parent, TTFeedAd gmNativeItem) {
        SmallAdViewHolder adViewHolder;
        MediationViewBinder gmViewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mediation_listitem_ad_small_pic, parent, false);
            adViewHolder = new SmallAdViewHolder();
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
            adViewHolder.ad_title_creative_btn_layout = convertView.findViewById(R.id.ad_title_creative_btn_layout);
            gmViewBinder = new MediationViewBinder.Builder(R.layout.mediation_listitem_ad_small_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mainImageId(R.id.iv_listitem_image)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();

            adViewHolder.viewBinder = gmViewBinder;
            convertView.setTag(adViewHolder);
        } else {
            adViewHolder = (SmallAdViewHolder) convertView.getTag();
            gmViewBinder = adViewHolder.viewBinder;
        }
        bindData(convertView, adViewHolder, gmNativeItem, gmViewBinder);

        if (gmNativeItem.getImageList() != null && gmNativeItem.getImageList().size() > 0) {
            Glide.with(mActivity).load(gmNativeItem.getImageList().get(0).getImageUrl()).into(adViewHolder.mSmallImage);
        }

        // Either flag hides the same single section here, the title and button row.
        if (bNativeRenderHideAll || bNativeRenderHideAppInfo) {
            adViewHolder.ad_title_creative_btn_layout.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Fallback for NORMAL ads: a placeholder layout whose text is cleared. It binds no ad data and
     * registers no clicks.
     */
    private View getNormalView(View convertView, ViewGroup parent, int position) {
        NormalViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new NormalViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.listitem_normal, parent, false);
            viewHolder.idle = convertView.findViewById(R.id.text_idle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NormalViewHolder) convertView.getTag();
        }
        viewHolder.idle.setText("");

        return convertView;
    }

    // 绑定自渲染广告的数据、关闭按钮和可点击区域
    private void bindData(View convertView, AdViewHolder viewHolder, TTFeedAd gmNativeItem, MediationViewBinder gmViewBinder) {
        LogUtil.d(TAG, "bindData ad.hasDislike()：" + gmNativeItem.getMediationManager().hasDislike() + ",show=" + AdMrg.IsNativeCloseShow());
        // The dislike icon appears only when the ad supports dislike and AdMrg.IsNativeCloseShow()
        // allows it. The dialog is fetched now, while its callback is attached on each click after
        // the dialog is shown.
        if (gmNativeItem.getMediationManager().hasDislike() && AdMrg.IsNativeCloseShow()) {
            final TTAdDislike dislikeDialog = gmNativeItem.getDislikeDialog(mActivity);
            viewHolder.mDislike.setVisibility(View.VISIBLE);

            viewHolder.mDislike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dislikeDialog.showDislikeDialog();
                    dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            LogUtil.d(TAG, "bindData dislike 点击了onSelected pos:" + position + ",value:" + value);
                            // Same effect as the express dislike path: the last shown view is
                            // detached and the shared counter drops by one.
                            if (mAdView != null) UIUtils.removeFromParent(mAdView);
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
            // Hiding here clears an icon left visible on a reused view by an earlier ad that
            // supported dislike.
            if (viewHolder.mDislike != null) viewHolder.mDislike.setVisibility(View.GONE);
        }

        // Runs on every bind, so the app info block is collapsed for every self-rendered ad.
        setDownLoadAppInfo(gmNativeItem, viewHolder);

        // 可以被点击的view, 包含整个convertView
        List<View> clickViewList = new ArrayList<>();
        // The whole item, the text views and the icon count as click areas. The instanceof chain
        // adds the media views of each holder kind: one image for large, small and vertical, the
        // video container for video, three images for group.
        clickViewList.add(convertView);
        clickViewList.add(viewHolder.mSource);
        clickViewList.add(viewHolder.mTitle);
        clickViewList.add(viewHolder.mDescription);
        clickViewList.add(viewHolder.mIcon);
        if (viewHolder instanceof LargeAdViewHolder) {
            clickViewList.add(((LargeAdViewHolder) viewHolder).mLargeImage);
        } else if (viewHolder instanceof SmallAdViewHolder) {
            clickViewList.add(((SmallAdViewHolder) viewHolder).mSmallImage);
        } else if (viewHolder instanceof VerticalAdViewHolder) {
            clickViewList.add(((VerticalAdViewHolder) viewHolder).mVerticalImage);
        } else if (viewHolder instanceof VideoAdViewHolder) {
            clickViewList.add(((VideoAdViewHolder) viewHolder).videoView);
        } else if (viewHolder instanceof GroupAdViewHolder) {
            GroupAdViewHolder groupAdViewHolder = (GroupAdViewHolder) viewHolder;
            clickViewList.add(groupAdViewHolder.mGroupImage1);
            clickViewList.add(groupAdViewHolder.mGroupImage2);
            clickViewList.add(groupAdViewHolder.mGroupImage3);
        }
        // 触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        // Only the button is registered as a creative view, so only it triggers the creative click
        // path in mAdInteractionListener.
        creativeViewList.add(viewHolder.mCreativeButton);

        // Without an activity the ad is not registered, so its views show data but report neither
        // clicks nor impressions through mAdInteractionListener.
        if (mActivity != null)
            gmNativeItem.registerViewForInteraction((ViewGroup) convertView, clickViewList, creativeViewList, null, null, mAdInteractionListener);

        viewHolder.mTitle.setText(gmNativeItem.getTitle());
        viewHolder.mDescription.setText(gmNativeItem.getDescription());
        // An empty source falls back to a fixed label, so the source view is never blank.
        viewHolder.mSource.setText(TextUtils.isEmpty(gmNativeItem.getSource()) ? "广告来源" : gmNativeItem.getSource());
        String iconUrl = null;
        if (gmNativeItem.getIcon() != null) {
            iconUrl = gmNativeItem.getIcon().getImageUrl();
        }
        // The icon is loaded only for a non-empty URL taken from the ad's icon image.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(mActivity).load(iconUrl).into(viewHolder.mIcon);
        }

        Button creativeButton = viewHolder.mCreativeButton;
        // The interaction type picks the button text: download and the two page types use the ad's
        // button text when present, or a fixed default, e.g. type 4 with empty text shows the
        // download label. The call type always uses a fixed label, and other types hide the
        // button.
        switch (gmNativeItem.getInteractionType()) {
            case 4: //下载
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(gmNativeItem.getButtonText()) ? "立即下载" : gmNativeItem.getButtonText());
                break;
            case 5: //拨打电话
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case 2: //浏览
            case 3: //落地页
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(gmNativeItem.getButtonText()) ? "查看详情" : gmNativeItem.getButtonText());

                break;
            default:
                creativeButton.setVisibility(View.GONE);
        }
        // The background is applied on every bind, including when the button was just hidden.
        creativeButton.setBackgroundResource(R.drawable.ic_download);

    }

    /**
     * A null holder is ignored; otherwise its app_info view must exist in the layout, since it is
     * hidden without a null check.
     */
    private void setDownLoadAppInfo(TTFeedAd gmNativeItem, AdViewHolder viewHolder) {
        if (viewHolder == null) return;

        viewHolder.app_info.setVisibility(View.GONE);
    }

    /**
     * Destroys every cached ad and resets the static counter, which also affects other instances
     * sharing it.
     */
    protected void onDestroy() {
        List<TTFeedAd> dataList = this.mDataList;
        if (dataList != null) {
            for (TTFeedAd ad : dataList) {
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        sumCount = 0;
    }

    @Override
    public void onTime() {
        super.onTime();
        if (nativeDemoListener != null) {
            nativeDemoListener.onTimeEnd();
        }
        if (mDataList.size() == 0) {
            loadNativeAd();
        }
    }

    private void setManualClose(View convertView, boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }


    /**
     * Holder for the placeholder layout's single text view, kept in the view's tag so
     * getNormalView can reuse it.
     */
    public class NormalViewHolder {
        TextView idle;

        private NormalViewHolder() {
        }
    }

    //模板广告布局
    public class ExpressAdViewHolder {
        /**
         * Container the express ad's rendered view is placed into on render success.
         */
        FrameLayout mAdContainerView;

        private ExpressAdViewHolder() {
        }
    }

    //大图广告布局
    public class LargeAdViewHolder extends AdViewHolder {
        ImageView mLargeImage;
        /**
         * These two rows are the sections the hide flags collapse for large images.
         */
        View icon_source_layout;
        View ad_title_creative_btn_layout;

        private LargeAdViewHolder() {
        }
    }

    //视频广告布局
    public class VideoAdViewHolder extends AdViewHolder {
        /**
         * The media container named by mediaViewIdId in the binder; it is also added to the click
         * areas in bindData.
         */
        FrameLayout videoView;
        View icon_source_layout;
        View ad_title_creative_btn_layout;

        private VideoAdViewHolder() {
        }
    }

    //三图广告布局
    public class GroupAdViewHolder extends AdViewHolder {
        /**
         * The three views also registered as click areas, filled only when the ad has at least
         * three images.
         */
        ImageView mGroupImage1;
        ImageView mGroupImage2;
        ImageView mGroupImage3;
        View icon_source_layout;
        View ad_title_creative_btn_layout;

        private GroupAdViewHolder() {
        }
    }

    //小图广告布局
    public class SmallAdViewHolder extends AdViewHolder {
        ImageView mSmallImage;

        /**
         * The only section that either hide flag collapses in the small layout.
         */
        View ad_title_creative_btn_layout;

        private SmallAdViewHolder() {
        }
    }


    //竖版大图广告布局
    public class VerticalAdViewHolder extends AdViewHolder {
        ImageView mVerticalImage;
        /**
         * The info block hidden by either flag in the vertical layout.
         */
        LinearLayout listitem_vertical_pic_ad_info;

        private VerticalAdViewHolder() {
        }
    }

    //各类自渲染广告布局的公共视图
    private static class AdViewHolder {

        TextView mTitle;
        TextView mSource;
        TextView mDescription;
        ImageView mIcon;
        ImageView mDislike;
        Button mCreativeButton;
        RelativeLayout mLogo;
        MediationViewBinder viewBinder;

        /**
         * setDownLoadAppInfo hides app_info on every bind; the other app fields are looked up by
         * the builders but not set by this class.
         */
        LinearLayout app_info;
        TextView app_name;
        TextView author_name;
        TextView package_size;
        TextView permissions_url;
        TextView privacy_agreement;
        TextView version_name;
    }

}
