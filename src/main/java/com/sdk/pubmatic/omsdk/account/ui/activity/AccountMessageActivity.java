/*
 * Shows the account message screen: it fills in the stored account id, wires buttons to contact
 * support, open the account-deletion flow, close the screen and copy the id, and closes itself
 * when the message bus delivers event 18 or 20. initUi must run before initViewClick, because the
 * click setup uses the views that initUi looks up. contact() sends an API request and, on a zero
 * status, opens the contact screen with a value taken from the response, then zeroes a stored int
 * preference. updateRedDot reads that preference on every resume, so the red dot hides after a
 * contact succeeds.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import activity.ActivityStack;

import app.analytics.Analytics;
import app.analytics.AppSession;

import app.device.DeviceUtils;

import callback.ApiCallback;

import events.MessageBus;
import events.MessageListener;

import network.ApiResponse;
import app.payload.EmptyPayload;

import network.ApiClient;

import org.json.JSONObject;

import ueo.awrc.smcawjevr.go.R;

import util.StringDecoder;

public class AccountMessageActivity extends AccountBaseActivity implements MessageListener {

    private View dotRed;
    private ImageView ivCopy;
    private TextView tvContact;
    private TextView tvDel;
    private ImageView ivClose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_server;
    }

    @Override
    protected void initUi() {
        Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("",""),
                StringDecoder.decode("",""));

        TextView tvId = (TextView) findViewById(R.id.tv_message_id);
        ivCopy = (ImageView) findViewById(R.id.iv_message_copy);
        tvContact = (TextView) findViewById(R.id.tv_message_contact);
        tvDel = (TextView) findViewById(R.id.tv_message_del);
        ivClose = (ImageView) findViewById(R.id.iv_message_close);
        dotRed = findViewById(R.id.red_dot);
        // Positive ids only; a zero or negative stored value leaves the id label with whatever
        // text the layout gives it.
        long id = AppSession.getStoredLong();
        if (id > 0) tvId.setText(getString(R.string.account_center_id, String.valueOf(id)));
    }

    @Override
    protected void initViewClick() {
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("",""),
                        StringDecoder.decode("",""));
                contact();
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("",""),
                        StringDecoder.decode("",""));
                startActivity(new Intent(AccountMessageActivity.this, AccountDelHesitateActivity.class));
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the stored value with no positive check, so an unset id of 0 is copied as
                // "0".
                DeviceUtils.copyToClipboard(String.valueOf(AppSession.getStoredLong()));
            }
        });
    }

    @Override
    protected void eventBus() {
        // Both events are handled the same way in onMsg, and the subscription is dropped in
        // onDestroy.
        MessageBus.getInstance().subscribe(this, 18);
        MessageBus.getInstance().subscribe(this, 20);
    }

    private void contact() {
        ApiClient.getInstance().send(StringDecoder.decode("", ""), new EmptyPayload(), new ApiCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // A null or empty body ends the call silently, with no message shown to the user.
                if (!TextUtils.isEmpty(apiResponse.body)) {
                    String json = apiResponse.body;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optInt gives 0 when the key is absent, so a response with no status
                        // field takes the same path as a zero status.
                        if (jsonObject.optInt(StringDecoder.decode("", "")) == 0) {
                            Object object = jsonObject.opt(StringDecoder.decode("", ""));
                            // opt returns null for a missing key, and null.toString() then throws;
                            // the catch below absorbs it. Rebuilding from toString() accepts the
                            // data either as a nested object or as a JSON text string.
                            JSONObject dataObject = new JSONObject(object.toString());
                            String online = dataObject.optString(StringDecoder.decode("", ""));
                            // The contact screen starts from whichever activity is on top of
                            // ActivityStack, not from this one; with an empty stack nothing opens
                            // and the preference keeps its value.
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if (activity != null) {
                                Intent intent = new Intent(activity, AccountContactActivity.class);
                                intent.putExtra(StringDecoder.decode("", ""), online);
                                activity.startActivity(intent);
                                // Resetting the count to 0 means the next onResume hides the red
                                // dot.
                                DeviceUtils.putIntPreference(AccountMessageActivity.this,
                                        StringDecoder.decode("", ""), 0);
                                return;
                            }
                            // A nonzero status falls through here too, so the user gets no
                            // feedback.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void updateRedDot() {
        // An unset preference defaults to 0, so the dot stays hidden until some count above zero
        // is stored.
        int count = DeviceUtils.getIntPreference(this, StringDecoder.decode("",""), 0);
        dotRed.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageBus.getInstance().unsubscribe(this);
    }

    @Override
    public void onMsg(int id, Object obj) {
        if (id == 18) {
            finish();
        } else if (id == 20) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dot is refreshed on every resume, so returning from the contact screen picks up the
        // zeroed count.
        updateRedDot();
    }

}
