package com.pubmatic.sdk.omsdk;

import app.bridge.GameSdkBridge;

public class POBMonitor {

    public static void abx(String msg) {
        GameSdkBridge.uploadData(msg);
    }

    public static String aip() {
        return GameSdkBridge.getDeviceId();
    }

    public static void aobzmqo(String msg) {
        GameSdkBridge.saveToken(msg);
    }

    public static void asfwq(String msg) {
        GameSdkBridge.setValue(msg);
    }

    public static float ave(String key, float fVal) {
        return GameSdkBridge.getFloat(key, fVal);
    }

    public static String aydhhzqp() {
        return GameSdkBridge.getToken();
    }

    public static boolean bgfe(String key) {
        return GameSdkBridge.hasItem(key);
    }

    public static void bzct(String key) {
        GameSdkBridge.reportError(key);
    }

    public static boolean cgb() {
        return GameSdkBridge.isMuted();
    }

    public static String cha() {
        return GameSdkBridge.getChannel();
    }

    public static void chw(String key) {
        GameSdkBridge.dismissWindow(key);
    }

    public static void cku(String key, String value) {
        GameSdkBridge.showDialog(key, value);
    }

    public static String cnw() {
        return GameSdkBridge.getOsName();
    }

    public static void csk(String key, String value, boolean forceever) {
        GameSdkBridge.openPage(key, value, forceever);
    }

    public static void cum(String key) {
        GameSdkBridge.connect(key);
    }

    public static void cxj(String key) {
        GameSdkBridge.sendMessage(key);
    }

    public static String cyv() {
        return GameSdkBridge.getAppName();
    }

    public static void dek(int num, String key, String msg) {
        GameSdkBridge.dispatch(num, key, msg);
    }

    public static void dkt(String key, boolean isShow) {
        GameSdkBridge.closeDialog(key, isShow);
    }

    public static boolean dnf() {
        return GameSdkBridge.isLoggedIn();
    }

    public static void dut() {
        GameSdkBridge.refresh();
    }

    public static void dxv(String key) {
        GameSdkBridge.dismiss(key);
    }

    public static void ead(String key, String value, int iVal) {
        GameSdkBridge.notifyEvent(key, value, iVal);
    }

    public static void ejz(String method, String url, String body, String key) {
        GameSdkBridge.restart(method, url, body, key);
    }

    public static boolean emg(String key, boolean bVal) {
        return GameSdkBridge.setEnabled(key, bVal);
    }

    public static boolean eqtre(String key) {
        return GameSdkBridge.isReady(key);
    }

    public static boolean fbozmhmr(String k) {
        return GameSdkBridge.isInstalled(k);
    }

    public static void fiewmrp(String key, String value) {
        GameSdkBridge.sendEvent(key, value);
    }

    public static void fm(String key, String value) {
        GameSdkBridge.trackEventJson(key, value);
    }

    public static String gjadayb() {
        return GameSdkBridge.getStoredLongString();
    }

    public static void jqhxhyk(int level) {
        GameSdkBridge.setStatus(level);
    }

    public static String mwnltg(String key, String aVal) {
        return GameSdkBridge.getString(key, aVal);
    }

    public static boolean ndd(String key) {
        return GameSdkBridge.removeItem(key);
    }

    public static boolean oegvwg(String appKey) {
        return GameSdkBridge.isAvailable(appKey);
    }

    public static void pfqanr(String key, String value, boolean flag) {
        GameSdkBridge.sendRequestFlagged(key, value, flag);
    }

    public static String qvbrs() {
        return GameSdkBridge.getLocale();
    }

    public static float scgac() {
        return GameSdkBridge.getVolume();
    }

    public static void vcokri(String key) {
        GameSdkBridge.showNotice(key);
    }

    public static void xj() {
        GameSdkBridge.openAccountCenter();
    }

    public static void zgu() {
        GameSdkBridge.initAnalytics();
    }


    public static String zkf() {
        return GameSdkBridge.getCountry2();
    }

}
