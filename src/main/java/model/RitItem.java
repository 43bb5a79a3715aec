package model;

import org.json.JSONObject;

/**
 * One ad unit (rit) of setting_rit and what its detail screen is opened with.
 */
public final class RitItem {
    public String rit;
    public JSONObject info;
    public int type = -1;
    public int imgWidth;
    public int imgHeight;
    public int expressWidth;
    public int expressHeight;
    public int adCount;
    public String previewAid;
    public String previewCid;
    public String previewExt;
}
