/*
 * Shows a ten-second countdown on the delete button, then lets the user continue to the account
 * deletion screen; it also shows the stored account id, which can be copied. initUi binds the
 * views, initViewClick wires the buttons and sets the starting text, and initOther starts the
 * timer. mRunnable reads and advances the shared count field, and reposts itself on the main
 * handler. The screen finishes on close, on delete, or on bus message 20, and the pending tick is
 * removed on close and on destroy.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AppSession;

import app.device.DeviceUtils;

import app.startup.AppState;

import events.EventBus;

import events.MessageListener;

import ueo.awrc.smcawjevr.go.R;

public class AccountDelHesitateActivity extends AccountBaseActivity implements MessageListener {

    private ImageView closeIv, copyIv;
    private TextView delTv;

    /**
     * Starts at 1, not 0, because the first tick fires one second after initViewClick has already
     * shown 10.
     */
    private int count = 1;
    // Counts down once per second before the delete button becomes usable.
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticks with count 1 to 9 show 9 down to 1. The tenth tick comes ten seconds after the
            // start, restores the plain label, enables the button and stops rescheduling.
            if (count == 10) {
                delTv.setText(R.string.message_server_del_account);
                delTv.setEnabled(true);
                return;
            }
            delTv.setText(getString(R.string.message_server_del_account_time, 10 - count));
            count++;
            AppState.getMainHandler().postDelayed(this, 1000L);
        }
    };

    private void startTimer() {
        AppState.getMainHandler().postDelayed(mRunnable, 1000L);
    }


    @Override
    protected void eventBus() {
        super.eventBus();
        EventBus.getInstance().register(this, 20);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hesitate_del;
    }

    @Override
    protected void initOther() {
        startTimer();
    }

    @Override
    protected void initUi() {
        TextView idTv = findViewById(R.id.tv_hesitate_id);
        delTv = findViewById(R.id.tv_hesitate_del);
        closeIv = findViewById(R.id.iv_hesitate_close);
        copyIv = findViewById(R.id.iv_hesitate_copy);
        // The id is shown only when it is positive; otherwise the layout's own text stays.
        long id = AppSession.getStoredLong();
        if (id > 0) {
            idTv.setText(getString(R.string.account_center_id, String.valueOf(id)));
        }
    }

    @Override
    protected void initViewClick() {
        // delTv is assigned in initUi, so that must run before this method.
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing replaces this screen rather than stacking the deletion screen on top
                // of it.
                startActivity(new Intent(AccountDelHesitateActivity.this, AccountDelActivity.class));
                finish();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getMainHandler().removeCallbacks(mRunnable);
                finish();
            }
        });
        copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long id = AppSession.getStoredLong();
                // Copies the stored value even when it is not positive and so was never shown.
                DeviceUtils.copyToClipboard(String.valueOf(id));
            }
        });
        delTv.setText(getString(R.string.message_server_del_account_time, 10));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps mRunnable from touching delTv after the activity is
        // gone.
        AppState.getMainHandler().removeCallbacks(mRunnable);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onMsg(int id, Object arg) {
        if (id == 20) {
            finish();
        }
    }

}
