/*
 * Routes each ActionHandler callback it overrides into one abstract write(key, value), so a
 * subclass only decides how a key and value pair is recorded. Each handler passes a decoded key
 * and, in most cases, its incoming argument as the value. Boolean handlers return whatever write
 * returns, so the subclass decides whether a call counts as handled; void handlers drop that
 * result.
 */
package app.bridge;

import util.StringDecoder;

public abstract class AbstractLogger implements ActionHandler {
   @Override
   public boolean handleUrl(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void reset() {
      // reset takes no argument, so it records its key with an empty value.
      this.write(StringDecoder.decode("", ""), "");
   }

   @Override
   public boolean handleCallId(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public boolean handleKey(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public boolean handleMessage(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public boolean handleLabel(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void handleData(String value) {
      this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void clearState() {
      // clearState passes decoded strings for both key and value instead of an argument.
      this.write(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""));
   }

   @Override
   public void setMode(int mode) {
      // Concatenation turns the int into its decimal text; a mode of 3 is written as "3".
      this.write(StringDecoder.decode("", ""), mode + "");
   }

   @Override
   public void handleOption(String value) {
      this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public boolean handleTitle(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void handleExtra(String value) {
      this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void handleAlt(String value) {
      this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void handleTag(String value) {
      // The argument is ignored and an empty value is written, so only the key tells which call
      // happened.
      this.write(StringDecoder.decode("", ""), "");
   }

   @Override
   public boolean handleSource(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void handleFlag(String value) {
      // Like handleTag, the argument is dropped and an empty value is written.
      this.write(StringDecoder.decode("", ""), "");
   }

   @Override
   public void handleToken(String value) {
      this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void handleRequest(String value) {
      // Appending an empty string turns a null argument into the text "null" instead of passing
      // null to write.
      this.write(StringDecoder.decode("", ""), value + "");
   }

   @Override
   public void handleEvent(String value) {
      this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public boolean handleName(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void handleSignal(String value) {
      this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public void handleState(String value) {
      this.write(StringDecoder.decode("", ""), value);
   }

   @Override
   public boolean handleCheck(String value) {
      return this.write(StringDecoder.decode("", ""), value);
   }

   /**
    * The result becomes the return value of every boolean handler above and is dropped by the void
    * ones.
    */
   protected abstract boolean write(String key, String value);
}
