/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5
 * padding. Input longer than one block is cut into block-sized chunks, each chunk is encrypted on
 * its own, and the ciphertexts are concatenated. Any failure yields null instead of an exception.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static byte[] rsaEncrypt(String content, String pubKey) {
        ByteArrayOutputStream out = null;
        byte[] paddedData = null;
        try {
            PublicKey publicKey = generatePublicKey("RSA", pubKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = content.getBytes("UTF-8");
            int inputLen = data.length;
            // 最大加密大小
            int maxEncryptSize = cipher.getBlockSize();
            out = new ByteArrayOutputStream();
            // 分段加密
            int offSet = 0;
            byte[] cache;
            int i = 0;
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > maxEncryptSize) {
                    cache = cipher.doFinal(data, offSet, maxEncryptSize);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache);
                i++;
                // offSet advances by whole chunks: with a block size of 100, 250 input bytes
                // become chunks of 100, 100 and 50, and each chunk produces its own ciphertext
                // block.
                offSet = i * maxEncryptSize;
            }
            paddedData = out.toByteArray();
        } catch (Exception e) {
            com.alipay.sdk.m.u.u12cc.ྈ(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    com.alipay.sdk.m.u.u12cc.ྈ(e);
                }
            }
        }
        return paddedData;
    }

    public static PublicKey generatePublicKey(String algorithm, String publicKeyBase64)
            throws NoSuchAlgorithmException, Exception {
        // Base64Util decodes the key text, which must hold an X.509 SubjectPublicKeyInfo structure
        // for KeyFactory to accept it.
        byte[] publicKeyBytes = Base64Util.decode(publicKeyBase64);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(spec);
    }
}
