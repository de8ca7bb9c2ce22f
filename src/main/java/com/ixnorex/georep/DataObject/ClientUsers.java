package com.ixnorex.georep.DataObject;

/**
 * Plain holder for one user of the client, a row of ClientUsersDB. toString gives the user's name,
 * which the stock transfer spinner shows.
 */
public class ClientUsers {
    int user_id;
    String user_name;
    String user_sur_name;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_sur_name() {
        return user_sur_name;
    }

    public void setUser_sur_name(String user_sur_name) {
        this.user_sur_name = user_sur_name;
    }

    @Override
    public String toString() {
        // A null part prints as "null": a name "A" with no surname shows "A null" in the spinner.
        return user_name + " " + user_sur_name;
    }
}
