/*
 * Groups InfoRecord, an Auth.Info subclass adding no fields, which InfoParser builds.
 */
package model;

public class InfoData {

    public static class InfoRecord extends Auth.Info {
    }
}
