/*
 * Default masking that uses only the annotation's type and maps it to the matching DataMaskUtil
 * routine.
 */
package com.gartera.mask;

public class DefaultDataMaskHandle implements DataMaskHandle {
    @Override
    public Object dataMaskHandle(DataMask dataMask, String fieldValue) {
        return defaultMask(dataMask.type(), fieldValue);
    }

    /**
     * Static, so callers can mask by type without an annotation. DEFAULT falls to the general
     * mask, and a null type throws NullPointerException from the switch.
     */
    public static String defaultMask(DefaultMaskType type, String fieldValue) {
        switch (type) {
            case NAME:
                return DataMaskUtil.maskName(fieldValue);
            case PHONE:
                return DataMaskUtil.maskPhone(fieldValue);
            case ID_CARD:
                return DataMaskUtil.maskIdCard(fieldValue);
            case BANK_CARD:
                return DataMaskUtil.maskBankCard(fieldValue);
            case EMAIL:
                return DataMaskUtil.maskEmail(fieldValue);
            case ADDRESS:
                return DataMaskUtil.maskAddress(fieldValue);
            case IP_ADDRESS:
                return DataMaskUtil.maskIpAddress(fieldValue);
            default:
                return DataMaskUtil.defaultMask(fieldValue);
        }
    }
}
