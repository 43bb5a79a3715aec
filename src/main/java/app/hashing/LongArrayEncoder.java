/*
 * Turns the words of a LongBitVector into a little-endian byte array and drops the high zero bytes
 * of the last word, so the output length follows the value rather than the word count.
 */
package app.hashing;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LongArrayEncoder
{
   public LongBitVector vector;
   
   public LongArrayEncoder()
   {
   }
   
   /**
    * Little-endian bytes of all full words, followed by only the significant
    * low-order bytes of the last word.
    */
   public final byte[] toBytes()
   {
      final int wordCount = vector.wordsInUse;
      if (wordCount == 0)
         return new byte[0];
      final int lastWord = wordCount - 1;
      
      // The constant 8 serves both as the byte count of each full word and as the bit shift per
      // byte in the loops below.
      final int lastWordBytes = 8;
      final int lastWordLength;
      {
         long tmpWord = vector.words[lastWord];
         // Example: with two words and a last word of 0x1234, length is 8 + 2 = 10; a last word of
         // zero adds no bytes at all.
         int length = lastWordBytes * lastWord;
         while (tmpWord != 0)
         {
            ++length;
            tmpWord >>>= lastWordBytes;
         }
         lastWordLength = length;
      }
      
      
      final byte[] bytes = new byte[lastWordLength];
      final ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
      for (int i = 0; i < lastWord; ++i)
         bb.putLong(vector.words[i]);
      long tmpWord = vector.words[lastWord];
      // Writes the last word low byte first, the same number of bytes counted above, so the array
      // fills exactly.
      while (tmpWord != 0)
      {
         bb.put((byte)(0xFF & tmpWord));
         tmpWord >>>= lastWordBytes;
      }
      return bytes;
   }
}
