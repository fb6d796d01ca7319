/*
 * Plain holder that JsonParser.parse fills. meta, params, extra and owner stay null when their
 * keys are absent, while values and sections are always set.
 */
package model;

import java.util.Map;

/**
 * Remote config of the account: meta (present when valid), plain values, per-section values, settings params,
 * and two payloads handed on to the ad hub.
 */
public class ConfigData {

    public Map<String, Object> meta;
    public Map<String, Object> values;
    public Map<String, Map<String, String>> sections;
    public Map<String, String> params;
    public Holder extra;
    public Holder owner;

    public static class Holder {
        public Object payload;
    }
}
