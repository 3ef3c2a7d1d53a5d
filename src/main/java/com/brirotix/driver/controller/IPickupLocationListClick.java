/*
 * Callbacks passing a DataSyncRiders entry and its list position to send-location and cancel-rider
 * handlers.
 */
package com.brirotix.driver.controller;

import com.brirotix.home.model.pojo.DataSyncRiders;

public interface IPickupLocationListClick
{
    void sendLocation(DataSyncRiders dataSyncRiders, int pos);
    void cancelRider(DataSyncRiders dataSyncRiders, int pos);
}
