/*
 * Shows a full-screen purchase screen for the first goods item from PayMgr and lets the user mark
 * WeChat or Alipay as chosen. On confirm it drives a chain of PayMgr calls: create the order, hand
 * it to the third-party payer, query the order, then fetch the expiry date. Each stage registers a
 * listener on the PayMgr singleton, clears it in its own callback and only then starts the next
 * call. A shared loading dialog and a one-second tick timer cover the waits, and the timer hides
 * the dialog after about twenty seconds if no callback arrives.
 */
package com.mirotro.cmlib.pay.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mirotro.cmlib.pay.PayMgr;
import com.mirotro.cmlib.pay.listener.ICreateOrderListener;
import com.mirotro.cmlib.pay.listener.IGetExpireDateListener;
import com.mirotro.cmlib.pay.listener.IOpenThirdPayListener;
import com.mirotro.cmlib.pay.listener.IOrderQueryListener;
import com.mirotro.cmlib.pay.obj.GoodsObj;
import com.mirotro.cmlib.pay.obj.PayInfoObj;
import com.mirotro.cmlib.pay.utils.Utils;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.webview.WebViewDialog;
import com.peltetor.adlib.R;

public class PayActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout lineLayoutPay;
    /**
     * Set by the two pay buttons; it starts as WeChat in onCreate.
     */
    private PayMgr.PayType payType;
    private ImageView imgBgSelectAli, imgBgSelectWx;
    private AlertDialog alertDialog;
    private Handler mHandler;

    private int runTime = 0;
    /**
     * Ticks are one second apart, so 20 gives about a twenty-second wait before the loading dialog
     * is hidden.
     */
    private int maxRunTime = 20;
    /**
     * Checked at the top of each tick so a tick that still runs after stopTimer returns without
     * rescheduling.
     */
    private boolean runStop = false;
    /**
     * Long and short screen sides in pixels, filled in onCreate whatever the orientation.
     */
    private int wPx;
    private int hPx;
    private Runnable runnable;
    /**
     * Guards startPay against repeat taps; it stays true for two seconds after each accepted tap.
     */
    private boolean fastClick = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Window features must be requested before setContentView, so this comes ahead of the
        // layout.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        setContentView(R.layout.activity_pay);
        lineLayoutPay = findViewById(R.id.lineLayoutPay);
        if (lineLayoutPay == null) {
            LogUtil.d("ddddd", "lineLayoutPay==null");
        }
        imgBgSelectAli = findViewById(R.id.imgBgSelectAli);
        if (imgBgSelectAli == null) {
            LogUtil.d("ddddd", "imgBgSelectAli==null");
        }
        imgBgSelectWx = findViewById(R.id.imgBgSelectWx);
        if (imgBgSelectWx != null) {
            imgBgSelectWx.setImageResource(R.drawable.btn_pay_select);
        } else {
            LogUtil.d("ddddd", "imgBgSelectWx==null");
        }

        // Matches the selected image just set on imgBgSelectWx; no image is set on imgBgSelectAli
        // here.
        payType = PayMgr.PayType.WeChat;
        TextView tvBigPrice = findViewById(R.id.tvGoodsBigPrice);
        if (tvBigPrice.getPaint() != null) {
            tvBigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        TextView tvAgreement = findViewById(R.id.tvAgreement);
        if (tvAgreement.getPaint() != null) {
            tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        //set goods info
        GoodsObj goodsObj = PayMgr.getInstance().getGoodsByIndex(0);
        // Only the first goods item is shown; with none, the texts keep their layout values.
        if (goodsObj != null) {
            TextView tvGoodsName = findViewById(R.id.tvGoodsName);
            tvGoodsName.setText(goodsObj.name);
            TextView tvGoodsPrice = findViewById(R.id.tvGoodsPrice);
            String priceStr = Utils.changePriceUnit(goodsObj.price);
            tvGoodsPrice.setText("¥" + priceStr);
            tvBigPrice.setText(Utils.changePriceUnit(goodsObj.showPrice));
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // Taking the long and short sides this way gives the same scale in portrait and
            // landscape.
            if (width > height) {
                wPx = width;
                hPx = height;
            } else {
                wPx = height;
                hPx = width;
            }
            // The layout is sized for a 420dp short side. For example, 1080px at density 3.0 gives
            // 360dp, so the scale is 360/420 ≈ 0.86.
            float wZoomScale = Utils.px2dip(this, hPx) / 420f;
            lineLayoutPay.setScaleX(wZoomScale);
            lineLayoutPay.setScaleY(wZoomScale);
        }
        fastClick = false;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The two pay buttons swap the select images and record payType; neither starts a payment.
        if (vId == R.id.btnAliPay) {
            imgBgSelectAli.setImageResource(R.drawable.btn_pay_select);
            imgBgSelectWx.setImageResource(R.drawable.btn_pay_unselect);
            payType = PayMgr.PayType.AliPay;
        } else if (vId == R.id.btnWxPay) {
            imgBgSelectAli.setImageResource(R.drawable.btn_pay_unselect);
            imgBgSelectWx.setImageResource(R.drawable.btn_pay_select);
            payType = PayMgr.PayType.WeChat;
        } else if (vId == R.id.btnConfirm) {
            startPay();
        } else if (vId == R.id.tvAgreement) {
            // The agreement opens only when PayMgr has a non-empty URL; otherwise the tap does
            // nothing.
            if (!TextUtils.isEmpty(PayMgr.getInstance().getUserAgreementUrl())) {
                WebViewDialog dialog = new WebViewDialog(this, PayMgr.getInstance().getUserAgreementUrl());
                dialog.show();
            }
        } else if (vId == R.id.btnClose) {
            finish();
            // Zero animations close the screen without a transition.
            overridePendingTransition(0, 0);
        }
    }


    private void startPay() {
        // A tap within two seconds of the last accepted one is dropped; the posted runnable clears
        // the flag on the main thread.
        if (fastClick) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fastClick = false;
            }
        }, 2000);
        fastClick = true;
        GoodsObj goodsObj = PayMgr.getInstance().getGoodsByIndex(0);
        //create order
        PayMgr.getInstance().setCreateOrderListener(new ICreateOrderListener() {

            @Override
            public void onSuccess(PayInfoObj obj, final String transId) {
                // Each callback unregisters its own listener before acting, which frees that
                // PayMgr slot for the next attempt.
                PayMgr.getInstance().setCreateOrderListener(null);

                // The wait ends here because the third-party payer takes over; the dialog and
                // timer start again once payment returns.
                dismissLoadingDialog();
                stopTimer();
                PayMgr.getInstance().setOpenThirdPayListener(new IOpenThirdPayListener() {
                    @Override
                    public void onPaySuccess() {
                        PayMgr.getInstance().setOpenThirdPayListener(null);
                        //query result
                        PayMgr.getInstance().setOrderQueryListener(new IOrderQueryListener() {
                            @Override
                            public void onSuccess() {
                                PayMgr.getInstance().setOrderQueryListener(null);
                                // A confirmed order is followed by the expiry-date fetch; only
                                // that fetch's success counts as a completed purchase.
                                PayMgr.getInstance().setGetExpireDateListener(new IGetExpireDateListener() {
                                    @Override
                                    public void onSuccess() {
                                        PayMgr.getInstance().setGetExpireDateListener(null);
                                        int payPrice = 0;
                                        if (goodsObj != null) {
                                            payPrice = goodsObj.price;
                                        }
                                        dismissLoadingDialog();
                                        stopTimer();
                                        Utils.showToast(PayActivity.this, "恭喜，您已开通免广告");
                                        // The app-level result listener is optional, so it is
                                        // checked for null before each use.
                                        if (PayMgr.getInstance().getPayResultListener() != null)
                                            PayMgr.getInstance().getPayResultListener().onSuccess();
                                        // Only a full success closes the screen; every failure
                                        // path here leaves it open for another try.
                                        finish();
                                    }

                                    @Override
                                    public void onFail(int errorCode) {
                                        PayMgr.getInstance().setGetExpireDateListener(null);
                                        dismissLoadingDialog();
                                        stopTimer();
                                        Utils.showToast(PayActivity.this, "支付失败，请稍后重试(" + errorCode + ")");
                                        if (PayMgr.getInstance().getPayResultListener() != null)
                                            PayMgr.getInstance().getPayResultListener().onFail();
                                    }
                                });
                                PayMgr.getInstance().getExpireDate();

                            }

                            @Override
                            public void onFail(int errorCode) {
                                PayMgr.getInstance().setOrderQueryListener(null);
                                dismissLoadingDialog();
                                stopTimer();
                                Utils.showToast(PayActivity.this, "支付失败，请稍后重试(" + errorCode + ")");
                            }
                        });
                        PayMgr.getInstance().orderQuery();
                        //show loading
                        showLoadingDialog();
                        startTimer();
                    }

                    @Override
                    public void onPayFail(int errorCode) {
                        // There is no dialog to hide here, because it was dismissed when the order
                        // was created.
                        PayMgr.getInstance().setOpenThirdPayListener(null);
                        Utils.showToast(PayActivity.this, "支付失败，请稍后重试(" + errorCode + ")");
                    }

                    @Override
                    public void onPayCancel() {
                        // A cancel clears the listener without a toast.
                        PayMgr.getInstance().setOpenThirdPayListener(null);
                    }
                });
                PayMgr.getInstance().pay(obj);
            }

            @Override
            public void onFail(int errorCode) {
                PayMgr.getInstance().setCreateOrderListener(null);
                dismissLoadingDialog();
                stopTimer();
                Utils.showToast(PayActivity.this, "支付失败，请稍后重试(" + errorCode + ")");
            }
        });
        // The listener is set before the order is requested; the dialog and timer then cover the
        // wait for the order.
        PayMgr.getInstance().createWxOrder(goodsObj);
        showLoadingDialog();
        startTimer();
    }

    public void showLoadingDialog() {
        // One dialog is built lazily and reused for every wait; onDestroy drops it.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
        }
        // A default ColorDrawable is transparent, leaving only the loading layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        // Back and Search are consumed so the user cannot close the dialog; it ends only through
        // dismissLoadingDialog or onDestroy.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        alertDialog.show();
        // The layout is set after show(), because an AlertDialog installs its own content when
        // first shown and would replace a layout set earlier.
        alertDialog.setContentView(R.layout.dialog_loading);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog exists or it is already hidden, so several callbacks can
        // call it in any order.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the activity's window goes away, and stopTimer drops the
        // pending tick so it never touches the dialog afterwards. An order still pending is let go,
        // so its late answer starts no payment for a closed screen.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        stopTimer();
        PayMgr.getInstance().setCreateOrderListener(null);
    }

    public void startTimer() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Each start resets the count and stop flag and builds a new runnable, which stopTimer
        // later removes by reference.
        runTime = 0;
        runStop = false;
        runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                if (runStop) {
                    return;
                }
                LogUtil.d("PayActivity", String.valueOf(runTime));
                // The first tick runs at once with runTime 0 and each later one adds one, so the
                // 21st tick, about twenty seconds in, sees 20, stops the timer and hides the
                // dialog.
                if (runTime >= maxRunTime) {
                    stopTimer();
                    dismissLoadingDialog();
                    return;
                }
                runTime++;
                // Reposting this same runnable keeps it removable through the runnable field.
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.post(runnable); // 开始Timer
    }

    public void stopTimer() {
        // The flag also covers the call made from inside a tick, where the runnable has already
        // been taken off the queue.
        runStop = true;
        runTime = 0;
        if (runnable != null && mHandler != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }
}
