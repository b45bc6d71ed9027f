package com.test.rommatch.entity;

/**
 * 设备 ROM 的信息
 */
public class RomInfo {
}
