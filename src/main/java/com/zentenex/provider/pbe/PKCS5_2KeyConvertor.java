/*
 * Derives key bytes only; the IV size passed up is 0, and IV and MAC requests throw. For each
 * block index, starting at 1, it computes F, joins the results and keeps the first keySizeInBytes
 * bytes. F starts from the hash of password, salt and the four-byte index. It then repeatedly
 * hashes the password followed by the previous value, XORing each value into the result, so an
 * iterationCount of 1 or less returns just the first hash.
 */
package com.zentenex.provider.pbe;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.PBEParameterSpec;

public class PKCS5_2KeyConvertor extends AbstractPBEKeyConvertor
   {
   public PKCS5_2KeyConvertor(String hashAlgorithm, int keySizeInBytes)
      {
      super(hashAlgorithm, keySizeInBytes, 0);
      }

   public byte[] getKeyBytes(Key key, PBEParameterSpec paramSpec)
      {
      // Blocks needed, rounded up: a 32-byte key with a 20-byte hash gives 2 blocks, 40 bytes, of
      // which 32 are kept.
      int blockCount = (int)Math.ceil((double)mKeySizeInBytes/mHashSizeInBytes);
      int lastBlockSize = mKeySizeInBytes - ((blockCount - 1) * mHashSizeInBytes);

      byte[] keyMaterial = new byte[0];
      
      for (int i = 1; i <= blockCount; i++)
         {
         keyMaterial = concat(keyMaterial, F(key.getEncoded(),
                                         paramSpec.getSalt(),
                                         paramSpec.getIterationCount(),
                                         i));
         }

      byte[] result = new byte[mKeySizeInBytes];
      
      System.arraycopy(keyMaterial, 0, result, 0, mKeySizeInBytes);

      return result;
      }

   public byte[] getIVBytes(Key key, PBEParameterSpec paramSpec)
      {
      throw new UnsupportedOperationException("PBES2 doesn't define " +
                                              "anything for IVs");
      }

   public byte[] getMACBytes(Key key, PBEParameterSpec paramSpec)
      {
      throw new UnsupportedOperationException();
      }

   // for F(Password, Salt, c, i)
   private byte[] F(byte[] password, byte[] salt, int iterationCount, int i)
      {
      MessageDigest digest = null;

      try
         {
         digest = MessageDigest.getInstance(mHashAlgorithm);
         }
      catch (NoSuchAlgorithmException nsae)
         {
         throw new IllegalArgumentException("Can't find hash algorithm: " +
                                            mHashAlgorithm);
         }
      
      digest.update(password);
      digest.update(salt);
      // The block index goes in as four big-endian bytes, so index 1 becomes 00 00 00 01.
      digest.update((byte)(( i >> 24 ) & 0xff));
      digest.update((byte)(( i >> 16 ) & 0xff));
      digest.update((byte)(( i >> 8)  & 0xff));
      digest.update((byte)(( i >> 0)  & 0xff));

      byte[] u = digest.digest();
      // result can share u's array at first because xor always returns a new array and never
      // changes either input.
      byte[] result = u;

      for (int j = 1; j < iterationCount; j++)
         {
         digest.update(password);
         u = digest.digest(u);
         result = xor(result, u);
         }

      return result;
      }

   private byte[] xor(byte[] left, byte[] right)
      {
      byte[] result = new byte[left.length];
      for (int i = 0; i < left.length; i++)
         {
         result[i] = (byte)(left[i] ^ right[i]);
         }
      return result;
      }
   }
