// Stand-in for Brigadier (not the real library): a text that can be shown to the user.
package com.mojang.brigadier;

@FunctionalInterface
public interface Message {
    String getString();
}
