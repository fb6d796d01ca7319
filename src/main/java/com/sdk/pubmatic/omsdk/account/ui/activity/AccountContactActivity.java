package com.sdk.pubmatic.omsdk.account.ui.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import events.EventBus;
import events.MessageListener;

import util.StringDecoder;

import ueo.awrc.smcawjevr.go.R;

public class AccountContactActivity extends AccountBaseActivity implements MessageListener {
    private ImageView ivClose;
    private WebView mWebView;
    private String mUrl;
    private ProgressBar mProgressBar;
    private final KeyboardLayoutListener keyboardOnGlobalLayoutListener = new KeyboardLayoutListener();

    @Override
    protected int getLayoutId() {
        return R.layout.account_message_contact_layout;
    }

    @Override
    protected void initUi() {
        ivClose = findViewById(R.id.iv_contact_back);
        mWebView = findViewById(R.id.wv_contact);
        mProgressBar = findViewById(R.id.pb_contact);
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardOnGlobalLayoutListener);
    }

    @Override
    protected void initViewClick() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initOther() {
        if(getIntent() != null ) {
            mUrl = getIntent().getStringExtra(StringDecoder.decode("", ""));
            initWebView();
        }
    }


    private void initWebView() {
        if (mWebView == null || TextUtils.isEmpty(mUrl)) {
            return;
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        mWebView.loadUrl(mUrl);
        try {
            mWebView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
        } catch (RuntimeException ignored) {
            // not a colour (empty or unknown): keep the default background
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardOnGlobalLayoutListener);
        mWebView.destroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void eventBus() {
        EventBus.getInstance().register(this,20);
    }

    @Override
    public void onMsg(int tag, Object arg) {
        if (tag == 20){
            finish();
        }
    }

    private final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Cached display height; 0 until it is first read.
         */
        int cachedHeight = 0;

        /**
         * @return the display height, in pixels
         */
        private int getDisplayHeight() {
            if (cachedHeight > 0) {
                return cachedHeight;
            }

            WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode("",""));
            return windowManager == null ? 0 : (cachedHeight = windowManager.getDefaultDisplay()
                    .getHeight());
        }

        @Override
        public void onGlobalLayout() {
            final Rect r = new Rect();
            // r is filled with the visible display frame of the window.
            getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(r);

            final int windowHeight = getDisplayHeight();
            final int heightDiff = windowHeight - r.bottom;

            if (Math.abs(heightDiff) > windowHeight / 5) {

            }
        }
    }
}
