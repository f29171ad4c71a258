// Stand-in for DataFixerUpper (not the real library): combines wrapped values with a function.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F> {
    /** The function gets the unwrapped values of the parts, in order. */
    <R> App<F, R> combine(List<App<F, ?>> parts, Function<Object[], R> function);
}
