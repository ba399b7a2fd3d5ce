package com.huawei.cbg.phoenix.permissions;

import com.huawei.cbg.phoenix.modules.IPhxModule;

import java.util.List;

/**
 * Permissions module of phoenix.
 */
public interface IPhxPermissions extends IPhxModule {

    /**
     * Result of a permission request: exactly one of the three is called per request.
     */
    interface PermissionResult {
        /**
         * Every requested permission is granted.
         */
        void grantedAll();

        /**
         * Some permissions were refused this time.
         *
         * @param deniedPermissions the refused permissions
         */
        void refused(List<String> deniedPermissions);

        /**
         * Some permissions were refused for good ("don't ask again").
         *
         * @param deniedPermissions the permissions refused for good
         */
        void closedForeverByUser(List<String> deniedPermissions);
    }
}
