package app.cocos2;

import android.text.TextUtils;

import app.analytics.Logger;
import app.bridge.AbstractLogger;
import app.bridge.LoginManager;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import util.StringDecoder;

public class CocosActivityBridge extends AbstractLogger {
    private final String prefix = StringDecoder.decode("", "");

    @Override
    protected boolean write(String scriptParams, String key) {

        if (!LoginManager.getInstance().accountEnabled) {
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        final String script = resolveBaseUrl()
                + StringDecoder.decode("", "")
                + scriptParams
                + StringDecoder.decode("", "")
                + key
                + StringDecoder.decode("", "");

        if (LoginManager.getInstance().getActivity() instanceof CocosActivity) {


            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {

                    CocosJavascriptJavaBridge.evalString(script);
                }
            });

            return true;
        }
        return false;
    }

    private String resolveBaseUrl() {
        if (!TextUtils.isEmpty(LoginManager.getInstance().getAccountId())) {
            return LoginManager.getInstance().getAccountId();
        }
        return prefix;
    }
}
