package app.ads;

import java.security.GeneralSecurityException;

public interface CryptoPrimitive {

  /**
   * Computes the primitive's output from the four inputs.
   */
  
  public byte[] compute(byte[] mac1, byte[] mac2, byte[] mac3, byte[] mac4) throws GeneralSecurityException;

  
  public int getLength();

  
  byte[] getBytes() throws GeneralSecurityException;
}
