/*
 * Holds running hash state: four int accumulators, a 16-byte buffer for bytes that do not yet fill
 * a stripe, and counts of buffered and total bytes. processStripe takes 16 bytes from any array at
 * an offset and updates each accumulator from one little-endian int.
 */
package app.hashing;

public final class XxHashState
{
   public final int[] accumulators;
   public final byte[] buffer;
   public int bufferLength;
   public int totalLength;
   
   public XxHashState()
   {
      accumulators = new int[4];
      buffer = new byte[16];
      accumulators[0] = 606290984;
      accumulators[1] = -2048144777;
      accumulators[2] = 0;
      accumulators[3] = 1640531535;
   }
   
   /**
    * Assembles four bytes lowest first; bytes 01 00 00 80 give 0x80000001, which is negative as an
    * int. Callers must keep offset + 3 inside the array.
    */
   public static int readIntLE(final int offset, final byte[] array)
   {
      long littleEndianValue = 0;

      for (int i = 0; i < 4; i++)
      {
         byte element = array[offset + i];
         littleEndianValue |= (long) (element & 0xff) << (8 * i);
      }

      return (int) (littleEndianValue & 0xFFFFFFFFL);
   }
   
   public final void processStripe(final int offset, final byte[] data)
   {
      final int acc1 = accumulators[0];
      final int acc2 = accumulators[1];
      final int acc3 = accumulators[2];
      final int acc4 = accumulators[3];

      // Each lane uses only its own previous value, read from the copies above.
      int acc1Prime = Integer.rotateLeft(acc1 + readIntLE(offset, data) * -2048144777, 13) * -1640531535;
      int acc2Prime = Integer.rotateLeft(acc2 + readIntLE(offset + 4, data) * -2048144777, 13) * -1640531535;
      int acc3Prime = Integer.rotateLeft(acc3 + readIntLE(offset + 8, data) * -2048144777, 13) * -1640531535;
      int acc4Prime = Integer.rotateLeft(acc4 + readIntLE(offset + 12, data) * -2048144777, 13) * -1640531535;
      accumulators[0] = acc1Prime;
      accumulators[1] = acc2Prime;
      accumulators[2] = acc3Prime;
      accumulators[3] = acc4Prime;
      // Clears the buffer count, since a stripe taken from the buffer has consumed it.
      bufferLength = 0;
   }
}
