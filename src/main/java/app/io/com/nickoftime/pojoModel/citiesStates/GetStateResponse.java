/*
 * Holds the list of states that Gson reads from the server's answer, each as an id string and a
 * state name.
 */
package app.io.com.nickoftime.pojoModel.citiesStates;

import java.util.List;

/** Answer to "get_state". */
public class GetStateResponse {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String id;
        /**
         * Named like its JSON key because Gson matches fields by name; getStateName returns it
         * unchanged.
         */
        private String state_name;

        public String getId() {
            return id;
        }

        public String getStateName() {
            return state_name;
        }
    }
}
