/*
 * Encrypts bytes with RSA under a public key embedded as a Base64 X.509 string and returns the
 * ciphertext as Base64. Input longer than one block is split into pieces, and each piece is
 * encrypted on its own.
 */
package com.zalterix.meet.mvp.ui.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * @description RSA加密
 */
public class RsaEncryptor {

    private static String algorithm = "RSA";//指定加密算法为RSA

    public static String encryptByPublicKey(byte[] src){
        String encryptedData = "";
        try {
            String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCl+QrVu7sFa+Kdf4R2kk/UOpJ53ZL1FGcSNZlbLB1JwrMEGspMxUac7uzgS0zxFTplJ6hUd+9tUHuZ/TZXHiJocaW9q9bz8MobXBStfcqmT0jSDjHlbDav91P10cH8DZMl2CIx4gH4n4Pp30WyGcDb0zrGrAU9iDg1i8uQWZj/XwIDAQAB";
            // 将公钥用BASE64解码
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);

            // 由解码后的公钥字节构建X509密钥规范
            X509EncodedKeySpec pkcs8KeySpec = new X509EncodedKeySpec(keyBytes);
            //创建密钥工厂
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

            //生成公钥
            PublicKey pubKey = keyFactory.generatePublic(pkcs8KeySpec);

            // 数据加密,创建加密工具
            Cipher pkCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // PKCS#1 v1.5 padding adds random bytes, so the same input gives different output on
            // each call.
            pkCipher.init(Cipher.ENCRYPT_MODE, pubKey);//初始化

            //数据长度
            int dataLength = src.length;
            //段的长度,每段最多加密117字节
            final int SEGMENT_SIZE = 117;
            //保存加密后的数据的集合
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each pass encrypts the next piece of at most 117 bytes, e.g. 250 bytes go as 117,
            // 117 and 16. Each doFinal returns one full block, so the output is the blocks joined
            // in order. Empty input skips the loop and yields an empty string.
            for(int i = 0; dataLength - i * SEGMENT_SIZE > 0; i++){
                byte[] srcBytes;
                if((dataLength - i * SEGMENT_SIZE) > SEGMENT_SIZE){
                    srcBytes = pkCipher.doFinal(src, i * SEGMENT_SIZE, SEGMENT_SIZE);
                }else{
                    srcBytes = pkCipher.doFinal(src, i * SEGMENT_SIZE, dataLength - i * SEGMENT_SIZE);
                }
                out.write(srcBytes, 0, srcBytes.length);
            }

            //得到加密后的字节数组
            byte[] encrypted = out.toByteArray();
            //关闭输出流
            out.close();

            // Base64.DEFAULT inserts line breaks into long output.
            encryptedData = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, including null input, returns an empty string.
            e.printStackTrace();
        }
        return encryptedData;
    }
}
