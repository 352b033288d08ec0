package com.lanlano.v1.value.sync;

/**
 * The data version that a sync batch brings.
 */
public class VersionValue {
    /**
     * This reads 0 until set.
     */
    private int versionNumber;

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
