/*
 * Holds the fields of a rider request: two boolean flags that default to false and three optional
 * strings that start as null. The generated LoganSquare mapper reads and writes every field
 * through these getters and setters.
 */
package com.brirotix.rider.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * NONPRIVATE_FIELDS_AND_ACCESSORS lets LoganSquare reach the private fields through their public
 * accessors.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RiderJoinRideRequest
{
   private boolean isHotspot=false;
   private boolean planMyRide=false;

   public boolean getIsHotspot()
   {
      return isHotspot;
   }
   public void setIsHotspot(boolean hotspot)
   {
      isHotspot = hotspot;
   }
   public boolean isPlanMyRide()
   {
      return planMyRide;
   }
   public void setPlanMyRide(final boolean planMyRide)
   {
      this.planMyRide = planMyRide;
   }
    private String landMark;
    private String ride;
    private String route;




    public String getLandMark ()
    {
        return landMark;
    }

    public void setLandMark (String landMark)
    {
        this.landMark = landMark;
    }

    public String getRide ()
    {
        return ride;
    }

    public void setRide (String ride)
    {
        this.ride = ride;
    }

    public String getRoute ()
    {
        return route;
    }

    public void setRoute (String route)
    {
        this.route = route;
    }

    @Override
    public String toString()
    {
        // Only ride and route are printed; the two flags and landMark are left out.
        return "ClassPojo [ride = "+ride+", route = "+route+"]";
    }
}
