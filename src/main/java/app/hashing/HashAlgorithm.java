/*
 * Base for hashers: subclasses set the digest width, seed and version, and implement hash over the
 * first length bytes.
 */
package app.hashing;

public abstract class HashAlgorithm
{
   public int digestBits;
   public int seed;
   public int version;
   
   public HashAlgorithm()
   {}
   
   
   public abstract LongBitVector hash(final byte[] data, int length);
}
