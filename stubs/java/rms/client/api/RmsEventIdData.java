package rms.client.api;

/**
 * Stand-in for the vendor's RMS client API (rms.client.api, not served by any registry): the
 * host counts decryption events.
 */
public interface RmsEventIdData {
    void reportEvent(String eventId, String eventDesc, String data);
}
