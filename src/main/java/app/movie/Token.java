/*
 * Wraps one string value that is fixed at construction.
 */
package app.movie;

public final class Token {

    public final String value;

    public Token(String value) {
        this.value = value;
    }
}
