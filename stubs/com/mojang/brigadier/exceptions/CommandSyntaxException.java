// Brigadier stand-in: a command's text that doesn't parse.
package com.mojang.brigadier.exceptions;

/**
 * Brigadier's version also carries type, input and cursor.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
