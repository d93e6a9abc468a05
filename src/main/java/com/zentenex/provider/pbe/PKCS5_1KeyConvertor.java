/*
 * Derives an 8-byte key and an 8-byte IV. It hashes the password bytes followed by the salt once
 * per iteration and keeps the first 16 bytes: the key is bytes 0 to 7 and the IV is bytes 8 to 15.
 * Each getter runs the whole hash chain again.
 */
package com.zentenex.provider.pbe;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.PBEParameterSpec;

public class PKCS5_1KeyConvertor extends AbstractPBEKeyConvertor
   {
   public PKCS5_1KeyConvertor(String hashAlgorithm)
      {
      super(hashAlgorithm, 8, 8);
      }

   public byte[] getKeyBytes(Key key, PBEParameterSpec paramSpec)
      {
      byte[] bytes = convert(key, paramSpec);
      byte[] keyBytes = new byte[mKeySizeInBytes];
      System.arraycopy(bytes, 0, keyBytes, 0, mKeySizeInBytes);
      return keyBytes;
      }

   public byte[] getIVBytes(Key key, PBEParameterSpec paramSpec)
      {
      byte[] bytes = convert(key, paramSpec);
      byte[] ivBytes = new byte[mIVSizeInBytes];
      System.arraycopy(bytes, mKeySizeInBytes, ivBytes, 0, mIVSizeInBytes);
      return ivBytes;
      }

   public byte[] getMACBytes(Key key, PBEParameterSpec paramSpec)
      {
      // No MAC derivation is offered here; every call throws.
      throw new UnsupportedOperationException();
      }

   private byte[] convert(Key key, PBEParameterSpec paramSpec)
      {
      byte[] input = concat(key.getEncoded(), paramSpec.getSalt());

      MessageDigest digest = null;
      try
         {
         digest = MessageDigest.getInstance(mHashAlgorithm);
         }
      catch (NoSuchAlgorithmException unise)
         {
         throw new IllegalArgumentException("Can't find hash algorithm: " +
                                            mHashAlgorithm);
         }

      int i = 0;

      // Each round hashes the previous round's digest, and the final value must be at least 16
      // bytes long for the copy below.
      for (i = 0; i < paramSpec.getIterationCount(); i++)
         {
         input = digest.digest(input);
         }

      byte[] result = new byte[16];
      System.arraycopy(input, 0, result, 0, 16);

      return result;
      }
   }
