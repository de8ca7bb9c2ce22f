package com.ixnorex.georep.DataObject.lindt_assort;

/**
 * Plain holder for one facings upload queued while offline, a row of
 * AssortmentFacingsOfflineSyncDb. facingDetails is the form value as it would have been posted.
 */
public class AssortFacingsOfflineSync {
    /**
     * The queue row's key: OfflineCheckInActivity removes the row by this id once the server
     * answers "success".
     */
    int assort_offline_facing_id;
    /**
     * Posted unchanged as the "facingdetails" field on sync, so it must already hold the value the
     * server expects.
     */
    String facingDetails;
    String location_id;
    String client_id;
    String user_id;

    public int getAssort_offline_facing_id() {
        return assort_offline_facing_id;
    }

    public void setAssort_offline_facing_id(int assort_offline_facing_id) {
        this.assort_offline_facing_id = assort_offline_facing_id;
    }

    public String getFacingDetails() {
        return facingDetails;
    }

    public void setFacingDetails(String facingDetails) {
        this.facingDetails = facingDetails;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
