/*
 * Keeps bits in a growable long array, with wordsInUse held at one past the highest nonzero word;
 * xor relies on that count to bound its loop. The factory of and the private constructor both
 * produce a trimmed copy.
 */
package app.hashing;

/**
 * A bit set over little-endian 64-bit words, like java.util.BitSet but with its words and used-word
 * count open to the tag code.
 */
public final class LongBitVector
{
   public long[] words;
   public int wordsInUse;
   
   public LongBitVector(final int nbits)
   {
      if (nbits < 0)
         throw new NegativeArraySizeException("nbits < 0: " + nbits);
      // Words needed for nbits: 64 gives (63>>6)+1 = 1, 65 gives 2, and 0 gives (-1>>6)+1 = 0.
      words = new long[((nbits - 1) >> 6) + 1];
   }
   
   private LongBitVector(final long[] words)
   {
      this.words = words;
      this.wordsInUse = words.length;
      recalculateWordsInUse();
   }
   
   public static LongBitVector of(final long[] longs)
   {
      int n = longs.length;
      // Trailing zero words are dropped before copying, so {5, 0, 0} becomes a one-word array with
      // wordsInUse 1.
      while (n > 0 && longs[n - 1] == 0)
         --n;
      return new LongBitVector(java.util.Arrays.copyOf(longs, n));
   }
   
   public static void checkRange(final int fromIndex, final int toIndex)
   {
      if (fromIndex < 0)
         throw new IndexOutOfBoundsException("fromIndex < 0: " + fromIndex);
      if (toIndex < 0)
         throw new IndexOutOfBoundsException("toIndex < 0: " + toIndex);
      if (fromIndex > toIndex)
         throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
   }
   
   public void ensureCapacity(final int wordsRequired)
   {
      // Grows to twice the length or to the required count, whichever is larger: length 3 with 4
      // required gives 6.
      if (words.length < wordsRequired)
         words = java.util.Arrays.copyOf(words, Math.max(2 * words.length, wordsRequired));
   }
   
   public void recalculateWordsInUse()
   {
      int i;
      for (i = wordsInUse - 1; i >= 0; i--)
         if (words[i] != 0)
            break;
      wordsInUse = i + 1;
   }
   
   public void xor(final LongBitVector set)
   {
      // Example: this {0b1010} xor other {0b1000, 7} gives {0b0010, 7}. The other's tail past the
      // common words is copied, and the recount drops high words that xor left at zero.
      final int wordsInCommon = Math.min(wordsInUse, set.wordsInUse);
      if (wordsInUse < set.wordsInUse)
      {
         ensureCapacity(set.wordsInUse);
         wordsInUse = set.wordsInUse;
      }
      for (int i = 0; i < wordsInCommon; i++)
         words[i] ^= set.words[i];
      if (wordsInCommon < set.wordsInUse)
         System.arraycopy(set.words, wordsInCommon, words, wordsInCommon, set.wordsInUse - wordsInCommon);
      recalculateWordsInUse();
   }
}
