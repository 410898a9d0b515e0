/*
 * Tuples of one to nine values with final fields, built through the of overloads because every
 * constructor is private. Each TupleN extends the tuple one smaller, inheriting value1 up to the
 * previous field and adding valueN, so a larger tuple can be passed where a smaller one is
 * expected and then exposes only its first fields. Type parameters are numbered from T0, so T0
 * types value1 and the last parameter types the last field. No class overrides equals, hashCode or
 * toString, so two tuples holding equal values are still unequal.
 */
package com.ralvivan;

public class Tuples {
    /**
     * Root of the chain; its private constructor can still be called by the nested subclasses and
     * by of because they share the top-level class Tuples.
     */
    public static class Tuple1<T0> {
        /**
         * Final, so the reference cannot be reassigned, but the object it points to may still
         * change.
         */
        public final T0 value1;

        private Tuple1(T0 element1) {
            this.value1 = element1;
        }
    }


    /**
     * Passing a Tuple2 where a Tuple1 is expected hides value2; going the other way needs a cast.
     */
    public static class Tuple2<T0, T1> extends Tuple1<T0> {
        public final T1 value2;

        private Tuple2(T0 value1, T1 value2) {
            super(value1);
            this.value2 = value2;
        }
    }

    /**
     * Same pattern: value1 and value2 come from Tuple2, and value3 is added here.
     */
    public static class Tuple3<T0, T1, T2> extends Tuple2<T0, T1> {
        public final T2 value3;

        private Tuple3(T0 value1, T1 value2, T2 value3) {
            super(value1, value2);
            this.value3 = value3;
        }
    }

    public static class Tuple4<T0, T1, T2, T3> extends Tuple3<T0, T1, T2> {
        public final T3 value4;

        private Tuple4(T0 value1, T1 value2, T2 value3, T3 value4) {
            super(value1, value2, value3);
            this.value4 = value4;
        }
    }

    public static class Tuple5<T0, T1, T2, T3, T4> extends Tuple4<T0, T1, T2, T3> {
        public final T4 value5;

        private Tuple5(T0 value1, T1 value2, T2 value3, T3 value4, T4 value5) {
            super(value1, value2, value3, value4);
            this.value5 = value5;
        }
    }

    public static class Tuple6<T0, T1, T2, T3, T4, T5> extends Tuple5<T0, T1, T2, T3, T4> {
        public final T5 value6;

        private Tuple6(T0 value1, T1 value2, T2 value3, T3 value4, T4 value5, T5 value6) {
            super(value1, value2, value3, value4, value5);
            this.value6 = value6;
        }
    }

    public static class Tuple7<T0, T1, T2, T3, T4, T5, T6> extends
            Tuple6<T0, T1, T2, T3, T4, T5> {
        public final T6 value7;

        private Tuple7(T0 value1, T1 value2, T2 value3, T3 value4, T4 value5, T5 value6,
                T6 value7) {
            super(value1, value2, value3, value4, value5, value6);
            this.value7 = value7;
        }
    }

    public static class Tuple8<T0, T1, T2, T3, T4, T5, T6, T7> extends
            Tuple7<T0, T1, T2, T3, T4, T5, T6> {
        public final T7 value8;

        private Tuple8(T0 value1, T1 value2, T2 value3, T3 value4, T4 value5, T5 value6,
                T6 value7, T7 value8) {
            super(value1, value2, value3, value4, value5, value6, value7);
            this.value8 = value8;
        }
    }

    /**
     * Largest arity defined; nine values is the most any of overload accepts.
     */
    public static class Tuple9<T0, T1, T2, T3, T4, T5, T6, T7, T8> extends
            Tuple8<T0, T1, T2, T3, T4, T5, T6, T7> {
        public final T8 value9;


        private Tuple9(T0 value1, T1 value2, T2 value3, T3 value4, T4 value5, T5 value6,
                T6 value7, T7 value8, T8 value9) {
            super(value1, value2, value3, value4, value5, value6, value7, value8);
            this.value9 = value9;
        }
    }

    /**
     * Overloads are picked by argument count with types inferred; of(x) gives a Tuple1 whose
     * value1 is x, and null arguments are stored as they are.
     */
    public static final <T0> Tuple1<T0> of(T0 value1) {
        return new Tuple1<T0>(value1);
    }

    /**
     * Example: of("a", 1) returns a Tuple2<String, Integer> with value1 "a" and value2 1.
     */
    public static final <T0, T1> Tuple2<T0, T1> of(T0 value1, T1 value2) {
        return new Tuple2<T0, T1>(value1, value2);
    }

    public static final <T0, T1, T2> Tuple3<T0, T1, T2> of(T0 value1, T1 value2, T2 value3) {
        return new Tuple3<T0, T1, T2>(value1, value2, value3);
    }

    public static final <T0, T1, T2, T3> Tuple4<T0, T1, T2, T3> of(T0 value1, T1 value2,
            T2 value3, T3 value4) {
        return new Tuple4<T0, T1, T2, T3>(value1, value2, value3, value4);
    }

    public static final <T0, T1, T2, T3, T4> Tuple5<T0, T1, T2, T3, T4> of(T0 value1, T1 value2,
            T2 value3, T3 value4, T4 value5) {
        return new Tuple5<T0, T1, T2, T3, T4>(value1, value2, value3, value4, value5);
    }

    public static final <T0, T1, T2, T3, T4, T5> Tuple6<T0, T1, T2, T3, T4, T5> of(T0 value1,
            T1 value2, T2 value3, T3 value4, T4 value5, T5 value6) {
        return new Tuple6<T0, T1, T2, T3, T4, T5>(value1, value2, value3, value4, value5, value6);
    }

    public static final <T0, T1, T2, T3, T4, T5, T6> Tuple7<T0, T1, T2, T3, T4, T5, T6> of(
            T0 value1, T1 value2, T2 value3, T3 value4, T4 value5, T5 value6, T6 value7) {
        return new Tuple7<T0, T1, T2, T3, T4, T5, T6>(value1, value2, value3, value4, value5,
                value6, value7);
    }

    public static final <T0, T1, T2, T3, T4, T5, T6, T7> Tuple8<T0, T1, T2, T3, T4, T5, T6, T7> of(
            T0 value1, T1 value2, T2 value3, T3 value4, T4 value5, T5 value6, T6 value7, T7 value8) {
        return new Tuple8<T0, T1, T2, T3, T4, T5, T6, T7>(value1, value2, value3, value4, value5,
                value6, value7, value8);
    }

    public static final <T0, T1, T2, T3, T4, T5, T6, T7, T8> Tuple9<T0, T1, T2, T3, T4, T5, T6, T7, T8> of(
            T0 value1, T1 value2, T2 value3, T3 value4, T4 value5, T5 value6, T6 value7, T7 value8,
            T8 value9) {
        return new Tuple9<T0, T1, T2, T3, T4, T5, T6, T7, T8>(value1, value2, value3, value4,
                value5, value6, value7, value8, value9);
    }
}
