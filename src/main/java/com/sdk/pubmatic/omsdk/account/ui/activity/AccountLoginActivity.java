/*
 * Offers Google, Facebook and guest sign-in, each allowed only after the consent checkbox is
 * ticked, and reports success to the rest of the app through bus message 17 before closing. Google
 * sign-in starts an activity for result, and onActivityResult passes the returned account to
 * firebaseAuthWithGoogle. Facebook sign-in goes through LoginManager; its result also arrives in
 * onActivityResult and is routed by the CallbackManager to handleFacebookAccessToken. Both paths
 * end in a Firebase credential sign-in that posts the user's uid, while the guest path posts a
 * boolean flag instead. Back presses are ignored.
 */
package com.sdk.pubmatic.omsdk.account.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.analytics.Analytics;

import app.analytics.Logger;

import app.screen.ScreenSizeHelper;

import events.EventBus;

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
import com.sdk.pubmatic.omsdk.account.widgets.ScreenAdapterLinearLayout;

import util.StringDecoder;

import com.facebook.login.LoginResult;

import java.util.Arrays;

import ueo.awrc.smcawjevr.go.R;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;

public class AccountLoginActivity extends AccountBaseActivity {
    
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from the
     * Facebook result.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9002;
    private FirebaseAuth firebaseAuth;
    //facebook login
    private CallbackManager mCallbackManager;
    private GoogleSignInClient mGoogleSignInClient;
    private ImageView ivLoginGp, ivLoginGuest;
    private ScreenAdapterLinearLayout llLoginFb;
    private CheckBox checkBox;
    private TextView tvLoginAgree;
    /**
     * Static, so the value outlives this activity. It is set to true on any guest tap and is never
     * reset in this class.
     */
    public static boolean isClickGuest = false;
    /**
     * Created disabled and never enabled in this class, so the dispatcher does not call its empty
     * handler. The onBackPressed override is what swallows back.
     */
    private final OnBackPressedCallback callback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // 目前啥都不做
        }
    };

    /**
     * Turns the Google account's ID token into a Firebase credential and signs in with it. The
     * listener is bound to this activity, so it is dropped if the activity stops before the task
     * completes.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Logger.debug(TAG, StringDecoder.decode("", "") + acct.getId());

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Logger.debug(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            // A successful task can still leave no current user. That case is only
                            // tracked, and the screen stays open so the user can try again.
                            if (user != null) {
                                Analytics.trackProperty(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                                Bundle bundle = new Bundle();
                                bundle.putString(StringDecoder.decode("", ""), user.getUid());
                                // On success, message 17 carries the Firebase uid, and this screen
                                // closes.
                                EventBus.getInstance().post(17, bundle);
                                finish();
                            } else {
                                Analytics.trackProperty(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                            }
                        } else {
                            Analytics.trackProperty(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));

                            Logger.warn(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), task.getException());

                        }
                    }
                });
    }

    /**
     * Follows the same path as firebaseAuthWithGoogle, but builds the credential from the Facebook
     * access token.
     */
    private void handleFacebookAccessToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Logger.debug(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            if (user != null) {
                                Analytics.trackProperty(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                                Bundle bundle = new Bundle();
                                bundle.putString(StringDecoder.decode("", ""), user.getUid());
                                EventBus.getInstance().post(17, bundle);
                                finish();
                            } else {
                                Analytics.trackProperty(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                            }
                        } else {
                            Logger.error(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    task.getException());
                            Analytics.trackProperty(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                });
    }

    private void initFacebookAuth() {
        // 1、为 LoginManager 增加回调
        mCallbackManager = CallbackManager.Factory.create();

        // Callbacks fire only when onActivityResult forwards results to mCallbackManager. Running
        // this again, as onConfigurationChanged does, replaces the manager, so the newest one is
        // the one that receives them.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onError(FacebookException error) {
                // 3、登录错误
                Analytics.trackProperty(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                Logger.error(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), error);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // 2、登录成功
                Logger.debug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + loginResult);
                // The Facebook result is not the end of sign-in; its token still goes through
                // Firebase before message 17 is posted.
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                // 4、登录取消
                Logger.debug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                Analytics.trackProperty(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
        });
    }

    /**
     * firebaseAuth is set before the try block, so the Facebook path still works if Google setup
     * fails.
     */
    private void initGpAuth() {
        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance();
        // Configure Google Sign In
        try {
            String client = StringDecoder.decode("",
                    "");

            // If no client id is decoded, or building the options throws, mGoogleSignInClient
            // stays null and the Google button does nothing.
            if (TextUtils.isEmpty(client)) {
                return;
            }

            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(client)
                    .requestEmail()
                    .build();

            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showPrivacyMsg() {
        Toast.makeText(AccountLoginActivity.this, getString(R.string.login_privacy_tip),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_login_layout;
    }

    @Override
    protected void initOther() {
        initGpAuth();
        initFacebookAuth();
    }

    /**
     * Builds the consent line as agree, clause, separator and privacy text, then makes the clause
     * and privacy parts tappable.
     */
    private void updateAgreeTvMsg() {
        String agreeText = getString(R.string.account_center_login_agree);
        String clauseText = getString(R.string.account_center_clause);
        String privacyText = getString(R.string.account_center_privacy);
        String clickableText = agreeText + clauseText + StringDecoder.decode("", "") + privacyText;

        SpannableString spannableString = new SpannableString(clickableText);

        ClickableSpan clauseSpan = new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                // The link target is decoded at tap time and opened in a Custom Tab rather than a
                // WebView.
                String url = StringDecoder.decode("",
                        "");
                CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder().build();
                tabsIntent.launchUrl(AccountLoginActivity.this, Uri.parse(url));
            }

            // Draws the link in the theme color with no underline.
            @Override public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AccountLoginActivity.this, R.color.theme_color));
                ds.setUnderlineText(false);
            }
        };

        // indexOf finds the first match. For example, if agreeText has 8 characters and clauseText
        // has 5, the span covers positions 8 to 13; if clauseText also appeared inside agreeText,
        // the span would land on that earlier match.
        int clauseStart = clickableText.indexOf(clauseText);
        int clauseEnd = clauseStart + clauseText.length();
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at either edge.
        spannableString.setSpan(clauseSpan, clauseStart, clauseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                String url = StringDecoder.decode("",
                        "");
                CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder().build();
                tabsIntent.launchUrl(AccountLoginActivity.this, Uri.parse(url));
            }

            @Override public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AccountLoginActivity.this, R.color.theme_color));
                ds.setUnderlineText(false);
            }
        };

        int privacyStart = clickableText.indexOf(privacyText);
        int privacyEnd = privacyStart + privacyText.length();
        spannableString.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvLoginAgree.setText(spannableString);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would not respond.
        tvLoginAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initUi() {
        Analytics.trackProperty(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        ivLoginGp = findViewById(R.id.iv_login_gp);
        ivLoginGuest = findViewById(R.id.iv_login_guest);
        llLoginFb = findViewById(R.id.ll_login_fb);
        tvLoginAgree = findViewById(R.id.tv_login_agree);
        checkBox = findViewById(R.id.ck_login_agree);

        updateAgreeTvMsg();
    }

    @Override
    protected void initViewClick() {
        // Each button's tap is tracked before the consent check, so rejected taps are counted too.
        ivLoginGp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackProperty(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                if (checkBox.isChecked()) {
                    // A null client, left by initGpAuth, makes this tap do nothing silently.
                    if (mGoogleSignInClient != null) {
                        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
                    }
                } else {
                    showPrivacyMsg();
                }
            }
        });

        ivLoginGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the consent check, so it becomes true even when the tap is rejected.
                isClickGuest = true;

                Analytics.trackProperty(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                if (checkBox.isChecked()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(StringDecoder.decode("", ""), true);
                    // Uses the same message id as a successful sign-in, but with a boolean flag in
                    // place of a uid.
                    EventBus.getInstance().post(17, bundle);
                    finish();
                } else {
                    showPrivacyMsg();
                }
            }
        });

        llLoginFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackProperty(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                if (checkBox.isChecked()) {
                    // The result comes back through onActivityResult and the CallbackManager,
                    // which then calls handleFacebookAccessToken.
                    LoginManager.getInstance()
                            .logInWithReadPermissions(AccountLoginActivity.this,
                                    Arrays.asList(StringDecoder.decode("", "")));
                } else {
                    showPrivacyMsg();
                }
            }
        });

        // Paired with callback.remove() in onDestroy.
        getOnBackPressedDispatcher().addCallback(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, so Facebook login results reach the callback registered in
        // initFacebookAuth.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                Analytics.trackProperty(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                Logger.warn(TAG, StringDecoder.decode("", ""), e);
            }
        }
    }

    /**
     * The activity handles the change itself, so the view tree is rebuilt by hand.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The screen metrics are refreshed before inflating, so the new layout is measured against
        // the new screen size.
        ScreenSizeHelper.getInstance(this).updateMetrics();
        // setContentView discards the old views and their listeners, so views, clicks, bus and
        // auth are set up again in that order. A fresh checkbox also means the user's consent tick
        // resets to the layout default.
        setContentView(R.layout.account_login_layout);
        initUi();
        initViewClick();
        eventBus();
        initOther();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        callback.remove();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the login screen.
    }
}
