/*
 * Masks text before it is logged or reported by replacing every other character with an asterisk,
 * while leaving punctuation and spaces intact. A single static switch, mEnable, controls all
 * overloads. When it is off, strings come back unchanged and maps and collections are copied
 * without masking. The map and collection overloads apply the string masking to each value in
 * turn.
 */
package com.huawei.cbg.phoenix.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * phoenix desensitization utils
 *
 */
public class PhxDesensitizationUtil {

    /**
     * Filled once from SPECIAL_CHARACTERS in the static block; isSpecialCharacter looks characters
     * up in this set.
     */
    private final static Set<Character> SPECIAL_CHARACTER_SET = new HashSet<>(64);
    private static final Character[] SPECIAL_CHARACTERS = new Character[]{'`', '-', '=', '[', ']',
            '\\', ';', '\'', ',', '.', '/', '~', '!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '_',
            '+', '{', '}', '|', ':', '"', '<', '>', '?', ' '};

    private static boolean mEnable;

    static {
        SPECIAL_CHARACTER_SET.addAll(Arrays.asList(SPECIAL_CHARACTERS));
    }

    /**
     * Constructor
     */
    private PhxDesensitizationUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * desensitize
     *
     * @param content content
     * @return result
     */
    public static String desensitize(String content) {
        if (content == null) {
            return "";
        }
        if (!mEnable) {
            return content;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char tempChar = content.charAt(i);
            // Even indices are always kept, and odd ones are masked unless the character is in the
            // special set; for example abc-def becomes a*c-d*f, since b and e sit at odd indices
            // while the hyphen at index 3 is kept.
            if (i % 2 == 0 || isSpecialCharacter(tempChar)) {
                builder.append(tempChar);
            } else {
                builder.append('*');
            }
        }
        return builder.toString();
    }

    /**
     * Getter method
     *
     * @return mEnable
     */
    public static boolean isEnable() {
        return mEnable;
    }


    /**
     * isSpecialCharacter
     *
     * @param character character
     * @return result
     */
    public static boolean isSpecialCharacter(char character) {
        return SPECIAL_CHARACTER_SET.contains(character);
    }

    /**
     * Setter method
     *
     * @param enable enable
     */
    public static void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * requestEnableState
     *
     * @param listener listener
     */
    public static void requestEnableState(EnableStateListener listener) {

    }

    /**
     * desensitize
     *
     * @param eventKey  eventKey
     * @param eventData eventData
     * @return result
     */
    public static LinkedHashMap<String, String> desensitize(String eventKey,
                                                           LinkedHashMap<String, String> eventData) {
        LinkedHashMap<String, String> temp = new LinkedHashMap<>();
        if (eventData == null || eventData.size() <= 0) {
            return temp;
        }
        // Events keyed _phx_crash are never masked, even when masking is on. Other events get
        // every value masked, with null values turned into an empty string, while their keys are
        // copied unmasked in insertion order.
        if (!mEnable || "_phx_crash".equals(eventKey)) {
            temp.putAll(eventData);
            return temp;
        }
        for (Map.Entry<String, String> entry : eventData.entrySet()) {
            temp.put(entry.getKey() == null ? null : entry.getKey().toString(),
                    desensitize(entry.getValue() == null ? "" : entry.getValue().toString()));
        }
        return temp;
    }

    public static List<String> desensitize(Collection<String> collection) {
        List<String> result = new ArrayList<>(collection.size());
        if (!mEnable) {
            result.addAll(collection);
            return result;
        }
        // Null elements become empty strings only when masking is on; when it is off the elements,
        // nulls included, are copied as they are.
        for (Object str : collection) {
            result.add(desensitize(str == null ? "" : str.toString()));
        }
        return result;
    }

    /**
     * EnableStateListener
     */
    public interface EnableStateListener {

    }
}
