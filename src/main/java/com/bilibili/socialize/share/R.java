package com.bilibili.socialize.share;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02006f;
    }
    public static final class string {
        public static final int bili_share_sdk_compress_image_failed=0x7f06005a;
        public static final int bili_share_sdk_not_install_qq=0x7f06005d;
        public static final int bili_share_sdk_not_install_wechat=0x7f06005e;
        public static final int bili_share_sdk_progress_compress_image=0x7f060061;
        public static final int bili_share_sdk_share_copy=0x7f060063;
    }
}
