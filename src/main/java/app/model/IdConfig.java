/*
 * A mutable holder; the constructor fills only aid and cid.
 */
package app.model;

import java.util.List;

/**
 * A preview aid with its name and the cids it offers; aid and cid are 16-character ids.
 */
public final class IdConfig {
    public String aid;
    public String cid;
    public String name;
    public List<CidConfig> cids;

    public IdConfig(String aid, String cid) {
        this.aid = aid;
        this.cid = cid;
    }

    /**
     * True when other is set and has the same aid.
     */
    public boolean matches(IdConfig other) {
        // Only aid counts: configs with different cids still match, and a null aid never matches.
        return other != null && aid != null && aid.equals(other.aid);
    }
}
