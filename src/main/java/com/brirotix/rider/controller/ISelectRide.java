/*
 * Callbacks for a ride row's request and name taps, given its adapter position.
 */
package com.brirotix.rider.controller;

public interface ISelectRide {
    void requestClick(int adpPosition);

    void nameClick(int adpPosition);
}
