/*
 * Holds one shared device id and device Info for the process, both in public fields that other
 * code can also set directly. setId keeps only non-empty ids and hands each one to HandlerRouter.
 * mergeInfo folds new Info into the held one, and saveInfo persists an Info's primary and
 * secondary ids to string preferences.
 */
package app.session;

import android.text.TextUtils;

import app.analytics.Logger;
import app.bridge.HandlerRouter;
import app.device.DeviceUtils;
import app.startup.AppState;
import model.Auth.Info;
import util.StringDecoder;

import org.json.JSONObject;

public class DeviceInfoManager {

    private static final String logTag = StringDecoder.decode("", "");

    private static final DeviceInfoManager instance = new DeviceInfoManager();
    public String deviceId;

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    /**
     * Null until setId receives a non-empty id.
     */
    public String getId() {
        return this.deviceId;
    }

    public Info info = null;


    /**
     * The first Info is adopted by reference and params is ignored; later calls leave the
     * combining to Info.merge.
     */
    public void mergeInfo(Info infoOther, JSONObject params) {
        if (this.info == null) {
            this.info = infoOther;
            return;
        }

        this.info.merge(infoOther, params);
    }


    public void setId(String id) {
        if (!TextUtils.isEmpty(id)) {
            this.deviceId = id;
            Logger.log(DeviceInfoManager.logTag, StringDecoder.decode("", "") + id);

            HandlerRouter.getInstance().handleName(id);
        }
    }


    public void reset() {


    }


    /**
     * Each id is written when nothing is stored yet, when the new id differs ignoring case, or
     * when the new id is empty or null. For example, stored "ABC" with new "abc" writes nothing,
     * while a null new id is written.
     */
    public void saveInfo(Info info) {
        if (info != null) {
            String savedPrimaryId = DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(savedPrimaryId)) {
                if (!savedPrimaryId.equalsIgnoreCase(info.primaryId) || TextUtils.isEmpty(info.primaryId)) {
                    DeviceUtils.putStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), info.primaryId);
                }
            } else {
                DeviceUtils.putStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), info.primaryId);
            }

            String savedSecondaryId = DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(savedSecondaryId)) {
                if (!savedSecondaryId.equalsIgnoreCase(info.secondaryId) || TextUtils.isEmpty(info.secondaryId)) {
                    DeviceUtils.putStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), info.secondaryId);
                }
            } else {
                DeviceUtils.putStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), info.secondaryId);
            }

        }

    }
}
