package com.huawei.cbg.phoenix.face.login.beans;

import com.huawei.cbg.phoenix.face.network.PxResponseBaseBean;
import com.huawei.cbg.phoenix.modules.IPhxAccount;

/**
 * The signed-in user as the login service answers it (parsed by Gson from its JSON).
 */
public class User extends PxResponseBaseBean implements IPhxAccount.PxUser {
    private String userName;

    private String nickName;

    private String userId;

    /**
     * "successed" when the login went through.
     */
    private String login;

    private int errorCode;

    private String errorMessage;

    /**
     * "0" when the site (SF) login failed.
     */
    private String sferrorCode;

    /**
     * Authentication modes the user has: 1 id number, 2 mail, 4 phone, or a sum of them.
     */
    private String auType;

    private String phoneNumber;

    private String mailAddr;

    private String mtoken;

    private String isSFReg;

    private String needSFReg;

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public String getLogin() {
        return login;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSferrorCode() {
        return sferrorCode;
    }

    public String getAuType() {
        return auType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getMailAddr() {
        return mailAddr;
    }

    public String getMtoken() {
        return mtoken;
    }

    public String getIsSFReg() {
        return isSFReg;
    }

    public String getNeedSFReg() {
        return needSFReg;
    }
}
