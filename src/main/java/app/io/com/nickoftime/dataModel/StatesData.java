/*
 * Holds one state's id and name as strings.
 */
package app.io.com.nickoftime.dataModel;

public class StatesData {
    public String mStateId;
    public String mStateName;

    public StatesData(String stateId, String stateName) {
        mStateId = stateId;
        mStateName = stateName;
    }
}
