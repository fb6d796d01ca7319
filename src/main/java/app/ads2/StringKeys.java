/*
 * Holds 22 public string constants, each produced by a StringDecoder call during class
 * initialization. Because the values come from a method call, they are not compile-time constants
 * and are not inlined into callers. Reading any one of them initializes the whole class and runs
 * all 22 calls. An exception thrown inside StringDecoder would therefore surface as an
 * ExceptionInInitializerError the first time any constant is read.
 */
package app.ads2;

import util.StringDecoder;

public class StringKeys {
    public static final String stringA = StringDecoder.decode("","");
    public static final String stringB = StringDecoder.decode("","");
    public static final String stringC = StringDecoder.decode("","");
    public static final String stringD = StringDecoder.decode("","");
    public static final String stringE = StringDecoder.decode("","");
    public static final String stringF = StringDecoder.decode("","");
    public static final String stringG = StringDecoder.decode("","");
    public static final String stringH = StringDecoder.decode("","");
    public static final String stringI = StringDecoder.decode("","");
    public static final String stringJ = StringDecoder.decode("","");
    public static final String stringK = StringDecoder.decode("","");
    public static final String stringL = StringDecoder.decode("","");
    public static final String stringM = StringDecoder.decode("","");
    public static final String stringN = StringDecoder.decode("","");
    public static final String stringO = StringDecoder.decode("","");
    public static final String stringP = StringDecoder.decode("","");
    public static final String stringQ = StringDecoder.decode("","");
    public static final String stringR = StringDecoder.decode("","");
    public static final String stringS = StringDecoder.decode("","");
    public static final String stringT = StringDecoder.decode("","");
    public static final String stringU = StringDecoder.decode("","");
    public static final String stringV = StringDecoder.decode("","");
}
