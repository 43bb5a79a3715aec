/*
 * Checked exception that carries either a text message or a wrapped cause.
 */
package app.hashing;

public final class CodecException extends Exception
{
   public CodecException(final String message)
   {
      super(message);
   }
   
   public CodecException(final Throwable cause)
   {
      super(cause);
   }
}
