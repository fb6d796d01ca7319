/*
 * Keeps the signed-in account for the process in one eagerly created instance and mirrors its
 * token into a string preference, so a token is still available when no account is held. Without
 * an account, the getters fall back to the stored token, user id 0, a null profile or an empty
 * name.
 */
package app.session;

import android.text.TextUtils;

import org.json.JSONObject;

import app.device.DeviceUtils;
import app.startup.AppState;
import model.Auth.Account;
import model.Auth.Profile;
import util.StringDecoder;

public class AccountManager {

    private static AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    // token
    public String getToken() {
        if (this.account != null) {
            return this.account.token.value;
        }
        // With no account held, the token comes from the preference that setAccount writes, or an
        // empty string if nothing is stored.
        return DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), "");
    }

    public void setAccount(Account account) {
        try {
            this.account = account;
            // Writes the preference only when the stored token differs. A null account throws here
            // after the field has already been set, and the exception is printed and swallowed.
            if (!TextUtils.equals(DeviceUtils.getStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), ""), account.token.value)) {
                DeviceUtils.putStringPreference(AppState.getApplication(), StringDecoder.decode("", ""), account.token.value);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    // Logout: the account held in memory goes too (DeviceUtils.clearAndMarkDone drops the saved token).
    public void clearAccount() {
        this.account = null;
    }

    public String getExtraJson() {
        if (this.account != null && this.account.extraJson != null) {
            return new JSONObject(account.extraJson).toString();
        }
        return StringDecoder.decode("", "");
    }

    public long getUserId() {
        if (account != null) {
            return this.getAccount().userId;
        }
        return 0L;
    }

    public Profile getProfile() {
        if (this.account != null && this.account.profile != null) {
            return this.account.profile;
        }

        return null;
    }

    public String getUserName() {
        if (account != null) {
            return this.getAccount().userName;
        }
        return "";
    }

    private Account account;

    public Account getAccount() {
        return account;
    }


}
