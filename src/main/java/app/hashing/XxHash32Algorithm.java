/*
 * Computes a 32-bit digest of the first length bytes in one pass with a fresh XxHashState. Whole
 * 16-byte stripes update the state's four accumulators, and leftover bytes go to its buffer. The
 * finish merges the accumulators, adds the total length, mixes the tail in 4-byte and then 1-byte
 * steps, and scrambles the bits before widening to an unsigned long.
 */
package app.hashing;

public final class XxHash32Algorithm extends HashAlgorithm
{
   public XxHash32Algorithm(final int seed)
   {
      digestBits = 32;
      this.seed = seed;
      this.version = 1;
   }
   
   @Override
   public final LongBitVector hash(final byte[] data, final int length)
   {
      final XxHashState state = new XxHashState();
      final byte[] buffer = state.buffer;
      if (length > 0)
      {
         state.totalLength += length;
         final int bufferLength = state.bufferLength;
         // Example: 10 bytes into an empty buffer stay below 16, so they are only buffered and no
         // stripe runs.
         if (bufferLength + length < 16)
         {
            System.arraycopy(data, 0, buffer, bufferLength, length);
            state.bufferLength += length;
         }
         else
         {
            int offset;
            if (bufferLength > 0)
            {
               // complete the buffered stripe first
               offset = 16 - bufferLength;
               System.arraycopy(data, 0, buffer, bufferLength, offset);
               state.processStripe(0, buffer);
            }
            else
            {
               offset = 0;
            }
            // Example: for 37 bytes lastStripe is 21, so stripes start at 0 and 16; offset 32 then
            // fails the test and 5 tail bytes are buffered.
            final int lastStripe = length - 16;
            while (offset <= lastStripe)
            {
               state.processStripe(offset, data);
               offset += 16;
            }
            if (offset < length)
            {
               System.arraycopy(data, offset, buffer, 0, state.bufferLength = length - offset);
            }
         }
      }
      
      final int[] accumulators = state.accumulators;
      int hash;
      // Fewer than 16 bytes in total means no stripe ran, so accumulator 2 plus a constant stands
      // in for the merge.
      if (state.totalLength >= 16)
      {
         hash = Integer.rotateLeft(accumulators[0], 1);
         hash = Integer.rotateLeft(accumulators[1], 7) + hash;
         hash = Integer.rotateLeft(accumulators[2], 12) + hash;
         hash = Integer.rotateLeft(accumulators[3], 18) + hash;
      }
      else
      {
         hash = accumulators[2] + 374761393;
      }
      hash += state.totalLength;
      int offset;
      // Example: 5 buffered bytes take one 4-byte step and then one single-byte step.
      for (offset = 0; offset <= state.bufferLength - 4; offset += 4)
      {
         hash = Integer.rotateLeft(XxHashState.readIntLE(offset, buffer) * -1028477379 + hash, 17) * 668265263;
      }
      while (offset < state.bufferLength)
      {
         hash = Integer.rotateLeft((buffer[offset] & 255) * 374761393 + hash, 11) * -1640531535;
         ++offset;
      }
      hash = (hash >>> 15 ^ hash) * -2048144777;
      hash = (hash ^ hash >>> 13) * -1028477379;
      // Masking keeps the int's 32 bits as a non-negative long.
      final long digest = (hash ^ hash >>> 16) & 0xFFFFFFFFL;
      return LongBitVector.of(new long[]{digest});
   }
}
