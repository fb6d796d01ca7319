/*
 * Implements ActionHandler as a debug logger: each callback writes one message through
 * Logger.debug under a shared tag and has no other effect. Every boolean callback returns false,
 * so a caller never sees a request as handled here. Some callbacks append their argument to the
 * message, while the rest log a fixed text and drop it.
 */
package app.bridge;

import app.analytics.Logger;
import util.StringDecoder;

public class ConsoleLogger implements ActionHandler {
   /**
    * Decoded once when the class loads and shared by every log call below.
    */
   private static String tag = StringDecoder.decode("", "");

   @Override
   public boolean handleUrl(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
      // Returning false reports the URL as not handled, leaving it to the caller.
      return false;
   }

   @Override
   public void reset() {
      Logger.debug(tag, StringDecoder.decode("", ""));
   }

   @Override
   public boolean handleCallId(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
      return false;
   }

   @Override
   public boolean handleKey(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
      return false;
   }

   @Override
   public boolean handleMessage(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
      return false;
   }

   @Override
   public boolean handleLabel(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
      return false;
   }

   @Override
   public void handleData(String value) {
      // The argument is appended after the decoded prefix; a null argument prints as "null".
      Logger.debug(tag, StringDecoder.decode("", "") + value);
   }

   @Override
   public void clearState() {
      Logger.debug(tag, StringDecoder.decode("", ""));
   }

   @Override
   public void setMode(int mode) {
      // Only a fixed message is logged; the mode number is not included.
      Logger.debug(tag, StringDecoder.decode("", ""));
   }

   @Override
   public void handleOption(String value) {
      // The option text is appended to the message so it shows in the log.
      Logger.debug(tag, StringDecoder.decode("", "") + value);
   }

   @Override
   public boolean handleTitle(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
      return false;
   }

   @Override
   public void handleExtra(String value) {
      // The argument is not logged, unlike handleAlt below.
      Logger.debug(tag, StringDecoder.decode("", ""));
   }

   @Override
   public void handleAlt(String value) {
      Logger.debug(tag, StringDecoder.decode("", "") + value);
   }

   @Override
   public void handleTag(String value) {
      // Logs a fixed message; the tag value is not recorded.
      Logger.debug(tag, StringDecoder.decode("", ""));
   }

   @Override
   public boolean handleSource(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
      return false;
   }

   @Override
   public void handleFlag(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
   }

   @Override
   public void handleToken(String value) {
      Logger.debug(tag, StringDecoder.decode("", "") + value);
   }

   @Override
   public void handleRequest(String value) {
      // The request argument is dropped; only the fixed message appears.
      Logger.debug(tag, StringDecoder.decode("", ""));
   }

   @Override
   public void handleEvent(String value) {
      Logger.debug(tag, StringDecoder.decode("", "") + value);
   }

   @Override
   public boolean handleName(String value) {
      // The only boolean callback that logs its argument; it still returns false.
      Logger.debug(tag, StringDecoder.decode("", "") + value);
      return false;
   }

   @Override
   public void handleSignal(String value) {
      Logger.debug(tag, StringDecoder.decode("", "") + value);
   }

   @Override
   public void handleState(String value) {
      Logger.debug(tag, StringDecoder.decode("", "") + value);
   }

   @Override
   public boolean handleCheck(String value) {
      Logger.debug(tag, StringDecoder.decode("", ""));
      // Like every boolean callback here, the check is reported as not handled.
      return false;
   }
}
