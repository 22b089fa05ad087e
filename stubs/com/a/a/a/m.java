/*
 * Stand-in for the licensing library's callback interface, which can't be had here. Only the
 * members that the game calls: a() when the licence is allowed, a(n) on an error, b() when the
 * game is not licensed.
 */
package com.a.a.a;

public interface m {
    void a();

    void a(n responseCode);

    void b();
}
