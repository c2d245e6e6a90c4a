/*
 * Holds ad unit strings read from a native library when the class loads, plus helpers for ad
 * consent. showPersonalizeDialog shows a dialog that cannot be cancelled, offering personalized or
 * non-personalized ads, and reports the choice to a TwoButtonDialogListener. setnpa copies the
 * stored consent status into npaflag. privacyuriparse opens a privacy link. The public static
 * fields are shared, mutable state for any caller.
 */
package com.ixneno.thumbnail.maker.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.activities.ThumbnailDisclosure;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class AdConstant {
    static {
        // Java runs static initializers and field initializers in source order, so this block must
        // stay above the fields that call native methods; otherwise those calls run before the
        // library is bound.
        System.loadLibrary("native-lib");
    }

    public static String AD_Banner = strADBANNER();
    public static String AD_Full = strADFULL();
    /**
     * A single-element array that wraps the one publisher id.
     */
    public static String[] publisherIds = {strPUBLISHERID()};
    /**
     * True means non-personalized ads. Only setnpa changes it, and an unknown consent status
     * leaves it as it was.
     */
    public static boolean npaflag = false;
    public static boolean isAdShown = false;

    private static native String strADBANNER();

    private static native String strADFULL();

    private static native String strPUBLISHERID();

    /**
     * When isFromSetting is true, both radio buttons keep their layout defaults. Cancel dismisses
     * the dialog and then calls onCancel. OK reports true only if the personalized button is
     * checked.
     */
    public static void showPersonalizeDialog(boolean isFromSetting, final Context mContext, String txtTitle, String txtDesc1, String txtDesc2, String txtDesc3, final TwoButtonDialogListener twoButtonDialogListener) {
        final Dialog openDialog = new Dialog(mContext);
        openDialog.setContentView(R.layout.alert_dialog_addmob);
        openDialog.setCancelable(false);
        openDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtTitles = openDialog.findViewById(R.id.txtTitle);
        TextView txtDesc_1 = openDialog.findViewById(R.id.txtDesc1);
        TextView txtDesc_2 = openDialog.findViewById(R.id.txtDesc2);
        TextView txtDesc_3 = openDialog.findViewById(R.id.txtDesc3);
        RadioButton mRadioPersonalized = openDialog.findViewById(R.id.radioPersonalized);
        RadioButton mRadioNonPersonalized = openDialog.findViewById(R.id.radioNonPersonalized);
        RadioGroup radioGroup = openDialog.findViewById(R.id.radioGroup);
        Button txtCancel = openDialog.findViewById(R.id.btnCancel);
        Button txtOk = openDialog.findViewById(R.id.btnOk);
        txtTitles.setText(txtTitle);
        txtDesc_1.setText(txtDesc1);
        txtDesc_2.setText(txtDesc2);
        txtDesc_3.setText(txtDesc3);
        TextView txtPrivacy = openDialog.findViewById(R.id.txtprivacy);
        txtPrivacy.setText("Learn how " + mContext.getResources().getString(R.string.app_name) +
                " and our partners collect and use data.");
        txtPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyuriparse(ThumbnailDisclosure.strPrivacyUri, mContext);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View customView) {
                openDialog.dismiss();
                twoButtonDialogListener.onCancel();
            }
        });
        // Pre-selects the button that matches the stored consent. An UNKNOWN status leaves both
        // unchecked.
        if (!isFromSetting) {
            Log.d(" consentStatus setti", "" + ConsentInformation.getInstance(mContext).getConsentStatus());
            mRadioNonPersonalized.setChecked(ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.NON_PERSONALIZED);
            mRadioPersonalized.setChecked(ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.PERSONALIZED);
        }
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no button checked, the else branch runs, so no selection counts as
                // non-personalized.
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioPersonalized) {
                    twoButtonDialogListener.onOk(true);
                } else {
                    twoButtonDialogListener.onOk(false);
                }
                openDialog.dismiss();
            }
        });
        openDialog.show();
    }

    /**
     * Opens the given URI. If no activity can handle it, this retries once with
     * ThumbnailDisclosure.strPrivacyUri and no extra flags. A second failure is only printed as a
     * stack trace.
     */
    public static void privacyuriparse(String privacyUri, Context mContext) {
        Uri uri = Uri.parse(privacyUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the viewer out of the back stack. NEW_DOCUMENT with MULTIPLE_TASK opens
        // it as a separate task each time.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ThumbnailDisclosure.strPrivacyUri)));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Maps PERSONALIZED to false and NON_PERSONALIZED to true. Any other status keeps the previous
     * npaflag. The status is then logged.
     */
    public static void setnpa(Context mContext) {
        if (ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.PERSONALIZED) {
            npaflag = false;
        }
        if (ConsentInformation.getInstance(mContext).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            npaflag = true;
        }
        Log.d("consentStatus setting", "" + ConsentInformation.getInstance(mContext).getConsentStatus());
    }
}
