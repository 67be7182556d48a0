/*
 * Shows a caller wiring the library into Jackson: it supplies a dictionary lookup over a static
 * table and a reversible XOR-plus-Base64 cipher, then passes both with the default mask handle to
 * getSimpleModule and registers the result on a new ObjectMapper. main fills a User with one field
 * for each kind of annotation, serializes it, prints the JSON, then reads that JSON back into a
 * User and prints every field.
 */
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gartera.cipher.Cipher;
import com.gartera.cipher.CipherHandle;
import com.gartera.config.JacksonCofig;
import com.gartera.dict.Dict;
import com.gartera.dict.DictHandle;
import com.gartera.mask.DataMask;
import com.gartera.mask.DefaultDataMaskHandle;
import com.gartera.mask.DefaultMaskType;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * 库的调用方示例: 实现 JacksonCofig, 提供自己的 DictHandle 与 CipherHandle
 */
public class Example implements JacksonCofig {

    /**
     * 字典: dictCode -> (值 -> 标签)
     */
    private static final Map<String, Map<String, String>> DICTS = new HashMap<>();

    static {
        // Filled once at class load; keys are strings because the handle receives the field value
        // as a String.
        Map<String, String> sex = new HashMap<>();
        sex.put("1", "男");
        sex.put("2", "女");
        DICTS.put("sex", sex);
    }

    /**
     * An unknown dictCode falls back to an empty map, so the lookup yields null instead of
     * throwing; an unknown value also yields null.
     */
    private final DictHandle dictHandle = (dict, fieldValue) ->
            DICTS.getOrDefault(dict.dictCode(), new HashMap<>()).get(fieldValue);

    /**
     * 演示用的可逆加密 (异或后 Base64), 调用方应换成自己真正的加密
     */
    private final CipherHandle cipherHandle = new CipherHandle() {
        @Override
        public Object encryptHandle(Cipher cipher, String fieldValue) {
            // XOR first, then Base64, so the stored value is printable text.
            return Base64.getEncoder().encodeToString(xor(fieldValue.getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public Object decryptHandle(Cipher cipher, String fieldValue) {
            // Reverses the steps in the opposite order; XOR with the same constant undoes itself,
            // e.g. 0x41 ^ 0x5A = 0x1B and 0x1B ^ 0x5A = 0x41.
            return new String(xor(Base64.getDecoder().decode(fieldValue)), StandardCharsets.UTF_8);
        }

        // Changes the array in place and returns that same array.
        private byte[] xor(byte[] bytes) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= 0x5A;
            }
            return bytes;
        }
    };

    @Override
    public ObjectMapper jackson2ObjectMapperBuilderCustomizer() {
        // Builds a new mapper on every call; main calls it once.
        return new ObjectMapper().registerModules(getSimpleModule(dictHandle, cipherHandle, new DefaultDataMaskHandle()));
    }

    public static class User {
        @Dict(dictMap = "1=已支付;2=未支付")
        public Integer status;
        @Dict(dictCode = "sex")
        public String sex;
        @Cipher
        public String idCard;
        /**
         * A non-string field is also ciphered; the handle still receives its value as a String.
         */
        @Cipher
        public Long balance;
        @DataMask(type = DefaultMaskType.PHONE)
        public String phone;
        public String name;
    }

    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new Example().jackson2ObjectMapperBuilderCustomizer();
        User user = new User();
        user.status = 1;
        user.sex = "2";
        user.idCard = "110101199003071234";
        user.balance = 10086L;
        user.phone = "13812345678";
        user.name = "张三";

        String json = mapper.writeValueAsString(user);
        System.out.println(json);

        // The ciphered fields come back as their original values, but phone stays masked because
        // masking has no inverse.
        User read = mapper.readValue(json, User.class);
        System.out.println("status=" + read.status + " sex=" + read.sex + " idCard=" + read.idCard
                + " balance=" + read.balance + " phone=" + read.phone + " name=" + read.name);
    }
}
