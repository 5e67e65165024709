/*
 * Holds the newly registered user's id, names, phone and language. Gson fills them from keys
 * spelled like the fields, and every getter just returns its field.
 */
package app.io.com.nickoftime.pojoModel.register;

/** The registered user. */
public class RegisterMessage {
    private String user_id;
    private String first_name;
    private String last_name;
    private String phone;
    private String language;

    public String getUserId() {
        return user_id;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLanguage() {
        return language;
    }
}
