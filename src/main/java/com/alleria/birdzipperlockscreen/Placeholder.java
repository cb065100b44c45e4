/*
 * Empty final class with no members, holding no state or behaviour.
 */
package com.alleria.birdzipperlockscreen;

public final class Placeholder {
}
