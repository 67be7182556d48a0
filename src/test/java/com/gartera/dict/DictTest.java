/*
 * Checks the JSON written for Dict fields: each gets an extra property named after the field plus
 * a suffix, placed right after it. A dictMap label comes from the annotation's own list, null when
 * the value is not listed or no mapping is given; a dictCode goes to the DictHandle. The last case
 * registers dict, cipher and mask handles together. write builds a new mapper for every call from
 * whatever handles it is given.
 */
package com.gartera.dict;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gartera.cipher.Cipher;
import com.gartera.cipher.CipherTest;
import com.gartera.config.Handle;
import com.gartera.config.JacksonCofig;
import com.gartera.mask.DataMask;
import com.gartera.mask.DefaultDataMaskHandle;
import com.gartera.mask.DefaultMaskType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class DictTest {

    public static class Order {
        @Dict(dictMap = "1=已支付;2=未支付")
        public Integer paid;
        @Dict(dictMap = "1=已支付;2=未支付")
        public Integer unknown;
        @Dict
        public String kind;
    }

    public static class Person {
        @Dict(dictCode = "sex")
        public String sex;
    }

    public static class User {
        @Dict(dictMap = "1=男;2=女")
        public Integer sex;
        @Cipher
        public String password;
        @DataMask(type = DefaultMaskType.PHONE)
        public String phone;
        public String name;
    }

    private static String write(Object bean, Handle... handles) throws Exception {
        // getSimpleModule takes any mix of handles as varargs.
        return new ObjectMapper().registerModules(((JacksonCofig) () -> null).getSimpleModule(handles)).writeValueAsString(bean);
    }

    @Test
    void dictMapAddsLabelOrNull() throws Exception {
        Order order = new Order();
        order.paid = 1;
        order.unknown = 3;
        order.kind = "a";
        // The handle's "handle" never appears: paid gets its dictMap label, 3 is not listed, and
        // the bare Dict on kind gives null.
        assertEquals("{\"paid\":1,\"paid_Dict\":\"已支付\",\"unknown\":3,\"unknown_Dict\":null,\"kind\":\"a\",\"kind_Dict\":null}",
                write(order, (DictHandle) (dict, fieldValue) -> "handle"));
    }

    @Test
    void dictCodeAsksTheHandleUnderItsSuffix() throws Exception {
        DictHandle handle = new DictHandle() {
            @Override
            public Object getDictContent(Dict dict, String fieldValue) {
                return dict.dictCode() + ":" + fieldValue;
            }

            // Overriding the suffix turns the extra property into sexName instead of the default
            // sex_Dict.
            @Override
            public String getSuffix() {
                return "Name";
            }
        };
        Person person = new Person();
        person.sex = "1";
        assertEquals("{\"sex\":\"1\",\"sexName\":\"sex:1\"}", write(person, handle));
    }

    @Test
    void eachModuleActsOnItsOwnField() throws Exception {
        User user = new User();
        user.sex = 2;
        user.password = "secret";
        user.phone = "13812345678";
        user.name = "Tom";
        // sex gets its label from dictMap although the handle returns null; "c2VjcmV0" is the
        // Base64 of "secret"; the phone keeps 3 and 4 digits; name is untouched.
        assertEquals("{\"sex\":2,\"sex_Dict\":\"女\",\"password\":\"c2VjcmV0\",\"phone\":\"138****5678\",\"name\":\"Tom\"}",
                write(user, (DictHandle) (dict, fieldValue) -> null, new CipherTest.Base64CipherHandle(), new DefaultDataMaskHandle()));
    }
}
