package com.cyvatix.mergeSdk.merge.param;

/**
 * 分享参数
 */
public class ShareParams {
}
