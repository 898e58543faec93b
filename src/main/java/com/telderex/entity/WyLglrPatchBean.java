/*
 * Patch record that adds an integer unzip type to the fields inherited from PatchBean.
 */
package com.telderex.entity;

public class WyLglrPatchBean extends PatchBean {
    private int unzipType;

    public int getUnzipType() {
        return unzipType;
    }

    public void setUnzipType(int unzipType) {
        this.unzipType = unzipType;
    }
}
