/*
 * Builds lookup tables for arithmetic in a finite field of `size` elements from a primitive
 * polynomial value. The exponent table is filled by repeated doubling with reduction, and the log
 * table is its inverse. After that, multiply and inverse are plain table lookups. Polynomials over
 * the field are wrapped in PasswordValidator objects, and the shared zero and one polynomials are
 * created once per field. Only the field built with 285 and 256 is kept in GF256.
 */
package app.galois;

import android.support.v4.media.d_2;

import app.text.ToStringHelper;

import app.validation.PasswordValidator;

public final class GaloisField {
   public static final GaloisField GF256;
   public final int size;
   public final PasswordValidator zeroPoly;
   public final int[] expTable;
   public final int[] logTable;
   public final PasswordValidator onePoly;
   public final int primitive;
   public final int generatorBase;

   static {
      // Only the 285/256 field is kept; the others are built and discarded
      new GaloisField(4201, 4096, 1);
      new GaloisField(1033, 1024, 1);
      new GaloisField(67, 64, 1);
      new GaloisField(19, 16, 1);
      GF256 = new GaloisField(285, 256, 0);
      new GaloisField(301, 256, 1);
   }

   /**
    * `size` must be a power of two, because overflow is cut back with `size - 1` as a mask; with
    * size 16 and primitive 19, x goes 1, 2, 4, 8, then 16, which is reduced to 16 ^ 19 = 3.
    */
   public GaloisField(int primitive, int size, int b) {
      this.primitive = primitive;
      this.size = size;
      this.generatorBase = b;
      this.expTable = new int[size];
      this.logTable = new int[size];
      int x = 1;

      // Fill the exponent table, reducing by the primitive polynomial on overflow
      for (int i = 0; i < size; i++) {
         this.expTable[i] = x;
         x <<= 1;
         if (x >= size) {
            x ^= primitive;
            x &= size - 1;
         }
      }

      // The loop stops at size - 2. For a primitive polynomial, expTable[size - 1] is 1 again, and
      // writing it would overwrite logTable[1] = 0. logTable[0] stays unused.
      for (int i = 0; i < size - 1; i++) {
         this.logTable[this.expTable[i]] = i;
      }

      this.zeroPoly = new PasswordValidator(this, new int[]{0});
      this.onePoly = new PasswordValidator(this, new int[]{1});
   }

   /**
    * The coefficient goes at index 0 and the rest stays zero, so arrays hold the highest degree
    * first. A zero coefficient returns the shared zeroPoly whatever the degree.
    */
   public PasswordValidator monomial(int degree, int coefficient) {
      if (degree < 0) {
         throw new IllegalArgumentException();
      } else if (coefficient == 0) {
         return this.zeroPoly;
      } else {
         int[] coefficients = new int[degree + 1];
         coefficients[0] = coefficient;
         return new PasswordValidator(this, coefficients);
      }
   }

   /**
    * Gives exp[(size - 1) - log a], because a times that is exp[size - 1], which is 1. In GF(16),
    * a = 2 has log 1, so the result is exp[14].
    */
   public int inverse(int a) {
      if (a == 0) {
         throw new ArithmeticException();
      } else {
         return this.expTable[this.size - this.logTable[a] - 1];
      }
   }

   /**
    * Zero is handled apart because it has no logarithm. Otherwise the logs are added modulo size -
    * 1, the order of the multiplicative group.
    */
   public int multiply(int a, int b) {
      if (a != 0 && b != 0) {
         return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
      } else {
         return 0;
      }
   }

   @Override
   public String toString() {
      return ToStringHelper.format(d_2.a("GF(0x").append(Integer.toHexString(this.primitive)).append(','), this.size, ')');
   }
}
