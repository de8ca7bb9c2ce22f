package com.ixnorex.georep.geo_rep_applevel;

/**
 * Static state shared between screens. TaskPage names the screen showing the task list;
 * TaskAdapter compares it by reference, so assign the literal "TaskPage" or
 * Constants.FROM_ADDLOCATION.
 */
public class Singleton {

    /**
     * Static, so it outlives the screens that set it and keeps the last value assigned.
     */
    public static String TaskPage = "";
}
