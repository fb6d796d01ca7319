/*
 * Subclasses supply the layout id and the view and click set-up; the bus and extra hooks do
 * nothing unless overridden.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// Base of the account screens: sets the screen's layout, then looks up its views, sets their clicks, registers
// on the bus and runs the rest of its set-up, in that order.
public abstract class AccountBaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initUi();

    protected abstract void initViewClick();

    protected void eventBus() {
    }

    protected void initOther() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initUi so that the subclass's view lookups find its views.
        setContentView(getLayoutId());
        initUi();
        initViewClick();
        eventBus();
        initOther();
    }
}
