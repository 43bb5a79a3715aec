/*
 * A plain holder; every field is null until assigned.
 */
package app.model;

/**
 * A preview cid with its name and the image mode it is shown in.
 */
public final class CidConfig {
    public String cid;
    public String name;
    public String imageMode;
}
