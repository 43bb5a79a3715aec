/*
 * run takes no input and returns nothing, so a load reports its outcome some other way.
 */
package adapter;

/**
 * A load the mediation SDK runs.
 */
public interface AdLoadTask {
    void run();
}
