/*
 * Stand-in for the BiliShare social-sharing SDK (com.bilibili.socialize.share), which no registry
 * here serves; a sharing service is not rebuilt. The places a share can go.
 */
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    WEIXIN, WEIXIN_MONMENT, QQ, SINA, COPY, GENERIC
}
