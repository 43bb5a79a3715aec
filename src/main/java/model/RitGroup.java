/*
 * Groups ad unit configs under one ritType; configs starts as an empty list.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * The mediation ad units of one ad type.
 */
public final class RitGroup {
    public int ritType;
    public List<RitConfig> configs = new ArrayList<>();
}
