/*
 * Callbacks for a hotspot driver row, each passing the tapped Driver.
 */
package com.brirotix.rider.controller;

import com.brirotix.model.pojo.Driver;

public interface HotSpotDriverListItemClick {
    void requestClick(Driver mDriver);
    void nameClick(Driver mDriver);
}
