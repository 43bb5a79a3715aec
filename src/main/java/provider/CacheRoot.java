/*
 * An immutable holder of one directory; getRootDir returns the same File that was given to the
 * constructor.
 */
package provider;

import java.io.File;

/**
 * The root directory file caches are kept under.
 */
public final class CacheRoot {
    public final File rootDir;

    public CacheRoot(File rootDir) {
        this.rootDir = rootDir;
    }

    public File getRootDir() {
        return rootDir;
    }
}
