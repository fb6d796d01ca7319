package app.cocos2;

import android.text.TextUtils;

import app.analytics.Logger;
import app.bridge.AbstractLogger;
import app.bridge.LoginManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import util.StringDecoder;

public class Cocos2dxScriptBridge extends AbstractLogger {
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

        if (LoginManager.getInstance().getActivity() instanceof Cocos2dxActivity) {


            ((Cocos2dxActivity) LoginManager.getInstance().getActivity())
                    .runOnGLThread(new Runnable() {
                        @Override
                        public void run() {

                            Cocos2dxJavascriptJavaBridge.evalString(script);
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

    @Override
    public void handleData(String key) {

        write(StringDecoder.decode("", ""), key);
    }

    @Override
    public void clearState() {

        write(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }

    @Override
    public void handleOption(String balanceWith) {

        write(StringDecoder.decode("", ""), balanceWith);
    }


    @Override
    public void handleExtra(String param) {
        write(StringDecoder.decode("", ""), "");

    }

    @Override
    public void handleAlt(String key) {
        write(StringDecoder.decode("", ""), key);

    }

    @Override
    public void handleTag(String os) {
        write(StringDecoder.decode("", ""), "");

    }

    @Override
    public void handleFlag(String system) {

        write(StringDecoder.decode("", ""), "");
    }

    @Override
    public void handleToken(String saveWith) {

        write(StringDecoder.decode("", ""), saveWith);
    }

    @Override
    public void handleRequest(String error) {
        write(StringDecoder.decode("", ""), "" + error);
    }

    @Override
    public void handleEvent(String name) {

        write(StringDecoder.decode("", ""), name);
    }

    @Override
    public boolean handleName(String email) {

        return write(StringDecoder.decode("", ""), email);
    }

    @Override
    public void handleSignal(String password) {

        write(StringDecoder.decode("", ""), password);
    }

    @Override
    public void handleState(String packageName) {

        write(StringDecoder.decode("", ""), packageName);
    }
}
