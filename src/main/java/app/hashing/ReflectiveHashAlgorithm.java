/*
 * Computes a 32-bit digest through a class and two methods that TaskDispatcher resolves by
 * reflection in mode 0. Each call creates a fresh instance, feeds it the bytes through the
 * three-argument method, then reads the result through the no-argument method. Any failure along
 * the way keeps a fixed default digest and is not propagated.
 */
package app.hashing;

import java.lang.reflect.Method;

public final class ReflectiveHashAlgorithm extends HashAlgorithm
{
   public final TaskDispatcher dispatcher;
   
   public ReflectiveHashAlgorithm(final int seed, final int version)
   {
      super();
      digestBits = 32;
      this.seed = seed;
      this.version = version;
      dispatcher = new TaskDispatcher(null);
   }
   
   @Override
   public final LongBitVector hash(byte[] data, int length)
   {
      // Default digest, the 32-bit all-ones value, returned whenever a reflective step fails.
      long digest = 4294967295L;
      try
      {
         // Needs a no-argument constructor; if the mode-0 lookup failed, config is null and the
         // resulting exception is caught by the outer handler.
         Object instance = ((Class) dispatcher.config).newInstance();
         try
         {
            ((Method) dispatcher.secondary).invoke(instance, data, 0, length);
         }
         catch (final Exception e)
         {
            throw new CodecException("");
         }
         try
         {
            // The result is cast to Long and unboxed, so a null or non-Long return also ends in
            // the default digest.
            digest = (Long) ((Method) dispatcher.primary).invoke(instance);
         }
         catch (final Exception e)
         {
            throw new CodecException("");
         }
      }
      catch (final Exception e)
      {
         // any failure keeps the default digest
      }
      return LongBitVector.of(new long[]{digest});
   }
}
