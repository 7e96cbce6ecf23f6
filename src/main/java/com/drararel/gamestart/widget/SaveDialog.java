/*
 * Shows eight save slots over a running web game and lets the user save, load or delete progress
 * in them. Building the dialog pauses the game, and dismissing it resumes the game. Saving is a
 * round trip: the chosen slot is kept in pendingButton, the page is asked for its save data,
 * writeGameData stores that data, and then the preview picture is stored, either from
 * pendingPreview or fetched from the page through PreviewValueCallback. Each slot has a data file
 * and a preview file keyed by the button id. SPUtils holds boolean flags under the same keys, and
 * these flags decide whether a slot counts as filled.
 */
package com.drararel.gamestart.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drararel.gamestart.GameWebViewActivity;
import com.drararel.gamestart.R;
import com.mirotro.cmlib.util.FileUtils;
import com.drararel.gamestart.utils.SPUtils;
import com.drararel.gamestart.utils.Utils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * The mode is fixed at construction. In DELETE mode slot clicks do nothing, while the delete icons
 * work in every mode.
 */
public class SaveDialog extends Dialog {
    public Button backButton = null;

    public ImageButton slot1Button = null;
    public ImageButton slot2Button = null;
    public ImageButton slot3Button = null;
    public ImageButton slot4Button = null;
    public ImageButton slot5Button = null;
    public ImageButton slot6Button = null;
    public ImageButton slot7Button = null;
    public ImageButton slot8Button = null;

    public ImageView deleteIcon1 = null;
    public ImageView deleteIcon2 = null;
    public ImageView deleteIcon3 = null;
    public ImageView deleteIcon4 = null;
    public ImageView deleteIcon5 = null;
    public ImageView deleteIcon6 = null;
    public ImageView deleteIcon7 = null;
    public ImageView deleteIcon8 = null;

    public Activity activity = null;

    public enum OPERATION_TYPE {
        SAVE,
        LOAD,
        DELETE,
    }

    public OPERATION_TYPE operationType;
    public GameWebViewActivity webActivity = null;

    /*
    当前待保存的按钮
     */
    public ImageButton pendingButton = null;

    /**
     * One listener serves the back button, all slots and all delete icons; it tells them apart by
     * view id.
     */
    public View.OnClickListener clickListener = new SlotClickListener();

    /**
     * The game activity is stored twice because resumeGame later clears webActivity but keeps
     * activity for toasts, files and flags.
     */
    public SaveDialog(GameWebViewActivity context, OPERATION_TYPE operationType) {
        super(context, R.style.dialog_theme);
        this.operationType = operationType;
        this.activity = context;
        this.webActivity = context;
    }

    /**
     * Holds Base64 image text, since setSlotPreview decodes it with convertBase64ToBitmap. When it
     * is already set as game data arrives, the page is not asked again. DismissListener clears it.
     */
    public String pendingPreview = null;

    /**
     * For a button with id 2131230901 this gives "gameData2131230901". The same string names both
     * the data file and its SPUtils flag.
     */
    public final String gameDataKey(ImageButton imageButton) {
        return String.format("gameData%s", String.valueOf(imageButton.getId()));
    }

    /**
     * The different prefix keeps a slot's preview key apart from its game key, for example
     * "previewData2131230901" next to "gameData2131230901".
     */
    public final String previewDataKey(ImageButton imageButton) {
        return String.format("previewData%s", String.valueOf(imageButton.getId()));
    }

    /**
     * Stores game data for the slot in pendingButton. It returns without a message when the data
     * is null or empty or no slot is pending. For example, a call after dismissal finds
     * pendingButton null and does nothing.
     */
    public void writeGameData(String gameData) {
        String key;

        // 参数检测
        if (true
                && null != gameData
                && gameData.length() > 0
                && null != activity
                && null != pendingButton
        ) {
            key = gameDataKey(pendingButton);
        } else
            return;

        // The game file is written before any flag, so a failed write leaves the slot's recorded
        // state untouched.
        if (FileUtils.SaveFile(
                activity,
                key,
                gameData
        )) {
            if (true
                    && null != pendingPreview
                    && pendingPreview.length() > 0
            ) {
                // The preview is already known, so it is written directly instead of asking the
                // page again.
                if (savePreview(pendingButton, pendingPreview)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.save_tip_success), Toast.LENGTH_SHORT).show();
                    // The slot flag is set only after both files are written, so the slot counts
                    // as filled only when data and preview exist.
                    SPUtils.put(activity, key, true);
                    setSlotPreview(pendingButton, true, pendingPreview);
                    refreshDeleteIcons();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.save_tip_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                // 获取预览图，然后回传，然后完成存档
                WebView webView = getWebView();
                // The callback carries the game key, so the flag can be set once the preview
                // arrives.
                webView.evaluateJavascript("javascript:window.h5api.androidToJS_GetPreviewPicData()", new PreviewValueCallback(key));
            }
        } else {
            Toast.makeText(this.activity, activity.getResources().getString(R.string.save_tip_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null once resumeGame has cleared webActivity.
     */
    public final WebView getWebView() {
        if (null != this.webActivity) {
            return webActivity.getWebView();
        }
        return null;
    }

    /**
     * In DELETE mode the tip keeps whatever text the layout gives it.
     */
    public final void updateTipText() {
        if (null != activity) {
            TextView txSaveTip = findViewById(R.id.txSaveTip);

            if (operationType == OPERATION_TYPE.SAVE) {
                txSaveTip.setText(activity.getResources().getString(R.string.save_tip_select));
                txSaveTip.setTextColor(activity.getResources().getColor(R.color.colorGreen));
            } else if (operationType == OPERATION_TYPE.LOAD) {
                txSaveTip.setText(activity.getResources().getString(R.string.load_tip_select));
                txSaveTip.setTextColor(activity.getResources().getColor(R.color.colorBlue));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before the refresh calls below, because those read the slot
        // and icon fields.
        setContentView(R.layout.dialog_save);
        backButton = findViewById(R.id.mBtnBack);
        backButton.setOnClickListener(clickListener);

        slot1Button = findViewById(R.id.slot1);
        slot2Button = findViewById(R.id.slot2);
        slot3Button = findViewById(R.id.slot3);
        slot4Button = findViewById(R.id.slot4);
        slot5Button = findViewById(R.id.slot5);
        slot6Button = findViewById(R.id.slot6);
        slot7Button = findViewById(R.id.slot7);
        slot8Button = findViewById(R.id.slot8);
        {
            slot1Button.setOnClickListener(clickListener);
            slot2Button.setOnClickListener(clickListener);
            slot3Button.setOnClickListener(clickListener);
            slot4Button.setOnClickListener(clickListener);
            slot5Button.setOnClickListener(clickListener);
            slot6Button.setOnClickListener(clickListener);
            slot7Button.setOnClickListener(clickListener);
            slot8Button.setOnClickListener(clickListener);
        }
        deleteIcon1 = findViewById(R.id.mBtnDelete1);
        deleteIcon2 = findViewById(R.id.mBtnDelete2);
        deleteIcon3 = findViewById(R.id.mBtnDelete3);
        deleteIcon4 = findViewById(R.id.mBtnDelete4);
        deleteIcon5 = findViewById(R.id.mBtnDelete5);
        deleteIcon6 = findViewById(R.id.mBtnDelete6);
        deleteIcon7 = findViewById(R.id.mBtnDelete7);
        deleteIcon8 = findViewById(R.id.mBtnDelete8);
        {
            deleteIcon1.setOnClickListener(clickListener);
            deleteIcon2.setOnClickListener(clickListener);
            deleteIcon3.setOnClickListener(clickListener);
            deleteIcon4.setOnClickListener(clickListener);
            deleteIcon5.setOnClickListener(clickListener);
            deleteIcon6.setOnClickListener(clickListener);
            deleteIcon7.setOnClickListener(clickListener);
            deleteIcon8.setOnClickListener(clickListener);
        }
        // The dismiss listener undoes the pending save state and resumes the game, whichever way
        // the dialog closes.
        setOnDismissListener(new DismissListener());
        refreshSlotImages();
        refreshDeleteIcons();
        updateTipText();
        // Pausing comes last, so the game stays stopped for as long as the dialog is shown.
        stopGame();
    }

    /*
    游戏暂停
     */
    public final void stopGame() {
        if (null != webActivity) {
            webActivity.StopGame();
        }
    }

    /**
     * DELETE mode falls through both branches, so a slot click has no effect.
     */
    public final void onSlotClicked(ImageButton imageButton) {
        if (operationType == OPERATION_TYPE.SAVE)
            saveToSlot(imageButton);
        else if (operationType == OPERATION_TYPE.LOAD) {
            loadFromSlot(imageButton);
        }
    }

    /**
     * Clearing pendingButton makes a late writeGameData or PreviewValueCallback skip the save
     * instead of writing into a slot of a closed dialog.
     */
    public class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            pendingButton = null;
            pendingPreview = null;
            resumeGame();
        }
    }

    /**
     * Back calls dismiss, which also runs DismissListener. Each delete icon maps to its own slot
     * button, because the file keys come from the slot's id, not the icon's.
     */
    public class SlotClickListener implements View.OnClickListener {
        @Override
        public void onClick(View item) {
            if (item.getId() == R.id.mBtnBack) {
                dismiss();
            }
            else if (item.getId() == R.id.slot1) {
                onSlotClicked(slot1Button);
            } else if (item.getId() == R.id.slot2) {
                onSlotClicked(slot2Button);
            } else if (item.getId() == R.id.slot3) {
                onSlotClicked(slot3Button);
            } else if (item.getId() == R.id.slot4) {
                onSlotClicked(slot4Button);
            } else if (item.getId() == R.id.slot5) {
                onSlotClicked(slot5Button);
            } else if (item.getId() == R.id.slot6) {
                onSlotClicked(slot6Button);
            } else if (item.getId() == R.id.slot7) {
                onSlotClicked(slot7Button);
            } else if (item.getId() == R.id.slot8) {
                onSlotClicked(slot8Button);
            }
            else if (item.getId() == R.id.mBtnDelete1) {
                delete(slot1Button);
            } else if (item.getId() == R.id.mBtnDelete2) {
                delete(slot2Button);
            } else if (item.getId() == R.id.mBtnDelete3) {
                delete(slot3Button);
            } else if (item.getId() == R.id.mBtnDelete4) {
                delete(slot4Button);
            } else if (item.getId() == R.id.mBtnDelete5) {
                delete(slot5Button);
            } else if (item.getId() == R.id.mBtnDelete6) {
                delete(slot6Button);
            } else if (item.getId() == R.id.mBtnDelete7) {
                delete(slot7Button);
            } else if (item.getId() == R.id.mBtnDelete8) {
                delete(slot8Button);
            }
        }
    }

    /**
     * Only slots whose game flag is set get a confirmation. An empty slot gives no dialog and no
     * message. The cancel button has no listener, so it only closes the alert.
     */
    public void delete(ImageButton imageButton) {
        // 存档存在时弹出确认框，确认后删除
        if (true
                && null != activity
                && (Boolean) SPUtils.get(
                activity,
                gameDataKey(imageButton),
                false)
        ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.delete_tip))
                    .setPositiveButton(activity.getResources().getString(R.string.ok), new DeleteClickListener(imageButton))
                    .setNegativeButton(activity.getResources().getString(R.string.cancel), null).show();
        }
    }

    /**
     * Deletion runs in a fixed order: game file, then the preview through deleteSlot, then the
     * game flag. If the game file cannot be deleted, nothing changes. If only the preview deletion
     * fails, the game file is gone but the flag stays set.
     */
    public class DeleteClickListener implements DialogInterface.OnClickListener {
        public final ImageButton slotButton;

        public DeleteClickListener(ImageButton button) {
            slotButton = button;
        }

        @Override
        public void onClick(DialogInterface dlg, int which) {
            String saveKey = gameDataKey(slotButton);
            if (FileUtils.DeleteFile(
                    activity,
                    saveKey
            ) == false
            ) {
                Toast.makeText(activity, activity.getResources().getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                return;
            }

            // 成功了
            if (deleteSlot(slotButton) == true
            ) {
                Toast.makeText(activity, activity.getResources().getString(R.string.delete_tip_success), Toast.LENGTH_SHORT).show();
                // The game flag is removed only after both files are gone, which keeps
                // refreshDeleteIcons showing the icon while any part remains.
                SPUtils.remove(activity, saveKey);
                setSlotPreview(slotButton, false, null);
                refreshDeleteIcons();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Deletes the preview file and then its flag. It returns false when there is no activity or
     * the delete fails, and the flag is kept in that case.
     */
    public final boolean deleteSlot(ImageButton imageButton) {
        if (activity == null
        ) {
            return false;
        }
        String key = previewDataKey(imageButton);
        boolean bResult = false;
        bResult = FileUtils.DeleteFile(activity, key);
        if (true
                && bResult
        ) {
            // 清除标记
            SPUtils.remove(activity, key);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null preview makes setSlotPreview read each filled slot's picture from its preview file;
     * empty slots get the default image.
     */
    public final void refreshSlotImages() {
        if (null != activity) {
            setSlotPreview(slot1Button, (Boolean) SPUtils.get(activity, gameDataKey(slot1Button), false), null);
            setSlotPreview(slot2Button, (Boolean) SPUtils.get(activity, gameDataKey(slot2Button), false), null);
            setSlotPreview(slot3Button, (Boolean) SPUtils.get(activity, gameDataKey(slot3Button), false), null);
            setSlotPreview(slot4Button, (Boolean) SPUtils.get(activity, gameDataKey(slot4Button), false), null);
            setSlotPreview(slot5Button, (Boolean) SPUtils.get(activity, gameDataKey(slot5Button), false), null);
            setSlotPreview(slot6Button, (Boolean) SPUtils.get(activity, gameDataKey(slot6Button), false), null);
            setSlotPreview(slot7Button, (Boolean) SPUtils.get(activity, gameDataKey(slot7Button), false), null);
            setSlotPreview(slot8Button, (Boolean) SPUtils.get(activity, gameDataKey(slot8Button), false), null);
        }
    }

    /**
     * Each delete icon is visible exactly when its slot's game flag is set and hidden with GONE
     * otherwise, so it also takes no layout space.
     */
    public final void refreshDeleteIcons() {
        if (null != activity) {
            boolean bExists = (Boolean) SPUtils.get(activity, gameDataKey(slot1Button), false);
            // 删除按钮明示
            if (true
                    && null != deleteIcon1
            ) {
                deleteIcon1.setVisibility(bExists ? View.VISIBLE : View.GONE);
            }
            bExists = (Boolean) SPUtils.get(activity, gameDataKey(slot2Button), false);
            // 删除按钮明示
            if (true
                    && null != deleteIcon2
                    && true) {
                deleteIcon2.setVisibility(bExists ? View.VISIBLE : View.GONE);
            }
            bExists = (Boolean) SPUtils.get(activity, gameDataKey(slot3Button), false);
            // 删除按钮明示
            if (true
                    && null != deleteIcon3
                    && true) {
                deleteIcon3.setVisibility(bExists ? View.VISIBLE : View.GONE);
            }
            bExists = (Boolean) SPUtils.get(activity, gameDataKey(slot4Button), false);
            // 删除按钮明示
            if (true
                    && null != deleteIcon4
                    && true) {
                deleteIcon4.setVisibility(bExists ? View.VISIBLE : View.GONE);
            }
            bExists = (Boolean) SPUtils.get(activity, gameDataKey(slot5Button), false);
            // 删除按钮明示
            if (true
                    && null != deleteIcon5
                    && true) {
                deleteIcon5.setVisibility(bExists ? View.VISIBLE : View.GONE);
            }
            bExists = (Boolean) SPUtils.get(activity, gameDataKey(slot6Button), false);
            // 删除按钮明示
            if (true
                    && null != deleteIcon6
                    && true) {
                deleteIcon6.setVisibility(bExists ? View.VISIBLE : View.GONE);
            }
            bExists = (Boolean) SPUtils.get(activity, gameDataKey(slot7Button), false);
            // 删除按钮明示
            if (true
                    && null != deleteIcon7
                    && true) {
                deleteIcon7.setVisibility(bExists ? View.VISIBLE : View.GONE);
            }
            bExists = (Boolean) SPUtils.get(activity, gameDataKey(slot8Button), false);
            // 删除按钮明示
            if (true
                    && null != deleteIcon8
            ) {
                deleteIcon8.setVisibility(bExists ? View.VISIBLE : View.GONE);
            }
        }
    }

    /*
        存储存档及预览图
         */
    public final void saveToSlot(ImageButton imageButton) {
        // A filled slot needs confirmation through OverwriteClickListener, while an empty slot
        // sends the request at once. The request passes no callback, so the page's reply is not
        // read here. writeGameData stores game data for whatever pendingButton holds.
        if (null != activity) {
            // 检测存档是否存在
            boolean bExists;
            bExists = (Boolean) SPUtils.get(
                    this.activity,
                    gameDataKey(imageButton),
                    false);

            if (bExists) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder
                        .setMessage(this.activity.getResources().getString(R.string.save_tip_override))
                        .setPositiveButton(this.activity.getResources().getString(R.string.ok), new OverwriteClickListener(imageButton))
                        .setNegativeButton(this.activity.getResources().getString(R.string.cancel), null)
                        .show();
            } else {
                // 写数据
                {
                    // The slot is recorded before the request so the target is known when the data
                    // comes back.
                    pendingButton = imageButton;
                    WebView webView = getWebView();
                    webView.evaluateJavascript("javascript:window.h5api.androidToJS_GetSaveGameData()", null);
                }
            }
        }
    }

    /**
     * Sends the same request as the empty-slot path. The new files are written under the same
     * keys, replacing the old ones.
     */
    public class OverwriteClickListener implements DialogInterface.OnClickListener {
        public final ImageButton slotButton;

        public OverwriteClickListener(ImageButton button) {
            slotButton = button;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            {
                pendingButton = slotButton;
                WebView webView = getWebView();
                // 前端把数据回传回来
                webView.evaluateJavascript("javascript:window.h5api.androidToJS_GetSaveGameData()", null);
            }
        }
    }

    /**
     * Completes a save whose preview was missing. dataKey is the slot's game key, and it is
     * flagged only when the preview is stored.
     */
    public class PreviewValueCallback implements ValueCallback {
        public final String dataKey;

        public PreviewValueCallback(String key) {
            dataKey = key;
        }

        @Override
        public void onReceiveValue(Object value) {
            // The page's answer comes JSON-encoded: a string in quotes, no answer as null.
            if (null != value) {
                // The result arrives as JSON text. For example, "\"abc\"" becomes abc, and the
                // text null becomes a Java null.
                value = new Gson().fromJson((String) value, String.class);
            }
            // pendingButton is checked again because the dialog may have been dismissed while the
            // page was answering.
            if (true
                    && null != value
                            && ((String)value).length() > 0
                    && null != pendingButton
            ) {
                if (null != activity) {
                    pendingPreview = (String) value;
                    if (savePreview(pendingButton, pendingPreview)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.save_tip_success), Toast.LENGTH_SHORT).show();
                        // The game flag is set here rather than in writeGameData, so the slot
                        // shows as filled only once its preview exists.
                        SPUtils.put(activity, dataKey, true);
                        setSlotPreview(pendingButton, true, pendingPreview);
                        refreshDeleteIcons();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.save_tip_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // 未取到预览图
            else {
                // The game file written earlier stays on disk, but its flag is not set, so the
                // slot still counts as empty.
                if (null != activity) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.save_tip_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }

        public void onReceiveValue(String s) {

        }
    }

    /**
     * An empty slot shows a toast. A filled slot whose file reads back null or empty does nothing,
     * and the dialog stays open.
     */
    public final void loadFromSlot(ImageButton imageButton) {
        if (null != activity) {
            boolean bExists = (Boolean) SPUtils.get(
                    activity,
                    gameDataKey(imageButton),
                    false
            );
            if (!bExists) {
                Toast.makeText(this.activity, activity.getResources().getString(R.string.load_tip_null), Toast.LENGTH_SHORT).show();
            } else {
                WebView webView = getWebView();
                if (null != webView) {
                    String gameData = FileUtils.ReadFile(
                            activity,
                            gameDataKey(imageButton)
                    );

                    boolean result = (gameData != null);
                    result = result && (gameData.length() > 0);

                    if (result
                    ) {
                        // Wrapping the data as a quoted literal hands the page the exact saved
                        // text as one string argument instead of pasting it in as code.
                        webView.evaluateJavascript(String.format("javascript:window.h5api.androidToJS_LoadGameData(%s)", toJsStringLiteral(gameData)), null);
                        // 读完关窗，继续游戏
                        resumeGame();
                        this.dismiss();
                    }
                }
            }
        }
    }

    private static String toJsStringLiteral(String value) {
        // The extra 16 characters leave room for the two quotes and a few escapes; the builder
        // grows if more are needed.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029' || c == '<' || c == '>') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /*
       游戏UI显示
        */
    public final void resumeGame() {
        // Clearing webActivity makes the resume happen at most once per dialog. After that,
        // getWebView returns null and stopGame does nothing.
        if (null != this.webActivity) {
            this.webActivity.ResumeGame();
            webActivity = null;
        }
    }

    /**
     * Writes the preview file and, only on success, sets the preview key's flag; the result is
     * SaveFile's own result.
     */
    public final boolean savePreview(ImageButton imageButton, String value) {
        if (null == activity) {
            return false;
        }
        String previewKey = previewDataKey(imageButton);
        boolean bResult = FileUtils.SaveFile(
                activity,
                previewKey,
                value
        );
        if (bResult) {
            SPUtils.put(
                    activity,
                    previewKey,
                    true
            );
        }
        return bResult;
    }

    /*
       更新存档格的预览图，无存档时显示默认图
         */
    public final void setSlotPreview(
            ImageButton imageButton,
            boolean bExists,
            String previewData
    ) {
        // For a filled slot with no preview passed in, the picture is read from the preview file.
        // If the file is missing or decoding gives null, the button keeps its current image rather
        // than switching to the default.
        if (null != activity) {
            if (bExists) {
                if (previewData == null) {
                    previewData = FileUtils.ReadFile(
                            activity,
                            previewDataKey(imageButton)
                    );
                }
                if (previewData != null) {
                    Bitmap bitmap = Utils.convertBase64ToBitmap(previewData);
                    if (null != bitmap) {
                        imageButton.setImageBitmap(bitmap);
                    }
                }
            } else {
                imageButton.setImageResource(R.drawable.save);
            }
        }
    }
}
