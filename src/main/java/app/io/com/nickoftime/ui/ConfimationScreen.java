package app.io.com.nickoftime.ui;

import app.io.com.nickoftime.dataModel.SaveTempList;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the slots chosen in the current booking round. LocationActivity adds each slot once its
 * address is known, ChooseSlotsActivity hides their times, and PaymentActivity clears the list
 * after a successful booking.
 */
public class ConfimationScreen {
    /**
     * Static, so it outlives every activity; adding the same slot twice keeps both entries.
     */
    public static List<SaveTempList> saveTempLists = new ArrayList<>();
}
