/*
 * Supplier whose fixed kind selects one of fifteen ValueFactory methods, numbered 0 through 14, on
 * each get().
 */
package app.util;

import com.provider.values.ValueFactory;

import java.util.function.Supplier;

// Supplies the value picked by kind; any other kind gets the default value.
public final class ValueSupplier implements Supplier {
   public final int kind;

   public ValueSupplier(int kind) {
      this.kind = kind;
   }

   public final Object get() {
      // kind is final, so a given instance always calls the same factory method, and each get()
      // makes a fresh call to it.
      switch (this.kind) {
         case 0:
            return ValueFactory.valueZero();
         case 1:
            return ValueFactory.valueOne();
         case 2:
            return ValueFactory.valueTwo();
         case 3:
            return ValueFactory.valueThree();
         case 4:
            return ValueFactory.valueFour();
         case 5:
            return ValueFactory.valueFive();
         case 6:
            return ValueFactory.valueSix();
         case 7:
            return ValueFactory.valueSeven();
         case 8:
            return ValueFactory.valueEight();
         case 9:
            return ValueFactory.valueNine();
         case 10:
            return ValueFactory.valueTen();
         case 11:
            return ValueFactory.valueEleven();
         case 12:
            return ValueFactory.valueTwelve();
         case 13:
            return ValueFactory.valueThirteen();
         case 14:
            return ValueFactory.valueFourteen();
         // Reached by kinds such as -1 or 15.
         default:
            return ValueFactory.defaultValue();
      }
   }
}
