package com.gartera.mask;

/**
 * Each constant except DEFAULT selects its own DataMaskUtil method.
 */
public enum DefaultMaskType {
    /**
     * 姓名
     */
    NAME,
    /**
     * 手机号
     */
    PHONE,
    /**
     * 身份证
     */
    ID_CARD,
    /**
     * 银行卡
     */
    BANK_CARD,
    /**
     * 邮箱
     */
    EMAIL,
    /**
     * 地址
     */
    ADDRESS,
    /**
     * IP地址
     */
    IP_ADDRESS,
    /**
     * 默认数据脱敏
     */
    DEFAULT,

}
