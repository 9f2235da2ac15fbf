/*
 * Pairs an honor type name with the int nun. When unset, nun reads 0 and honorTypeName reads null.
 */
package com.lanrilor.parent.model.homepage;

public class ClassHonor {
    private String honorTypeName;
    private int nun;

    public int getNun() {
        return nun;
    }

    public void setNun(int nun) {
        this.nun = nun;
    }

    public String getHonorTypeName() {
        return honorTypeName;
    }

    public void setHonorTypeName(String honorTypeName) {
        this.honorTypeName = honorTypeName;
    }
}
