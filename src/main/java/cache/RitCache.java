/*
 * Holds shared static lists of mediation config. The getters hand out the live lists, so an entry
 * added anywhere is seen by every reader, and reassigning a field swaps the list for all later
 * calls.
 */
package cache;

import java.util.ArrayList;

import model.AdnInfo;
import model.RitConfig;
import model.RitGroup;

/**
 * The mediation config the tools pages read: networks, ad units and their groups by ad type. Nothing
 * in the app fills it, so it starts empty.
 */
public final class RitCache {
    public static ArrayList<RitConfig> configs = new ArrayList<>();
    public static ArrayList<RitGroup> groups = new ArrayList<>();
    public static ArrayList<AdnInfo> adnList = new ArrayList<>();

    private RitCache() {
    }

    public static ArrayList<RitGroup> getGroups() {
        return groups;
    }

    public static ArrayList<AdnInfo> getAdnList() {
        return adnList;
    }
}
