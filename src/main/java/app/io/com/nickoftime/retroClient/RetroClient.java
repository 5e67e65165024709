package app.io.com.nickoftime.retroClient;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the RetroInterface service that every server call goes through. */
public class RetroClient {
    /**
     * The web service's address. It points at the stand-in on this machine (stubs/, standin.StandInServer,
     * whose default port is 8080); tests set their own.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Each call builds a new Retrofit and reads BASE_URL then, so a changed BASE_URL applies only
     * to services made afterwards.
     */
    public static RetroInterface getApiServices() {
        // Callbacks run on the main thread, as Retrofit does on a device.
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting keeps onResponse and onFailure off the network thread, so
                        // callbacks may touch views.
                        main.post(command);
                    }
                })
                .build()
                .create(RetroInterface.class);
    }
}
