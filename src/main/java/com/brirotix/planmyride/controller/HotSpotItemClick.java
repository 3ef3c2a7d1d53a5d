package com.brirotix.planmyride.controller;

/**
 * Row callback from HotSpotListAdapter, given the tapped hotspot's position.
 */
public interface HotSpotItemClick {
    void itemClick(int position);
}
