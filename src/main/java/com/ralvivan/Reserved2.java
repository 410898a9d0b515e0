/*
 * Public class that declares no members; only the implicit no-argument constructor exists.
 */
package com.ralvivan;

public class Reserved2 {
}
