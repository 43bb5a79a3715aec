package provider;

import java.io.File;

/**
 * The root directory file caches are kept under.
 */
public final class AdapterInfo {
    public final File rootDir;

    public AdapterInfo(File rootDir) {
        this.rootDir = rootDir;
    }

    public File getRootDir() {
        return rootDir;
    }
}
