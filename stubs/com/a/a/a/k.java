/*
 * Stand-in for the licensing library's checker and its licence server, which can't be had here.
 * It always refuses: every check tells the callback that the game is not licensed.
 */
package com.a.a.a;

public final class k {
    public void a(m callback) {
        callback.b();
    }
}
