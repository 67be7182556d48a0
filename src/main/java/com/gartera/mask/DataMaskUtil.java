/*
 * Masking rules as static functions; each chooses how many leading and trailing characters to keep
 * and delegates to mask. Email and IP rules first split at a separator and fall back to
 * defaultMask when it is absent.
 */
package com.gartera.mask;

/**
 * 数据脱敏规则: 每个被遮盖的字符替换为一个 *, null 与空串原样返回
 */
public class DataMaskUtil {

    /**
     * 姓名: 保留第一个字符
     */
    public static String maskName(String fieldValue) {
        return mask(fieldValue, 1, 0);
    }

    /**
     * 手机号: 保留前3位和后4位
     */
    public static String maskPhone(String fieldValue) {
        return mask(fieldValue, 3, 4);
    }

    /**
     * 身份证: 保留前3位和后4位
     */
    public static String maskIdCard(String fieldValue) {
        return mask(fieldValue, 3, 4);
    }

    /**
     * 银行卡: 保留前6位和后4位
     */
    public static String maskBankCard(String fieldValue) {
        return mask(fieldValue, 6, 4);
    }

    /**
     * 邮箱: @ 前保留第一个字符, @ 及域名不变; 没有 @ 时按默认规则
     */
    public static String maskEmail(String fieldValue) {
        int index = fieldValue == null ? -1 : fieldValue.indexOf('@');
        if (index < 0) {
            return defaultMask(fieldValue);
        }
        return mask(fieldValue.substring(0, index), 1, 0) + fieldValue.substring(index);
    }

    /**
     * 地址: 保留前6个字符
     */
    public static String maskAddress(String fieldValue) {
        return mask(fieldValue, 6, 0);
    }

    /**
     * IP地址: 保留第一个 . 之前的部分, 之后每段替换为一个 *; 没有 . 时按默认规则
     */
    public static String maskIpAddress(String fieldValue) {
        int index = fieldValue == null ? -1 : fieldValue.indexOf('.');
        if (index < 0) {
            return defaultMask(fieldValue);
        }
        return fieldValue.substring(0, index) + fieldValue.substring(index).replaceAll("\\.[^.]*", ".*");
    }

    /**
     * 默认: 保留第一个和最后一个字符
     */
    public static String defaultMask(String fieldValue) {
        return mask(fieldValue, 1, 1);
    }

    /**
     * 保留前 front 个和后 end 个字符, 其余替换为 *; 长度不超过保留的字符数时全部替换
     */
    private static String mask(String fieldValue, int front, int end) {
        if (fieldValue == null || fieldValue.isEmpty()) {
            return fieldValue;
        }
        int length = fieldValue.length();
        // Too short to hide anything, so every character is masked: an 8-character bank card is at
        // most 6 + 4 and becomes "********".
        if (length <= front + end) {
            front = 0;
            end = 0;
        }
        StringBuilder builder = new StringBuilder(fieldValue.substring(0, front));
        // For the 11-digit phone, front 3 and end 4 leave indexes 3 to 6, so four stars are
        // written.
        for (int i = front; i < length - end; i++) {
            builder.append('*');
        }
        // When end is 0 this substring is empty.
        return builder.append(fieldValue.substring(length - end)).toString();
    }
}
