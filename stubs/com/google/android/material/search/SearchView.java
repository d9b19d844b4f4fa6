/*
 * Stand-in for Material Components' SearchView (Material is not served here), with the one member
 * the launcher reads.
 */
package com.google.android.material.search;

public class SearchView {
    public static int R;
}
