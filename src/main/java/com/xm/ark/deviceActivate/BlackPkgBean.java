/*
 * Holds a list of package names in a public field; it is null until set.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 黑名单包列表
 */
public class BlackPkgBean {

    public List<String> pkgNames;
}
