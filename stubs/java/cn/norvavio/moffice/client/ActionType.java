package cn.norvavio.moffice.client;

/**
 * Stand-in for the office app's client SDK (not served by any registry): the actions the office
 * app asks its host about (OfficeEventListener.isActionAllowed). Only the values the SDK checks.
 */
public enum ActionType {
    AT_SAVEAS, AT_EXPORT_AS_PDF, AT_PRINT, AT_SHARE, AT_FILETRANSLATE
}
