/*
 * Holds the slot data of one service: the service, staff and salon ids, the service days, the
 * start and end times and a list of time strings.
 */
package app.io.com.nickoftime.dataModel;

import java.util.ArrayList;

public class ChooseSlotData {
    public String service_id;
    public String staffId;
    public String SalonID;
    public String service_days;
    public String endTime;
    /**
     * The caller's list is stored by reference, so later changes to it show through here.
     */
    public ArrayList<String> timeList;
    public String startTime;

    /**
     * startTime is passed after endTime and timeList last, unlike the field order.
     */
    public ChooseSlotData(String service_id, String staffId, String salonID, String service_days, String endTime,
                          String startTime, ArrayList<String> timeList) {
        this.service_id = service_id;
        this.staffId = staffId;
        SalonID = salonID;
        this.service_days = service_days;
        this.endTime = endTime;
        this.timeList = timeList;
        this.startTime = startTime;
    }
}
