// Stand-in for DataFixerUpper (not the real library): converts one data format to and from plain values.
package com.mojang.serialization;

/**
 * Plain values are Boolean, Integer, Double, String, List of plain values and Map of String to
 * plain values. Reading may give other Number types (a stored boolean reads back as a number).
 */
public interface DynamicOps<T> {
    T create(Object value);

    Object read(T input);
}
