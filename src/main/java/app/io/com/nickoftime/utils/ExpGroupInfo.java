package app.io.com.nickoftime.utils;

import java.util.ArrayList;

/**
 * Holds one group row of an expandable list: the group name and its child rows.
 */
public class ExpGroupInfo {
    private String name;
    private ArrayList<ExpChildInfo> servicesList;

    /**
     * The list is kept as passed, not copied, so later changes by the caller show through
     * getServicesList.
     */
    public ExpGroupInfo(String name, ArrayList<ExpChildInfo> servicesList) {
        this.name = name;
        this.servicesList = servicesList;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ExpChildInfo> getServicesList() {
        return servicesList;
    }
}
