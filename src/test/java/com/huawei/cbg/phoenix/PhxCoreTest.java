/*
 * Exercises the phoenix core's process-wide state through PhX: the module registry, two preference
 * stores, the AES-GCM helpers and the event bus. setUp calls init before each test, and the first
 * test shows that init clears registered modules, so each test starts with an empty registry. The
 * two small event classes differ only in payload type, so the bus can be shown to route events by
 * class.
 */
package com.huawei.cbg.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;
import com.huawei.cbg.phoenix.log.PhxConsoleLog;
import com.huawei.cbg.phoenix.modules.IPhxLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The rules the phoenix core rests on: module registry, preferences, AES-GCM, event bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhxCoreTest {
    /**
     * An event with a String payload, observed by its class in the event test.
     */
    static class TextEvent extends PhxBusBaseEvent<String> {
        TextEvent(String text) {
            super(text);
        }
    }

    /**
     * An event with an Integer payload; its observer must get nothing while only text events are
     * sent.
     */
    static class OtherEvent extends PhxBusBaseEvent<Integer> {
        OtherEvent(int value) {
            super(value);
        }
    }

    @Before
    public void setUp() {
        // A repeated init resets the registry, as the first test checks.
        PhX.init(RuntimeEnvironment.getApplication(), "test-app");
    }

    @Test
    public void registeredModulesAreHandedBackAndInitStartsEmpty() {
        // log() gives a console logger even when no module is registered, while module() for the
        // same interface returns null.
        IPhxLog before = PhX.log();
        assertNotNull(before);
        before.e("PhxCoreTest", "console log works before registration");
        assertNull(PhX.module(IPhxLog.class));

        IPhxLog registered = new PhxConsoleLog(android.util.Log.ERROR);
        PhX.registerModule(IPhxLog.class, registered);
        // The registered instance is handed back as it is, and log() returns it instead of the
        // default.
        assertSame(registered, PhX.module(IPhxLog.class));
        assertSame(registered, PhX.log());
        assertEquals("test-app", PhX.getAppId());

        // A second init drops the registered module, and log() falls back to another instance.
        PhX.init(RuntimeEnvironment.getApplication(), "test-app");
        assertNull(PhX.module(IPhxLog.class));
        assertNotEquals(registered, PhX.log());
    }

    @Test
    public void preferencesKeepValuesByTypeAndGroup() {
        // The second getInstance with the same name sees the values written through the first, and
        // each type is read back with its own getter.
        PhxSharedPreference preference = PhxSharedPreference.getInstance("partner360");
        preference.put("text", "value");
        preference.put("count", 3);
        preference.put("time", 5L);
        preference.put("flag", true);
        PhxSharedPreference again = PhxSharedPreference.getInstance("partner360");
        assertEquals("value", again.getString("text", ""));
        assertEquals(3, again.getInt("count", 0));
        assertEquals(5L, again.getLong("time", 0));
        assertTrue(again.getBoolean("flag", false));
        again.remove("text");
        assertEquals("gone", again.getString("text", "gone"));
        // A different name is a separate store, so its time key gives the default 0.
        assertEquals(0L, PhxSharedPreference.getInstance("other").getLong("time", 0));

        // Keys without a group and keys inside a group are kept apart.
        PxSharedPreferences.put("loginCode", 1103);
        PxSharedPreferences.put("group", "account", "in group");
        assertEquals(Integer.valueOf(1103), PxSharedPreferences.get("loginCode", 0));
        assertEquals("in group", PxSharedPreferences.get("group", "account", ""));
        // The key that was only stored inside the group is not seen without it, so the default
        // comes back.
        assertEquals("", PxSharedPreferences.get("account", ""));
        // A value of another type than the default gives the default.
        assertEquals(Long.valueOf(0L), PxSharedPreferences.get("loginCode", 0L));

        Map<String, String> config = new HashMap<>();
        config.put("key", "val");
        // The map is stored under a group and a key and read back with its value class; map
        // equality compares every entry.
        PxSharedPreferences.putHashMapData("RemoteConfig", "KEY", config);
        assertEquals(config, PxSharedPreferences.getHashMapData("RemoteConfig", "KEY", String.class));
    }

    @Test
    public void aesGcmRoundTripAndWrongKeyFails() throws Exception {
        // The one-argument encrypt uses the helper's own key.
        String cipherText = PhxAegisAesGcm.encrypt("mtoken-123");
        assertNotEquals("mtoken-123", cipherText);
        assertEquals("mtoken-123", PhxAegisAesGcm.decrypt(cipherText));
        // Encrypting the same text twice gives different output, so each call must use fresh
        // randomness.
        assertNotEquals(cipherText, PhxAegisAesGcm.encrypt("mtoken-123"));
        // Empty input gives empty output, not null.
        assertEquals("", PhxAegisAesGcm.decrypt(""));
        // A changed text fails authentication.
        String changed = cipherText.substring(0, cipherText.length() - 1)
            + (cipherText.endsWith("0") ? "1" : "0");
        // The last hex digit becomes 1 if it was 0 and 0 otherwise, so it always changes; decrypt
        // reports the failed check as null instead of throwing.
        assertNull(PhxAegisAesGcm.decrypt(changed));

        // The hex key is the bytes 0 to 15 that the loop below writes into key, so the test's own
        // cipher and the helper use the same key.
        String hexKey = "000102030405060708090a0b0c0d0e0f";
        byte[] key = new byte[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) i;
        }
        // A 12-byte IV; the hex text below starts with 24 digits for it, so the three-argument
        // decrypt reads the IV first and the ciphertext with its tag after it.
        byte[] iv = new byte[12];
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        // The salt is bound in as associated data, so decrypting with a different salt fails
        // authentication.
        cipher.updateAAD("salt".getBytes(StandardCharsets.UTF_8));
        // With a 128-bit tag, doFinal returns the 7 encrypted bytes of "app key" followed by 16
        // tag bytes, 23 bytes in all, or 46 hex digits.
        byte[] body = cipher.doFinal("app key".getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder("000000000000000000000000");
        for (byte b : body) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("app key", PhxAegisAesGcm.decrypt(hex.toString(), hexKey, "salt"));
        // The reversed key and, on the next line, the other salt each fail authentication, which
        // decrypt reports as null.
        assertNull(PhxAegisAesGcm.decrypt(hex.toString(), "0f0e0d0c0b0a09080706050403020100", "salt"));
        assertNull(PhxAegisAesGcm.decrypt(hex.toString(), hexKey, "other salt"));
    }

    @Test
    public void eventsReachTheObserversOfTheirClass() throws Exception {
        List<String> texts = new ArrayList<>();
        List<Integer> others = new ArrayList<>();
        // observeForever registers observers with no lifecycle, so they stay active for the whole
        // test.
        PhX.events().on(TextEvent.class).observeForever(event -> texts.add(event.getData()));
        PhX.events().on(OtherEvent.class).observeForever(event -> others.add(event.getData()));

        // A send on the main thread reaches observers at once, with no looper idle needed.
        PhX.events().send(new TextEvent("first"));
        assertEquals(Collections.singletonList("first"), texts);

        // An event sent from another thread reaches observers only after the main looper runs,
        // hence the idle below.
        Thread sender = new Thread(() -> PhX.events().send(new TextEvent("from worker")));
        sender.start();
        sender.join();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, texts.size());
        assertEquals("from worker", texts.get(1));
        // Events go only to observers of their own class.
        assertTrue(others.isEmpty());

        // An observer that comes after the event still gets the last one.
        List<String> late = new ArrayList<>();
        // The bus keeps the latest value for each class, so this observer is called at once with
        // "from worker" and not with "first".
        PhX.events().on(TextEvent.class).observeForever(event -> late.add(event.getData()));
        assertEquals(Collections.singletonList("from worker"), late);
    }
}
