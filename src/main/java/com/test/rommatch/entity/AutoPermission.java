/*
 * Holds one immutable integer id that names a permission to enable.
 */
package com.test.rommatch.entity;

/**
 * 一项需要用户开启的权限
 */
public class AutoPermission {

    private final int id;

    public AutoPermission(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
