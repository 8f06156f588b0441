/*
 * Bounded ring buffer for one producer and one consumer, built on an AtomicReferenceArray. A null
 * slot means the slot is free. The producer stores the element and then advances `producerIndex`.
 * The consumer reads the slot at `consumerIndex`, advances it and clears the slot. Indices grow
 * without bound and are masked into the array, so the length must be a power of two.
 * `producerLimit` caches how far the producer may write without probing slots.
 */
package app.queue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.math.PowerOfTwo;
import app.reactive.SimpleQueue;

public final class SpscRingBuffer<E> extends AtomicReferenceArray<E> implements SimpleQueue<E> {
   /**
    * Upper bound for the lookahead, read from a system property with a default of 4096.
    */
   public static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
   public final AtomicLong consumerIndex;
   public final int lookaheadStep;
   public final int mask;
   public final AtomicLong producerIndex;
   public long producerLimit;

   public SpscRingBuffer(int capacity) {
      super(PowerOfTwo.roundUp(capacity));
      this.mask = this.length() - 1;
      this.producerIndex = new AtomicLong();
      this.consumerIndex = new AtomicLong();
      // A quarter of the requested capacity, capped: 100 gives 25 and 20000 gives 4096. A capacity
      // below 4 gives 0, so each offer probes its own slot.
      this.lookaheadStep = Math.min(capacity / 4, maxLookaheadStep);
   }

   @Override
   public void clear() {
      while(this.poll() != null || !this.isEmpty()) {
      }

   }

   @Override
   public boolean isEmpty() {
      boolean empty;
      if (this.producerIndex.get() == this.consumerIndex.get()) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public boolean offer(E value) {
      Objects.requireNonNull(value, "Null is not a valid element");
      int mask = this.mask;
      long index = this.producerIndex.get();
      // Masking wraps the index into the array: with length 8 the mask is 7, so index 10 maps to
      // slot 2.
      int offset = (int)index & mask;
      // Look ahead to avoid checking the slot on every offer
      if (index >= this.producerLimit) {
         long limit = this.lookaheadStep + index;
         if (this.get(mask & (int)limit) == null) {
            this.producerLimit = limit;
         } else if (this.get(offset) != null) {
            return false;
         }
      }

      // The slot is written before the index advances, so the element is already stored when the
      // index moves on.
      this.lazySet(offset, value);
      this.producerIndex.lazySet(index + 1L);
      return true;
   }

   @Override
   public E poll() {
      long index = this.consumerIndex.get();
      int offset = (int)index & this.mask;
      E value = this.get(offset);
      if (value == null) {
         return null;
      } else {
         // The index advances and then the slot is nulled; the producer sees the slot as free only
         // once it is null.
         this.consumerIndex.lazySet(index + 1L);
         this.lazySet(offset, null);
         return value;
      }
   }
}
