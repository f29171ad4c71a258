// Stand-in for DataFixerUpper (not the real library): a value of type A wrapped in kind F.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
