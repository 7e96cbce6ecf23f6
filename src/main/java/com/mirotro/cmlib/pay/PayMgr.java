/*
 * Runs paid membership for the app: a lazily created singleton that init configures once by
 * choosing the test or production host from the "channel" meta-data, building the endpoint URLs
 * and fetching the goods list. Each server call builds its JSON body in the shared mMapParams map,
 * posts it through HttpUtils and treats a reply with code 0 as success, reporting to the matching
 * listener only if one is set. createWxOrder needs bInit, which only a goods reply sets, and it
 * stores outTradeNo and orderTime, which orderQuery later sends back. getExpireDate saves the
 * expiry and server dates through SPUtils, and isVipExpire compares them to decide whether
 * showPayDlg opens PayActivity.
 */
package com.mirotro.cmlib.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.mirotro.cmlib.pay.activity.PayActivity;
import com.mirotro.cmlib.pay.listener.ICreateOrderListener;
import com.mirotro.cmlib.pay.listener.IGetExpireDateListener;
import com.mirotro.cmlib.pay.listener.IGetOrderPayStatusListener;
import com.mirotro.cmlib.pay.listener.IOpenThirdPayListener;
import com.mirotro.cmlib.pay.listener.IOrderQueryListener;
import com.mirotro.cmlib.pay.listener.IPayResultListener;
import com.mirotro.cmlib.pay.obj.GoodsObj;
import com.mirotro.cmlib.pay.obj.PayInfoObj;
import com.mirotro.cmlib.pay.wx.WxMgr;
import com.mirotro.cmlib.util.HttpUtils;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.SPUtils;
import com.mirotro.cmlib.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//支付模块

public class PayMgr {
    private String TAG = PayMgr.class.getName();

    /**
     * Filled on the first getInstance call. The constructor is public, so any object built with
     * new keeps separate state from this one.
     */
    private static PayMgr instance = null;
    /**
     * Listeners are only stored and returned here. The expire-date, create-order and order-query
     * listeners are called after a null check, so leaving one unset silently drops that result.
     */
    private IOpenThirdPayListener iOpenThirdPayListener = null;
    private IPayResultListener iPayResultListener;
    private ICreateOrderListener iCreateOrderListener;
    private IGetExpireDateListener iGetExpireDateListener;
    private IGetOrderPayStatusListener iGetOrderPayStatusListener;
    private IOrderQueryListener iOrderQueryListener;

    /**
     * Set by init. getExpireDate, createWxOrder and orderQuery read ANDROID_ID through it, so they
     * need init to have run first. The two date setters skip saving while it is null.
     */
    private Context mContext;
    /**
     * Read from the app meta-data key "channel". The value "cs" switches init to the test host,
     * and any non-empty value is sent as channelNo in the goods request.
     */
    private String mChannel;
    private String mPkgName;
    /**
     * Added to the create-order body only when it is non-empty.
     */
    private String mComPlatformId;     //子公司id

    //接口地址
    private String baseUrl = "";//接口域名
    /**
     * During init, baseUrl takes this value when the channel is "cs". It has to happen before the
     * URLs below are built.
     */
    private String testBaseUrl = "";//测试接口域名
    /**
     * Full endpoint URLs. They stay empty until init joins the chosen host with the matching path
     * that initData sets.
     */
    private String mExpireDateUrl = "";
    private String mGoodsListUrl = "";
    private String mCreateOrderUrl = "";
    private String mOrderQueryUrl = "";

    /**
     * Path suffixes set by initData and appended to the host in init.
     */
    private String strExpireDate = "";
    private String strGoodsList = "";
    private String strCreateOrder = "";
    private String strOrderQuery = "";

    /**
     * Order number from the latest create-order reply that carried one. It is passed to the
     * create-order listener and sent by orderQuery, so a query covers only the most recent order.
     */
    private String outTradeNo;
    /**
     * Order time from the same reply. orderQuery sends it next to outTradeNo.
     */
    private String orderTime;

    /**
     * Only stored and returned by the accessors at the end of the class.
     */
    private String userAgreementUrl;//开通界面用户协议地址

    //http post的bodyJson参数集合
    private Map<String, Object> mMapParams = new HashMap<>();
    //商品集合
    private List<GoodsObj> goodsObjList = new ArrayList<>();
    /**
     * Becomes true once a goods reply contains a "goods" key. Until then createWxOrder fails with
     * errCode_createOrder_noInit without sending a request.
     */
    private boolean bInit = false;
    /**
     * Day-only pattern, so isVipExpire compares calendar days. Two dates on the same day compare
     * equal.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    //定时器
    private ScheduledThreadPoolExecutor mExecutor = new ScheduledThreadPoolExecutor(1);
    /**
     * Both delays are in seconds, as passed to scheduleWithFixedDelay. The first refresh comes 1 s
     * after startTimer, and each later one comes 30 s after the previous run has finished.
     */
    private long initialDelay = 1;
    private long delay = 30;
    private int timerCount = 0;
    private int maxTimerCount = 7;

    //错误码
    public static final int errCode_getExpireDateFail=51;//获取服务器到期日失败
    /**
     * Codes passed to the listeners' onFail, grouped in tens by operation: 50s for the expire
     * date, 20s for order creation, 30s for the payment request and 40s for the order query. The
     * 50 and 23 and 41 codes are sent before any request when ANDROID_ID is empty.
     */
    public static final int errCode_getExpireDate_deviceIdNull=50;//获取服务器到期日-设备ID为空

    public static final int errCode_createOrderFail = 20;//创建订单失败
    public static final int errCode_createOrder_noInit = 21;//创建订单失败，没有初始化
    public static final int errCode_createOrder_goodsIdNull = 22;//创建订单失败，商品id为空
    public static final int errCode_createOrder_deviceIdNull = 23;//创建订单失败，设备id为空
    public static final int errCode_createOrder_goodsListNull = 24;//创建订单失败，商品数据为空

    public static final int errCode_payFail_prepayidNull = 30;//支付请求失败，prepayid为空
    public static final int errCode_payFail_apiNull = 31;//支付请求失败，api为空

    public static final int errCode_orderQueryFail=40;//订单查询失败
    public static final int errCode_orderQuery_deviceIdNull=41;//订单查询失败，设备号deviceId为空

    public enum PayType {
        None,
        WeChat,
        AliPay,
    }

    /**
     * Calls initData so the hosts and paths are set before init builds URLs from them.
     */
    public PayMgr() {
        initData();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PayMgr getInstance() {
        if (instance == null) {
            instance = new PayMgr();
        }
        return instance;
    }


    /**
     * Sets only the hosts and path suffixes. The usable URLs are built in init, so a change here
     * takes effect on the next init.
     */
    public void initData() {
        baseUrl = "https://pro.payservice.example";
        testBaseUrl = "https://test.payservice.example";

        strExpireDate = "/api/expireDate";
        strGoodsList = "/pay/goodsList";
        strCreateOrder = "/pay/createOrder";
        strOrderQuery = "/pay/orderQuery";
    }

    /**
     * The steps run in a fixed order: choose the host, then build the URLs, then request goods, so
     * the goods request already uses the test host on a "cs" build. goodsId is sent as "gameId".
     * The goods fetch is asynchronous, so bInit stays false until its reply arrives.
     */
    public void init(Context context, int goodsId, String comPlatformId) {
        mContext = context;
        mChannel = Utils.getAppMeta(context, "channel");
        if (!TextUtils.isEmpty(mChannel)) {
            if (mChannel.equals("cs")) {//如果是测试渠道包，就用测试地址
                baseUrl=testBaseUrl;
            }
        }
        mPkgName = context.getPackageName();
        mComPlatformId = comPlatformId;//子公司ID

        // This must follow the host choice above. Otherwise a "cs" build would keep the production
        // URLs.
        mExpireDateUrl = baseUrl.concat(strExpireDate);
        mGoodsListUrl = baseUrl.concat(strGoodsList);
        mCreateOrderUrl = baseUrl.concat(strCreateOrder);
        mOrderQueryUrl = baseUrl.concat(strOrderQuery);
        getGoodsList(goodsId);
    }

    /**
     * Makes a new executor if stopTimer cleared the old one. Each call schedules one more
     * repeating task, so calling it twice doubles the refresh rate.
     */
    private void startTimer() {
        if (mExecutor == null) {
            mExecutor = new ScheduledThreadPoolExecutor(1);
        }
        //内容，延时，间隔，单位
        mExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "定时请求过期时间");
                getExpireDate();
            }
        }, initialDelay, delay, TimeUnit.SECONDS);
    }

    /**
     * shutdown lets a run already in progress finish but stops later runs. Setting the field to
     * null lets startTimer build a fresh executor, because a shut-down executor rejects new tasks.
     */
    private void stopTimer() {
        if (mExecutor != null) {
            mExecutor.shutdown();//会等着线程执行完就退出，，适用于主动关闭线程
            mExecutor = null;
        }
    }

    public IOpenThirdPayListener getOpenThirdPayListener() {
        return iOpenThirdPayListener;
    }

    public void setOpenThirdPayListener(IOpenThirdPayListener iOpenThirdPayListener) {
        this.iOpenThirdPayListener = iOpenThirdPayListener;
    }

    public IPayResultListener getPayResultListener() {
        return iPayResultListener;
    }

    public void setPayResultListener(IPayResultListener iPayResultListener) {
        this.iPayResultListener = iPayResultListener;
    }

    public ICreateOrderListener getCreateOrderListener() {
        return iCreateOrderListener;
    }

    public void setCreateOrderListener(ICreateOrderListener iCreateOrderListener) {
        this.iCreateOrderListener = iCreateOrderListener;
    }

    public IGetExpireDateListener getGetExpireDateListener() {
        return iGetExpireDateListener;
    }

    public void setGetExpireDateListener(IGetExpireDateListener iGetExpireDateListener) {
        this.iGetExpireDateListener = iGetExpireDateListener;
    }

    public IGetOrderPayStatusListener getGetOrderPayStatusListener() {
        return iGetOrderPayStatusListener;
    }

    public void setGetOrderPayStatusListener(IGetOrderPayStatusListener iGetOrderPayStatusListener) {
        this.iGetOrderPayStatusListener = iGetOrderPayStatusListener;
    }

    public IOrderQueryListener getOrderQueryListener() {
        return iOrderQueryListener;
    }

    public void setOrderQueryListener(IOrderQueryListener iOrderQueryListener) {
        this.iOrderQueryListener = iOrderQueryListener;
    }


    /**
     * 调起微信支付
     */
    public void pay(PayInfoObj payInfoObj) {
        // Passes the given PayInfoObj to the WxMgr singleton. createWxOrder builds this kind of
        // object and hands it to the create-order listener.
        WxMgr.getInstance().pay(payInfoObj);
    }

    /**
     * http把商品请求下来，并初始化支付接口
     */
    public void getGoodsList(int goodsId) {
        // The map is shared by every request method. Clearing it first keeps keys left by the
        // previous call, such as deviceId or outTradeNo, out of this body.
        if (mMapParams.keySet().size() > 0) {
            mMapParams.clear();
        }
        mMapParams.put("gameId", goodsId);
        if (!TextUtils.isEmpty(mChannel)){
            mMapParams.put("channelNo", mChannel);//渠道号
        }
        if (!TextUtils.isEmpty(mPkgName)) {
            mMapParams.put("appPackage", mPkgName);//软件 包名
        }
        // The body is built from the map here, and its string is made before the request is sent.
        // A later call that reuses mMapParams does not change what this request posts.
        JSONObject bodyJson = new JSONObject(mMapParams);

        LogUtil.d(TAG, "getGoodsList开始：" + mMapParams.toString());

        HttpUtils.doHttpPostByBodyJson(mGoodsListUrl, bodyJson.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(TAG, "getGoodsList成功返回：" + s);
                try {
                    JSONObject backJson = new JSONObject(s);

                    // Only code 0 is processed. A different code, a missing code or a missing
                    // "data" key leaves the goods state unchanged, and no listener hears about it.
                    if (backJson.has("code")){
                        if (backJson.getInt("code")==0){//成功
                            if (backJson.has("data")){
                                JSONObject dataJson= (JSONObject) backJson.get("data");
                                if (dataJson!=null){
                                    // The app id is stored in WxMgr and registered with mContext
                                    // before the goods are parsed. It therefore takes effect even
                                    // if the goods part fails.
                                    if (dataJson.has("wxAppid")){
                                        WxMgr.getInstance().APP_ID = dataJson.getString("wxAppid");
                                        WxMgr.getInstance().regToWx(mContext);//将微信id在微信注册下
                                    }

                                    if (dataJson.has("goods")){
                                        // Set before the array is read. If "goods" is not an array
                                        // or is empty, bInit is still true, and createWxOrder
                                        // passes its init check.
                                        bInit=true;

                                        JSONArray goodsArray = dataJson.getJSONArray("goods");
                                        // The clear comes after getJSONArray, so an array that
                                        // fails to parse keeps the previous list. A successful
                                        // reply replaces the list instead of adding to it.
                                        goodsObjList.clear();
                                        for (int i = 0; i < goodsArray.length(); i++){
                                            // getJSONObject throws when an element is not an
                                            // object. That ends the loop, and the items parsed
                                            // before it stay in the list.
                                            JSONObject goodsJson = goodsArray.getJSONObject(i);
                                            if (goodsJson!=null){
                                                // A key absent from the JSON leaves that GoodsObj
                                                // field at its default. The server order is kept, so
                                                // getGoodsByIndex indexes follow the reply's array
                                                // order.
                                                GoodsObj obj=new GoodsObj();

                                                if (goodsJson.has("id")){
                                                    obj.id = goodsJson.getString("id");
                                                }
                                                if (goodsJson.has("name")){
                                                    obj.name = goodsJson.getString("name");
                                                }

                                                if (goodsJson.has("gameId")){
                                                    obj.gameId = goodsJson.getInt("gameId");
                                                }

                                                if (goodsJson.has("caid")){
                                                    obj.caid = goodsJson.getString("caid");
                                                }
                                                if (goodsJson.has("description")){
                                                    obj.description = goodsJson.getString("description");
                                                }
                                                if (goodsJson.has("price")){
                                                    obj.price = goodsJson.getInt("price");
                                                }
                                                if (goodsJson.has("showPrice")){
                                                    obj.showPrice = goodsJson.getInt("showPrice");
                                                }
                                                if (goodsJson.has("validityDate")){//有效期（天）
                                                    obj.validityDate = goodsJson.getInt("validityDate");
                                                }
                                                if (goodsJson.has("status")){
                                                    obj.status = goodsJson.getInt("status");
                                                }
                                                if (goodsJson.has("sort")){
                                                    obj.sort = goodsJson.getInt("sort");
                                                }
                                                if (goodsJson.has("createTime")){
                                                    obj.createTime = goodsJson.getString("createTime");
                                                }
                                                if (goodsJson.has("updateTime")){
                                                    obj.updateTime = goodsJson.getString("updateTime");
                                                }
                                                goodsObjList.add(obj);
                                            }
                                        }

                                    }

                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is only printed. No listener is told, and bInit and the list
                    // stay as the loop left them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Exception e) {
                // A network failure is only logged. If no earlier goods reply succeeded, bInit
                // stays false, and createWxOrder then reports errCode_createOrder_noInit.
                LogUtil.d(TAG, "getGoodsList onFailure" + e.getMessage());
            }
        });

    }

    /**
     * 展示支付弹窗
     * 这里要判断是否到期了
     */
    public void showPayDlg(Activity activity) {
        // isVipExpire returns true when nothing is stored yet or the dates cannot be parsed. So a
        // first-time user, or one whose dates were never fetched, is sent to PayActivity.
        if (getInstance().isVipExpire(activity)) {//到期了
            activity.startActivity(new Intent(activity, PayActivity.class));
            activity.overridePendingTransition(0, 0);//取消开关动画，，跳转不需要动画
        }else {
            com.mirotro.cmlib.pay.utils.Utils.showToast(activity,"您已开通免广告，无需重复开通");
        }
    }

    /**
     * 获取具体的商品
     *
     * @param index
     * @return
     */
    public GoodsObj getGoodsByIndex(int index) {
        // Returns null only when the list is empty. Otherwise index must be between 0 and size-1,
        // or get throws IndexOutOfBoundsException.
        GoodsObj obj = null;
        if (goodsObjList.size() > 0) {
            obj = goodsObjList.get(index);
        }
        return obj;
    }

    /**
     * 获取后台配置的过期时间和服务器当前时间
     */
    public void getExpireDate() {
        // Uses mContext, so init must come first. An empty ANDROID_ID reports
        // errCode_getExpireDate_deviceIdNull and sends nothing.
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)){
            LogUtil.e(TAG, "获取过期时间失败，设备号deviceId为空");
            if (getGetExpireDateListener() == null) {
                return;
            }
            getGetExpireDateListener().onFail(errCode_getExpireDate_deviceIdNull);

            return;
        }

        // The map is cleared so that fields left by another request do not go into this body.
        if (mMapParams.keySet().size() > 0) {
            mMapParams.clear();
        }
        mMapParams.put("a", "");

        JSONObject bodyJson = new JSONObject(mMapParams);

        LogUtil.d(TAG, "getExpireDate 开始：" + mMapParams.toString());

        HttpUtils.doHttpPostByBodyJson(mExpireDateUrl, bodyJson.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(TAG, "getExpireDate 成功返回：" + s);
                try {
                    JSONObject backJson = new JSONObject(s);
                    // With code 0 and a "data" object, whichever dates are present are saved and
                    // onSuccess follows. Any other code gives onFail 51, and a missing code gives
                    // no callback at all.
                    if (backJson.has("code")){
                        if (backJson.getInt("code")==0){//成功
                            if (backJson.has("data")){
                                JSONObject dataJson=(JSONObject) backJson.get("data");
                                if (dataJson!=null){
                                    if (dataJson.has("expireDate")){
                                        // Saved before the listener runs, so a listener that calls
                                        // isVipExpire sees the new values.
                                        setVipExpireDate(dataJson.getString("expireDate"));//存储过期时间
                                    }
                                    if (dataJson.has("currentDate")){
                                        setCurServerDate(dataJson.getString("currentDate"));//存储服务器当前时间
                                    }

                                    if (getGetExpireDateListener() == null) {
                                        return;
                                    }
                                    getGetExpireDateListener().onSuccess();
                                }
                            }
                        }else {//如果有code返回，却不成功
                            if (getGetExpireDateListener() != null) {
                                getGetExpireDateListener().onFail(errCode_getExpireDateFail);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a "code" or date that is not of the expected type, is
                    // reported as errCode_getExpireDateFail.
                    e.printStackTrace();
                    if (getGetExpireDateListener() == null) {
                        return;
                    }
                    getGetExpireDateListener().onFail(errCode_getExpireDateFail);
                }
            }

            @Override
            public void onFailure(int i, Exception e) {
                LogUtil.d(TAG, "getExpireDate onFailure" + e.getMessage());
                if (getGetExpireDateListener() != null) {
                    getGetExpireDateListener().onFail(errCode_getExpireDateFail);
                }
            }
        });

    }

    /**
     * 记录过期时间
     */
    public void setVipExpireDate(String expireDate) {
        // An empty value, or one containing "null" (for example the text getString returns for a
        // JSON null), is saved as empty. isVipExpire then counts the user as expired.
        LogUtil.d(TAG, "setVipExpireDate："+expireDate);
        // Before init, mContext is null and nothing is saved.
        if (mContext != null) {
            LogUtil.d(TAG, "setVipExpireDate保存："+expireDate);
            if (TextUtils.isEmpty(expireDate) || expireDate.contains("null")) {//说明结果为空
                SPUtils.put(mContext, "keyVipExpireDate", "");
            } else {
                SPUtils.put(mContext, "keyVipExpireDate", expireDate);
            }
        }
    }

    /**
     * 记录服务器时间
     */
    public void setCurServerDate(String currentDate) {
        // Same rule as the expiry date: an empty value or one containing "null" is saved as empty,
        // and nothing is saved before init.
        LogUtil.d(TAG, "setCurServerDate："+currentDate);
        if (mContext != null) {
            LogUtil.d(TAG, "setCurServerDate保存："+currentDate);
            if (TextUtils.isEmpty(currentDate) || currentDate.contains("null")) {
                SPUtils.put(mContext, "keyCurServerDate", "");
            } else {
                SPUtils.put(mContext, "keyCurServerDate", currentDate);
            }
        }
    }

    /**
     * 判断是否已经到期了
     */
    public boolean isVipExpire(Context context) {
        // Starts as expired and turns false only when both saved dates are non-empty, both parse,
        // and the expiry day is strictly later. It uses the context passed in, so it also works
        // before init if the values were saved earlier.
        boolean bExpire = true;
        String futureStr = "";
        String curStr = "";

        try {
            futureStr = String.valueOf(SPUtils.get(context, "keyVipExpireDate", ""));
            curStr = String.valueOf(SPUtils.get(context, "keyCurServerDate", ""));

            if (!TextUtils.isEmpty(futureStr) && !TextUtils.isEmpty(curStr)) {//不能为空
                // parse reads only the leading yyyy-MM-dd, so a trailing time part is ignored.
                // With the expiry one day after the server date, the first value in milliseconds
                // is larger and the member is active. With the same day, the values are equal and
                // the result stays expired. The comparison uses the saved server date, not the
                // device clock.
                if (sdf.parse(futureStr).getTime() > sdf.parse(curStr).getTime()) {//过期时间晚于服务器时间
                    bExpire = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bExpire;
    }

    /**
     * 创建微信订单
     *
     * @param goodsObj
     */
    public void createWxOrder(GoodsObj goodsObj) {
        // Checks run in this order: init, null goods, empty goods id, empty ANDROID_ID. Each
        // failure reports its code to the listener if one is set and returns without a request.
        if (!bInit){
            LogUtil.e(TAG, "创建订单失败，还没初始化");
            if (getCreateOrderListener() == null) {
                return;
            }
            getCreateOrderListener().onFail(PayMgr.errCode_createOrder_noInit);

            return;
        }

        // A null goodsObj, such as getGoodsByIndex returns for an empty list, is reported as
        // errCode_createOrder_goodsListNull.
        if (goodsObj==null){
            if (getCreateOrderListener() == null) {
                return;
            }
            getCreateOrderListener().onFail(PayMgr.errCode_createOrder_goodsListNull);
            return;
        }


        if (TextUtils.isEmpty(goodsObj.id)){
            LogUtil.e(TAG, "创建支付订单的goodsId为空");
            if (getCreateOrderListener() == null) {
                return;
            }
            getCreateOrderListener().onFail(PayMgr.errCode_createOrder_goodsIdNull);

            return;
        }

        // Reads ANDROID_ID through mContext, which init must already have set.
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)){
            if (getCreateOrderListener() != null) {
                getCreateOrderListener().onFail(PayMgr.errCode_createOrder_deviceIdNull);
            }
            LogUtil.e(TAG, "创建订单失败，设备号deviceId为空");

            return;
        }
        if (mMapParams.keySet().size() > 0) {
            mMapParams.clear();
        }
        // The body holds goodsId and deviceId, plus comPlatformId when init received a non-empty
        // one.
        mMapParams.put("goodsId", goodsObj.id);
        mMapParams.put("deviceId", deviceId);

        if (!TextUtils.isEmpty(mComPlatformId)) {
            mMapParams.put("comPlatformId", mComPlatformId);
        }

        JSONObject bodyJson = new JSONObject(mMapParams);

        LogUtil.d(TAG, "createOrder开始：" + mMapParams.toString());

        HttpUtils.doHttpPostByBodyJson(mCreateOrderUrl, bodyJson.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(TAG, "createOrder成功返回：" + s);
                try {
                    JSONObject backJson = new JSONObject(s);
                    if (backJson.has("code")) {
                        // On code 0, outTradeNo and orderTime are saved even when "iwxapi" is
                        // missing. In that case no listener is called, yet a later orderQuery
                        // already uses the new order.
                        if (backJson.getInt("code") == 0) {//成功
                            if (backJson.has("data")) {
                                JSONObject dataJson = (JSONObject) backJson.get("data");
                                if (dataJson != null) {
                                    if (dataJson.has("outTradeNo")) {
                                        // If the reply has no outTradeNo, the field keeps the
                                        // previous order's number, and onSuccess passes that
                                        // number.
                                        outTradeNo = dataJson.getString("outTradeNo");//存储订单号，查询订单用
                                    }
                                    if (dataJson.has("orderTime")) {
                                        orderTime = dataJson.getString("orderTime");//存储下单时间，查询订单用
                                    }

                                    if (dataJson.has("iwxapi")) {
                                        JSONObject iwxapiJson = (JSONObject) dataJson.get("iwxapi");
                                        if (iwxapiJson != null) {
                                            // Built from the "iwxapi" object. The "package" key
                                            // goes into packageValue, timestamp is read as a long,
                                            // and absent keys leave the field at its default.
                                            PayInfoObj payInfoObj = new PayInfoObj();

                                            if (iwxapiJson.has("package")) {
                                                payInfoObj.packageValue = iwxapiJson.getString("package");
                                            }
                                            if (iwxapiJson.has("appid")) {
                                                payInfoObj.appid = iwxapiJson.getString("appid");
                                            }
                                            if (iwxapiJson.has("sign")) {
                                                payInfoObj.sign = iwxapiJson.getString("sign");
                                            }
                                            if (iwxapiJson.has("partnerid")) {
                                                payInfoObj.partnerid = iwxapiJson.getString("partnerid");
                                            }
                                            if (iwxapiJson.has("prepayid")) {
                                                payInfoObj.prepayid = iwxapiJson.getString("prepayid");
                                            }
                                            if (iwxapiJson.has("noncestr")) {
                                                payInfoObj.noncestr = iwxapiJson.getString("noncestr");
                                            }
                                            if (iwxapiJson.has("timestamp")) {
                                                payInfoObj.timestamp = iwxapiJson.getLong("timestamp");
                                            }
                                            if (getCreateOrderListener() == null) {
                                                return;
                                            }
                                            getCreateOrderListener().onSuccess(payInfoObj, outTradeNo);
                                        }
                                    }
                                }
                            }
                        } else {//如果有code返回，却不成功
                            // A non-zero code reports errCode_createOrderFail. A reply without
                            // "code" produces no callback.
                            if (getCreateOrderListener() != null) {
                                getCreateOrderListener().onFail(errCode_createOrderFail);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getCreateOrderListener() == null) {
                        return;
                    }
                    // Malformed JSON, or a "data" or "iwxapi" value that is not of the expected
                    // JSON type, is reported as errCode_createOrderFail.
                    getCreateOrderListener().onFail(errCode_createOrderFail);
                }
            }

            @Override
            public void onFailure(int i, Exception e) {
                LogUtil.d(TAG, "createOrder onFailure" + e.getMessage());
                if (getCreateOrderListener() != null) {
                    getCreateOrderListener().onFail(errCode_createOrderFail);
                }
            }
        });

    }

    /**
     * 查询订单情况
     */
    public void orderQuery() {
        // Needs init for mContext. An empty ANDROID_ID reports errCode_orderQuery_deviceIdNull
        // before any request.
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)){
            LogUtil.e(TAG, "订单查询失败，设备号deviceId为空");
            if (getOrderQueryListener() == null) {
                return;
            }
            getOrderQueryListener().onFail(errCode_orderQuery_deviceIdNull);

            return;
        }

        if (mMapParams.keySet().size() > 0) {
            mMapParams.clear();
        }
        mMapParams.put("deviceId", deviceId);

        // Before any successful createWxOrder, only deviceId is sent. After one, the last order
        // number and time are sent with it.
        if (!TextUtils.isEmpty(outTradeNo)) {
            mMapParams.put("outTradeNo", outTradeNo);
        }
        if (!TextUtils.isEmpty(orderTime)) {
            mMapParams.put("orderTime", orderTime);
        }
        JSONObject bodyJson = new JSONObject(mMapParams);

        LogUtil.d(TAG, "orderQuery 开始：" + mMapParams.toString());

        HttpUtils.doHttpPostByBodyJson(mOrderQueryUrl, bodyJson.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(TAG, "orderQuery 成功返回：" + s);
                try {
                    JSONObject backJson = new JSONObject(s);
                    if (backJson.has("code")) {
                        // Success means only that the reply's code is 0. The listener receives no
                        // data from the reply, and a reply without "code" produces no callback.
                        if (backJson.getInt("code") == 0) {//成功
                            if (getOrderQueryListener() != null) {
                                getOrderQueryListener().onSuccess();
                            }
                        } else {//如果有code返回，却不成功
                            if (getOrderQueryListener() != null) {
                                getOrderQueryListener().onFail(errCode_orderQueryFail);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getOrderQueryListener() == null) {
                        return;
                    }
                    getOrderQueryListener().onFail(errCode_orderQueryFail);
                }
            }

            @Override
            public void onFailure(int i, Exception e) {
                LogUtil.d(TAG, "orderQuery onFailure" + e.getMessage());
                if (getOrderQueryListener() != null) {
                    getOrderQueryListener().onFail(errCode_orderQueryFail);
                }
            }
        });

    }

    /**
     * The user agreement address is whatever setUserAgreementUrl last stored, or null if it was
     * never called.
     */
    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String s) {
        userAgreementUrl = s;
    }
}
