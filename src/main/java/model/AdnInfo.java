/*
 * Holds one ad network's fields and is Serializable as a whole.
 */
package model;

import java.io.Serializable;

/**
 * One ad network of the mediation list: its key, shown name, ids and icon.
 */
public final class AdnInfo implements Serializable {
    public String adnName;
    public String displayName;
    public String appId;
    public String appKey;
    public int iconRes;
}
