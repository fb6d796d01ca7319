package com.sdk.pubmatic.omsdk.account.ui.activity;

import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.analytics.AppSession;
import app.bridge.HandlerRouter;
import app.device.DeviceUtils;
import app.payload.EmptyPayload;

import callback.ApiCallback;

import events.EventBus;
import events.MessageListener;

import network.ApiResponse;

import network.ApiClient;

import dialog.AccountDeletedDialog;
import dialog.MessageDialog;

import util.StringDecoder;

import org.json.JSONObject;

import ueo.awrc.smcawjevr.go.R;

public class AccountDelActivity extends AccountBaseActivity implements MessageListener {
    private TextView tvDelAgree;

    private CheckBox checkBox;

    private ImageView closeIv;
    private ImageView copyIv;

    private EditText etPublish;

    private TextView tvDel;

    private MessageDialog delDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_del;
    }

    @Override
    protected void initUi() {
        TextView tvDelId = findViewById(R.id.tv_del_id);
        closeIv = findViewById(R.id.iv_del_close);
        copyIv = findViewById(R.id.iv_del_copy);
        etPublish = findViewById(R.id.et_del_publish);
        tvDel = findViewById(R.id.tv_del);
        long storedLong = AppSession.getStoredLong();
        if (storedLong > 0) {
            tvDelId.setText(getString(R.string.account_center_id, String.valueOf(storedLong)));
        }


        tvDelAgree = findViewById(R.id.tv_del_agree);
        checkBox = findViewById(R.id.ck_del_agree);
        updateAgreementTv();
    }

    @Override
    protected void initViewClick() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.copyToClipboard(AppSession.getStoredLong() +"");
            }
        });
        etPublish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getString(R.string.del_account_publish).equals(s.toString()) && checkBox.isChecked()) {
                    tvDel.setEnabled(true);
                } else {
                    tvDel.setEnabled(false);
                }
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    deleteAccount();
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (getString(R.string.del_account_publish).equals(etPublish.getText().toString())) {
                        tvDel.setEnabled(true);
                    }
                } else {
                    tvDel.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void eventBus() {
        EventBus.getInstance().register(this,1);
        EventBus.getInstance().register(this,20);
    }

    private void updateAgreementTv() {
        String agreementText = getString(R.string.del_account_publish_agressment);
        String agreementLink = getString(R.string.del_account_publish_agressment2);

        String content = agreementText + agreementLink;
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AccountDelActivity.this, R.color.tv3_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                String url = StringDecoder.decode("", "");
                new CustomTabsIntent.Builder().build().launchUrl(AccountDelActivity.this, Uri.parse(url));
            }
        };
        int start = content.indexOf(agreementLink);
        spannableString.setSpan(clickableSpan, start, start + agreementLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDelAgree.setText(spannableString);
        tvDelAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void deleteAccount() {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(apiResponse.body);
                    long code = jsonObject.optLong(StringDecoder.decode("",""));
                    if (code == 0) {
                        HandlerRouter.getInstance().reset();
                        DeviceUtils.clearAndMarkDone();
                        DeviceUtils.clearPreferenceKeys();
                        showDelDialog();
                        EventBus.getInstance().post(18,  null);

                    }
                } catch (Exception e) {
                }
            }
        };
        EmptyPayload emptyInfo = new EmptyPayload();
        ApiClient.getInstance().request(StringDecoder.decode("",""), emptyInfo, apiCallback, false);

    }

    private void showDelDialog() {
        if (delDialog == null) {
            delDialog = new AccountDeletedDialog(this);
            delDialog.show();
        }
    }

    private void dismissDelDialog() {
        if (delDialog != null) {
            delDialog.dismiss();
            delDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onMsg(int tag, Object arg) {
        if (tag == 1) {
            dismissDelDialog();
            finish();
        }else if (tag == 20){
            finish();
        }
    }
}
