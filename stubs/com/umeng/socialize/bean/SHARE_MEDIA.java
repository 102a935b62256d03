// Stand-in for the Umeng share SDK (not served by the Maven registry here): the share platforms
// (a few of the real ones).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
