package com.brirotix.driver.controller;

import com.brirotix.model.data.GetAllRoutesModelData;

public interface IDriverListItemClick
{
    void deleteRoute(int pos);
    void switchEnable(GetAllRoutesModelData getAllRoutesModelData, boolean checked, int pos);
    /**
     * In DriverFragment, type picks the dialog title: 0 shows "Via" and any other value shows
     * "Waypoints".
     */
    void waypointsOrViaClick(String pickOrViaLoc, int type);
}
