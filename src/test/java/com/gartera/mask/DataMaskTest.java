/*
 * Covers masking through a mapper with DefaultDataMaskHandle, where only DataMask fields are
 * rewritten, a bare DataMask uses the default rule and null stays null. It also calls
 * DefaultDataMaskHandle.defaultMask directly for each DefaultMaskType, including too-short, empty
 * and separator-free inputs.
 */
package com.gartera.mask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gartera.config.JacksonCofig;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class DataMaskTest {

    public static class User {
        @DataMask(type = DefaultMaskType.PHONE)
        public String phone;
        @DataMask
        public String password;
        @DataMask(type = DefaultMaskType.NAME)
        public String name;
        public String remark;
    }

    @Test
    void maskedFieldsAreWritten() throws Exception {
        ObjectMapper mapper = new ObjectMapper()
                .registerModules(((JacksonCofig) () -> null).getSimpleModule(new DefaultDataMaskHandle()));
        User user = new User();
        user.phone = "13812345678";
        user.password = "password";
        user.remark = "13812345678";
        // remark holds the same number but has no annotation, so it is written as is.
        assertEquals("{\"phone\":\"138****5678\",\"password\":\"p******d\",\"name\":null,\"remark\":\"13812345678\"}",
                mapper.writeValueAsString(user));
    }

    @Test
    void maskRules() {
        // Four characters, keep one, so three stars follow the first.
        assertEquals("欧***", DefaultDataMaskHandle.defaultMask(DefaultMaskType.NAME, "欧阳娜娜"));
        assertEquals("138****5678", DefaultDataMaskHandle.defaultMask(DefaultMaskType.PHONE, "13812345678"));
        // Eighteen characters keeping 3 + 4 leaves 11 stars.
        assertEquals("110***********1234", DefaultDataMaskHandle.defaultMask(DefaultMaskType.ID_CARD, "110101199003071234"));
        // Nineteen characters keeping 6 + 4 leaves 9 stars.
        assertEquals("622202*********0123", DefaultDataMaskHandle.defaultMask(DefaultMaskType.BANK_CARD, "6222021234567890123"));
        assertEquals("z*******@example.com", DefaultDataMaskHandle.defaultMask(DefaultMaskType.EMAIL, "zhangsan@example.com"));
        // Thirteen characters keeping the first 6 leaves 7 stars.
        assertEquals("北京市海淀区*******", DefaultDataMaskHandle.defaultMask(DefaultMaskType.ADDRESS, "北京市海淀区上地十街10号"));
        assertEquals("192.*.*.*", DefaultDataMaskHandle.defaultMask(DefaultMaskType.IP_ADDRESS, "192.168.1.100"));
        assertEquals("p******d", DefaultDataMaskHandle.defaultMask(DefaultMaskType.DEFAULT, "password"));
        // 长度不超过保留的字符数, 全部遮盖; 空串原样返回
        assertEquals("********", DefaultDataMaskHandle.defaultMask(DefaultMaskType.BANK_CARD, "62220212"));
        assertEquals("", DefaultDataMaskHandle.defaultMask(DefaultMaskType.PHONE, ""));
        // 没有 @ 或 . 时按默认规则
        assertEquals("z******n", DefaultDataMaskHandle.defaultMask(DefaultMaskType.EMAIL, "zhangsan"));
        // Nine characters: the first and last are kept, with seven stars between.
        assertEquals("l*******t", DefaultDataMaskHandle.defaultMask(DefaultMaskType.IP_ADDRESS, "localhost"));
    }
}
