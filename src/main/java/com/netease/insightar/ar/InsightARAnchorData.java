package com.netease.insightar.ar;

/**
 * An anchor reported by the native engine (onARAnchorAdded/Updated/Removed, iarGetLastHitTest).
 * The engine fills the fields; a non-zero isValid marks a usable hit.
 */
public class InsightARAnchorData {
    public int isValid;
    public int type;
    public String identifier;
}
