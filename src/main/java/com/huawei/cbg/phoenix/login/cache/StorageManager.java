/*
 * Singleton that picks and caches one AccountStorage per login group and keeps an in-memory user
 * per group on top of it. An empty group name maps to "default". StorageFactory gives the default
 * group a LocalStorage, or on ARM devices a class loaded by name; every other name gets a
 * GroupStorage. setLogin records the account whose group saveUser and saveLogin write to, so it
 * must come before those calls.
 */
package com.huawei.cbg.phoenix.login.cache;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.login.AccountStorage;
import com.huawei.cbg.phoenix.login.GroupStorage;
import com.huawei.cbg.phoenix.login.LocalStorage;
import com.huawei.cbg.phoenix.login.mag.BaseAccount;
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxMapUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;

import java.util.Map;

public class StorageManager {
    private static final String USE_X_86_STORAGE = "use X86Storage";

    private static final String DEFAULT_GROUP = "default";

    private static final String TAG = "phx:login:StorageManager";

    private static final StorageManager INSTANCE = new StorageManager();

    /**
     * In-memory users keyed by group, with the empty group stored under "default".
     */
    private Map<String, User> users;

    /**
     * Set by setLogin and cleared by clear; its group decides which storage the saves use.
     */
    private BaseAccount login;

    private StorageManager() {
        users = PxMapUtils.newMap();
    }

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    private String getStorageGroup() {
        // Returns null when no account is set, and a null group selects the default storage.
        return login == null ? null : login.getGroup();
    }

    public PhxSSOAccount getLogin(String group) {
        return StorageFactory.getStorage(group).getAccount();
    }

    public void setLogin(BaseAccount loginAccount) {
        this.login = loginAccount;
    }

    public User getUser(String group) {
        // Example: getUser("") checks "default" and, on a miss, reads the default storage and
        // caches the result. A null user is not cached, so the next call reads storage again.
        User user = PxStringUtils.isEmpty(group) ? users.get(DEFAULT_GROUP) : users.get(group);
        if (user == null) {
            user = StorageFactory.getStorage(group).getUser();
            if (user != null) {
                if (PxStringUtils.isEmpty(group)) {
                    users.put(DEFAULT_GROUP, user);
                } else {
                    users.put(group, user);
                }
            }
        }
        return user;
    }

    /**
     * Updates memory only; saveUser is what persists the user.
     */
    public void setUser(User user, String group) {
        String groupName;
        if (PxStringUtils.isEmpty(group)) {
            groupName = DEFAULT_GROUP;
        } else {
            groupName = group;
        }
        users.put(groupName, user);
    }

    /**
     * Removes the group's cached user, the current login and that storage's persisted data. The
     * login is cleared whatever the group is.
     */
    public void clear(String group) {
        if (PxStringUtils.isEmpty(group)) {
            users.remove(DEFAULT_GROUP);
        } else {
            users.remove(group);
        }
        this.login = null;
        StorageFactory.getStorage(group).clear();
    }

    /**
     * 判断历史口令是否存在
     *
     * @param group 分组
     * @return true 存在，false 不存在
     */
    @Deprecated
    public boolean hasHistoryPwdData(String group) {
        return StorageFactory.getStorage(group).hasHistoryPwdData();
    }

    /**
     * Looks up the cached user under the login's group, or "default" when there is none. The user,
     * possibly null, is passed to that group's storage.
     */
    public void saveUser() {
        String group = getStorageGroup();
        if (PxStringUtils.isEmpty(group)) {
            group = DEFAULT_GROUP;
        }
        User user = users.get(group);
        StorageFactory.getStorage(getStorageGroup()).saveUser(user);
    }

    /**
     * Persists the account given to setLogin into the storage of that account's group.
     */
    public void saveLogin() {
        StorageFactory.getStorage(getStorageGroup()).saveAccount(login);
    }

    public static class StorageFactory {
        /**
         * Shared map guarded by the synchronized block in getStorage. Each group keeps one storage
         * for the life of the process.
         */
        public static final Map<String, AccountStorage> storages = PxMapUtils.newMap();

        /**
         * Example: getStorage(null) on a non-ARM device creates a LocalStorage and caches it under
         * "default", and getStorage("sales") creates GroupStorage("sales"). A group literally
         * named "default" gets the same entry as the empty group.
         */
        public static AccountStorage getStorage(String group) {
            synchronized (storages) {
                AccountStorage storage;
                if (PxStringUtils.isEmpty(group)) {
                    storage = storages.get(DEFAULT_GROUP);
                    if (storage == null) {
                        if (PxDeviceInfo.isArmCPU()) {
                            storage = createDefaultStorage();
                        } else {
                            storage = new LocalStorage();
                            PhX.log().i(TAG, USE_X_86_STORAGE);
                        }
                        storages.put(DEFAULT_GROUP, storage);
                    }
                } else {
                    storage = storages.get(group);
                    if (storage == null) {
                        storage = new GroupStorage(group);
                        storages.put(group, storage);
                        PhX.log().i(TAG, "use X86StorageSupportGroup");
                    }
                }

                return storage;
            }
        }

        /**
         * Loads the ArmStorage class by name and instantiates it. If the class is missing or
         * instantiation fails, LocalStorage is used instead.
         */
        public static AccountStorage createDefaultStorage() {
            Object storage;
            try {
                Class cz = Class.forName("com.huawei.hae.lark.mdm.ArmStorage");
                storage = cz.newInstance();
                PhX.log().i(TAG, "use ArmStorage");
            } catch (Exception e) {
                PhX.log().i(TAG, "you does not compile lark-mdm.jar");
                storage = new LocalStorage();
                PhX.log().i(TAG, USE_X_86_STORAGE);
            }
            return (AccountStorage) storage;
        }
    }

}
