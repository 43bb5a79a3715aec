/*
 * Plain fields of one list row, with children holding a group's nested rows.
 */
package model;

import java.util.List;

/**
 * One row of the tools' settings and info lists. At the top level type 0 is a plain row and 1 a
 * group row holding children; inside a group type 0 is an on/off switch and 1 a value to type in.
 * id is the setting's key in setting_global_info.
 */
public final class ConfigItem {
    public int id;
    public String title;
    public String value;
    public int type;
    public boolean enabled;
    public boolean folded;
    public List<ConfigItem> children;
}
