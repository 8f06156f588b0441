/*
 * Unbounded linked queue with many producers and a single consumer. A producer swaps its new node
 * into `producer` and then links the previous node to it. The consumer follows links from
 * `consumer`, whose node always holds an already-consumed value or is the stub. The queue is empty
 * when both references point at the same node. Null elements are rejected.
 */
package app.queue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.reactive.SimpleQueue;

public final class LinkedMpscQueue<T> implements SimpleQueue<T> {
   public final AtomicReference<Node<T>> consumer;
   public final AtomicReference<Node<T>> producer;

   public LinkedMpscQueue() {
      this.producer = new AtomicReference<>();
      AtomicReference<Node<T>> consumerRef = new AtomicReference<>();
      this.consumer = consumerRef;
      // A valueless stub node starts both references equal, which is the empty state.
      Node<T> stub = new Node<>();
      consumerRef.lazySet(stub);
      this.producer.getAndSet(stub);
   }

   @Override
   public void clear() {
      // Polling repeats while it returns an element and the queue still has nodes.
      while(this.poll() != null && !this.isEmpty()) {
      }

   }

   @Override
   public boolean isEmpty() {
      boolean empty;
      if (this.consumer.get() == this.producer.get()) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public boolean offer(T value) {
      Objects.requireNonNull(value, "Null is not a valid element");
      Node<T> node = new Node<>(value);
      // Between the swap and the link, the previous node has no successor yet; poll waits out that
      // gap.
      this.producer.getAndSet(node).lazySet(node);
      return true;
   }

   @Override
   public T poll() {
      Node<T> current = this.consumer.get();
      Node<T> next = current.get();
      T value;
      if (next != null) {
         value = next.value;
         // The consumed node becomes the new head, so its value is cleared to drop the reference.
         next.value = null;
      } else {
         // No successor and an equal producer reference means the queue is truly empty.
         if (current == this.producer.get()) {
            return null;
         }

         // A producer has swapped in a node but not linked it yet
         do {
            next = current.get();
         } while(next == null);

         value = next.value;
         next.value = null;
      }

      this.consumer.lazySet(next);
      return value;
   }

   public static final class Node<E> extends AtomicReference<Node<E>> {
      public E value;

      public Node() {
      }

      public Node(E value) {
         this.value = value;
      }
   }
}
