/*
 * Holds a list of cities, each an id and a name; unlike the other answers here it has no status
 * field.
 */
package app.io.com.nickoftime.pojoModel.citiesStates;

import java.util.List;

/** Answer to "get_all_cities": the cities of a state. */
public class CitiesResponse {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public static class City {
        /**
         * city_id is public and also has a getter, so it can be read either way.
         */
        public String city_id;
        private String city;

        public City(String city_id, String city) {
            this.city_id = city_id;
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity() {
            return city;
        }
    }
}
