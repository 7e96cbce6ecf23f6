/*
 * Assembles the consent text from two linked titles joined by 和, wires the two buttons to the
 * caller's listener, and shows the dialog. The appendLink helper turns each title into a bracketed
 * clickable span.
 */
package com.drararel.gamestart.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.drararel.gamestart.R;
import com.drararel.gamestart.WebViewActivity;

public class PrivacyUtil {

    public interface OnPrivacyClickListener {
        void onClickCancel();

        void onClickAgree();
    }

    /**
     * First-start privacy dialog (dialog_privacy2). It cannot be dismissed except by its two
     * buttons; the two links open the pages in WebViewActivity.
     */
    public static void showPrivacyDialog2(final Activity activity, final String userAgreementUrl, final String privacyUrl,
                                          final OnPrivacyClickListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.dialog_theme);
        dialog.setContentView(R.layout.dialog_privacy2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        SpannableStringBuilder links = new SpannableStringBuilder();
        appendLink(links, activity, activity.getString(R.string.user_agreement), userAgreementUrl);
        links.append("和");
        appendLink(links, activity, activity.getString(R.string.privacy_policy), privacyUrl);
        TextView tvPrivacy = dialog.findViewById(R.id.tv_privacy);
        tvPrivacy.setText(links);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // and the links would not respond.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, so whatever the listener does next starts with it
                // already gone.
                dialog.dismiss();
                listener.onClickAgree();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClickCancel();
            }
        });
        dialog.show();
    }

    private static void appendLink(SpannableStringBuilder builder, final Activity activity, final String title, final String url) {
        // Span example: on an empty builder, a four-character title yields 《title》 spanning 0 to 6
        // with the brackets included. SPAN_EXCLUSIVE_EXCLUSIVE keeps the 和 appended at 6 out of
        // the span, and the second link starts at 7.
        int start = builder.length();
        builder.append("《").append(title).append("》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.open(activity, title, url);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
