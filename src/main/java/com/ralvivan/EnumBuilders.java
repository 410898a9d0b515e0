/*
 * Builds a bits mapper from enum constants that each carry a major/minor descriptor, registering
 * every constant with its descriptor's two numbers in argument order.
 */
package com.ralvivan;

import com.ralvivan.support.util.BitUtils.BitOps;

class EnumBuilders {


    static final class EnumMapper {

        /**
         * An empty argument list gives whatever the builder produces with no fields added.
         */
        public static <Element extends Enum<Element> & Describable> BitOps.BitsMapper<Element> buildIndex(Element... values) {

            BitOps.BitsMapper.BitsMapperBuilder builder = BitOps.newMapperBuilder();
            for (int i = 0; i < values.length; i++) {

                builder.addField(values[i],
                        values[i].descriptor().getMajor(),
                        values[i].descriptor().getMinor()
                );
            }

            return builder.build();
        }

        /**
         * Implemented by enum constants so buildIndex can read their major/minor pair.
         */
        interface Describable {

            Descriptor descriptor();

            /**
             * Immutable pair of ints, created only through of() because the constructor is
             * private.
             */
            final class Descriptor {
                private final int major;
                private final int minor;

                private Descriptor(int major, int minor) {
                    this.major = major;

                    this.minor = minor;

                }

                public static Descriptor of(int major, int minor) {

                    return new Descriptor(major, minor);
                }

                public int getMajor() {

                    return major;
                }

                public int getMinor() {

                    return minor;
                }
            }
        }
    }
}
