package com.zentenex.provider.symmetric;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * ArcFour (RC4) stream cipher: no padding and no IV. Each doFinal restarts
 * the keystream, as after init.
 */
public class ArcFourCipher extends SymmetricBlockCipher {
  public ArcFourCipher() {
    super(new ArcFour());
    // Any length is accepted: with padding off and one-byte blocks, finish never adds or strips
    // bytes.
    mPadding = false;
  }

  protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
    // ECB is the only mode; over one-byte blocks it is the plain keystream.
    if (!mode.equalsIgnoreCase("ECB"))
      throw new NoSuchAlgorithmException("Unsupported mode: " + mode);
  }

  protected void engineSetPadding(String padding) throws NoSuchPaddingException {
    if (!padding.equalsIgnoreCase("NoPadding"))
      throw new NoSuchPaddingException("Unsupported padding: " + padding);
  }
}
