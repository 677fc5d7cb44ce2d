package com.dravedex.simplechat.ui.topic.components.adapter;

/**
 * Two values; a/b may be changed, first/second keep the values given at construction.
 */
public class Pair<A, B> {
    public A a;
    public B b;
    public final A first;
    public final B second;

    public Pair(A a, B b) {
        this.a = this.first = a;
        this.b = this.second = b;
    }
}
