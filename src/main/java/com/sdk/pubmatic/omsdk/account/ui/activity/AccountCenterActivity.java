package com.sdk.pubmatic.omsdk.account.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import app.prefs.PrefsHelper;

import app.billing.IntSettingHandler;
import app.device.DeviceUtils;
import app.screen.ScreenSizeHelper;
import app.startup.AppState;

import callback.ApiCallback;

import events.EventBus;
import events.MessageListener;

import app.analytics.Analytics;
import app.analytics.AppContext;
import app.analytics.AppSession;
import app.analytics.Logger;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import com.facebook.login.LoginResult;

import java.util.Arrays;

import network.ApiClient;

import app.payload.ContactPayload;
import app.payload.EmptyPayload;

import org.json.JSONObject;

import network.ApiResponse;

import ueo.awrc.smcawjevr.go.R;

import util.StringDecoder;

import push.PushMessageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import dialog.ConfirmDialog;
import dialog.DialogDismissListener;
import dialog.NoticeDialog;

public class AccountCenterActivity extends AccountBaseActivity implements MessageListener {
    private static final String TAG = StringDecoder.decode("", "");
    private ImageView closeIv;
    private ImageView copyIv;
    private TextView facebookLoginTv;
    private TextView googleLoginTv;
    private TextView transferTv;
    private View llContactUs;
    //协议
    private TextView clauseTv;
    // 隐私政策
    private TextView privacyTv;
    //红点
    private View dotRed;
    private CallbackManager mCallbackManager;
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final int FACEBOOK_LOGIN = 0;
    private static final int GOOGLE_LOGIN = 1;
    private FirebaseAuth firebaseAuth;

    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_center_layout;
    }

    @Override
    protected void initUi() {
        Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        TextView accountCenterTv = findViewById(R.id.tv_account_center_id);
        long l = AppSession.getStoredLong();
        if (l > 0) {
            accountCenterTv.setText(getString(R.string.account_center_id, String.valueOf(l)));
        }
        facebookLoginTv = findViewById(R.id.tv_fb_platform_status);
        googleLoginTv = findViewById(R.id.tv_gp_platform_status);
        closeIv = findViewById(R.id.iv_account_center_close);
        copyIv = findViewById(R.id.iv_account_center_copy);
        transferTv = findViewById(R.id.tv_account_center_translate);
        llContactUs = findViewById(R.id.ll_contact_container);
        clauseTv = findViewById(R.id.tv_account_center_clause);
        privacyTv = findViewById(R.id.tv_account_center_privacy);
        dotRed = findViewById(R.id.red_dot);
    }

    @Override
    protected void initViewClick() {
        googleLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                if (mGoogleSignInClient != null) {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
                }
            }
        });
        facebookLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                LoginManager.getInstance().logInWithReadPermissions(AccountCenterActivity.this, Arrays.asList(StringDecoder.decode("", "")));
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.copyToClipboard(String.valueOf(AppSession.getStoredLong()));
            }
        });
        transferTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                ConfirmDialog exitDialog = new ConfirmDialog(AccountCenterActivity.this);
                exitDialog.setListener(new DialogDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        logoutAction();
                    }
                });
                exitDialog.show();
            }
        });
        llContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                startActivity(new Intent(AccountCenterActivity.this, AccountMessageActivity.class));
            }
        });
        //用户协议
        clauseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到你的服务条款URL
                String termsUrl = StringDecoder.decode("", "");
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(AccountCenterActivity.this, Uri.parse(termsUrl));

            }
        });
        //隐私政策
        privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到隐私政策URL
                String privacyUrl = StringDecoder.decode("", "");
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(AccountCenterActivity.this, Uri.parse(privacyUrl));

            }
        });
    }


    @Override
    protected void initOther() {
        initGpAuth();
        initFacebookAuth();
        updateUI();
    }

    /**
     * 需要判断是否绑定过，没有的话就展示绑定，绑定过就展示已绑定
     */
    private void updateUI() {
        String fbId = DeviceUtils.getStoredValue();
        if (TextUtils.isEmpty(fbId)) {
            facebookLoginTv.setEnabled(true);
            facebookLoginTv.setText(getString(R.string.account_center_platform_bind));
        } else {
            facebookLoginTv.setEnabled(false);
            facebookLoginTv.setText(getString(R.string.account_center_platform_bound));
        }
        String gpId = DeviceUtils.getStoredPreference();
        if (TextUtils.isEmpty(gpId)) {
            googleLoginTv.setEnabled(true);
            googleLoginTv.setText(getString(R.string.account_center_platform_bind));
        } else {
            googleLoginTv.setEnabled(false);
            googleLoginTv.setText(getString(R.string.account_center_platform_bound));
        }
    }


    /**
     * 初始化fb
     */
    private void initFacebookAuth() {
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), error);
            }

            @Override
            public void onSuccess(LoginResult result) {
                Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + result);
                handleFacebookAccessToken(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
    }

    private void handleFacebookAccessToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            if (user != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString(StringDecoder.decode("", ""), user.getUid());
                                queryBoundAction(bundle, FACEBOOK_LOGIN);
                            } else {
                                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        } else {
                            Logger.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), task.getException());
                            Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result back to the Facebook SDK
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                Logger.warn(TAG, StringDecoder.decode("", ""), e);
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        Logger.debug(TAG, StringDecoder.decode("", "") + account.getId());
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            if (user != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString(StringDecoder.decode("", ""), user.getUid());
                                queryBoundAction(bundle, GOOGLE_LOGIN);
                            } else {
                                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        } else {
                            Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            Logger.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""), task.getException());
                        }
                    }
                });
    }

    /**
     * google登录
     */
    private void initGpAuth() {
        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance();
        try {
            final String clientId=StringDecoder.decode("","");
            if (TextUtils.isEmpty(clientId)) {
                return;
            }
            // Configure Google Sign In
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(clientId)
                    .requestEmail()
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void queryBoundAction(Bundle bundle, int type) {
        ContactPayload payload = new ContactPayload();
        String phone = bundle.getString(StringDecoder.decode("", ""));
        String email = bundle.getString(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(phone)) {
            payload.phone = phone;
        } else if (!TextUtils.isEmpty(email)) {
            payload.email = email;
        }
        payload.name = PrefsHelper.getString(AppState.getApplication(), StringDecoder.decode("", ""), "");
        ApiClient.getInstance().post(StringDecoder.decode("", ""), payload, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    JSONObject responseJson = new JSONObject(response.body);
                    long code = responseJson.optLong(StringDecoder.decode("", ""));
                    if (code == 0) {
                        JSONObject dataJson = responseJson.optJSONObject(StringDecoder.decode("", ""));
                        boolean isBound = false;
                        if (dataJson != null) {
                            boolean phoneBound = dataJson.optString(StringDecoder.decode("", "")).equalsIgnoreCase(phone);
                            boolean emailBound = dataJson.optString(StringDecoder.decode("", "")).equalsIgnoreCase(email);
                            if (phoneBound || emailBound) {
                                isBound = true;
                            }
                        }
                        if (!isBound) {
                            bindAction(bundle);
                            if (type == 0) {
                                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            } else {
                                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        } else {
                            if (type == 0) {
                                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            } else {
                                Analytics.trackProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                            new NoticeDialog(AccountCenterActivity.this).show();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }, false);

    }

    private void logoutAction() {
        EventBus.getInstance().post(2, null);
        EmptyPayload payload = new EmptyPayload();
        ApiClient.getInstance().post(StringDecoder.decode("", ""), payload, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    JSONObject responseJson = new JSONObject(response.body);
                    long code = responseJson.optLong(StringDecoder.decode("", ""));
                    if (code == 0) {
                        PushMessageManager.getInstance().reset();
                        DeviceUtils.clearAndMarkDone();
                        DeviceUtils.clearPreferenceKeys();
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        }, false);

    }


    private void bindAction(Bundle bundle) {
        ContactPayload payload = new ContactPayload();
        String phone = bundle.getString(StringDecoder.decode("", ""));
        String email = bundle.getString(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(phone)) {
            payload.phone = phone;
        } else if (!TextUtils.isEmpty(email)) {
            payload.email = email;
        }
        ApiClient.getInstance().post(StringDecoder.decode("", ""), payload, new ApiCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    JSONObject responseJson = new JSONObject(response.body);
                    long code = responseJson.optLong(StringDecoder.decode("", ""));
                    if (code == 0) {
                        updateThirdLoginInfo(phone, email);
                        updateUI();
                    }
                } catch (Exception ignored) {
                }
            }
        }, false);
    }

    private void updateThirdLoginInfo(String phone, String email) {
        if (!TextUtils.isEmpty(phone)) {
            String stored = DeviceUtils.getStringPreference(this, StringDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(stored)) {
                if (!stored.equalsIgnoreCase(phone)) {
                    DeviceUtils.putStringPreference(this, StringDecoder.decode("", ""), phone);
                }
            } else {
                DeviceUtils.putStringPreference(this, StringDecoder.decode("", ""), phone);
            }
        } else if (!TextUtils.isEmpty(email)) {
            String stored = DeviceUtils.getStringPreference(this, StringDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(stored)) {
                if (!stored.equalsIgnoreCase(email)) {
                    DeviceUtils.putStringPreference(this, StringDecoder.decode("", ""), email);
                }
            } else {
                DeviceUtils.putStringPreference(this, StringDecoder.decode("", ""), email);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换重新加载
        ScreenSizeHelper.getInstance(this).updateMetrics();
        setContentView(R.layout.activity_account_center_layout);
        initUi();
        initViewClick();
        eventBus();
        initOther();
        updateRedDot();
    }

    @Override
    protected void eventBus() {
        EventBus.getInstance().register(this, 18);
        EventBus.getInstance().register(this, 17);
        EventBus.getInstance().register(this, 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        IntSettingHandler.getInstance().setCallback(null);
    }

    @Override
    public void onMsg(int msgId, Object param) {
        if (msgId == 18) {
            finish();
        } else if (msgId == 17) {
            finish();
        }else if (msgId==20){
           finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateRedDot();

    }

    private void updateRedDot() {
        if (dotRed != null) {
            int count = DeviceUtils.getIntPreference(this, StringDecoder.decode("", ""), 0);
            dotRed.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            IntSettingHandler.getInstance().setCallback(new IntSettingHandler.IntCallback() {
                @Override
                public void onIntValue(final int value) {
                    //子线程回调需要切主线程
                    AppContext.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dotRed.setVisibility(value <= 0 ? View.GONE : View.VISIBLE);
                        }
                    });
                }
            });
        }
    }
}
