package cn.norvavio.moffice.client;

/**
 * Stand-in for the office app's client SDK (not served by any registry): the views the office
 * app asks its host to hide or forbid. Only the value the SDK checks.
 */
public enum ViewType {
    VT_EDIT_SAVEPIC
}
