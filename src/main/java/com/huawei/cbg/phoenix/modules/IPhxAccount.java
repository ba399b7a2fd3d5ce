package com.huawei.cbg.phoenix.modules;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.callback.Callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Login related interface
 *
 */
public interface IPhxAccount extends IPhxModule {
    /**
     * The user represents the information of the logged-in user
     */
    interface PxUser {

        /**
         * Get site account username
         */
        String getUserName();

        /**
         * Get user nickname
         */
        String getNickName();

        /**
         * Get user ID
         */
        String getUserId();

    }

    /**
     * Supported authentication modes.
     * <ul>
     *     <li>{@link #FACTOR_TYPE_SMS} the client sends SMS authentication code</li>
     *     <li>{@link #FACTOR_TYPE_MAIL} the client send mail authentication code</li>
     *     <li>{@link #FACTOR_TYPE_ID} The client sends the Id card number by default</li>
     * </ul>
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    @interface FactorType {}

    /** Authentication mode SMS: Mobile phone number*/
    @Keep
    int FACTOR_TYPE_SMS = 1;

    /** Authentication Mode Mail: Mailbox Number*/
    @Keep
    int FACTOR_TYPE_MAIL = 2;

    /** Authentication method Id number: Id number*/
    @Keep
    int FACTOR_TYPE_ID = 3;

    /**
     * Use the site account name and password to log in to the account
     */
    void loginSFByUserName(@NonNull String userName, @NonNull String password, @NonNull Callback<PxUser> callback);

    /**
     * Log out of the current account
     */
    void logout(Callback<PxUser> callback);

    /**
     * Confirms the authentication information entered for the given authentication mode.
     *
     * @param factorType <li>{@link #FACTOR_TYPE_MAIL}<li>{@link #FACTOR_TYPE_SMS}<li>{@link #FACTOR_TYPE_ID}
     * @param authCode   authentication code or ID number entered by the user
     * @param callback   result
     */
    void confirmSFInfo(int factorType, String authCode, Callback<Boolean> callback);

    /**
     * Sends an authentication code for authentication
     *
     * @param factorType authentication mode
     * @param callback   result
     */
    void getSFInfo(int factorType, Callback<Boolean> callback);

    /**
     * The site account automatically logs in to the account
     */
    void autoLogin(Callback<PxUser> callback);

    /**
     * Get user information
     */
    PxUser getUserInfo();
}
