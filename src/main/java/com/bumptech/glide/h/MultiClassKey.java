/*
 * Pairs two Class objects into one key that compares by value. a(Class, Class) can refill an
 * existing instance, so one object can be reused for lookups.
 */
package com.bumptech.glide.h;

/* wraps two classes */
public class MultiClassKey {
    private Class first;
    private Class second;

    public MultiClassKey() {
    }

    public MultiClassKey(Class firstClass, Class secondClass) {
        a(firstClass, secondClass);
    }

    /**
     * Changing the pair while the key sits in a hash-based map makes the key unfindable, because
     * its hashCode changes.
     */
    public void a(Class firstClass, Class secondClass) {
        this.first = firstClass;
        this.second = secondClass;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                MultiClassKey that = (MultiClassKey) o;
                // Both classes must be set first: the no-arg constructor leaves them null, and
                // then equals or hashCode throws NullPointerException.
                result = first.equals(that.first) && second.equals(that.second);
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return first.hashCode() * 31 + second.hashCode();
    }

    @Override
    public String toString() {
        return "MultiClassKey{first=" + first + ", second=" + second + '}';
    }
}
