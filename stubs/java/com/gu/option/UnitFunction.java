// Stand-in for the UnitFunction type of the com.gu.option library, which no registry serves.
package com.gu.option;

public interface UnitFunction<T> {
    void apply(T value);
}
