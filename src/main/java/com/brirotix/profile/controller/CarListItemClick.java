/*
 * Callbacks a car list row uses to report taps, by row index.
 */
package com.brirotix.profile.controller;

public interface CarListItemClick {
    void itemClick(int position);
    void itemEdit(int position);
}
