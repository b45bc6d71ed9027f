package com.xm.ark.deviceActivate;

/**
 * 自然量预判结果
 */
public class PrejudgeNatureBean {
}
