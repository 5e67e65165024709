package app.io.com.nickoftime.pojoModel.confirmatioList;

/** Answer to "save_list"; nothing reads it. */
public class SaveConfirmResponse {
}
