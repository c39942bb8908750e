/*
 * Shows a terms dialog whose text is built from five string parts, with the second and fourth
 * parts as links that open AgreementActivity for the service terms and the privacy policy.
 * onCreateView builds the text and spans. onStart sizes the window, makes the dialog
 * non-cancelable and wires the two buttons to a DisMissInterface. The fragment never dismisses
 * itself: whoever registers the interface decides what Cancel and OK do.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.account.AgreementActivity;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.UrlUtil;
import com.talrilia.smart.util.PhoneUtil;

import java.util.Locale;

public class DialogTermsFragment extends DialogFragment {

    /**
     * Set through setOnCancelListener; while it is null, both buttons do nothing.
     */
    private DisMissInterface mDisMissInterface;

    private TextView tvContent;
    private Button btnCancel;
    private Button btnOk;
    /**
     * Shared by both links so repeated taps on the text are filtered by view id.
     */
    private AntiShake antiShake;

    public DialogTermsFragment() {
    }

    public static DialogTermsFragment newInstance() {
        return new DialogTermsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_terms, null);
        tvContent = view.findViewById(R.id.tv_content);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        antiShake = new AntiShake();
        //初始化文字
        String part1 = getString(R.string.terms1);
        String part2 = getString(R.string.terms2);
        String part3 = getString(R.string.terms3);
        String part4 = getString(R.string.terms4);
        String part5 = getString(R.string.terms5);

        // The span offsets come from the part lengths. For example, if part1 has 10 characters and
        // part2 has 8, the service-terms link covers offsets 10 to 18.
        SpannableStringBuilder spannable = new SpannableStringBuilder(part1 + part2 + part3 + part4 + part5);

        //添加点击事件
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                final String param = "title";
                // A tap that AntiShake reports as a repeat for this view id is dropped before any
                // activity starts.
                if (antiShake.check(v.getId())) return;

                String urlString = null;
                // In one build type the online agreement page is chosen by region and language: a
                // Chinese page for the CN region, otherwise Spanish or English. Other builds load
                // a bundled asset HTML whose file name comes from a string resource.
                if (BuildTypeUtils.isHxjAPP()) {
                    if (PhoneUtil.isCN(getContext())) {
                        urlString = "https://appweb.vendor.example/userAgreement.html";
                    } else {
                        // Builds the Locale so that "es" is compared in the same form that
                        // Locale.getLanguage returns.
                        if (PhoneUtil.getLocaleLanguage(getContext()).equals(new Locale("es").getLanguage())) {
                            urlString = "https://appweb.vendor.example/userAgreementEs.html";
                        } else {
                            urlString = "https://appweb.vendor.example/userAgreementEn.html";
                        }
                    }
                } else {
                    urlString = "file:///android_asset/" + getContext().getString(R.string.agreement_html_name) + ".html";
                }

                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                intent.putExtra(param, getString(R.string.serviceterms));
                intent.putExtra("url", urlString);
                startActivity(intent);
            }
        }, part1.length(), part1.length() + part2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The privacy link covers only part4. For example, with parts of 10, 8, 5 and 12
        // characters it spans offsets 23 to 35.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                final String param = "title";
                String privacyPolicyUrlString = null;

                if (antiShake.check(v.getId())) return;
                // Both links start AgreementActivity with the same "title" and "url" extras, so
                // that activity reads one pair of keys for either page.
                privacyPolicyUrlString = UrlUtil.getPrivacyPolicyUrlString(getContext());

                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                intent.putExtra(param, getString(R.string.privacyterms));
                intent.putExtra("url", privacyPolicyUrlString);
                startActivity(intent);
            }
        }, part1.length() + part2.length() + part3.length(), part1.length() + part2.length() + part3.length() + part4.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvContent.setText(spannable);
        // Without a LinkMovementMethod the ClickableSpans would draw but never receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is three quarters of the screen, so a 1080 px display gives an 810 px
            // dialog; the height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            // Back and outside touches are both ignored, so the buttons are the only way out,
            // through the callback.
            dialog.setCancelable(false);
            // Listeners are set in onStart, after onCreateView has found the buttons, and each new
            // start replaces the previous ones.
            btnCancel.setOnClickListener(view -> {
                if (null != mDisMissInterface) {
                    mDisMissInterface.onDialogCancel();
                }
            });

            btnOk.setOnClickListener(view -> {
                if (null != mDisMissInterface) {
                    mDisMissInterface.onDialogOk();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Despite its name, this supplies the handler for both buttons and should be called before the
     * dialog is shown.
     */
    public void setOnCancelListener(DisMissInterface disMissInterface) {
        mDisMissInterface = disMissInterface;
    }


    public interface DisMissInterface {
        void onDialogCancel();

        void onDialogOk();
    }
}
