package com.huawei.cbg.phoenix.encrypt.aes.crypt;

/**
 * Thrown when text can't be decoded, such as hex of odd length or with a character that is no hex
 * digit.
 */
public class DecoderException extends Exception {
    public DecoderException(String message) {
        super(message);
    }
}
