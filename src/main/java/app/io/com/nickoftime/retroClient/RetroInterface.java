/*
 * Declares the app's server calls for Retrofit. Every method posts form-encoded fields to one
 * endpoint path, and the request is told apart by a field named for the action, such as
 * "user_login" or "register", whose value the caller supplies. Because each path starts with "/",
 * Retrofit resolves it against the host of the base URL and drops any path the base URL has. Each
 * method returns a Call that the caller runs with enqueue or execute. The response body is turned
 * into the named response type by the converter of the Retrofit instance that builds this
 * interface.
 */
package app.io.com.nickoftime.retroClient;

import app.io.com.nickoftime.pojoModel.allOffersModel.AllOffersResponse;
import app.io.com.nickoftime.pojoModel.bookings.BookServiceResponse;
import app.io.com.nickoftime.pojoModel.bookings.GetBookingsResponse;
import app.io.com.nickoftime.pojoModel.bookings.SendTokenResponse;
import app.io.com.nickoftime.pojoModel.categories.CategoriesResponse;
import app.io.com.nickoftime.pojoModel.changePassword.PasswordChangeResponse;
import app.io.com.nickoftime.pojoModel.chooseSlots.ChooseSlotResponse;
import app.io.com.nickoftime.pojoModel.citiesStates.CitiesResponse;
import app.io.com.nickoftime.pojoModel.citiesStates.GetStateResponse;
import app.io.com.nickoftime.pojoModel.confirmatioList.GetSaveConfirmListResponse;
import app.io.com.nickoftime.pojoModel.confirmatioList.SaveConfirmResponse;
import app.io.com.nickoftime.pojoModel.favouritesModel.ClearAllResponse;
import app.io.com.nickoftime.pojoModel.favouritesModel.FavouritesResponse;
import app.io.com.nickoftime.pojoModel.favouritesModel.LikeUnlikeResponse;
import app.io.com.nickoftime.pojoModel.forgotPassword.ResetPasswordResponse;
import app.io.com.nickoftime.pojoModel.forgotPassword.SendOtpResponse;
import app.io.com.nickoftime.pojoModel.login.LoginResponse;
import app.io.com.nickoftime.pojoModel.partnerList.PartnerDetailResponse;
import app.io.com.nickoftime.pojoModel.partnerList.PartnerResponse;
import app.io.com.nickoftime.pojoModel.partnerPortfolio.PortfolioResponse;
import app.io.com.nickoftime.pojoModel.register.RegisterResponse;
import app.io.com.nickoftime.pojoModel.updateProfile.UpdateProfileResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetroInterface {

    /**
     * Sends the login credentials together with the device id and type, plus the user_login action
     * field.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<LoginResponse> LoginCall(@Field("email") String email, @Field("password") String password, @Field("device_id") String device_id, @Field("device_type") String device_type, @Field("user_login") String user_login);


    /**
     * Registers a user with name, contact, language and device details; the last field is the
     * register action.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<RegisterResponse> RegisterCall(@Field("first_name") String first_name, @Field("last_name") String last_name, @Field("email") String email, @Field("password") String password, @Field("phone") String phone, @Field("language") String language, @Field("device_id") String device_id, @Field("device_type") String device_type, @Field("register") String register);


    /**
     * Fetches staff details for one salon on a given date into a ChooseSlotResponse.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<ChooseSlotResponse> getSaloonDetails(@Field("date") String date, @Field("salon_id") String salon_id, @Field("get_staff_details") String get_staff_details);


    /**
     * Lists the bookings of one user.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<GetBookingsResponse> getBookings(@Field("user_id") String user_id, @Field("get_booking_list") String get_booking_list);

    /**
     * Updates a user's first name, last name and phone; the id field selects the user.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<UpdateProfileResponse> updateProfile(@Field("id") String id, @Field("first_name") String first_name, @Field("last_name") String lastname, @Field("phone") String phone, @Field("update_profile") String update_profile);

    /**
     * Changes a password; the old password is sent next to the new one.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<PasswordChangeResponse> changePassword(@Field("id") String id, @Field("old_password") String oldp, @Field("new_password") String newp, @Field("update_password") String update_password);

    /**
     * Returns the cities of one state; the state id would normally come from getStates.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<CitiesResponse> getCities(@Field("state_id") String state_id, @Field("get_all_cities") String get_all_cities);


    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<GetStateResponse> getStates(@Field("get_state") String get_state);


    /**
     * Asks the server to send a code to the given email, and resetPassword then sends that code
     * back as check_code with the new password.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<SendOtpResponse> sendOTP(@Field("email") String email, @Field("send_code") String send_code);

    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<ResetPasswordResponse> resetPassword(@Field("email") String email, @Field("check_code") String check_code, @Field("new_password") String new_password, @Field("reset_password") String reset_password);


    /**
     * Saves a booking with service, price, location, schedule and payment details. The card month
     * and year are Integer, and Retrofit leaves a field out of the form when its value is null.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<BookServiceResponse> bookService(@Field("user_id") String user_id, @Field("name") String name, @Field("number") String number, @Field("service_ids") String service_ids, @Field("price") String price, @Field("city_ids") String city_ids, @Field("booking_address") String booking_address, @Field("lat") String lat, @Field("lng") String lng, @Field("booking_dates") String booking_dates, @Field("booking_times") String booking_times, @Field("booking_type") String booking_type, @Field("payment") String payment, @Field("booked_by") String booked_by, @Field("special_request") String special_request, @Field("card_number") String card_number, @Field("card_month") Integer card_month, @Field("card_year") Integer card_year, @Field("card_cvv") String card_cvv, @Field("save_booking") String save_booking);

    /**
     * Searches nearby salons with filters for category, maximum price, day, time window and city
     * or coordinates, and is_filter is sent along with them.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<PartnerResponse> getSaloonList(@Field("category_id") String category_id, @Field("max_price") String max_price, @Field("day") String day, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("is_filter") String is_filter, @Field("city") String city, @Field("lat") String lat, @Field("lng") String lng, @Field("get_nearby_salons") String get_nearby_salons);

    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<CategoriesResponse> getCategories(@Field("get_categories") String get_categories);

    /**
     * Lists a user's saved confirmation items; getConfirmListbyDate adds a booking_date field and
     * uses the same get_list action.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<GetSaveConfirmListResponse> getConfirmList(@Field("user_id") String user_id, @Field("get_list") String get_list);

    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<GetSaveConfirmListResponse> getConfirmListbyDate(@Field("user_id") String user_id, @Field("booking_date") String booking_date, @Field("get_list") String get_list);

    /**
     * Saves a confirmation item with services, location, dates, times, price and address.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<SaveConfirmResponse> saveConfirmList(@Field("user_id") String user_id, @Field("service_ids") String service_ids, @Field("lat") String lat, @Field("lng") String lng, @Field("booking_dates") String booking_dates, @Field("price") String price, @Field("booking_times") String booking_times, @Field("booking_address") String booking_address, @Field("save_list") String save_list);

    /**
     * Marks or unmarks a salon as a favourite for the user according to the favorite value.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<LikeUnlikeResponse> likeUnlikeSalon(@Field("user_id") String user_id, @Field("salon_id") String salon_id, @Field("favorite") String favorite, @Field("setfavorites") String setfavorites);

    /**
     * Returns a user's favourite salons, with location and city sent along.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<FavouritesResponse> getFavourites(@Field("user_id") String user_id, @Field("lat") String lat, @Field("lng") String lng, @Field("city") String city, @Field("all_fav_salons") String all_fav_salons);

    /**
     * Fetches the portfolio works of one partner by id.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<PortfolioResponse> getPartnerPortfolio(@Field("id") String id, @Field("works_list") String works_list);

    /**
     * Fetches salon details and services; ServicesFragmentFilter calls this variant with the
     * action value "get_salons_details".
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<PartnerDetailResponse> getSalonDetails(@Field("id") String id, @Field("user_id") String user_id, @Field("get_salons_details") String get_salons_details);

    /**
     * Sets a temporary booking for a user, salon and date, and reads the reply as a
     * PartnerDetailResponse.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<PartnerDetailResponse> set_tmp_booking(@Field("user_id") String user_id, @Field("salon_id") String salon_id, @Field("booking_date") String booking_date, @Field("tmp_booking") String tmp_booking);

    /**
     * An overload of getSalonDetails that also sends booking_date; Java tells the two apart by
     * their number of arguments.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<PartnerDetailResponse> getSalonDetails(@Field("id") String id, @Field("user_id") String user_id, @Field("booking_date") String booking_date, @Field("get_salons_details") String get_salons_details);

    /**
     * Removes all favourites of a user.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<ClearAllResponse> clearAll(@Field("user_id") String user_id, @Field("clearall_fav") String clearall_fav);

    /**
     * Lists offers for a location and city.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<AllOffersResponse> getAllOffers(@Field("lat") String lat, @Field("lng") String lng, @Field("city") String city, @Field("get_all_offers") String get_all_offers);


    /**
     * Sends a payment token with amount and currency under the makepayment action.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<SendTokenResponse> SendTokenToServer(@Field("userid") String userid, @Field("amount") String amount, @Field("currency") String currency, @Field("token") String token, @Field("makepayment") String makepayment);

    /**
     * Deletes saved items by id for a user. The Void type means the body is not read, so callers
     * can only check the HTTP status.
     */
    @FormUrlEncoded()
    @POST("/InTheNickOfTimePartner/index.php/Webservice")
    Call<Void> deleteConfirmItems(@Field("id") String id, @Field("user_id") String user_id, @Field("delete_saved") String delete_saved);


}
