/*
 * Shared base for login calls that report failures through LiveData. It holds the module and
 * function names of the login interfaces. setErrorLiveData asks createErrorResponse for an
 * instance of the caller's response type, fills in code, message and detail, and posts it through
 * setLiveDataValue. If the type cannot be created or is not a PxResponseBaseBean, null is posted
 * and an error is logged.
 */
package com.huawei.cbg.phoenix.login;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.PxLiveDataUtils;
import com.huawei.cbg.phoenix.face.network.PxResponseBaseBean;

public class LoginBase<T> {
    // 接口设置相关常量
    public static final String MODULE_NAME_LOGIN = "phoenix2bLogin";

    public static final String FUNCTION_NAME_LOGIN = "phoenixLoginSF";
    /**
     * 自动登录
     */
    public static final String FUNCTION_NAME_AUTO_LOGIN = "phoenixAutoLoginSF";
    /**
     * 请求可选登录身份的接口
     */
    public static final String FUNCTION_NAME_GET_SF_INFO = "phoenixGetSfInfo";
    /**
     * 确认用户选择的身份信息
     */
    public static final String FUNCTION_NAME_CONFIRM_SF_INFO = "phoenixConfirmSfInfo";
    private static final String TAG = "phx:login:PxLoginBase";

    /**
     * 根据错误信息创建返回对象并设置到 liveData
     *
     * @param liveData      用于返回数据
     * @param errorCode     错误码
     * @param errorMsg      错误信息
     * @param errorDetail   错误详情
     * @param modelRespType 模型返回类型
     */
    @SuppressWarnings("rawtypes")
    public void setErrorLiveData(MutableLiveData<T> liveData, int errorCode, String errorMsg, String errorDetail, Class modelRespType) {
        // Despite its name, this local holds the error response.
        PxResponseBaseBean successResult = createErrorResponse(modelRespType);
        if (successResult == null) {
            // Observers still receive a value, null, so they learn that the call ended even when
            // the type is unusable.
            setLiveDataValue(liveData, null);
            PhX.log().e(TAG, "type error, result bean must extends PxResponseBaseBean");
        } else {
            successResult.setErrCode(errorCode);
            successResult.setErrMsg(errorMsg);
            successResult.setErrDetail(errorDetail);
            // This unchecked cast relies on modelRespType being the LiveData's T.
            setLiveDataValue(liveData, (T) successResult);
        }
    }

    /**
     * 创建 error 类返回值
     *
     * @param modelRespType 模型返回类型
     * @return 错误返回类对象
     */
    public PxResponseBaseBean createErrorResponse(Class<T> modelRespType) {
        try {
            // The type needs an accessible no-argument constructor. Any failure returns null,
            // including a ClassCastException when the type does not extend PxResponseBaseBean.
            return (PxResponseBaseBean) modelRespType.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设置 value
     *
     * @param liveData   用于返回数据
     * @param liveDataVO 返回的 vo
     */
    public void setLiveDataValue(MutableLiveData<T> liveData, T liveDataVO) {
        PxLiveDataUtils.setValue(liveData, liveDataVO);
    }

}
