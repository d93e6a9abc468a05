/*
 * Derives key, IV and MAC bytes from a password key and PBE parameters in the PKCS #12 style. The
 * salt and password are each stretched to whole blocks and joined into one buffer. Each output
 * block is then the iterated hash of a diversifier, filled with an ID byte, followed by that
 * buffer. After each output block the buffer is changed by adding that block to it. The three
 * getters differ only in ID byte and length, and each call builds its own digest and buffer.
 */
package com.zentenex.provider.pbe;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.PBEParameterSpec;

public class PKCS12KeyConvertor extends AbstractPBEKeyConvertor
   {
   /**
    * ID bytes that fill the diversifier, so key, IV and MAC material come from different hash
    * inputs even for the same password and salt.
    */
   private static final byte KEY_MATERIAL = 1;
   private static final byte IV = 2;
   private static final byte MAC = 3;

   /**
    Constructs a <code>PKCS12KeyConvertor</code> for a cipher with
    blocks of <code>ivSizeInBytes</code> bytes and with keys of
    <code>keySizeInBytes</code> bytes. The hash algorithm to use is
    described by <code>hashAlgorithm</code>, and must be available
    through <code>MessageDigest</code>.
    */
   public PKCS12KeyConvertor(String hashAlgorithm,
                             int keySizeInBytes,
                             int ivSizeInBytes)
      {
      super(hashAlgorithm, keySizeInBytes, ivSizeInBytes);
      }

   public byte[] getKeyBytes(Key key, PBEParameterSpec paramSpec)
      {
      return convert(key, paramSpec, KEY_MATERIAL, mKeySizeInBytes);
      }

   public byte[] getIVBytes(Key key, PBEParameterSpec paramSpec)
      {
      return convert(key, paramSpec, IV, mIVSizeInBytes);
      }

   public byte[] getMACBytes(Key key, PBEParameterSpec paramSpec)
      {
      // MAC material is always 20 bytes, whatever key and IV sizes were given to the constructor.
      return convert(key, paramSpec, MAC, 20);
      }

   private byte[] convert(Key key, PBEParameterSpec paramSpec, byte id, int byteOutputCount)
      {
      int iterations = paramSpec.getIterationCount();
      
      byte[] diversifier = new byte[BLOCK_SIZE];
      int i = 0;
      for (i = 0; i < diversifier.length; i++)
         {
         diversifier[i] = id;
         }
      
      byte[] salt = paramSpec.getSalt();
      // The target length is the salt length rounded up to a whole number of blocks; an empty salt
      // gives a length of zero.
      byte[] saltConcatenated = concatToLength(salt, (int)Math.ceil((double)salt.length/BLOCK_SIZE) * BLOCK_SIZE);
      
      byte[] keyBytes = key.getEncoded();
      byte[] keyConcatenated = concatToLength(keyBytes, (int)Math.ceil((double)keyBytes.length/BLOCK_SIZE) * BLOCK_SIZE);

      byte[] buffer = concat(saltConcatenated, keyConcatenated);

      // Hash outputs needed, rounded up: a 24-byte request with a 20-byte hash gives 2 blocks, 40
      // bytes, which are trimmed to 24 at the end.
      int blockCount = (int)Math.ceil((double)byteOutputCount/mHashSizeInBytes);
      byte[][] outputs = new byte[blockCount][];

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
      
      for (i = 0; i < blockCount; i++)
         {
         byte[] input = concat(diversifier, buffer);

         int j = 0;
         
         for (j = 0; j < iterations; j++)
            {
            input = digest.digest(input);
            }

         outputs[i] = input;
         
         // Once this output is stored, the buffer is altered so that the next output block hashes
         // different input.
         byte[] block = concatToLength(input, BLOCK_SIZE);

         // Each block-sized chunk of the buffer has the block plus one added to it as a big-endian
         // number, working back from the last byte. Bits above eight carry into the next byte, and
         // any carry past the first byte is dropped.
         for (j = 0; j < buffer.length/BLOCK_SIZE; j++)
            {
            int offset = j * BLOCK_SIZE;

            int k = 0;

            int value = fixByte(block[block.length-1]) +
               fixByte(buffer[offset + block.length -1]) + 1;
            buffer[offset + block.length-1] = (byte)value;
            value >>>= 8;
               
            for (k = block.length-2; k >= 0; k--)
               {
               value = value + fixByte(block[k]) +
                  fixByte(buffer[offset + k]);

               buffer[offset + k] = (byte)value;
               value >>>= 8;
               }
            }
         }

      byte[] randomBytes = new byte[0];

      for (i = 0; i < blockCount; i++)
         {
         randomBytes = concat(randomBytes, outputs[i]);
         }

      byte[] result = new byte[byteOutputCount];

      System.arraycopy(randomBytes, 0, result, 0, byteOutputCount);

      return result;
      }
   }
