/*
 * Holds 21 string constants decoded once at class load, plus a default array built from the first
 * three. The constants are public static finals, so any class reads them directly.
 */
package app.startup;

import util.StringDecoder;

public class ConfigKeys {

   public static final String constant01 = StringDecoder.decode("", "");
   public static final String constant02 = StringDecoder.decode("", "");
   public static final String constant03 = StringDecoder.decode("", "");
   public static final String constant04 = StringDecoder.decode("", "");
   public static final String constant05 = StringDecoder.decode("", "");
   public static final String constant06 = StringDecoder.decode("", "");
   public static final String constant07 = StringDecoder.decode("", "");
   public static final String constant08 = StringDecoder.decode("", "");
   public static final String constant09 = StringDecoder.decode("", "");
   public static final String constant10 = StringDecoder.decode("", "");
   public static final String constant11 = StringDecoder.decode("", "");
   public static final String constant12 = StringDecoder.decode("", "");
   public static final String constant13 = StringDecoder.decode("", "");
   public static final String constant14 = StringDecoder.decode("", "");
   public static final String constant15 = StringDecoder.decode("", "");
   public static final String constant16 = StringDecoder.decode("", "");
   public static final String constant17 = StringDecoder.decode("", "");
   public static final String constant18 = StringDecoder.decode("", "");
   public static final String constant19 = StringDecoder.decode("", "");
   public static final String constant20 = StringDecoder.decode("", "");
   public static final String constant21 = StringDecoder.decode("", "");

   // Base urls of the socket session's servers (RemoteConfig.getKeys()); runs may set them.
   public static String[] defaultKeys = {constant01, constant02, constant03};

}
